/*
 * Looks up the row's title, content, date and picture views by id in the item view and assigns
 * them to the holder's fields; unbind clears them again. SystemViewHolder's constructor reaches
 * this class through ButterKnife.bind.
 */
package com.prinodor.changke.ui.person.notic.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class SystemViewHolder_ViewBinding<T extends SystemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SystemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class stops
        // binding with an exception instead of leaving a null field.
        target.item_title_tv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'item_title_tv'", TextView.class);
        target.item_content_tv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'item_content_tv'", TextView.class);
        target.item_date_tv = Utils.findRequiredViewAsType(source, R.id.item_date_tv, "field 'item_date_tv'", TextView.class);
        target.item_pic_iv = Utils.findRequiredViewAsType(source, R.id.item_pic_iv, "field 'item_pic_iv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_title_tv = null;
        target.item_content_tv = null;
        target.item_date_tv = null;
        target.item_pic_iv = null;
    }
}
