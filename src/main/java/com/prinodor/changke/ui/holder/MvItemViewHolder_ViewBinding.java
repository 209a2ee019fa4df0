/*
 * Connects an MvItemViewHolder to its five row views. The constructor looks up each id and casts
 * it to the field's type, and unbind nulls those fields and its own target, so unbind may run only
 * once and only after construction.
 */
package com.prinodor.changke.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class MvItemViewHolder_ViewBinding<T extends MvItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MvItemViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        // A missing id or a view of another type fails here with an exception naming the field.
        t.item_iv = (ImageView) Utils.findRequiredViewAsType(view, R.id.item_iv, "field 'item_iv'", ImageView.class);
        t.item_iv_more = (ImageView) Utils.findRequiredViewAsType(view, R.id.item_iv_more, "field 'item_iv_more'", ImageView.class);
        t.item_name_tv = (TextView) Utils.findRequiredViewAsType(view, R.id.item_name_tv, "field 'item_name_tv'", TextView.class);
        t.ll_count = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_count, "field 'll_count'", LinearLayout.class);
        t.item_count_tv = (TextView) Utils.findRequiredViewAsType(view, R.id.item_count_tv, "field 'item_count_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A null target here means unbind already ran.
        if (t == null)
            throw new IllegalStateException("Bindings already cleared.");
        t.item_iv = null;
        t.item_iv_more = null;
        t.item_name_tv = null;
        t.ll_count = null;
        t.item_count_tv = null;
        this.target = null;
    }
}
