/*
 * Fills the six view fields of a HistoryListViewHolder from a row view and clears them again on
 * unbind. The constructor does all the lookups at once, and unbind may run only once per instance.
 */
package com.prinodor.changke.ui.person.media.history.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class HistoryListViewHolder_ViewBinding<T extends HistoryListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HistoryListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws at once, naming the field, if the id is absent or the view is of
        // another class, rather than leaving a null field.
        target.item_iv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'item_iv'", ImageView.class);
        target.item_tag_tv = Utils.findRequiredViewAsType(source, R.id.item_tag_tv, "field 'item_tag_tv'", TextView.class);
        target.item_name_tv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'item_name_tv'", TextView.class);
        target.item_nickname_tv = Utils.findRequiredViewAsType(source, R.id.item_nickname_tv, "field 'item_nickname_tv'", TextView.class);
        target.item_vip_iv = Utils.findRequiredViewAsType(source, R.id.item_vip_iv, "field 'item_vip_iv'", ImageView.class);
        target.item_count_tv = Utils.findRequiredViewAsType(source, R.id.item_count_tv, "field 'item_count_tv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the holder drop its references to the row's views.
        target.item_iv = null;
        target.item_tag_tv = null;
        target.item_name_tv = null;
        target.item_nickname_tv = null;
        target.item_vip_iv = null;
        target.item_count_tv = null;

        this.target = null;
    }
}
