/*
 * Assigns the five annotated fields of a ViewPagerViewHolder from a source view, and clears them
 * again. item_iv is looked up as a RoundImageView rather than a plain ImageView, so the layout
 * must use that class at that id. unbind nulls the fields and the target, and throws
 * IllegalStateException if it is called again.
 */
package com.prinodor.changke.ui.personpager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.changke.ui.personpager.view.RoundImageView;
import com.prinodor.xingle.R;

public class ViewPagerViewHolder_ViewBinding<T extends ViewPagerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ViewPagerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong class, makes the lookup fail while the binding is
        // being built.
        target.item_iv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'item_iv'", RoundImageView.class);
        target.item_iv_2 = Utils.findRequiredViewAsType(source, R.id.item_iv_2, "field 'item_iv_2'", ImageView.class);
        target.item_name_tv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'item_name_tv'", TextView.class);
        target.item_name_tv_2 = Utils.findRequiredViewAsType(source, R.id.item_name_tv_2, "field 'item_name_tv_2'", TextView.class);
        target.item_count_tv = Utils.findRequiredViewAsType(source, R.id.item_count_tv, "field 'item_count_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.item_iv = null;
        target.item_iv_2 = null;
        target.item_name_tv = null;
        target.item_name_tv_2 = null;
        target.item_count_tv = null;

        // Clearing target is what makes a later unbind call throw instead of clearing the fields
        // twice.
        this.target = null;
    }
}
