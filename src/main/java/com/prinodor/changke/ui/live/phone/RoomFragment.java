/*
 * Runs one live-video room screen for both the broadcaster and a viewer. Intent extras and the
 * logged-in user pick the mode: a broadcaster pushes camera video through KysStream on the GL
 * surface, and a viewer plays the CDN stream through KysPlayer on the plain surface. The
 * RoomPresent presenter does the network work and calls back into the RoomConstract.View methods
 * here to update chat, gifts, members, follow state and exit screens. A main-thread Handler
 * carries delayed steps such as starting the push, auto-closing the status dialog and floating
 * bubbles. Touch gestures slide the top overlay sideways, and a global layout listener moves the
 * chat bar above the soft keyboard.
 */
package com.prinodor.changke.ui.live.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.model.MessageItem;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.network.protocol.room.RoomHistoryResp;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.dialog.CustomDoubleButtonDialog;
import com.prinodor.changke.ui.dialog.DoubleButtonDialog;
import com.prinodor.changke.ui.dialog.ExitRoomDialog;
import com.prinodor.changke.ui.dialog.RoomLineDownDialog;
import com.prinodor.changke.ui.dialog.ShareDialog;
import com.prinodor.changke.ui.dialog.UserDialog2;
import com.prinodor.changke.ui.live.phone.beauty.BeautyView;
import com.prinodor.changke.ui.live.phone.chat.adater.ChatAdapter;
import com.prinodor.changke.ui.live.phone.gfit.GiftListView;
import com.prinodor.changke.ui.live.phone.gfit.ShowGiftViewPhone;
import com.prinodor.changke.ui.live.phone.ksy.KysPlayer;
import com.prinodor.changke.ui.live.phone.ksy.KysStream;
import com.prinodor.changke.ui.live.phone.view.CreatLiveView;
import com.prinodor.changke.ui.live.phone.view.KeepSendGiftView;
import com.prinodor.changke.ui.live.phone.view.ShowGiftBigView;
import com.prinodor.changke.ui.live.phone.view.UserInView;
import com.prinodor.changke.ui.live.phone.view.UsersRecyView;
import com.prinodor.changke.ui.live.util.LiveAnimaUtil;
import com.prinodor.changke.ui.live.util.LivePriaseUtil;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.PlayControlEvent;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ImageBlurUtils;
import com.prinodor.changke.utils.ImageLoader;
import com.prinodor.changke.utils.InputMethodUtil;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.TextWidthUtil;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomFragment extends BaseFragment implements GestureDetector.OnGestureListener,
        View.OnClickListener, View.OnTouchListener, RoomConstract.View, BeautyView.BeautyListener,
        ChatAdapter.ChatAdapterItemClick, GiftListView.GiftListListener, KysPlayer.LoadListener,
        KysStream.KysStreamListener, KeepSendGiftView.KeepSendGiftListener, UsersRecyView.UsersListener {

    /**
     * Log prefix, the simple class name plus an underscore.
     */
    private final String TAG = RoomFragment.class.getSimpleName() + "_";
    @BindView(R.id.room_top_fl)
    RelativeLayout room_top_root;
    @BindView(R.id.room_user_in)
    UserInView user_in;
    @BindView(R.id.room_paopao_rl)
    RelativeLayout paopao;
    @BindView(R.id.room_close)
    ImageView close;
    @BindView(R.id.room_head_ic)
    CircleImageView mIc;
    @BindView(R.id.room_head_name)
    TextView mName;
    @BindView(R.id.room_head_fouce)
    TextView fouce;
    @BindView(R.id.room_root_fl)
    FrameLayout room_root_fl;
    @BindView(R.id.room_head_iv_loading)
    ImageView loading;
    @BindView(R.id.room_tv_send)
    TextView mSend;
    @BindView(R.id.room_gift)
    ImageView imgGift;
    @BindView(R.id.room_beauty)
    ImageView imgBeauty;
    @BindView(R.id.room_camera)
    ImageView imgCamera;
    @BindView(R.id.room_chat_ll)
    LinearLayout room_chat_root;
    @BindView(R.id.room_new_msg)
    TextView room_new_msg;
    @BindView(R.id.view_gift_big)
    ShowGiftBigView mShowGiftBigView;
    @BindView(R.id.showGiftView)
    ShowGiftViewPhone mShowGiftView;
    @BindView(R.id.view_users_recyview)
    UsersRecyView view_users_recyview;
    @BindView(R.id.bottom_tab_root)
    FrameLayout bottom_tab_root;
    @BindView(R.id.view_beauty)
    BeautyView view_beauty;
    @BindView(R.id.view_gift_list)
    GiftListView view_gift_list;
    @BindView(R.id.view_creat_live)
    CreatLiveView view_creat_live;
    @BindView(R.id.view_gift_keep_send)
    KeepSendGiftView view_gift_keep_send;
    @BindView(R.id.room_chat_xrc)
    RecyclerView mRecyclerView;
    @BindView(R.id.room_chat_edit_root_fl)
    FrameLayout mChatEditLayout;
    @BindView(R.id.room_et_chat)
    EditText mEtChat;
    @BindView(R.id.surface)
    SurfaceView surfaceView;
    @BindView(R.id.camera_preview)
    GLSurfaceView glSurfaceView;
    /**
     * Built once with this fragment as its listener; onTouch feeds it every event from the root
     * frame so onScroll and onFling below can drive the overlay slide.
     */
    private GestureDetector mGestureDetector = new GestureDetector(this);
    /**
     * A fling must cover more than 120 px horizontally and move faster than 200 px/s to snap the
     * overlay open or closed.
     */
    private final int FLING_MIN_DISTANCE = 120;
    private final int FLING_MIN_VELOCITY = 200;
    /**
     * Screen width is read once when the fragment is constructed and used as the full slide
     * distance of the overlay.
     */
    private final int SCREE_WIDTH = DensityUtils.getScreenWidth(App.getContext());
    private ChatAdapter mAdapter;
    /**
     * Set on the first onViewCreated so the init chain runs once per fragment instance, even if
     * the view is created again.
     */
    private boolean firstCreatView = false;
    private KysStream mKysStream;
    private KysPlayer mPlayer;
    private RoomPresent mPresenter;
    private RoomLineDownDialog downDialog;
    /**
     * Handler message codes: 1 floats one bubble, 2 starts pushing and logs into the room, 4
     * closes the status dialog.
     */
    private final int paopao_msg = 1;
    private final int loadPlay = 2;
    private final int login_room = 4;
    /**
     * True while this device pushes video; initData sets it from the intent, and initKsy sets it
     * again when the anchor re-enters their own room.
     */
    private boolean isLive = true;
    private int mLoginType;
    /**
     * autoScroll decides whether a new chat message scrolls the list. autoScrollPosition is the
     * index last scrolled to, and lastItemPosition is the last visible index after a scroll.
     */
    private boolean autoScroll = true;
    private int autoScrollPosition = 0;
    private int lastItemPosition = 0;
    /**
     * Set by a long press on a chat item so the next send goes out as an @ mention, not a plain
     * message.
     */
    private boolean isAt = false;
    /**
     * Set first in onDestroy; the handler drops every message after that, including those the
     * bubble thread still posts.
     */
    private boolean destroyed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room;
    }

    /**
     * Runs on the thread that created the fragment, so each step touches views safely. Work is
     * only queued here with sendEmptyMessage or sendEmptyMessageDelayed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case paopao_msg:// 跑气泡
                    LivePriaseUtil.showPaopao2(mContext, close, paopao);
                    break;
                case loadPlay:// 开始推流并登录房间
                    // Reached when the anchor re-enters a running room: initLive(false) queues
                    // this 3000 ms after setup, then the stored push URL is reused and the room is
                    // joined.
                    mKysStream.initDataSuouce(mPresenter.getmRoomInfo().getPushUrl());
                    mPresenter.getRoomInfor();
                    mPresenter.loginRoom();
                    break;
                case login_room:// 关闭提示框
                    downDialog.dismissDialog();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Spreads paopao_num - 1 bubble messages over about 12 seconds from a background thread. For 4
     * it posts 3 messages, sleeping 12000 / 4 = 3000 ms after each; for 0 or 1 the loop never
     * runs, so the division is never reached.
     */
    private void addPaopaoSyn(int paopao_num) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 1; i < paopao_num; i++) {
                    mHandler.sendEmptyMessage(paopao_msg);
                    try {
                        Thread.sleep((12 * 1000) / paopao_num);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initData creates the presenter and sets isLive, initView and
        // initChatUI need the presenter, and initKsy branches on isLive and the presenter's ids.
        if (!firstCreatView) {
            firstCreatView = true;
            initData(getActivity().getIntent());
            initView();
            initChatUI();
            initKsy();
        }
    }

    /**
     * extra_live equal to 0, or absent, means a broadcaster opening a new room with no RoomInfo.
     * Any other value means a viewer, whose RoomInfo comes from extra_roominfo and fills the
     * header at once.
     */
    private void initData(Intent intent) {
        RoomInfo info = null;
        if (intent.getIntExtra("extra_live", 0) == 0) {
            isLive = true;
        } else {
            isLive = false;
            info = (RoomInfo) intent.getSerializableExtra("extra_roominfo");
            setRoomInfoUI(info);
        }
        // mLoginType is 2 for a guest and 1 for a logged-in user.
        if (!UserManager.getInstance().isLoggedIn()) {
            mLoginType = 2;
        } else {
            mLoginType = 1;
        }
        // The presenter is kept if setPresenter already supplied one; the room info and mode are
        // pushed into it before start.
        if (mPresenter == null) {
            mPresenter = new RoomPresent(this);
        }
        mPresenter.setmRoomInfo(info);
        mPresenter.setLive(isLive);
        mPresenter.start();
    }

    private void initView() {
        // Long-clickable makes the root consume ACTION_DOWN, so it keeps getting the move and up
        // events that onTouch passes to the gesture detector.
        room_root_fl.setLongClickable(true);
        room_root_fl.setOnTouchListener(this);
        view_users_recyview.setListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mAdapter = new ChatAdapter(getContext(), mPresenter.getmUserId(), this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // The chat list height is half the screen width plus 20 px, e.g. 1080 / 2 + 20 = 560 px.
        layoutParams.height = DensityUtils.getScreenWidth(getContext()) / 2 + 20;
        mRecyclerView.setLayoutParams(layoutParams);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.d("room_onScrollStateChanged");
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    lastItemPosition = linearManager.findLastVisibleItemPosition();
                    LogUtils.d("room_onScrollStateChanged_lastItemPosition:" + lastItemPosition);
                    LogUtils.d("room_onScrollStateChanged_autoScrollPosition:" + autoScrollPosition);
                    // 最新消息不可见时停止自动滚动
                    if (autoScrollPosition > lastItemPosition) {
                        autoScroll = false;
                    } else {
                        autoScroll = true;
                        room_new_msg.setVisibility(View.INVISIBLE);
                    }
                    LogUtils.d("room_onScrollStateChanged_autoScroll:" + autoScroll);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A long press on close leaves at once without the confirm dialog, and also stops the
        // broadcast when pushing.
        close.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mPresenter.loginOutRoom();
                if (isLive) {
                    mPresenter.stopLive();
                }
                finish();
                return true;
            }
        });
        // On API 18 and below the root frame is sized by hand to screen height minus the status
        // bar, e.g. 1920 - 75 = 1845 px.
        if (Build.VERSION.SDK_INT <= 18) {
            FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) room_root_fl.getLayoutParams();
            rootParams.height = DensityUtils.getScreenHeight(mContext) - DensityUtils.getStatusBarHeight(mContext);
            LogUtils.d(TAG + "layoutParams.height:" + rootParams.height);
            room_root_fl.setLayoutParams(rootParams);
        }
    }

    private void setRoomInfoUI(RoomInfo info) {
        if (info != null) {
            mName.setText(info.getNickname());
            // GIF avatars load as animated GIFs with no disk cache; any other URL loads as a
            // centered still bitmap. Both fall back to the placeholder.
            if (info.getIconUrl() != null && info.getIconUrl().endsWith(".gif")) {
                Glide.with(mContext).load(info.getIconUrl()).asGif().placeholder(R.drawable.head_placeholder)
                        .error(R.drawable.head_placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(mIc);
            } else {
                Glide.with(mContext).load(info.getIconUrl()).asBitmap().centerCrop().placeholder(R.drawable.head_placeholder)
                        .error(R.drawable.head_placeholder).into(mIc);
            }
            // Only viewers get the backdrop: the anchor avatar is loaded again, blurred into the
            // loading image and darkened by a color filter until playback starts. Any exception
            // from the load is ignored.
            if (!isLive) {
                // 观看端用主播头像作为加载背景
                try {
                    Glide.with(getContext()).load(ImageLoader.normalizeImageUri(info.getIconUrl())).asBitmap().error(R.drawable.head_placeholder).centerCrop()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                                    loading.setColorFilter(mContext.getResources().getColor(R.color.color_30Ap000000));
                                    ImageBlurUtils.blur(mContext, bitmap, loading);
                                }
                            });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Shows the no-network toast and returns false when offline, so the click handlers below can
     * stop there.
     */
    private boolean checkNetWork() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            return true;
        }
        showToast(mContext.getResources().getString(R.string.no_net_work));
        return false;
    }

    /**
     * Three paths: a new broadcast shows the create-live panel, the anchor coming back to their
     * own room resumes pushing, and anyone else plays the stream.
     */
    private void initKsy() {
        if (isLive) {
            initLive(true);
        } else {
            LogUtils.d(mPresenter.getmUserId() + "=====" + mPresenter.getmAnchorId());
            if (mPresenter.getmUserId().equals(mPresenter.getmAnchorId())) {
                // 主播本人进入自己的房间，继续推流
                isLive = true;
                initLive(false);
            } else {
                initPlay();
            }
        }
    }

    /**
     * isCreate true waits for the user to press go-live in the create panel. False hides the panel
     * and pushes 3 s later through the loadPlay message. Either way, viewer-only gift views and
     * the playback surface are hidden.
     */
    private void initLive(boolean isCreate) {
        mKysStream = new KysStream(mContext, glSurfaceView, this);
        mKysStream.init();

        if (isCreate) {
            view_creat_live.setListener(this);
            view_creat_live.setVisibility(View.VISIBLE);
        } else {
            view_creat_live.setVisibility(View.GONE);
            mHandler.sendEmptyMessageDelayed(loadPlay, 3000);
        }
        imgGift.setVisibility(View.GONE);
        surfaceView.setVisibility(View.GONE);
        view_gift_list.setVisibility(View.GONE);
        view_gift_keep_send.setVisibility(View.GONE);
        glSurfaceView.setVisibility(View.VISIBLE);
        view_beauty.setKysStream(mKysStream);
        view_beauty.setBeautyListener(this);
    }

    /**
     * Viewer setup: shows the header, hides the camera and beauty buttons, starts the player on
     * the CDN URL, joins the room and fetches balance, gift list and follow relation. The status
     * dialog opens with a spinner and no auto-close until loading() dismisses it.
     */
    private void initPlay() {
        room_top_root.setVisibility(View.VISIBLE);
        imgGift.setVisibility(View.VISIBLE);
        glSurfaceView.setVisibility(View.GONE);
        imgBeauty.setVisibility(View.GONE);
        imgCamera.setVisibility(View.GONE);
        view_gift_list.setGiftListListener(this);
        view_gift_keep_send.setListener(this);
        mPlayer = new KysPlayer(getContext(), surfaceView.getHolder());
        mPlayer.setLoadListener(this);
        mPlayer.init();
        mPlayer.initDataSouce(mPresenter.getmRoomInfo().getCdnLurl());
        mPresenter.loginRoom();
        mPresenter.getBalance();
        mPresenter.getGfitList();
        mPresenter.getReletion();
        onLinDown(mContext.getString(R.string.login_room_now), true, false);
    }

    @Override
    public void setPresenter(RoomPresent presenter) {
        mPresenter = presenter;
    }

    public static RoomFragment getInstance() {
        return new RoomFragment();
    }


    @Override
    public void streamReload() {

    }

    /**
     * A stream failure ends the broadcast through liveExit with an error toast.
     */
    @Override
    public void streamOver() {
        liveExit(mContext.getString(R.string.live_erre));
    }


    @Override
    public void playReload() {

    }

    @Override
    public void streamDialogMsg(String msg, boolean roc, boolean close) {
        onLinDown(msg, roc, close);
    }

    @Override
    public void playDialogMsg(String msg, boolean roc, boolean close) {
        onLinDown(msg, roc, close);
    }

    @Override
    public void loading(boolean isCreateKsy, boolean isLoadPlay) {
        if (downDialog != null) {
            downDialog.dismissDialog();
        }
        if (surfaceView != null && surfaceView.getVisibility() == View.VISIBLE && isLoadPlay) {

        } else {
            surfaceView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void roomOpenSucess(String url) {
        dismissProgress();
        mKysStream.initDataSuouce(url);
        mPresenter.getRoomInfor();
        mPresenter.starLive();
    }

    @Override
    public void getRoomInfoSucess(RoomInfo info) {
        //直播前后数据刷新
        if (info != null) {
            setRoomInfoUI(info);
            room_top_root.setVisibility(View.VISIBLE);
            view_creat_live.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGfitListSucess(List list) {
        view_gift_list.addGiftData(list);
    }


    @Override
    public void getInitUsers() {
        LogUtils.d("users_init");
        mPresenter.getInitMembers();
    }

    @Override
    public void getInitMembersSucess(List list) {
        view_users_recyview.addInitData(list);
    }

    @Override
    public void getMoreUsers() {
        LogUtils.d("users_more");
        mPresenter.getMoreMembers();
    }

    @Override
    public void getMoreMembersSucess(List list) {
        view_users_recyview.addMoreData(list);
    }

    //通知
    @Override
    public void showGiftAnim(ConsumeNotifyInfo info) {
        LogUtils.d("gfit-----1");
        mShowGiftView.addGift(info);
    }

    @Override
    public void addPaopaoData(int paopao_num) {
        addPaopaoSyn(paopao_num);
    }

    @Override
    public void addUserInData(UserInfo info) {
        user_in.addData(info);
    }

    @Override
    public void addMessage(MessageItem item) {
        mAdapter.adaData(item);
        if (autoScroll) {
            autoScrollPosition = mAdapter.getItemCount() - 1;
            mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
            room_new_msg.setVisibility(View.INVISIBLE);
        } else {
            room_new_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void liveExit(String text) {
        if (TextWidthUtil.isNotBlank(text)) {
            showToast(text);
        }
        mPresenter.stopLive();
        mPresenter.loginOutRoom();
        this.finish();
    }

    @Override
    public void playExit(String text) {
        if (TextWidthUtil.isNotBlank(text)) {
            showToast(text);
        }
        mPresenter.loginOutRoom();
        finish();
    }

    @Override
    public void stopLiveSucess(RoomHistoryResp info) {
        // Opens the live summary with extra_live 0 and the history returned by stopLive. NEW_TASK
        // is added only when the context is not an Activity, as Android needs to start an activity
        // from any other context.
        Intent intent = new Intent(mContext, RoomOverActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_live", 0);
        intent.putExtra("extra_roomover", info);
        intent.putExtra("extra_roominfo", mPresenter.getmRoomInfo());
        mContext.startActivity(intent);
        this.finish();
    }

    @Override
    public void showExitActivity() {
        Intent intent = new Intent(mContext, RoomOverActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // extra_live 2 opens the end screen with only the room info and no history.
        intent.putExtra("extra_live", 2);
        intent.putExtra("extra_roominfo", mPresenter.getmRoomInfo());
        mContext.startActivity(intent);
        this.finish();
    }

    @Override
    public void concernRespCompelet(ConcernResp data, boolean isToast) {
        // Follow state only matters to viewers. Type 1 means followed, so the follow button hides;
        // any other type shows it again. Toasts appear only when isToast is set.
        if (!isLive) {
            if (data.getType() == 1 && !isLive) {
                fouce.setVisibility(View.GONE);
                if (isToast) {
                    showToast(mContext.getResources().getString(R.string.foucs_success));
                }
            } else {
                fouce.setVisibility(View.VISIBLE);
                fouce.setEnabled(true);
                if (isToast) {
                    showToast(mContext.getResources().getString(R.string.canle_foucs_succes));
                }
            }
        }
    }

    @Override
    public void queryUserGoldCompelet(Long balance, boolean isVisibity) {
        // Both gift views show the same balance so the list and the repeat-send view agree.
        view_gift_list.setGoldCount(balance, isVisibity);
        view_gift_keep_send.setGoldCount(balance, isVisibity);
    }


    @Override
    public void sendGift(GiftInfo info, int sendCount) {
        // A first send from the list passes 0 as the repeat counter, then swaps the list for the
        // repeat-send view for that gift and count. keepSeed later passes the view's running
        // counter.
        mPresenter.sendGfit(info, sendCount, 0);
        view_gift_list.show(false);
        view_gift_keep_send.show(info, sendCount);
    }


    @Override
    public void keepSeed(GiftInfo info, int sendCount, int keepSend) {
        mPresenter.sendGfit(info, sendCount, keepSend);
    }

    @Override
    public void finish() {
        if (mPresenter != null) {
            mPresenter.stop();
        }
        if (mKysStream != null) {
            mKysStream.onDestroy();
        }
        if (mPlayer != null) {
            mPlayer.videoPlayEnd();
        }
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the push stream follows pause and resume here; the player is left running.
        if (isLive) {
            mKysStream.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLive) {
            mKysStream.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the presenter on every start, so start runs a second time right after initData.
        // If background music plays, a paused event goes out on the EventBus.
        mPresenter.start();
        if (MusicPlayer.isPlaying()) {
            //发布没在播放的通知
            PlayControlEvent event = new PlayControlEvent();
            event.setPaused(true);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Removing queued messages stops delayed steps such as loadPlay from touching released
        // objects; destroyed covers messages the bubble thread posts after this.
        mHandler.removeCallbacksAndMessages(null);
        if (mKysStream != null)
            mKysStream.onDestroy();
        if (mPlayer != null)
            mPlayer.videoPlayEnd();
        mPresenter.stop();
        glSurfaceView = null;
        surfaceView = null;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Makes the top overlay follow the finger. A negative scrollX shifts content right, so
     * -SCREE_WIDTH is fully hidden off the right edge. Dragging right by 300 px sets -300;
     * dragging left 300 px from hidden on a 1080 px screen sets -1080 + 300 = -780.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int delX = (int) (e2.getX() - e1.getX());
        int scrollX = room_top_root.getScrollX();
        LogUtils.d("room_delX:" + delX);
        LogUtils.d("room_scrollX:" + scrollX);
        if (delX > 0) {
            if (scrollX> -SCREE_WIDTH) {
                room_top_root.scrollTo(-delX, 0);
                LogUtils.d("room_dely:" + -(int)((float)scrollX/SCREE_WIDTH*74));
            }
        } else if (delX < 0) {
            if (scrollX<0) {
                room_top_root.scrollTo(-SCREE_WIDTH - delX, 0);
                LogUtils.d("room_dely:" + -(int)((float)scrollX/SCREE_WIDTH*74));
            }
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
                && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
            room_top_root.scrollTo(0, 0);
            LogUtils.d("room_scrollTo(0,0)从右往左滑");
        }
        if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
                && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
            room_top_root.scrollTo(-SCREE_WIDTH, 0);
            LogUtils.d("room_scrollTo(-SCREE_WIDTH,0)从左往右滑");
        }
        return false;
    }


    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // The detector runs first, so on ACTION_UP any onFling snap has already moved the overlay
        // before the snap below checks scrollX.
        mGestureDetector.onTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                LogUtils.d("从MotionEvent.ACTION_UP");
                // On release the overlay snaps to the nearer end: with width 1080, scrollX -400 is
                // at least -540 and snaps open, while -600 snaps hidden.
                if (room_top_root.getScrollX() >= -SCREE_WIDTH / 2) {
                    room_top_root.scrollTo(0, 0);
                } else {
                    room_top_root.scrollTo(-SCREE_WIDTH, 0);
                }
                break;
        }
        return false;
    }

    @Override
    public void ItemClick(Long userId) {
        // The room id is passed only when the clicked user is the anchor; for anyone else it is
        // null.
        new UserDialog2(mContext, userId,
                mPresenter.getmAnchorId().equals(userId) ? mPresenter.getmRoomId() : null).show();
    }

    @Override
    public void ItemClickLong(Long userId, String userName) {
        // Opens the keyboard and stores the mention in the field's hint and tag. The send branch
        // of onClick reads both back and clears them.
        isAt = true;
        talke();
        mEtChat.setHint("@" + userName);
        mEtChat.setTag(userId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_tv_send:
                // Muted users are stopped before the empty check. After any send the mention flag,
                // text and hint reset, so the next message is plain.
                if (mPresenter.isShutup()) {
                    showToast(mContext.getResources().getString(R.string.shutup));
                    return;
                }
                if (TextUtils.isEmpty(mEtChat.getText().toString())) {
                    showToast(mContext.getResources().getString(R.string.msg_no_empty));
                } else {
                    if (isAt) {
                        mPresenter.at(mEtChat.getText().toString(),(Long) mEtChat.getTag(),mEtChat.getHint().toString());
                    } else {
                        mPresenter.sendMessage(mEtChat.getText().toString());
                    }
                    isAt = false;
                    mEtChat.setText("");
                    mEtChat.setHint(getString(R.string.say_something));
                }
                break;
            case R.id.room_live_close:
                onKeyBack();
                break;
            case R.id.room_live_chage_camera:
                mKysStream.onSwitchCamera();
                break;
            case R.id.room_live_golive:
                InputMethodUtil.hideKeyboard(view_creat_live.getEditText());
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    showProgress();
                    // A blank title falls back to the user's nickname followed by the suffix in
                    // the string literal. The progress spinner stays until roomOpenSucess or a
                    // showToast call closes it.
                    mPresenter.roomOpenReq(TextWidthUtil.isNotBlank(view_creat_live.getTitle()) ? view_creat_live.getTitle() :
                            mPresenter.getmUserInfo().getNickname()
                                    + "的直播");
                } else {
                    showToast(mContext.getResources().getString(R.string.net_error));
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.room_top_fl)
    void clickRootView() {
        // Closes only the top-most open layer: gift list, then beauty panel, then chat editor.
        // With none open and the create panel gone, one bubble floats after 200 ms.
        if (view_gift_list.isShow()) {
            view_gift_list.show(false);
        } else if (view_beauty.isShow()) {
            view_beauty.show(false);
        } else if (mChatEditLayout.getVisibility() == View.VISIBLE) {
            mChatEditLayout.setVisibility(View.INVISIBLE);
            InputMethodUtil.hideKeyboard(mEtChat);
        } else if (view_creat_live.getVisibility() == View.GONE) {
            mHandler.sendEmptyMessageDelayed(paopao_msg, 200);
        }
    }

    @OnClick(R.id.room_head_ic)
    void head() {
        // Needs a login and a network; the chat editor and keyboard close first so the user card
        // is not covered.
        if (ActivityNavigator.isLoggedInOrLogin(mContext)&&checkNetWork()) {
            if(mChatEditLayout.getVisibility() == View.VISIBLE){
                mChatEditLayout.setVisibility(View.INVISIBLE);
                InputMethodUtil.hideKeyboard(mEtChat);
            }
            new UserDialog2(mContext, mPresenter.getmAnchorId(), mPresenter.getmRoomId()).show();
        }
    }

    //关注
    @OnClick(R.id.room_head_fouce)
    void fouce() {
        if (ActivityNavigator.isLoggedInOrLogin(mContext)&&checkNetWork()) {
            if(mChatEditLayout.getVisibility() == View.VISIBLE){
                mChatEditLayout.setVisibility(View.INVISIBLE);
                InputMethodUtil.hideKeyboard(mEtChat);
            }
            // Sends the follow request; the result comes back through concernRespCompelet.
            mPresenter.force(true);
        }
    }

    //摄像头
    @OnClick(R.id.room_camera)
    void camera() {
        mKysStream.onSwitchCamera();
    }

    //关闭
    @OnClick(R.id.room_close)
    void close() {
        // With the chat editor open, the first press only closes it; the next press goes through
        // onKeyBack.
        if(mChatEditLayout.getVisibility() == View.VISIBLE){
            mChatEditLayout.setVisibility(View.INVISIBLE);
            InputMethodUtil.hideKeyboard(mEtChat);
        }else {
            onKeyBack();
        }
    }

    @Override
    public void onKeyBack() {
        if (view_gift_list.isShow()) {
            view_gift_list.show(false);
        } else if (view_beauty.isShow()) {
            view_beauty.show(false);
        } else if (view_creat_live.getVisibility() == View.VISIBLE) {
            this.finish();
        } else if (isLive) {
            // The broadcaster confirms first; the dialog shows the current audience count. OK only
            // leaves the room and stops the live, and the dialog closes either way.
            new CustomDoubleButtonDialog(mContext, mContext.getResources().getString(R.string.live_close),
                    mContext.getResources().getString(R.string.live_user_numb,mPresenter.getUserCount()),
                    new DoubleButtonDialog.DoubleButtonClickListener() {
                @Override
                public void onDoubleButtonClick(Dialog dialog, boolean isClickOk) {
                    if (isClickOk) {
                        mPresenter.loginOutRoom();
                        mPresenter.stopLive();
                    }
                    dialog.dismiss();
                }
            }).show();
        } else {
            // A viewer leaves without confirmation.
            mPresenter.loginOutRoom();
            this.finish();
        }
    }

    //美颜
    @OnClick(R.id.room_beauty)
    void beauty() {
        // Fades out the bottom bar and chat list while the panel is open; beautyDisMiss fades them
        // back.
        if (view_beauty.isShow() == false) {
            LiveAnimaUtil.alphaDismissAnima(mContext, bottom_tab_root);
            LiveAnimaUtil.alphaDismissAnima(mContext, mRecyclerView);
            view_beauty.show(true);
        }
    }

    @Override
    public void beautyDisMiss() {
        LiveAnimaUtil.alphShowAnima(mContext, bottom_tab_root);
        LiveAnimaUtil.alphShowAnima(mContext, mRecyclerView);
    }

    //礼物列表
    @OnClick(R.id.room_gift)
    void gift() {
        if (ActivityNavigator.isLoggedInOrLogin(mContext)&&checkNetWork()) {
        // An empty gift list is fetched again before the panel opens, e.g. when the first fetch in
        // initPlay failed.
        if (view_gift_list.getGiftCount() <= 0) {
            mPresenter.getGfitList();
        }
        if (view_gift_list.isShow() == false) {
            LiveAnimaUtil.alphaDismissAnima(mContext, bottom_tab_root);
            LiveAnimaUtil.alphaDismissAnima(mContext, mRecyclerView);
            view_gift_list.show(true);
        }
        }
    }

    @Override
    public void giftListDisMiss() {
        LiveAnimaUtil.alphShowAnima(mContext, bottom_tab_root);
        LiveAnimaUtil.alphShowAnima(mContext, mRecyclerView);
    }

    //聊天
    @OnClick(R.id.room_chat_ll)
    void talke() {
        if (ActivityNavigator.isLoggedInOrLogin(mContext)&&checkNetWork()) {
            // Only shows the keyboard; the global layout listener then reveals the editor once the
            // keyboard takes screen space.
            InputMethodUtil.showKeyboard(mEtChat);
        }
    }

    //分享
    @OnClick(R.id.room_share)
    void share() {
        RoomInfo roomInfo = mPresenter.getmRoomInfo();
        if (roomInfo != null) {
            ShareDialog shareDialog = new ShareDialog(mContext, 2);
            shareDialog.prepareRoomShare(roomInfo.getRoomId(),
                    roomInfo.getLiveName(),
                    roomInfo.getLiveIntro(), (String) roomInfo.getLivePic().get(0));
            shareDialog.show();
        }
    }

    @OnClick(R.id.room_new_msg)
    void newMsg() {
        room_new_msg.setVisibility(View.INVISIBLE);
        // Jumps to the newest message and records it as autoScrollPosition, so the next
        // scroll-state check turns auto scrolling back on.
        autoScrollPosition = mAdapter.getItemCount() - 1;
        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public void onLinDown(String msg, boolean roc, boolean close) {
        if (downDialog == null)
            downDialog = new RoomLineDownDialog(mContext);
        if (roc) {
            downDialog.cleanProgressBar.setVisibility(View.VISIBLE);
        } else {
            downDialog.cleanProgressBar.setVisibility(View.INVISIBLE);
        }
        downDialog.cleanStatusText.setText(msg);
        downDialog.showDialog();
        if (close) {
            downDialog.cleanStatusText.setText(msg);
            mHandler.sendEmptyMessageDelayed(login_room, 1000);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns mRootView, set up by the base call; nothing is inflated here.
        return mRootView;
    }

    @Override
    public void showToast(String msg) {
        // Any toast also closes the progress spinner, so a failed go-live request does not leave
        // it spinning.
        dismissProgress();
        ToastUtil.showShortToastMessage(mContext, msg);
    }

    @Override
    public void showUserDialog(Long userId) {
        // Same rule as ItemClick: only the anchor's card gets the room id.
        new UserDialog2(mContext, userId,
                mPresenter.getmAnchorId().equals(userId) ? mPresenter.getmRoomId() : null).show();
    }

    @Override
    public void showTipcDialog(String msg, boolean isOrigion) {
        // isOrigion true releases the stream or player at once, and the dialog button then runs
        // the matching exit. False leaves media running and the button only closes the dialog.
        if (isLive) {
            if (mKysStream != null && isOrigion)
                mKysStream.onDestroy();
        } else {
            if (mPlayer != null && isOrigion)
                mPlayer.videoPlayEnd();
        }

        new ExitRoomDialog(mContext, msg, isOrigion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (isOrigion) {
                    if (isLive) {
                        liveExit(null);
                    } else {
                        playExit(null);
                    }
                } else {
                    dialog.dismiss();
                }
            }
        }).show();
    }


    /**
     * 解决输入值超过限制字数不能显示
     */

    int charCount;

    private void initChatUI() {
        mSend.setOnClickListener(this);
        // The send button and the editor frame share this fragment's onClick; only the send id is
        // handled there.
        mChatEditLayout.setOnClickListener(this);
        mChatEditLayout.setVisibility(View.INVISIBLE);
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = mEtChat.getText();
                charCount = TextWidthUtil.getStringWidth(editable.toString());
                // Past a width of 50 the text is cut to 50 and the cursor is clamped to the new
                // length, e.g. a cursor at 60 on a 48-character result moves to 48. setText fires
                // this watcher again, and that pass stops once the width is 50 or less.
                if (charCount > 50) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    String newStr = TextWidthUtil.truncateToWidth(str, 50);
                    mEtChat.setText(newStr);
                    editable = mEtChat.getText();
                    int newLen = editable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        View metierRootView = this.getActivity().getWindow().getDecorView();
        metierRootView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(metierRootView, room_chat_root));
    }

    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        // The keyboard height is the screen height minus the visible frame bottom, e.g. 1920 -
        // 1100 = 820 px. A nonzero value shows the editor and pads the chat bar up by that height;
        // zero hides it and clears the padding.
        return () -> {
            // 应用可以显示的区域。此处包括应用占用的区域，包括标题栏不包括状态栏
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // 键盘的高度=整个屏幕的高度-应用占用屏幕的高度
            int keyboardHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels - rect.bottom;
            if (keyboardHeight != 0) {
                // 两次设置矩形框的底部padding 达到 整体挤压效果
                mChatEditLayout.setVisibility(View.VISIBLE);
                // Padding is set only when it differs, because each setPadding asks for a new
                // layout, which would fire this listener again.
                if (contentView.getPaddingBottom() != keyboardHeight) {
                    contentView.setPadding(0, 0, 0, keyboardHeight);
                }
            } else {
                // 两次设置矩形框的底部padding 达到 整体挤压效果
                mChatEditLayout.setVisibility(View.INVISIBLE);
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        };
    }
}
