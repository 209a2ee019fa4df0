/*
 * Fills the six annotated view fields of a PagerViewHolder from a source view, and clears them
 * again later. The constructor looks up each id as its required view type and stores the result on
 * the target. unbind nulls those fields and drops the target, so it can run only once; a second
 * call throws IllegalStateException.
 */
package com.prinodor.changke.ui.personpager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class PagerViewHolder_ViewBinding<T extends PagerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PagerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the source or the view there has another
        // type, so the row layout must contain all six views with the types listed.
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
        // A null target means unbind already ran; this check is what turns a repeated call into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.item_iv = null;
        target.item_tag_tv = null;
        target.item_name_tv = null;
        target.item_nickname_tv = null;
        target.item_vip_iv = null;
        target.item_count_tv = null;

        this.target = null;
    }
}
