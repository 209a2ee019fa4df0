/*
 * Finds the five views of a related-MV row inside a source view and stores them in a
 * RelatedMVAdapter.RelateMVHolder. unbind nulls them and may run only once.
 */
package com.prinodor.changke.ui.tvshow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class RelatedMVAdapter$RelateMVHolder_ViewBinding<T extends RelatedMVAdapter.RelateMVHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RelatedMVAdapter$RelateMVHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id makes the lookup throw, with the quoted field name in the message.
        target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
        target.itemNicknameTv = Utils.findRequiredViewAsType(source, R.id.item_nickname_tv, "field 'itemNicknameTv'", TextView.class);
        target.itemVipIv = Utils.findRequiredViewAsType(source, R.id.item_vip_iv, "field 'itemVipIv'", ImageView.class);
        target.itemCountTv = Utils.findRequiredViewAsType(source, R.id.item_count_tv, "field 'itemCountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This fires on a second unbind, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemIv = null;
        target.itemNameTv = null;
        target.itemNicknameTv = null;
        target.itemVipIv = null;
        target.itemCountTv = null;

        this.target = null;
    }
}
