/*
 * Shows the screen after a live ends, in one of two modes chosen by the extra_live intent extra.
 * Mode 0 shows the anchor's own summary of live duration and visitor total. Any other value shows
 * the anchor to a viewer, with a follow button. Both modes load the avatar and a darkened, blurred
 * background from the anchor's icon. Follow state moves through EventBus: UserLogic sends the
 * requests, and RelationResp and ConcernResp arrive on the main thread, where they update the
 * button. Registration happens in onCreate before initView and is undone in onDestroy.
 */
package com.prinodor.changke.ui.live.phone;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.concern.RelationResp;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.room.RoomHistoryResp;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.ImageBlurUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomOverActivity extends BaseActivity {

  @BindView(R.id.room_over_bg)
  ImageView room_over_bg;

  // 主播
  @BindView(R.id.room_over_zhubo_ll)
  LinearLayout zhubo_ll;
  @BindView(R.id.room_over_ic_zhubo)
  CircleImageView room_over_ic_zhubo;
  @BindView(R.id.room_over_name_zhubo_tv)
  TextView room_over_name_zhubo_tv;
  @BindView(R.id.room_over_time)
  TextView room_over_time;
  @BindView(R.id.room_over_count)
  TextView room_over_count;

  //  普通用户
  @BindView(R.id.room_over_user_ll)
  LinearLayout user_ll;
  @BindView(R.id.room_over_ic_z)
  CircleImageView room_over_ic_z;
  @BindView(R.id.room_over_name_z)
  TextView room_over_name_z;
  @BindView(R.id.room_over_focus)
  TextView room_over_focus;

  @BindView(R.id.room_live_gohome)
  TextView goHome;

  /**
   * Mirrors the state last shown on the button. focus() reads it to choose between sending 0 and
   * 1.
   */
  boolean isFocus; // 是否关注

  /**
   * Stays -1 until a bind method sets it from RoomInfo.getUserId. focus and onResume send it as
   * the target user.
   */
  private long mAnchorId = -1;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_room_over;
  }

  /**
   * Treats time as seconds, splits it into minutes and seconds, and zero-pads each part below 10.
   * For example, 125 gives 2 and 5, which become "02:05". Minutes are not capped, so 3725 gives
   * "62:05".
   */
  private String getLiveTime(long time) {
    int timeD = (int) time;
    int timeM = timeD / 60;
    int timeS = timeD % 60;
    String showTime = timeM > 9 ? timeS > 9 ? timeM + ":" + timeS : timeM + ":0" + timeS : timeS > 9 ? "0" + timeM + ":" + timeS : "0" + timeM + ":0" + timeS;
    return showTime;
  }

  /**
   * Stores the state and restyles the button: followed gets white text on the gold shape with
   * has_foucs, and not followed gets the other colour and shape with home_add_follow.
   */
  private void setFocus(boolean focus) {
    isFocus = focus;
    if (focus) {
      room_over_focus.setTextColor(getResources().getColor(R.color.color_ffffff));
      room_over_focus.setBackgroundResource(R.drawable.shape_gold_btn);
      room_over_focus.setText(R.string.has_foucs);
    } else {
      room_over_focus.setTextColor(getResources().getColor(R.color.color_a965f4));
      room_over_focus.setBackgroundResource(R.drawable.shape_person_apply_btn);
      room_over_focus.setText(R.string.home_add_follow);
    }
  }

  /**
   * Viewer mode. The button is disabled until relationResp receives a result of 0 and enables it
   * again.
   */
  public void bindUserData(RoomInfo roomInfo) {

    mAnchorId = roomInfo.getUserId();
    room_over_focus.setEnabled(false);
    UserLogic.getUserRelation(UserManager.getInstance().getUserId(),mAnchorId);
    room_over_name_z.setText(roomInfo.getNickname());
    // GIF icons load as animated GIFs with disk caching off, and other icons load as bitmaps. Both
    // fall back to head_placeholder.
    if (roomInfo.getIconUrl().endsWith(".gif")) {
      Glide.with(this).load(roomInfo.getIconUrl()).asGif().placeholder(R.drawable.head_placeholder).error(R.drawable.head_placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(room_over_ic_z);
    } else {
      Glide.with(this).load(roomInfo.getIconUrl()).asBitmap().centerCrop().placeholder(R.drawable.head_placeholder).error(R.drawable.head_placeholder).into(room_over_ic_z);
    }

    // Only onResourceReady is overridden, so the background is darkened and blurred only when this
    // load succeeds. On failure room_over_bg is left as it is.
    Glide.with(getContext()).load(ImageUtil.getIconPath(roomInfo.getIconUrl())).asBitmap().error(R.drawable.head_placeholder).centerCrop().into(new SimpleTarget<Bitmap>() {
          @Override
          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            room_over_bg.setColorFilter(getResources().getColor(R.color.color_30Ap000000));
            room_over_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageBlurUtils.blurBitmap(RoomOverActivity.this, resource, room_over_bg);
          }
    });
  }

  /**
   * Anchor mode. The screen closes at once if either extra is missing, because without them there
   * is nothing to show.
   */
  public void bindZhuBoData(RoomHistoryResp roomHistoryResp,RoomInfo roomInfo) {
    if (null == roomHistoryResp || null == roomInfo) {
      finish();
      return;
    }
    mAnchorId =  roomInfo.getUserId();
    room_over_name_zhubo_tv.setText(roomInfo.getNickname());
    long timeD = roomHistoryResp.getMvTime();
    room_over_time.setText(getLiveTime(timeD));
    // Appending a string makes the argument text, so the CharSequence overload of setText is used.
    room_over_count.setText(roomHistoryResp.getVisitTotal()+"");

    if (roomInfo.getIconUrl().endsWith(".gif")) {
      Glide.with(this).load(roomInfo.getIconUrl()).asGif().placeholder(R.drawable.head_placeholder).error(R.drawable.head_placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(room_over_ic_zhubo);
    } else {
      Glide.with(this).load(roomInfo.getIconUrl()).asBitmap().centerCrop().placeholder(R.drawable.head_placeholder).error(R.drawable.head_placeholder).into(room_over_ic_zhubo);
    }

    Glide.with(getContext()).load(ImageUtil.getIconPath(roomInfo.getIconUrl())).asBitmap().error(R.drawable.head_placeholder).centerCrop().into(new SimpleTarget<Bitmap>() {
          @Override
          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            room_over_bg.setColorFilter(getResources().getColor(R.color.color_30Ap000000));
            room_over_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageBlurUtils.blurBitmap(RoomOverActivity.this, resource, room_over_bg);
          }
    });
  }

  @OnClick(R.id.room_live_gohome)
  void close() {
    finish();
  }

  /**
   * A result code of -1 or a non-zero result shows the server message as a toast. Otherwise type 1
   * means followed, which matches the value focus() sends to follow.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void concernResp(ConcernResp resp) {
    LogUtils.d(resp.toString());
    if (resp.getResultCode() == -1) {
      ToastUtil.showShortToastMessage(getContext(), resp.getResultMsg());
    } else {
      if (resp.getResult() == 0) {
        setFocus(resp.getType()==1);
      } else {
        ToastUtil.showShortToastMessage(getContext(), resp.getResultMsg());
      }
    }
  }

  /**
   * isLoggedInOrLogin gates the request. The button keeps its state until a ConcernResp arrives
   * and calls setFocus.
   */
  @OnClick(R.id.room_over_focus)
  void focus() {
    if (ActivityNavigator.isLoggedInOrLogin(this)) {
      if (isFocus) {
        UserLogic.concernUser(UserManager.getInstance().getUserId() , mAnchorId, 0);
      } else {
        UserLogic.concernUser(UserManager.getInstance().getUserId() , mAnchorId, 1);
      }
    }
  }


  /**
   * extra_live defaults to 0, so an intent without it opens anchor mode. goHome's tag records the
   * mode, 0 or 1.
   */
  public void initView() {
    int type =  getIntent().getIntExtra("extra_live", 0);
    if (type == 0) {
      zhubo_ll.setVisibility(View.VISIBLE);
      user_ll.setVisibility(View.INVISIBLE);
      goHome.setTag(0);
      bindZhuBoData((RoomHistoryResp) getIntent().getSerializableExtra("extra_roomover"),(RoomInfo) getIntent().getSerializableExtra("extra_roominfo"));
    } else {
      zhubo_ll.setVisibility(View.INVISIBLE);
      user_ll.setVisibility(View.VISIBLE);
      goHome.setText(R.string.back_live);
      goHome.setTag(1);
      bindUserData((RoomInfo) getIntent().getSerializableExtra("extra_roominfo"));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // Registering before initView means the relation request sent from bindUserData already has a
    // subscriber for its response.
    EventBus.getDefault().register(this);
    initView();
  }



  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * Asks for the relation again on each resume when the current user differs from mAnchorId, so
   * the button reflects changes made elsewhere.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (!UserManager.getInstance().getUserId().equals(mAnchorId)) {
      UserLogic.getUserRelation(UserManager.getInstance().getUserId(),mAnchorId);
    }
  }

  /**
   * Only a result of 0 enables the button and applies state 1 as followed. Any other result leaves
   * the button as it was.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void relationResp(RelationResp relationDialog) {
    LogUtils.d("UserDialog [" + relationDialog + "]");
    if (relationDialog.getResult() == 0) {
      room_over_focus.setEnabled(true);
      setFocus(relationDialog.getState() == 1);
    }
  }
}
