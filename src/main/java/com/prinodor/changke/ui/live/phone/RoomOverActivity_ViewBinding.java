/*
 * Wires a RoomOverActivity's views and click handlers into that instance and later releases them.
 * The constructor looks up each required view by id in the source view, casts it to the declared
 * type and stores it in a target field. Two of those views also get debounced click listeners that
 * call the target's close and focus methods. The constructor must run before unbind, which nulls
 * every field it set, detaches both listeners and clears the target, so a second unbind throws.
 */
package com.prinodor.changke.ui.live.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoomOverActivity_ViewBinding<T extends RoomOverActivity> implements Unbinder {
  protected T target;

  /**
   * Both view fields keep the clickable views so unbind can still remove their listeners after the
   * target's own fields are nulled.
   */
  private View focusView;

  private View goHomeView;

  @UiThread
  public RoomOverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.room_live_gohome, "field 'goHome' and method 'close'");
    target.goHome = Utils.castView(view, R.id.room_live_gohome, "field 'goHome'", TextView.class);
    goHomeView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to target.close().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // findRequiredViewAsType does lookup and cast in one step, used for views without a click
    // handler.
    target.room_over_bg = Utils.findRequiredViewAsType(source, R.id.room_over_bg, "field 'room_over_bg'", ImageView.class);
    target.zhubo_ll = Utils.findRequiredViewAsType(source, R.id.room_over_zhubo_ll, "field 'zhubo_ll'", LinearLayout.class);
    target.room_over_ic_zhubo = Utils.findRequiredViewAsType(source, R.id.room_over_ic_zhubo, "field 'room_over_ic_zhubo'", CircleImageView.class);
    target.room_over_name_zhubo_tv = Utils.findRequiredViewAsType(source, R.id.room_over_name_zhubo_tv, "field 'room_over_name_zhubo_tv'", TextView.class);
    target.room_over_time = Utils.findRequiredViewAsType(source, R.id.room_over_time, "field 'room_over_time'", TextView.class);
    target.room_over_count = Utils.findRequiredViewAsType(source, R.id.room_over_count, "field 'room_over_count'", TextView.class);
    target.user_ll = Utils.findRequiredViewAsType(source, R.id.room_over_user_ll, "field 'user_ll'", LinearLayout.class);
    target.room_over_ic_z = Utils.findRequiredViewAsType(source, R.id.room_over_ic_z, "field 'room_over_ic_z'", CircleImageView.class);
    target.room_over_name_z = Utils.findRequiredViewAsType(source, R.id.room_over_name_z, "field 'room_over_name_z'", TextView.class);
    view = Utils.findRequiredView(source, R.id.room_over_focus, "field 'room_over_focus' and method 'focus'");
    target.room_over_focus = Utils.castView(view, R.id.room_over_focus, "field 'room_over_focus'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call becomes an error instead of a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goHome = null;
    target.room_over_bg = null;
    target.zhubo_ll = null;
    target.room_over_ic_zhubo = null;
    target.room_over_name_zhubo_tv = null;
    target.room_over_time = null;
    target.room_over_count = null;
    target.user_ll = null;
    target.room_over_ic_z = null;
    target.room_over_name_z = null;
    target.room_over_focus = null;

    // Detaching here drops the anonymous listeners, which hold a reference to the target.
    goHomeView.setOnClickListener(null);
    goHomeView = null;
    focusView.setOnClickListener(null);
    focusView = null;

    // Clearing target last is what marks this binding as spent for the check above.
    this.target = null;
  }
}
