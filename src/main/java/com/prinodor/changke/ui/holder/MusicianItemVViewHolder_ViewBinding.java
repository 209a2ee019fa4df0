/*
 * Connects a MusicianItemVViewHolder to the six views of its item layout. The constructor finds
 * each view by id and stores it in the holder's matching field, and unbind clears those fields
 * again so the holder no longer references them. Construction must come before unbind, and unbind
 * works only once.
 */
package com.prinodor.changke.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MusicianItemVViewHolder_ViewBinding<T extends MusicianItemVViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MusicianItemVViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type, so the layout must hold all six views.
        t.item_avatar_iv = (CircleImageView) Utils.findRequiredViewAsType(view, R.id.item_avatar_iv, "field 'item_avatar_iv'", CircleImageView.class);
        t.item_vip_iv = (ImageView) Utils.findRequiredViewAsType(view, R.id.item_vip_iv, "field 'item_vip_iv'", ImageView.class);
        t.item_nickname_tv = (TextView) Utils.findRequiredViewAsType(view, R.id.item_nickname_tv, "field 'item_nickname_tv'", TextView.class);
        t.item_intro_tv = (TextView) Utils.findRequiredViewAsType(view, R.id.item_intro_tv, "field 'item_intro_tv'", TextView.class);
        t.item_follow_btn = (TextView) Utils.findRequiredViewAsType(view, R.id.item_follow_btn, "field 'item_follow_btn'", TextView.class);
        t.item_fans_tv = (TextView) Utils.findRequiredViewAsType(view, R.id.item_fans_tv, "field 'item_fans_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind finds target already null and throws here.
        if (t == null)
            throw new IllegalStateException("Bindings already cleared.");
        t.item_avatar_iv = null;
        t.item_vip_iv = null;
        t.item_nickname_tv = null;
        t.item_intro_tv = null;
        t.item_follow_btn = null;
        t.item_fans_tv = null;
        this.target = null;
    }
}
