/*
 * Finds the six views of a ranking row inside a source view and stores them in a
 * RankingMVAdapter.RankingMVHolder. unbind nulls them again and may run only once, after
 * construction.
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

public class RankingMVAdapter$RankingMVHolder_ViewBinding<T extends RankingMVAdapter.RankingMVHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RankingMVAdapter$RankingMVHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws on a missing id. The quoted field name appears only in the error
        // text.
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
        // A second call fails here, because target was nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.item_iv = null;
        target.item_tag_tv = null;
        target.item_name_tv = null;
        target.item_nickname_tv = null;
        target.item_vip_iv = null;
        target.item_count_tv = null;

        // Clearing target last releases the holder only after all its view fields are nulled.
        this.target = null;
    }
}
