// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), minified page holder b.b; not the real library.
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

public interface b<T> {
    /** Creates the page view. */
    View a(Context context, int position);

    /** Fills the page view with the item. */
    void a(Context context, int position, T data);
}
