/*
 * Connects a RoomFragment to the views of its inflated room layout. The constructor finds each
 * view by id in source, checks its type, stores it in a fragment field, and for ten views sets a
 * click listener that calls a fragment method. Each of those ten views is also kept in a holder
 * field so that unbind can detach its listener later. unbind then clears the fragment's view
 * fields, removes the listeners and drops the target. Build one binding per inflated view and call
 * unbind on it exactly once.
 */
package com.prinodor.changke.ui.live.phone;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.changke.ui.live.phone.beauty.BeautyView;
import com.prinodor.changke.ui.live.phone.gfit.GiftListView;
import com.prinodor.changke.ui.live.phone.gfit.ShowGiftViewPhone;
import com.prinodor.changke.ui.live.phone.view.CreatLiveView;
import com.prinodor.changke.ui.live.phone.view.KeepSendGiftView;
import com.prinodor.changke.ui.live.phone.view.ShowGiftBigView;
import com.prinodor.changke.ui.live.phone.view.UserInView;
import com.prinodor.changke.ui.live.phone.view.UsersRecyView;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T lets a subclass of RoomFragment use the same binding. Because the fields are written directly,
 * each one must be visible from this package.
 */
public class RoomFragment_ViewBinding<T extends RoomFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the binding has already been
   * released.
   */
  protected T target;

  /**
   * Holds the room_root_fl view so unbind can remove its click listener. Each of the following
   * holder fields does the same for one other clickable view.
   */
  private View view2131690296;

  private View view2131690324;

  private View view2131690327;

  private View view2131690314;

  private View view2131690316;

  private View view2131690315;

  private View view2131690313;

  private View view2131690312;

  private View view2131690318;

  private View view2131690317;

  /**
   * Must run on the main thread. Each findRequired call throws if the id is missing from source,
   * and the description string names the field or method in that error.
   */
  @UiThread
  public RoomFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finding and casting in one step makes a layout whose view has a different type fail here at
    // bind time, not later when the view is used.
    target.glSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'glSurfaceView'", GLSurfaceView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surfaceView'", SurfaceView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.room_head_iv_loading, "field 'loading'", ImageView.class);
    // The view is found untyped first, because the same instance is needed for the typed field,
    // the holder field and the listener.
    view = Utils.findRequiredView(source, R.id.room_root_fl, "field 'room_root_fl' and method 'clickRootView'");
    target.room_root_fl = Utils.castView(view, R.id.room_root_fl, "field 'room_root_fl'", FrameLayout.class);
    view2131690296 = view;
    // ButterKnife's debouncing listener blocks any further debounced click, in any listener, until
    // the main thread re-enables it. A fast double tap therefore calls clickRootView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the captured constructor argument and not this.target. Stopping calls after
        // unbind depends on unbind removing the listener.
        target.clickRootView();
      }
    });
    target.room_top_root = Utils.findRequiredViewAsType(source, R.id.room_top_fl, "field 'room_top_root'", RelativeLayout.class);
    target.bottom_tab_root = Utils.findRequiredViewAsType(source, R.id.bottom_tab_root, "field 'bottom_tab_root'", FrameLayout.class);
    target.room_chat_root = Utils.findRequiredViewAsType(source, R.id.room_chat_ll, "field 'room_chat_root'", LinearLayout.class);
    // The avatar is both stored in mIc and made clickable to call head.
    view = Utils.findRequiredView(source, R.id.room_head_ic, "field 'mIc' and method 'head'");
    target.mIc = Utils.castView(view, R.id.room_head_ic, "field 'mIc'", CircleImageView.class);
    view2131690324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.head();
      }
    });
    target.paopao = Utils.findRequiredViewAsType(source, R.id.room_paopao_rl, "field 'paopao'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.room_head_name, "field 'mName'", TextView.class);
    // The field and the handler method share the name fouce, and both are bound to
    // room_head_fouce.
    view = Utils.findRequiredView(source, R.id.room_head_fouce, "field 'fouce' and method 'fouce'");
    target.fouce = Utils.castView(view, R.id.room_head_fouce, "field 'fouce'", TextView.class);
    view2131690327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fouce();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_gift, "field 'imgGift' and method 'gift'");
    target.imgGift = Utils.castView(view, R.id.room_gift, "field 'imgGift'", ImageView.class);
    view2131690314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gift();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_beauty, "field 'imgBeauty' and method 'beauty'");
    target.imgBeauty = Utils.castView(view, R.id.room_beauty, "field 'imgBeauty'", ImageView.class);
    view2131690316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.beauty();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_camera, "field 'imgCamera' and method 'camera'");
    target.imgCamera = Utils.castView(view, R.id.room_camera, "field 'imgCamera'", ImageView.class);
    view2131690315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.camera();
      }
    });
    // These custom room views are only stored and have no click handling here. Changing one's
    // class in the layout breaks the bind.
    target.view_creat_live = Utils.findRequiredViewAsType(source, R.id.view_creat_live, "field 'view_creat_live'", CreatLiveView.class);
    target.view_users_recyview = Utils.findRequiredViewAsType(source, R.id.view_users_recyview, "field 'view_users_recyview'", UsersRecyView.class);
    target.view_beauty = Utils.findRequiredViewAsType(source, R.id.view_beauty, "field 'view_beauty'", BeautyView.class);
    target.view_gift_list = Utils.findRequiredViewAsType(source, R.id.view_gift_list, "field 'view_gift_list'", GiftListView.class);
    target.mShowGiftBigView = Utils.findRequiredViewAsType(source, R.id.view_gift_big, "field 'mShowGiftBigView'", ShowGiftBigView.class);
    target.mShowGiftView = Utils.findRequiredViewAsType(source, R.id.showGiftView, "field 'mShowGiftView'", ShowGiftViewPhone.class);
    target.view_gift_keep_send = Utils.findRequiredViewAsType(source, R.id.view_gift_keep_send, "field 'view_gift_keep_send'", KeepSendGiftView.class);
    target.user_in = Utils.findRequiredViewAsType(source, R.id.room_user_in, "field 'user_in'", UserInView.class);
    target.mChatEditLayout = Utils.findRequiredViewAsType(source, R.id.room_chat_edit_root_fl, "field 'mChatEditLayout'", FrameLayout.class);
    target.mEtChat = Utils.findRequiredViewAsType(source, R.id.room_et_chat, "field 'mEtChat'", EditText.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.room_tv_send, "field 'mSend'", TextView.class);
    // Stored in room_new_msg, and clicking it calls newMsg.
    view = Utils.findRequiredView(source, R.id.room_new_msg, "field 'room_new_msg' and method 'newMsg'");
    target.room_new_msg = Utils.castView(view, R.id.room_new_msg, "field 'room_new_msg'", TextView.class);
    view2131690312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newMsg();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_chat_xrc, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.room_close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.room_close, "field 'close'", ImageView.class);
    view2131690318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // room_talke and room_share bind only a click method and no fragment field, so their views
    // live only in the holder fields.
    view = Utils.findRequiredView(source, R.id.room_talke, "method 'talke'");
    view2131690313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.talke();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_share, "method 'share'");
    view2131690317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are cleared, any fragment code that runs afterwards sees null for these view
    // fields.
    target.glSurfaceView = null;
    target.surfaceView = null;
    target.loading = null;
    target.room_root_fl = null;
    target.room_top_root = null;
    target.bottom_tab_root = null;
    target.room_chat_root = null;
    target.mIc = null;
    target.paopao = null;
    target.mName = null;
    target.fouce = null;
    target.imgGift = null;
    target.imgBeauty = null;
    target.imgCamera = null;
    target.view_creat_live = null;
    target.view_users_recyview = null;
    target.view_beauty = null;
    target.view_gift_list = null;
    target.mShowGiftBigView = null;
    target.mShowGiftView = null;
    target.view_gift_keep_send = null;
    target.user_in = null;
    target.mChatEditLayout = null;
    target.mEtChat = null;
    target.mSend = null;
    target.room_new_msg = null;
    target.mRecyclerView = null;
    // talke and share had no fields, so there is nothing to clear for them.
    target.close = null;

    // Each listener holds the fragment through the captured target, so removing it breaks the
    // reference from the view to the fragment.
    view2131690296.setOnClickListener(null);
    view2131690296 = null;
    view2131690324.setOnClickListener(null);
    view2131690324 = null;
    view2131690327.setOnClickListener(null);
    view2131690327 = null;
    view2131690314.setOnClickListener(null);
    view2131690314 = null;
    view2131690316.setOnClickListener(null);
    view2131690316 = null;
    view2131690315.setOnClickListener(null);
    view2131690315 = null;
    view2131690312.setOnClickListener(null);
    view2131690312 = null;
    view2131690318.setOnClickListener(null);
    view2131690318 = null;
    view2131690313.setOnClickListener(null);
    view2131690313 = null;
    view2131690317.setOnClickListener(null);
    view2131690317 = null;

    // Clearing target last is what makes the check above reject a repeated call.
    this.target = null;
  }
}
