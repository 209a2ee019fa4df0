/*
 * Drives a user profile screen: it works out which user to show from the host activity's intent,
 * asks a PersonPagerPresenter for profile, relation, live-room and list data, and draws the
 * results into a header, two alternative tab bars and an XRecyclerView backed by
 * PersonPagerAdapter. When the user has released works (productCount > 0) the release tab bar is
 * used; otherwise the likes tab bar is used. Both bars use tab indices 0, 1 and 2, held in the
 * shared tabIndex field, and 2 is the leave-message list. Presenter callbacks fill the adapter and
 * switch load-more and the empty state, while the loading and loadingMore flags keep full
 * refreshes and paged appends apart. The page also binds MusicService to play lists, listens on
 * EventBus for like changes to the own user's lists, and handles follow, block, report, background
 * upload and profile editing through dialogs and activity results.
 */
package com.prinodor.changke.ui.personpager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vanniktech.emoji.EmojiEditText;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.config.EnvManager;
import com.prinodor.changke.data.FileUploadManager;
import com.prinodor.changke.model.ItemInfo;
import com.prinodor.changke.model.Tag;
import com.prinodor.changke.network.event.EnjoyMusicEvent;
import com.prinodor.changke.network.event.EnjoyMvEvent;
import com.prinodor.changke.network.protocol.model.LeaveWordInfo;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.util.TimeoutUtil;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.dialog.BlackDialog;
import com.prinodor.changke.ui.dialog.BottomListMenuDialog;
import com.prinodor.changke.ui.dialog.DoubleButtonDialog;
import com.prinodor.changke.ui.dialog.ReportDialog;
import com.prinodor.changke.ui.holder.ItemData;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.person.PersonScrollView;
import com.prinodor.changke.ui.person.focus.FocusActivity;
import com.prinodor.changke.ui.person.setting.fixinfor.FixUserInfoActivty;
import com.prinodor.changke.ui.personpager.adapter.PersonPagerAdapter;
import com.prinodor.changke.ui.photo.PhotoHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.changke.ui.view.ExpandableTextView;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DialogFactory;
import com.prinodor.changke.utils.FileUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.InputMethodUtil;
import com.prinodor.changke.utils.Md5Hash;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.SettingsPrefs;
import com.prinodor.changke.utils.StarIconMapper;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.StringUtil;
import com.prinodor.changke.utils.TextWidthUtil;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页面
 */
public class PagerFragment extends BaseFragment implements XRecyclerView.LoadingListener, ToolbarHost, ToolbarHelper.LeftClickListener,
        ToolbarHelper.RightClickListener, BottomListMenuDialog.OnMenuItemClickListener, PersonScrollView.OnScrollViewListener,
        PagerContract.View2, PersonPagerAdapter.PersonPagerListener,PhotoHelper.ResultCallback {
    private String TAG = "PagerFragment";
    /**
     * Shown in place of the list by setEmptyState(true); initViews moves it 80 px down and starts
     * it invisible.
     */
    @BindView(R.id.pager_view_root)
    View emptyView;
    @BindView(R.id.recycler_gager)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.iv_pager_bg)
    ImageView paer_bg;
    @BindView(R.id.tv_pager_name)
    TextView name;
    @BindView(R.id.tv_pager_star)
    TextView star;
    @BindView(R.id.tv_pager_city)
    TextView city;
    @BindView(R.id.tv_pager_introduc)
    ExpandableTextView signature;
    @BindView(R.id.tv_fans_count)
    TextView fans;
    @BindView(R.id.tv_foucs_count)
    TextView foucs;
    @BindView(R.id.btn_pager_fans_count)
    Button fans_count;
    @BindView(R.id.btn_pager_focus)
    Button btn_focus;
    @BindView(R.id.iv_pager_star)
    ImageView star_iv;
    /**
     * Reports scroll offsets to onScrollPosition, which shifts the header and passes the offset to
     * the toolbar helper.
     */
    @BindView(R.id.scl_pager)
    PersonScrollView mScrollView;
    @BindView(R.id.ll_pager_person_bottom)
    FrameLayout ll_focus_btn;
    @BindView(R.id.et_person_pager_msg)
    EmojiEditText mEtLeavemsg;
    /**
     * Bottom follow bar; setFocusVisible and setMsgVisible show it in turn with mLlMsg, and on the
     * user's own page it ends up hidden in every case.
     */
    @BindView(R.id.rl_pager_person_bottom_focus)
    RelativeLayout mRlFocus;
    @BindView(R.id.ll_pager_person_bottom_msg)
    LinearLayout mLlMsg;
    @BindView(R.id.ll_pager_focus)
    LinearLayout ll_focus;
    @BindView(R.id.ll_pager_fans)
    LinearLayout ll_fans;
    @BindView(R.id.ll_pager_more)
    LinearLayout ll_more;
    /**
     * Likes tab bar (MV, music, messages), made visible by loadTabData when the user has no
     * released works.
     */
    @BindView(R.id.ll_pager_tab_like)
    RelativeLayout ll_page_tab_like;
    /**
     * Release tab bar, shown instead of the likes bar when productCount is above zero.
     */
    @BindView(R.id.ll_pager_tab_relest)
    FrameLayout ll_pager_tab_relest;
    @BindView(R.id.ll_pager_live)
    LinearLayout ll_pager_live;
    @BindView(R.id.ll_pager_apply)
    LinearLayout ll_pager_apply;
    @BindView(R.id.tv_pager_apply_label)
    TextView apply_label;
    @BindView(R.id.tv_pager_label)
    TextView label;
    @BindView(R.id.tv_enjoy_music)
    TextView tv_enjoy_music;
    @BindView(R.id.tv_enjoy_mv)
    TextView tv_enjoy_mv;
    @BindView(R.id.tv_relese_dyc)
    TextView tv_relese_dyc;
    @BindView(R.id.tv_relese_mv)
    TextView tv_relese_mv;
    @BindView(R.id.tv_relese_music)
    TextView tv_relese_music;
    @BindView(R.id.rl_fragment_pager_info_head)
    RelativeLayout rl_pager_infor_head;
    @BindView(R.id.tv_person_pager_msg)
    TextView mTvSend;
    @BindView(R.id.tv_person_tab_msg)
    TextView mTvMsg;
    /**
     * Set to the host activity in onViewCreated and used for service binding and strings, so it is
     * null before the view is created.
     */
    private Context context;

    /**
     * Resolved in initIntentData from the USER_ID extra, from the URI's data parameter or from the
     * signed-in user; it stays -1 when there is no extra and no URI.
     */
    private Long userId;//用户ID
    /**
     * True only when userId equals the signed-in user's id; it picks which requests run, which tab
     * method message 10000 uses, and whether EventBus like events are applied.
     */
    private boolean isMyself;
    /**
     * Kept across view recreation, so initViews, initRecyclerView and requestData run once;
     * initIntentData clears it when the signed-in account no longer matches.
     */
    private boolean initialized = false;//是否已经初始化
    private PersonPagerPresenter presenter;
    /**
     * One list reused for every bottom menu; it is cleared and refilled before each dialog is
     * built, and the item ids tell onItemSelected which entry was picked.
     */
    private List<ItemInfo> menuItems = new ArrayList<>();
    private PersonPagerAdapter adapter;
    private GridLayoutManager layoutManager;
    private UserInfo userInfo;
    /**
     * Changed only by setFansCount; clickFeedOrNot turns state 0 into a follow request and states
     * 1 and 2 into a cancel request.
     */
    private int focusState = 0;//0 未关注, 1 已关注, 2 已拉黑

    /**
     * Selected tab of whichever bar is visible; the enjoy and release constants share the values
     * 0, 1 and 2, so the value means MV, music or messages in either bar.
     */
    private int tabIndex = 0;
    private static final int TAB_ENJOY_MV = 0;
    private static final int TAB_ENJOY_MUSIC = 1;
    private static final int TAB_ENJOY_DYC = 2;


    private static final int TAB_RELEAST_MV = 0;
    private static final int TAB_RELEAST_MUSIC = 1;
    private static final int TAB_RELEAST_DYC = 2;
    /**
     * True while a full load is pending, including from the start, so onBottomReached and
     * onRestoreEnd do nothing until a list or finish callback clears it.
     */
    private boolean loading = true;
    /**
     * Local path derived from the icon URL last drawn into the background, compared in setUserInfo
     * to skip reloading the same image.
     */
    private String lastBgPath;
    /**
     * Zero-based page of the leave-message list; reset to 0 when a messages tab is entered and
     * incremented before each load-more request.
     */
    private int pageIndex;

    // 消息 10000: 切换到留言/动态标签
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The no-argument Handler uses the looper of the thread that creates the fragment, so
            // this switch runs there; message 10000 selects the messages tab of the likes bar on
            // the own page and of the release bar otherwise.
            switch (message.what) {
                case 10000:
                    if (isMyself) {
                        selectEnjoyTab(TAB_ENJOY_DYC);
                    } else {
                        selectReleaseTab(TAB_RELEAST_DYC);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Takes no arguments; the user to show is read later from the host activity's intent in
     * initIntentData.
     */
    public static PagerFragment newInstance() {
        return new PagerFragment();
    }

    /**
     * 加载数据
     */
    public void requestData() {
        // The own page loads profile, unread fans count and live status at once; for another user
        // only the relation is requested, and setFocused(true) loads profile and live status once
        // access is confirmed.
        if (isMyself) {
            presenter.loadUserInfo(userId);
            presenter.loadUnreadCount();
            presenter.checkUserLive(userId);
        } else {
            presenter.loadUserRelation(UserManager.getInstance().getUserId(), userId);
        }
    }

    /**
     * Lets the caller supply the presenter before onViewCreated, which creates its own only when
     * this field is still null.
     */
    public void attachPresenter(PersonPagerPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.ll_pager_apply)
    void clicApply() {
        // Only for a signed-in user: builds a signed URL for the profile-application page and
        // opens it in a web screen titled person_apply, then logs the stat event.
        if (ActivityNavigator.isLoggedInOrLogin(getContext())) {
            Long time_stamp = System.currentTimeMillis();
            Long Userid = UserManager.getInstance().getUserId();
            // The sign is the MD5 of user id, millisecond time and a fixed suffix joined as text;
            // for example id 42 at time 1000 hashes the text 421000 followed by the suffix. The
            // same time goes out as unixtime so both can be matched.
            String input = Userid + "" + time_stamp + "YOUR_SIGN_SALT";
            Md5Hash md5Hash = new Md5Hash(input);
            String sign = md5Hash.getHash();
            // getProfileUrl ends with userId=, so the id is appended directly after it.
            String url = getProfileUrl() + Userid + "&unixtime=" + time_stamp + "&sign=" + sign;
            ActivityNavigator.startWebWithTitle(getContext(), url,getContext().getResources().getString(R.string.person_apply));
            StatEvents.onEvent(getContext(),StatEvents.EVENT_APPLY_AUTH);
        }
    }

    @OnClick(R.id.ll_pager_fans)
    void clickFans() {
        // List type 1 opens the fans list of the shown user.
        Intent intent = new Intent(getContext(), FocusActivity.class);
        intent.putExtra("list_user_type", 1);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
        // On the own page, opening fans counts as reading them: the badge is hidden, setUserId(0L)
        // sets it to GONE with empty text, and the presenter clears the unread count.
        if (userId.equals(UserManager.getInstance().getUserId())) {
            fans_count.setVisibility(View.INVISIBLE);
            setUserId(0L);
            presenter.clearUnreadCount();
            StatEvents.onEvent(getContext(),StatEvents.EVENT_FANS_SELF);
        }else {
            StatEvents.onEvent(getContext(),StatEvents.EVENT_FANS_OTHER);
        }
    }

    @OnClick(R.id.ll_pager_focus)
    void clickFeed() {
        // List type 2 opens the list of users the shown user follows, with the stat event chosen
        // by own page or not.
        Intent intent = new Intent(getContext(), FocusActivity.class);
        intent.putExtra("list_user_type", 2);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
        if (userId.equals(UserManager.getInstance().getUserId())) {
            StatEvents.onEvent(getContext(),StatEvents.EVENT_FOLLOW_SELF);
        }else {
            StatEvents.onEvent(getContext(),StatEvents.EVENT_FOLLOW_OTHER);
        }
    }

    @OnClick(R.id.btn_pager_focus)
    void clickFeedOrNot() {
        // Shows progress until setTabSelected reports back; focusState 0 sends action 1 (follow),
        // while 1 and 2 both send action 0, which cancels a follow or a block.
        if (ActivityNavigator.isLoggedInOrLogin(context)) {
            showProgress("");
            switch (focusState) {
                case 0:
                    presenter.concernUser(UserManager.getInstance().getUserId(), userId, 1);
                    break;
                case 1:
                case 2:
                    presenter.concernUser(UserManager.getInstance().getUserId(), userId, 0);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.ll_pager_live)
    void clickLive() {
        // roomInfo is only set by updateRoom with type 1; channel 0 starts through
        // startLiveByStatus, and any other channel opens the room player.
        if (roomInfo != null) {
            if (roomInfo.getChannel().byteValue() == 0) {
                ActivityNavigator.startLiveByStatus(context, roomInfo);
            } else {
                ActivityNavigator.startRoomPlayer(context, roomInfo);
            }
        }
    }

    @OnClick(R.id.ll_pager_more)
    void clickMore() {
        // The own page offers ids 3 to 5 (change background, edit profile, cancel); another user's
        // page needs sign-in and offers ids 6 to 8 (block, report, cancel). onItemSelected
        // switches on these ids.
        if (userId.equals(UserManager.getInstance().getUserId())) {
            if (menuItems != null && menuItems.size() > 0) {
                menuItems.clear();
            }
            menuItems.add(new ItemInfo(3, getString(R.string.pager_change_bg), R.color.color_a966f4));
            menuItems.add(new ItemInfo(4, getContext().getResources().getString(R.string.setting_fix_userinfor), R.color.color_a966f4));
            menuItems.add(new ItemInfo(5, getString(R.string.cancel), R.color.color_797c81));
            DialogFactory.createBottomListMenuDialog(getContext(), menuItems, this).show();
            StatEvents.onEvent(getContext(),StatEvents.EVENT_MORE_SELF);
        } else {
            if (ActivityNavigator.isLoggedInOrLogin(getContext())) {
                if (menuItems != null && menuItems.size() > 0) {
                    menuItems.clear();
                }
                menuItems.add(new ItemInfo(6, getContext().getResources().getString(R.string.black_user), R.color.color_a966f4));
                menuItems.add(new ItemInfo(7, getContext().getResources().getString(R.string.report_user), R.color.color_a966f4));
                menuItems.add(new ItemInfo(8, getString(R.string.cancel), R.color.color_797c81));
                DialogFactory.createBottomListMenuDialog(getContext(), menuItems, this).show();
                StatEvents.onEvent(getContext(),StatEvents.EVENT_MORE_OTHER);
            }
        }
    }

    @OnClick(R.id.tv_relese_mv)
    void tabClickRelsesMv() {
        // Picking the tab already selected does nothing, so a loaded list is not requested again.
        if (tabIndex != TAB_RELEAST_MV) {
            selectReleaseTab(TAB_RELEAST_MV);
        }
    }

    @OnClick(R.id.tv_relese_music)
    void tabClickRelsesMusic() {
        if (tabIndex != TAB_RELEAST_MUSIC) {
            selectReleaseTab(TAB_RELEAST_MUSIC);
        }
    }

    @OnClick(R.id.tv_relese_dyc)
    void tabClickRelsesDyc() {
        if (tabIndex != TAB_RELEAST_DYC) {
            // The message list starts again from page 0 whenever its tab is entered.
            pageIndex = 0;
            selectReleaseTab(TAB_RELEAST_DYC);
        }
    }

    @OnClick(R.id.tv_enjoy_mv)
    void tabClickMv() {
        if (tabIndex != TAB_ENJOY_MV) {
            selectEnjoyTab(TAB_ENJOY_MV);
        }
    }

    @OnClick(R.id.tv_enjoy_music)
    void tabClickMusic() {
        if (tabIndex != TAB_ENJOY_MUSIC) {
            selectEnjoyTab(TAB_ENJOY_MUSIC);
        }
    }

    @OnClick(R.id.tv_person_tab_msg)
    void tabClickMsg() {
        // Same message-tab handling for the likes bar as tabClickRelsesDyc does for the release
        // bar.
        if (tabIndex != TAB_ENJOY_DYC) {
            pageIndex = 0;
            selectEnjoyTab(TAB_ENJOY_DYC);
        }
    }
    @OnClick(R.id.tv_person_pager_msg)
    void onSendClick(){
        // Leaves a message on the shown user's page; input that is empty after trimming only shows
        // a prompt toast, and addLeaveWord clears the field once the presenter reports success.
        if (ActivityNavigator.isLoggedInOrLogin(context)) {
            String content=mEtLeavemsg.getText().toString().trim();
            if(!TextUtils.isEmpty(content)){
                if(presenter!=null){
                    presenter.addLeaveMsg(userId,content);
                }
                InputMethodUtil.hideKeyboard(mEtLeavemsg);
            }else{
                setTitle("请输入留言内容");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("onStart");
        // Playback may have changed while stopped, so the toolbar animation and the playing id are
        // synced again and the header is placed for the current scroll offset.
        presenter.start();
        setLoading(MusicPlayer.isPlaying());
        onScrollPosition(mScrollView.getScrollY());
        // The own profile is read again from UserManager so changes saved while away appear on
        // return.
        if (isMyself) {
            setUserInfo(UserManager.getInstance().getCurrentUserInfo());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // presenter.stop is also called in onPause; setLoading(false) stops the toolbar animation
        // and clears the adapter's playing id.
        presenter.stop();
        setLoading(false);//同步界面
    }

    @Override
    public void onScrollChanged2(PersonScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    /**
     * 更新播放状态
     *
     * @param loading
     */
    @Override
    public void setLoading(boolean loading) {
        // Nothing happens without a toolbar helper; while playing, the right icon animates and the
        // adapter marks MusicPlayer's current MV id, otherwise -1 clears the mark.
        if (mToolbarHelper != null) {
            if (loading) {
                mToolbarHelper.startRightAnimation();
                setRoomId(MusicPlayer.getCurrentMvId());
            } else {
                mToolbarHelper.stopRightAnimation();
                setRoomId(-1L);
            }
        }
    }

    @Override
    public void onItemSelected(ItemInfo item, Dialog dialog) {
        // Ids come from the menus built in clickMore and in case 3; 2, 5 and 8 are the cancel
        // entries of those three menus.
        switch (item.getId()) {
            case 0:
                pickPhoto();
                dialog.dismiss();
                break;
            case 1:
                // A camera capture returns through onImagesChosen with request code 1002.
                PhotoHelper.startTakePhoto(getContext(),true, 1002,this);
                dialog.dismiss();
                break;
            case 2:
            case 5:
            case 8:
                dialog.dismiss();
                break;
            case 3:
                // Change background swaps in a second menu with album (0), camera (1) and cancel
                // (2); the new dialog is shown before the old one is dismissed.
                if (menuItems != null && menuItems.size() > 0) {
                    menuItems.clear();
                }
                menuItems.add(new ItemInfo(0, getString(R.string.setting_album_choose), R.color.color_a966f4));
                menuItems.add(new ItemInfo(1, getString(R.string.setting_photograph), R.color.color_a966f4));
                menuItems.add(new ItemInfo(2, getString(R.string.cancel), R.color.color_797c81));
                DialogFactory.createBottomListMenuDialog(getContext(), menuItems, this).show();
                dialog.dismiss();
                break;
            case 4:
                startActivity(new Intent(getContext(), FixUserInfoActivty.class));
                StatEvents.onEvent(getContext(),StatEvents.EVENT_FIX_USER_INFO);
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                // Blocking a user who is already blocked only shows a toast; otherwise the confirm
                // dialog's left button sends action 2 to the presenter.
                if (focusState == 2) {
                    setTitle(getContext().getResources().getString(R.string.has_black));
                } else {
                    new BlackDialog(getContext(), new DoubleButtonDialog.DoubleButtonClickListener() {
                        @Override
                        public void onDoubleButtonClick(Dialog dialog, boolean isLeft) {
                            if (isLeft) {
                                presenter.concernUser(UserManager.getInstance().getUserId(), userId, 2);
                            }
                        }
                    }).show();
                    StatEvents.onEvent(getContext(),StatEvents.EVENT_BLACK_USER);
                }
                break;
            case 7:
                dialog.dismiss();
                // The report confirmation sends reporter, reported user and the fixed reason code
                // 3; setLiveVisible later shows the result.
                new ReportDialog(getContext(), new DoubleButtonDialog.DoubleButtonClickListener() {
                    @Override
                    public void onDoubleButtonClick(Dialog dialog, boolean isLeft) {
                        if (isLeft) {
                          presenter.reportUser(UserManager.getInstance().getUserId(),userId, 3);
                        }
                    }
                }).show();
                StatEvents.onEvent(getContext(),StatEvents.EVENT_REPORT_USER);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public float getToolbarAlpha() {
        // The toolbar starts fully transparent over a transparent status bar; onScrollPosition
        // passes each offset to the toolbar helper as the page scrolls.
        return 0.0f;
    }

    @Override
    public void onLeftClick(View v) {
        // The left button only acts inside MainTabActivity, where it logs stat event 2001 and asks
        // the activity to dispatch its context action.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainTabActivity) {
            StatEvents.onEvent(getActivity(), "2001");
            ((MainTabActivity) activity).dispatchContextAction();
        }
    }

    @Override
    public void onRightClick(View v) {
        // Opens music playback for the shown userId; the other arguments are zero or null.
        ActivityNavigator.startMusicPlayback(getActivity(), 0l, 0, userId, null, (byte) 0, null,0l);
    }

    //更新mv id
    @Override
    public void setRoomId(long mv_id) {
        // The adapter is null until initRecyclerView runs, so playback updates that come earlier
        // are dropped.
        if (adapter != null) {
            adapter.setPlayingMvId(mv_id);
        }
    }

    public void setHeaderOffset(int offset) {
        // Past 1000 px the header is hidden; otherwise it is shifted up by the offset, for example
        // offset 300 gives topMargin -300 so it moves with the content.
        if (offset > 1000) {
            rl_pager_infor_head.setVisibility(View.INVISIBLE);
        } else {
            rl_pager_infor_head.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_pager_infor_head.getLayoutParams();
            layoutParams.topMargin = -offset;
            rl_pager_infor_head.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onScrollPosition(int offset) {
        // Called both by PersonScrollView and by onStart with the current scrollY.
        setHeaderOffset(offset);
        if (mToolbarHelper != null) {
            mToolbarHelper.onScrolled(offset);
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar(boolean showLeft) {
        // With showLeft the toolbar's own left button is used and handled by onLeftClick; without
        // it the standard home-as-up arrow is used. The right button always opens music playback.
        if (showLeft) {
            mToolbarHelper.setLeftVisible(true);
            setDisplayHomeAsUpEnabled(false);
            mToolbarHelper.setLeftClickListener(this);
        } else {
            mToolbarHelper.setLeftVisible(false);
            setDisplayHomeAsUpEnabled(true);
        }
        mToolbarHelper.setRightVisible(true);
        mToolbarHelper.setRightClickListener(this);
    }

    /**
     * Selects a tab of the likes bar: it marks its label, swaps the bottom bar and either requests
     * the tab's list or shows what the adapter already holds. setNoMore(false) comes first so each
     * tab works out again whether more pages exist.
     */
    private void selectEnjoyTab(int selectTable) {
        tabIndex = selectTable;
        mXRecyclerView.setNoMore(false);
        switch (selectTable) {
            case TAB_ENJOY_MV:
                setMsgVisible(false);
                tv_enjoy_mv.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
                tv_enjoy_mv.setBackgroundResource(R.drawable.shape_color_232930_16dp);
                tv_enjoy_music.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
                tv_enjoy_music.setBackgroundResource(0);
                mTvMsg.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
                mTvMsg.setBackgroundResource(0);
                // When showMedia returns false the list is hidden and a fresh MV likes page is
                // requested; otherwise the held list is shown and load-more stops if it has fewer
                // items than a page.
                if (!adapter.showMedia()) {
                    mXRecyclerView.setVisibility(View.GONE);
                    presenter.refreshMvLike(userId);
                } else {
                    if (adapter.getItemCount() < presenter.getPageSize()) {
                        mXRecyclerView.setNoMore(true);
                    }
                    setEmptyState(false);
                }
                break;
            case TAB_ENJOY_MUSIC:
                setMsgVisible(false);
                tv_enjoy_music.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
                tv_enjoy_music.setBackgroundResource(R.drawable.shape_color_232930_16dp);
                tv_enjoy_mv.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
                tv_enjoy_mv.setBackgroundResource(0);
                mTvMsg.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
                mTvMsg.setBackgroundResource(0);
                if (!adapter.showMusic()) {
                    mXRecyclerView.setVisibility(View.GONE);
                    presenter.refreshAudioLike(userId);
                } else {
                    // For music the item count is reduced by one before comparing; for example
                    // with page size 20 and 20 adapter items, 19 < 20 turns load-more off.
                    if (adapter.getItemCount()-1 < presenter.getPageSize()) {
                        mXRecyclerView.setNoMore(true);
                    }
                    setEmptyState(false);
                }
                break;
            case TAB_ENJOY_DYC:
                setMsgVisible(true);
                mTvMsg.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
                mTvMsg.setBackgroundResource(R.drawable.shape_color_232930_16dp);
                tv_enjoy_mv.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
                tv_enjoy_mv.setBackgroundResource(0);
                tv_enjoy_music.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
                tv_enjoy_music.setBackgroundResource(0);
                // Messages use a fixed page size of 10 and start again at page 0.
                if(!adapter.showComments()){
                    mXRecyclerView.setVisibility(View.GONE);
                    pageIndex=0;
                    presenter.loadLeaveMsgList(userId,0, 10);
                }else {
                    if (adapter.getItemCount() < presenter.getPageSize()) {
                        mXRecyclerView.setNoMore(true);
                    }
                    setEmptyState(false);
                }
                break;
        }
    }

    /**
     * Same pattern as selectEnjoyTab for the release bar: MV and music show the follow bar, while
     * messages show the message input.
     */
    private void selectReleaseTab(int selectTable) {
        tabIndex = selectTable;
        switch (selectTable) {
            case TAB_RELEAST_MV:
                setFocusVisible(true);
                tv_relese_mv.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
                tv_relese_mv.setBackgroundResource(R.drawable.shape_color_232930_16dp);
                tv_relese_music.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
                tv_relese_music.setBackgroundResource(0);
                tv_relese_dyc.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
                tv_relese_dyc.setBackgroundResource(0);
                if (!adapter.showList2()) {
                    mXRecyclerView.setVisibility(View.GONE);
                    presenter.refreshMvRelease(userId);
                }else {
                    if (adapter.getItemCount()-1 < presenter.getPageSize()) {
                        mXRecyclerView.setNoMore(true);
                    }
                    setEmptyState(false);
                }
                break;
            case TAB_RELEAST_MUSIC:
                setFocusVisible(true);
                tv_relese_music.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
                tv_relese_music.setBackgroundResource(R.drawable.shape_color_232930_16dp);
                tv_relese_mv.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
                tv_relese_mv.setBackgroundResource(0);
                tv_relese_dyc.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
                tv_relese_dyc.setBackgroundResource(0);
                if (!adapter.showList3()) {
                    mXRecyclerView.setVisibility(View.GONE);
                    presenter.refreshAudioRelease(userId);
                }else {
                    // Here two items are subtracted; for example page size 20 with 21 items gives
                    // 19 < 20, so load-more stops.
                    if (adapter.getItemCount()-2 < presenter.getPageSize()) {
                        mXRecyclerView.setNoMore(true);
                    }
                    setEmptyState(false);
                }
                break;
            case TAB_RELEAST_DYC:
                setFocusVisible(false);
                tv_relese_dyc.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
                tv_relese_dyc.setBackgroundResource(R.drawable.shape_color_232930_16dp);
                tv_relese_music.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
                tv_relese_music.setBackgroundResource(0);
                tv_relese_mv.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
                tv_relese_mv.setBackgroundResource(0);
                if(!adapter.showComments()){
                    mXRecyclerView.setVisibility(View.GONE);
                    pageIndex=0;
                    presenter.loadLeaveMsgList(userId,0, 10);
                }else {
                    if (adapter.getItemCount() < presenter.getPageSize()) {
                        mXRecyclerView.setNoMore(true);
                    }
                    setEmptyState(false);
                }
                break;
        }
    }
    /**
     * Runs on the main thread; only the own page applies like and unlike events, adding or
     * removing the music item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enJoyMusic(EnjoyMusicEvent event) {
        if (isMyself) {
            if (event.isEnjoy()) {
                adapter.addMusicItem(event.getMediaInfo());
            } else {
                adapter.removeMusic(event.getMediaInfo());
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enjoyMv(EnjoyMvEvent event){
        if(isMyself){
            // Liked MVs are put at the front of the media list, and unliked ones are removed.
            if(event.isEnjoy()){
                adapter.prependMedia(event.getMediaInfo());
            }else{
                adapter.removeMedia(event.getMediaInfo());
            }
        }
    }
    /**
     * Every toast on this page goes through here, including those from setName and setSignature.
     */
    @Override
    public void setTitle(String msg) {
        ToastUtil.showShortToastMessage(getContext(), msg);
    }

    /**
     * Shows the fans badge with empty text when unread is positive and hides it otherwise;
     * clickFans passes 0 to hide it.
     */
    @Override
    public void setUserId(long unread) {
        LogUtils.d("mMyPager_updateUnreadCount");
        if (unread > 0) {
            fans_count.setVisibility(View.VISIBLE);
            String text="";
            fans_count.setText(text);
        } else {
            fans_count.setVisibility(View.GONE);
            fans_count.setText("");
        }
    }

    /**
     * Live room from the last updateRoom call with type 1, read by clickLive.
     */
    private RoomInfo roomInfo;

    private void pickPhoto() {
        // On API 16 and later without read permission, the permission is requested with code 10
        // and a toast appears when a rationale is due; the album is not opened on that call. With
        // permission, the picker result comes back through onActivityResult with code 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                setTitle("请打开此应用读写SD卡的权限");
            }
            int READ_ALBUM = 10;
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_ALBUM);
        } else {
            android.content.Intent intent = new android.content.Intent("android.intent.action.PICK", null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 10);
        }
    }

    @Override
    public void updateRoom(int type, RoomInfo roomInfo) {
        // Type 1 shows the live entry and stores the room; any other type hides the entry.
        if (type == 1) {
            ll_pager_live.setVisibility(View.VISIBLE);
            this.roomInfo = roomInfo;
        } else {
            ll_pager_live.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Receives the report result: hides progress and shows a success or failure toast.
     */
    @Override
    public void setLiveVisible(boolean reportIsSucess) {
        dismissProgress();
        if (reportIsSucess) {
            setTitle(getContext().getResources().getString(R.string.report_sucess));
        } else {
            setTitle(getContext().getResources().getString(R.string.report_fiald));
        }
    }
    @Override
    public void onImagesChosen(int requestCode, List<Tag> imgs) {
        // 1001 is the cropped album image from onActivityResult and 1002 a camera image; only the
        // first Tag's label is handed to the uploader, and an empty label does nothing.
        if (requestCode == 1001 || requestCode == 1002) {
            if(!TextUtils.isEmpty(imgs.get(0).getLabel())){
                showProgress("");
                FileUploadManager.create().upload(imgs.get(0).getLabel(), new FileUploadManager.UploadListener() {
                    @Override
                    public void onAllCompleted() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(String msg) {
                        dismissProgress();
                        setTitle(getContext().getResources().getString(R.string.bg_fiald));
                    }

                    @Override
                    public void onResponse(String url) {
                        // On response the new URL is drawn, stored in userInfo, passed to the
                        // presenter and saved through UserManager; the toast reports failure when
                        // the URL is empty.
                        dismissProgress();
                            Glide.with(paer_bg.getContext())
                                    .load(url)
                                    .centerCrop()
                                    .error(R.drawable.picture_placeholder)
                                    .into(paer_bg);
                            userInfo.setBackgroundUrl(url);
                            presenter.setUserInfo(userInfo);
                            UserManager.getInstance().saveUserInfo(userInfo);
                            if(StringUtil.isNotEmpty(url)){
                                setTitle(getContext().getResources().getString(R.string.bg_sucess));
                            }else{
                                setTitle(getContext().getResources().getString(R.string.bg_fiald));
                            }
                        }
                });
            }
        }
    }

    /**
     * Fills the header from userInfo and keeps it as the page's current profile; null input
     * changes nothing, and a blank constellation or city keeps its previous text.
     */
    public void setUserInfo(UserInfo userInfo) {
        LogUtils.d("setUserInfoUI");
        if (userInfo != null) {
            this.userInfo = userInfo;
            if (TextWidthUtil.isNotBlank(userInfo.getNickname())) {
                name.setText(userInfo.getNickname());
                mToolbarHelper.setTitle("");
            } else {
                name.setText("");
            }
            if (TextWidthUtil.isNotBlank(userInfo.getConstell())) {
                star.setText(userInfo.getConstell());
            }
            if (TextWidthUtil.isNotBlank(userInfo.getCity())) {
                city.setText(userInfo.getCity());
            }
            // Types 1 and 2 show the verified roles in a disabled apply row; for other types only
            // the own page shows an enabled row that leads to clicApply.
            if (userInfo.getType()!=null&&(userInfo.getType()==1||userInfo.getType()==2)) {
                ll_pager_apply.setVisibility(View.VISIBLE);
                ll_pager_apply.setEnabled(false);
                apply_label.setText(userInfo.getAuthenticRole());
                label.setText(userInfo.getSelfRole());

            } else {
                if (isMyself) {
                    ll_pager_apply.setVisibility(View.VISIBLE);
                    ll_pager_apply.setBackgroundResource(R.drawable.shape_pager_living);
                    ll_pager_apply.setEnabled(true);
                } else {
                    ll_pager_apply.setVisibility(View.INVISIBLE);
                }
            }
            // A blank signature hides the view.
            if (TextWidthUtil.isNotBlank(userInfo.getSignature())) {
                signature.setText(userInfo.getSignature());
            } else
                signature.setVisibility(View.GONE);
            fans.setText(userInfo.getFansCount() + "");
            foucs.setText(userInfo.getFocusCount() + "");
            //修改星座图标
            Glide.with(star_iv.getContext())
                    .load(Integer.valueOf(StarIconMapper.getStarDrawable(App.getContext(), userInfo.getConstell())))
                    .error(R.drawable.ic_star_default)
                    .into(star_iv);
            // The background is drawn from the icon URL; a local path under the storage
            // directory's icon folder, named from the URL's file name, serves as a key so the
            // image and its tint are applied again only when it changes.
            String cur_iconPath = EnvManager.getInstance().getStorageDir() + File.separator + "icon" + File.separator + FileUtils.getFileNameFromUrl(userInfo.getIconUrl());
            if (lastBgPath == null || !lastBgPath.equals(cur_iconPath)) {
                ImageUtil.loadIconByUrl(paer_bg.getContext(), userInfo.getIconUrl(), paer_bg, R.drawable.head_placeholder);
                lastBgPath = cur_iconPath;
                paer_bg.setColorFilter(getResources().getColor(R.color.color_40Ap161d24));
            }
        }
    }

    /**
     * On success the profile is drawn, the own user's copy in UserManager is replaced, and the tab
     * lists are loaded; on failure only msg is shown.
     */
    @Override
    public void showUserInfo(UserInfo userInfo, boolean sucess, String msg) {
        dismissProgress();
        if (sucess) {
            setUserInfo(userInfo);
            if(UserManager.getInstance().getUserId().equals(userInfo.getUserId())){
                LogUtils.d("loadUserInfoCompelet_type");
                UserManager.getInstance().saveUserInfo(userInfo);
            }
            loadTabData();
        } else {
            setTitle(msg);
        }
    }

    /**
     * Relation result: when allowed, the disabled header actions are enabled, the bottom bar is
     * matched to the tab, and profile and live status load. Otherwise the page shows
     * unauthorized_access and finishes the activity after 1000 ms.
     */
    @Override
    public void setFocused(boolean isFocused) {
        if (isFocused) {
            ll_fans.setEnabled(true);
            ll_focus.setEnabled(true);
            ll_more.setEnabled(true);
            setFocusVisible(tabIndex==TAB_RELEAST_DYC ? false : true);
            presenter.loadUserInfo(userId);
            presenter.checkUserLive(userId);
        } else {
            mRlFocus.setVisibility(View.GONE);
            mLlMsg.setVisibility(View.GONE);
            loading = false;
            mXRecyclerView.refreshComplete();
            setTitle(getContext().getString(R.string.unauthorized_access));
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }, 1000);

        }
    }

    /**
     * Styles the follow button for 0 (follow), 1 (followed) and 2 (blocked), and stores the value
     * in focusState even when it matches none of these.
     */
    @Override
    public void setFansCount(int fansCount) {
        switch (fansCount) {
            case 0://未关注
                btn_focus.setBackgroundResource(R.drawable.shape_setting_recharge_btn);
                btn_focus.setTextColor(getContext().getResources().getColorStateList(R.color.color_ffffff));
                btn_focus.setText(R.string.foucs);
                break;
            case 1://关注
                btn_focus.setBackgroundResource(R.drawable.shape_setting_unrecharge_btn);
                btn_focus.setTextColor(getContext().getResources().getColorStateList(R.color.color_95999b));
                btn_focus.setText(R.string.has_foucs);
                break;
            case 2://屏蔽
                btn_focus.setBackgroundResource(R.drawable.shape_setting_unrecharge_btn);
                btn_focus.setTextColor(getContext().getResources().getColorStateList(R.color.color_95999b));
                btn_focus.setText(R.string.has_blacklist);
                break;
        }
        focusState = fansCount;
    }

    @Override
    public void setName(String name) {
        setTitle(name);
    }

    @Override
    public void setSignature(String signature) {
        setName(signature);
    }

    /**
     * Ends a full load; clearing loading lets scrolling trigger load-more again.
     */
    @Override
    public void onRequestFinished() {
        dismissProgress();
        loading = false;
        mXRecyclerView.refreshComplete();
    }

    /**
     * Ends a load-more round without touching the list.
     */
    @Override
    public void finish2() {
        dismissProgress();
        mXRecyclerView.loadMoreComplete();
    }

    /**
     * action is 0 for cancel, 1 for follow and 2 for block, the same codes as focusState, so a
     * success can pass it straight to setFansCount.
     */
    @Override
    public void setTabSelected(boolean isSucess, int action) {
        dismissProgress();
        switch (action) {
            case 0://取消关注或取消黑名单
                if (isSucess) {
                    // Whether a cancel undid a follow or a block is read from the button text set
                    // by setFansCount, so this check must run before setFansCount below changes
                    // it.
                    if (btn_focus.getText().toString().equals(getContext().getResources().getString(R.string.has_foucs))) {
                        setTitle(getContext().getResources().getString(R.string.canle_foucs_succes));
                        // The stored own follow count drops only when a follow was cancelled.
                        SettingsPrefs.updateFocusCount(false);
                    } else {
                        setTitle(getContext().getResources().getString(R.string.canle_black_succes));
                    }
                } else {
                    if (btn_focus.getText().toString().equals(getContext().getResources().getString(R.string.has_foucs))) {
                        setTitle(getContext().getResources().getString(R.string.canle_foucs_faild));
                    } else {
                        setTitle(getContext().getResources().getString(R.string.canle_black_faild));
                    }
                }
                break;
            case 1://关注
                if (isSucess) {
                    setTitle(getContext().getResources().getString(R.string.follow_success));
                    //更新关注数
                    SettingsPrefs.updateFocusCount(true);
                } else {
                    setTitle(getContext().getResources().getString(R.string.follow_faild));
                }
                break;
            case 2:
                if (isSucess) {
                    setTitle(getContext().getResources().getString(R.string.black_succes));
                    if (btn_focus.getText().equals(getContext().getResources().getString(R.string.has_foucs))) {
                        SettingsPrefs.updateFocusCount(false);
                    }
                    // After a successful block the page finishes its activity one second later.
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }, 1000);
                } else {
                    setTitle(getContext().getResources().getString(R.string.black_faild));
                }
                break;
        }
        // Button style and focusState change only on success.
        if (isSucess) {
            setFansCount(action);
        }
    }

    /**
     * Passed to the adapter as a praise update.
     */
    @Override
    public void setFocusCount(int focusCount) {
        if (adapter != null) {
            adapter.updatePraise(focusCount);
        }
    }

    @Override
    public void onCommentClick(LeaveWordInfo msg) {
          // Toggles praise: isPraise 0 requests 1, and any other value requests 0.
          if(presenter!=null&&msg!=null){
              presenter.praiseLeaveMsg(msg.getUserId(),userId,msg.getResouceId(),msg.getIsPraise()==0?1:0);
          }
    }

    /**
     * Replaces the adapter's music list with a fresh page; on first load the MV likes tab is
     * selected first. An empty page clears the list, shows the empty view and clears firstLoad.
     */
    @Override
    public void showMessages(List Images) {
        if(firstLoad){
            selectEnjoyTab(TAB_ENJOY_MV);
        }
        dismissProgress();
        loading = false;
        mXRecyclerView.setNoMore(false);
        if (Images != null && Images.size() != 0) {
            setEmptyState(false);
            if (Images.size()<presenter.getPageSize()) {
                mXRecyclerView.setNoMore(true);
            }
            adapter.setMusicList(Images);
        } else {
            firstLoad = false;
            adapter.clearMusic();
            adapter.notifyDataSetChanged();
            mXRecyclerView.setNoMore(true);
            setEmptyState(true);
        }
    }
    @Override
    public void addLeaveWord(LeaveWordInfo msg) {
       if(msg!=null){
           mEtLeavemsg.setText("");
           setTitle(context.getString(R.string.leave_msg_success));
           // createTime is set locally in seconds, for example 1500000 ms becomes 1500, before the
           // adapter adds the comment.
           msg.setCrateTime(System.currentTimeMillis()/1000);
           adapter.addComment(msg);
           setEmptyState(false);
       }
    }
    /**
     * Leave-message pages have size 10: with loadingMore the page is appended, otherwise it
     * replaces the list. A full page keeps load-more on and a short one ends it; an empty first
     * page shows the empty view, while an empty extra page leaves the list as it is.
     */
    @Override
    public void showLeaveWords(List<LeaveWordInfo> list) {
        mXRecyclerView.loadMoreComplete();
        mXRecyclerView.refreshComplete();
        dismissProgress();
        loading = false;
        if(CollectionUtils.isNotEmpty(list)){
            if(loadingMore) {
                adapter.appendComments(list);
                loadingMore=false;
            }else{
                adapter.setComments(list);
                setEmptyState(false);
            }
            if(list.size()<10){
                mXRecyclerView.setNoMore(true);
            }else{
                mXRecyclerView.setNoMore(false);
            }
        }else{
            if(!loadingMore) {
                setEmptyState(true);
            }
        }


    }

    /**
     * Appends a further feed page; a null or short page ends load-more.
     */
    @Override
    public void showComments(List list) {
        dismissProgress();
        mXRecyclerView.loadMoreComplete();
        if (null == list || list.size() < presenter.getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }
        if (CollectionUtils.isNotEmpty(list)) {
            adapter.appendFeeds(list);
        }
    }

    /**
     * Replaces the media list; an empty result on first load switches to the music likes tab.
     */
    @Override
    public void showWorks(List Images) {
        dismissProgress();
        loading = false;
        mXRecyclerView.setNoMore(false);
        if (Images != null && Images.size() != 0) {
            firstLoad=false;
            setEmptyState(false);
            if (Images.size() < presenter.getPageSize()) {
                mXRecyclerView.setNoMore(true);
            }
            adapter.setMediaList(Images);
        } else {
            adapter.clearMedia();
            adapter.notifyDataSetChanged();
            mXRecyclerView.setNoMore(true);
            setEmptyState(true);
            if(firstLoad){
                firstLoad = false;
                selectEnjoyTab(TAB_ENJOY_MUSIC);
            }
        }
    }

    /**
     * Appends to list 2 after load-more; a null or short page ends paging.
     */
    @Override
    public void showLikes(List Images) {
        dismissProgress();
        mXRecyclerView.loadMoreComplete();
        if (null == Images || Images.size() < presenter.getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }
        adapter.insertIntoList2(Images);

    }

    /**
     * Replaces the feed list with the same empty handling as showWorks, but without switching
     * tabs.
     */
    @Override
    public void showDycs(List list) {
        dismissProgress();
        loading = false;
        mXRecyclerView.setNoMore(false);
        if (list != null && list.size() != 0) {
            setEmptyState(false);
            if (list.size() < presenter.getPageSize()) {
                mXRecyclerView.setNoMore(true);
            }
            adapter.setFeeds(list);
        } else {
            adapter.clearFeeds();
            adapter.notifyDataSetChanged();
            mXRecyclerView.setNoMore(true);
            setEmptyState(true);
        }
    }

    /**
     * Appends to list 3 after load-more; a null or short page ends paging.
     */
    @Override
    public void showReleases(List Images) {
        dismissProgress();
        mXRecyclerView.loadMoreComplete();
        if (null == Images || Images.size() < presenter.getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }
        adapter.insertIntoList3(Images);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_pager;
    }

    /**
     * Order matters: initIntentData sets userId and isMyself, which initViews, the adapter built
     * in initRecyclerView and requestData all read. On a later view creation only pending progress
     * and list indicators are reset.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = new PersonPagerPresenter(this);
        }
        presenter.start();
        context = getActivity();
        initIntentData();
        // The service is bound on every view creation and unbound in onDestroyView.
        bindMusicService();
        if (!initialized) {
            initialized = true;
            initViews();
            initRecyclerView();
            requestData();
        } else {
            loading = false;
            dismissProgress();
            mXRecyclerView.refreshComplete();
            mXRecyclerView.loadMoreComplete();
        }
        // The check is needed because onViewCreated can run again while the fragment stays
        // registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Resolves userId and isMyself from the host activity's intent.
     */
    private void initIntentData() {
        LogUtils.d("initIntentData");
        Long local_id = UserManager.getInstance().getUserId(); //获取用户的ID
        // On a later call a change of signed-in account marks the page as not initialized;
        // isMyself is only true when userId was non-null, so equals cannot run on null here.
        if (isMyself) {//如果是自己
            if (!userId.equals(local_id)) {//判断是否需要重新刷新
                initialized = false;
            }
        }
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            userId = intent.getLongExtra("USER_ID", -1L);
            // Without a USER_ID extra the id comes from the URI's data parameter; a missing,
            // non-numeric or too-large value ends through TimeoutUtil.finish and opens the main
            // tab.
            if (userId.longValue() == -1L) {//没有ID提供，从Uri解析
                Uri uri = intent.getData();
                if (uri != null) {
                    String data = uri.getQueryParameter("data");
                    try {
                        if (data != null && TextUtils.isDigitsOnly(data)) {
                            userId = Long.valueOf(data);
                        } else {
                            TimeoutUtil.finish();
                            ActivityNavigator.startMainTab(context);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        TimeoutUtil.finish();
                        ActivityNavigator.startMainTab(context);
                    }
                }
            } else {
                // An explicit USER_ID hides the custom left toolbar button.
                initToolbar(false);
            }
        } else {//默认是自己
            userId = local_id;
        }
        fromPush = intent.getBooleanExtra("PAGER_FROM_PUSH", false);
        // Decided after parsing, so null or any id other than the signed-in one is treated as
        // another user's page.
        if (userId == null || !userId.equals(UserManager.getInstance().getUserId())) {
            isMyself = false;
        } else {
            isMyself = true;
        }
    }

    /**
     * Read from PAGER_FROM_PUSH; initViews uses it to start on the messages tab.
     */
    private boolean fromPush;

    /**
     * 初始化界面
     */
    private void initViews() {
        mScrollView.setScrollViewListener(this);
        // The 80 is in pixels, since LayoutParams margins are pixel values.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        params.topMargin = 80;
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.INVISIBLE);
        // The own page hides the follow bar and shows the stored profile at once; for others,
        // fans, follows and more stay disabled until setFocused(true).
        if (isMyself) {
            mRlFocus.setVisibility(View.GONE);
            UserInfo currentInfo = UserManager.getInstance().getCurrentUserInfo();
            setUserInfo(currentInfo);
        } else {
            mRlFocus.setEnabled(false);
            ll_fans.setEnabled(false);
            ll_focus.setEnabled(false);
            ll_more.setEnabled(false);
        }
        // When opened from a push, the messages tab is preselected once in both bars without
        // loading; loadTabData later loads it through tabIndex 2.
        if(fromPush&&firstLoad){
            firstLoad=false;
            tabIndex = TAB_ENJOY_DYC;
            mTvMsg.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
            mTvMsg.setBackgroundResource(R.drawable.shape_color_232930_16dp);
            tv_enjoy_mv.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
            tv_enjoy_mv.setBackgroundResource(0);
            tv_enjoy_music.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
            tv_enjoy_music.setBackgroundResource(0);
            tv_relese_dyc.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
            tv_relese_dyc.setBackgroundResource(R.drawable.shape_color_232930_16dp);
            tv_relese_music.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
            tv_relese_music.setBackgroundResource(0);
            tv_relese_mv.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
            tv_relese_mv.setBackgroundResource(0);
        }

        // The messages tab shows the input bar, and the other tabs show the follow bar.
        if (tabIndex != TAB_ENJOY_MV && tabIndex != TAB_ENJOY_MUSIC) {
            setFocusVisible(false);
        } else {
            setFocusVisible(true);
        }

    }

    /**
     * Shows either the follow bar or the message bar; the follow bar stays hidden on the own page.
     */
    private void setFocusVisible(boolean visible) {
        mRlFocus.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLlMsg.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (isMyself) {
            mRlFocus.setVisibility(View.GONE);
        }
    }

    /**
     * The empty state also turns load-more off; showing the list again does not turn it back on.
     */
    private void setEmptyState(boolean visible) {
        if (visible) {
            mXRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            mXRecyclerView.setNoMore(true);
        } else {
            mXRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
    /**
     * Turns the message bar on or off; on other users' pages the follow bar takes the opposite
     * state.
     */
    private void setMsgVisible(boolean visible){
        mLlMsg.setVisibility(visible?View.VISIBLE:View.GONE);
        if(!isMyself) {
            mRlFocus.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * Removes the adapter's footer row.
     */
    @Override
    public void dismissDialog() {
        adapter.removeFooter();
    }

   /**
    * Appends music items after load-more; a null or short page ends paging.
    */
   @Override
    public void showFocuses(List favorites) {
        dismissProgress();
        mXRecyclerView.loadMoreComplete();
        if (null == favorites || favorites.size() < presenter.getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }
        if(CollectionUtils.isNotEmpty(favorites)){
            adapter.appendMusic(favorites);
        }
    }

    /**
     * Appends media items after load-more; a null or short page ends paging.
     */
    @Override
    public void showFans(List fans) {
        dismissProgress();
        mXRecyclerView.loadMoreComplete();
        if (null == fans || fans.size() < presenter.getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }
        if(CollectionUtils.isNotEmpty(fans)){
            adapter.appendMedia(fans);
        }
    }

    /**
     * Replaces list 2 and adds a footer labelled "my" on the own page or with the user's nickname
     * otherwise, which needs userInfo to be set.
     */
    @Override
    public void showVideos(List favorites) {
        dismissProgress();
        loading = false;
        mXRecyclerView.setNoMore(false);
        ItemData itemData = new ItemData();
        if (isMyself) {
            itemData.setLabel("my " + context.getResources().getString(R.string.collection_mv) + " >");
        } else {
            itemData.setLabel(userInfo.getNickname() + " " + context.getResources().getString(R.string.collection_mv) + " " + ">");
        }
        setEmptyState(false);
        if (null==favorites || favorites.size() < presenter.getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }
        adapter.setList2WithFooter(favorites, itemData);
    }

    @Override
    public void showSongs(List favorites) {
        dismissProgress();
        loading = false;
        mXRecyclerView.setNoMore(false);
        ItemData itemData = new ItemData();
        if (isMyself) {
            itemData.setLabel("my " + context.getResources().getString(R.string.collection_music) + " >");
        } else {
            itemData.setLabel(userInfo.getNickname() + " " + context.getResources().getString(R.string.collection_music) + " " + ">");
        }
        setEmptyState(false);
        adapter.setList3WithFooter(favorites, itemData);
        // The limit is one below the page size; for example with page size 20, 19 items keep
        // load-more on while 18 end it.
        if (favorites == null || favorites.size() < presenter.getPageSize() - 1) {
            mXRecyclerView.setNoMore(true);
        }
    }

    /**
     * True until the first list result decides the opening tab; also cleared by the push shortcut
     * and by loadTabData's all-audio case.
     */
    private boolean firstLoad = true;

    /**
     * Loads the first page of the current tab once the profile is known; without userInfo nothing
     * is requested.
     */
    private void loadTabData() {
        if (userInfo != null) {
            if (userInfo.getProductCount() > 0) {
                if (firstLoad) {
                    // When every released work is audio, for example productCount 5 and audioCount
                    // 5, the release music tab is selected first.
                    if (userInfo.getProductCount() == userInfo.getAudioCount()&&userInfo.getAudioCount()>0) {
                        firstLoad = false;
                        selectReleaseTab(TAB_RELEAST_MUSIC);
                    }
                }
                ll_page_tab_like.setVisibility(View.GONE);
                ll_pager_tab_relest.setVisibility(View.VISIBLE);
               // The enjoy constants have the same values 0, 1 and 2 as the release ones, so this
               // switch serves the release bar.
               switch (tabIndex){
                   case TAB_ENJOY_MV:
                       presenter.refreshMvRelease(userId);
                       break;
                   case TAB_ENJOY_MUSIC:
                       presenter.refreshAudioRelease(userId);
                       break;
                   case TAB_ENJOY_DYC:
                       loadingMore=false;
                       presenter.loadLeaveMsgList(userId,0,10);
                       break;
               }

            } else {
                ll_page_tab_like.setVisibility(View.VISIBLE);
                ll_pager_tab_relest.setVisibility(View.GONE);
                switch (tabIndex){
                    case TAB_ENJOY_MV:
                        // On first load the likes bar starts with a music likes request even
                        // though tab 0 is selected.
                        if(firstLoad){
                            presenter.refreshAudioLike(userId);
                        }else{
                            presenter.refreshMvLike(userId);
                        }

                        break;
                    case TAB_ENJOY_MUSIC:
                        presenter.refreshAudioLike(userId);
                        break;
                    case TAB_ENJOY_DYC:
                        loadingMore=false;
                        presenter.loadLeaveMsgList(userId,0,10);
                        break;
                }

            }
        }
    }

    /**
     * Requests the next page of the current tab, using the release loaders when productCount is
     * above zero and the like loaders otherwise.
     */
    private void loadMoreData() {
        LogUtils.d("getMoreData");
        if (userInfo!=null) {
            if (userInfo.getProductCount() > 0) {
                switch (tabIndex) {
                    case TAB_RELEAST_MV:
                        presenter.loadMoreMvRelease(userId);
                        break;
                    case TAB_RELEAST_MUSIC:
                        presenter.loadMoreAudioRelease(userId);
                        break;
                    case TAB_RELEAST_DYC:
                        // Message pages are counted here: after page 0 the next call asks for page
                        // 1 with size 10, and loadingMore makes showLeaveWords append.
                        pageIndex++;
                        loadingMore=true;
                        presenter.loadLeaveMsgList(userId,pageIndex,10);
                        break;
                }
            } else {
                switch (tabIndex) {
                    case TAB_ENJOY_MV:
                        presenter.loadMoreMvLike(userId);
                        break;
                    case TAB_ENJOY_MUSIC:
                        presenter.loadMoreAudioLike(userId);
                        break;
                    case TAB_ENJOY_DYC:
                        pageIndex++;
                        loadingMore=true;
                        presenter.loadLeaveMsgList(userId,pageIndex,10);
                        break;
                }
            }
        }

    }
    /**
     * Set from the service binder on connection; oneKeyPlay does nothing until then.
     */
    MusicPlayer musicPlayer;
    MusicServiceConnection serviceConnection;

    /**
     * Starts the service as well as binding it, so it keeps running after unbind; any failure is
     * printed and the page carries on without a player.
     */
    public void bindMusicService() {
        try {
            Intent intent = new Intent(context, MusicService.class);
            context.startService(intent);
            serviceConnection = new MusicServiceConnection();
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the list as the playlist, makes its first item current and gives its URL to the bound
     * player.
     */
    @Override
    public void oneKeyPlay(List<MediaInfo> favorites) {
        if (CollectionUtils.isNotEmpty(favorites) && musicPlayer != null) {
            MusicPlayer.setPlaylist(favorites, 0l);
            MediaInfo music = favorites.get(0);
            MusicPlayer.setCurrentMediaInfo(music);
            musicPlayer.setMusicUrl(music.getMvId(), music.getMvUrl());
        }
    }
    @Override
    public void setPresenter(PersonPagerPresenter presenter) {
        attachPresenter((PersonPagerPresenter) presenter);
    }

    /**
     * Tells showLeaveWords whether a result is an extra page to append or a first page that
     * replaces the list.
     */
    private boolean loadingMore = false;

    /**
     * Starts load-more only when no full load is pending, both of the recycler's own checks pass,
     * the list has items, load-more is enabled and the network is up.
     */
    @Override
    public void onBottomReached() {
        if (!loading && !mXRecyclerView.b()) {
            if (adapter.getItemCount() == 0||!mXRecyclerView.getLoadingMoreEnabled()||mXRecyclerView.d() ) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                setTitle(getString(R.string.network_check));
                return;
            }
            LogUtils.d("onScrollEnd");
            mXRecyclerView.setMoreLoading(true);
        }
    }

    /**
     * Loads the next page unless b() is true.
     */
    @Override
    public void onLoadMore() {
        if (!mXRecyclerView.b()) {
            loadMoreData();
        }
    }

    /**
     * Pull refresh is turned off in initRecyclerView; reloading goes through onRestoreEnd instead.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Reloads everything through requestData; loading is set first so a second trigger is ignored
     * until a callback clears it, and without network only a toast is shown.
     */
    @Override
    public void onRestoreEnd() {
        if (!loading && !mXRecyclerView.b()) {
             if(!NetworkUtils.isNetworkAvailable(getActivity())){
                  setTitle(getString(R.string.network_check));
                  return;
             }
             LogUtils.d("onPullRefresh");
             loading = true;
             requestData();
        }
    }

    /**
     * Shows the fixed leave_msg_failed text through setName.
     */
    @Override
    public void showToast(String msg) {
        setName(context.getString(R.string.leave_msg_failed));
    }
    /**
     * Two-column grid with pull refresh off and load-more on; the adapter is built with the
     * resolved userId, so this must run after initIntentData.
     */
    private void initRecyclerView() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.refreshComplete();
        adapter = new PersonPagerAdapter(context, userId);
        adapter.setItemListener(this);
        mXRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    /**
     * EventBus is unregistered only here, pairing with the registration in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Unbinds the connection made by bindMusicService for this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (context != null && serviceConnection != null) {
            context.unbindService(serviceConnection);
        }
    }

    /**
     * The binder is cast straight to MusicPlayer, so MusicService must return a MusicPlayer as its
     * binder.
     */
    public class MusicServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                musicPlayer = (MusicPlayer) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
    /**
     * Picks the profile-application page by default locale, lowercased: zh_tw, zh_hk or zh_mo
     * choose the traditional-Chinese page, a locale containing en chooses the English one, and any
     * other locale gets the default. Each URL ends with userId=.
     */
    private String getProfileUrl() {
        String url = "http://www.app.example/appReq/h5/ziliaoYq?userId=";
        String country = Locale.getDefault().toString().toLowerCase();
        if (country.contains("zh_tw") || country.contains("zh_hk") || country.contains("zh_mo")) {
            url = "http://www.app.example/appReq/h5/ziliaoYq_ft?userId=";
        } else if (country.contains("en")) {
            url = "http://www.app.example/appReq/h5/ziliaoYq_en?userId=";
        }
        return url;
    }
    /**
     * Only OK results are handled; code 10 is the album pick from pickPhoto, which goes to the
     * crop screen and returns through onImagesChosen with code 1001.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode) {
                case 10:
                    PhotoHelper.startClipActivity(context,1,true,1001,this,intent);
                    break;
            }
        }
    }
}
