/*
 * Runs a live room screen, with the video player on top and information, chat and online tabs
 * below. onCreate reads the RoomInfo from the intent, creates the LivePresenter, adds the player
 * fragment and inflates the view stubs, then calls initData to start the presenter's requests. The
 * presenter answers through the LiveContract.View callbacks, which forward data to the tab
 * fragments, the chat overlay and the gift views. Several callbacks use mChatFragment or
 * mOnlineFragment directly, so they rely on the pager having already created those pages. mBalance
 * is kept locally: the presenter sets it, and it is checked before each gift send and lowered
 * after each successful one.
 */
package com.prinodor.changke.ui.live.pc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.logic.RoomLogic;
import com.prinodor.changke.network.event.ATEvent;
import com.prinodor.changke.network.protocol.model.MessageItem;
import com.prinodor.changke.network.protocol.model.RoomHistoryMsg;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
import com.prinodor.changke.network.protocol.room.GiftGroupInfo;
import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.network.protocol.room.GiverInfo;
import com.prinodor.changke.network.protocol.room.MemberInfo;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.dialog.ExitRoomDialog;
import com.prinodor.changke.ui.dialog.LiveGiftDialog;
import com.prinodor.changke.ui.dialog.ShareDialog;
import com.prinodor.changke.ui.live.chat.ChatFragment;
import com.prinodor.changke.ui.live.information.InfomationFragment;
import com.prinodor.changke.ui.live.online.OnlineFragment;
import com.prinodor.changke.ui.live.util.LivePriaseUtil;
import com.prinodor.changke.ui.live.view.ShowGiftView;
import com.prinodor.changke.ui.tvshow.music.service.PlayControlEvent;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.CommonAdapter;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.InputMethodUtil;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.changke.utils.ViewHolder;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间页面，同时显示播放器和聊天界面
 */
@SuppressWarnings("deprecation")
public class LiveActivity extends BaseActivity implements View.OnClickListener
        , LiveGiftDialog.GiftSendListener, LiveContract.View {
    private static final String TAG = LiveActivity.class.getSimpleName();

    /**
     * onCreate reads a Serializable RoomInfo under this key. If it is missing, the activity shows
     * a toast and finishes.
     */
    public static final String EXTRA_ROOMINFO = "ROOM_INFO";
    public static final String LIVE_ROOM_ID = "LIVE_ROOM_ID";

    @BindView(R.id.viewStub)
    ViewStub mViewStub;
    @BindView(R.id.bottomViewStub)
    ViewStub mBottomViewStub;
    @BindView(R.id.chat_stub)
    ViewStub mChatStub;
    @BindView(R.id.custom_stub)
    ViewStub mCustomStub;
    @BindView(R.id.content_live)
    FrameLayout mContentLive;
    private LiveGiftDialog mLiveGiftDialog;

    private View mChatDialogView;
    private FrameLayout mLayout;
    private ChatFragment mDialogChatFragment;


    private KsyFragment mKsyFragment;

    private TextView mAtt;
    private TextView mShare;
    private TabLayout mTabs;
    private ViewPager mViewPager;
    /**
     * The pager always has three pages. getItem creates each fragment once and keeps it in a
     * field, so later callbacks reach the same instance the pager shows.
     */
    private FragmentPagerAdapter mTabAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment result = null;

            switch (position) {
                case 0:
                    if (mInformationFragment == null) {
                        mInformationFragment = InfomationFragment.newInstance(mRoomInfo);
                    }
                    result = mInformationFragment;
                    break;
                case 1:
                    if (mChatFragment == null) {
                        mChatFragment = ChatFragment.newInstance(mRoomId);
                    }
                    result = mChatFragment;
                    break;
                case 2:
                    if (mOnlineFragment == null) {
                        mOnlineFragment = OnlineFragment.newInstance(mRoomId);
                    }
                    result = mOnlineFragment;
                    break;
            }
            return result;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence result = null;
            switch (position) {
                case 0:
                    result = LiveActivity.this.getString(R.string.information);
                    break;
                case 1:
                    result = LiveActivity.this.getString(R.string.chat_title);
                    break;
                case 2:
                    // Once loadOnlinePeople has run, this title includes the count, for example
                    // the online title followed by "(12)". Before that it is the plain online
                    // title.
                    result = mTabOnlineTitle != null ? mTabOnlineTitle : LiveActivity.this.getString(R.string.online_title);
                    break;
            }
            return result;
        }
    };
    private ChatFragment mChatFragment;
    private InfomationFragment mInformationFragment;
    private OnlineFragment mOnlineFragment;
    private long mRoomId;
    private String mTabOnlineTitle;
    private RoomInfo mRoomInfo;
    private View mBottomView;
    private ImageButton mBtnChat;
    private ImageButton mBtnZan;
    private EditText mEtChat;
    private Button mBtnSend;

    private ImageButton mIbGift;
    private Button mRecharge;
    private GiftInfo mGiftInfo;
    /**
     * Backs the quantity list in the give popup. initGivePopupView clears and refills it for each
     * popup, and the checked flags on its items drive the row highlight.
     */
    private List<GiftGroupInfo> mGroupInfo = new ArrayList<>();
    private TextView mCustom;
    private View mCustomView;
    private EditText mEtGiftCount;
    private Button mGiftGive;
    private TextView mPrice;
    private PopupWindow mPopupWindow;
    @BindView(R.id.showGiftView)
    ShowGiftView mShowGiftView;
    private Context mContext;
    private ListView mListView;
    private Button mGive;
    private List<GiftInfo> mGiftList;
    /**
     * mGiftIndex is -1 while no quantity row is chosen. mGiftCount starts at 1, so a gift sent
     * without picking a row is a single unit.
     */
    private int mGiftIndex = -1;
    private int mGiftCount = 1;
    private TextView mTvBalance;
    @BindView(R.id.panel)
    RelativeLayout mPanel;

    /**
     * Local copy of the user's balance. setBanlance overwrites it, sendGiftSuccess lowers it, and
     * both gift paths compare it with the cost before sending.
     */
    private long mBalance = 0;
    /**
     * at() sets isAt and atEvent. The next send click uses them to address the message, then
     * clears isAt.
     */
    private boolean isAt = false;
    private ATEvent atEvent;
    private LiveContract.Presenter mLivePresenter;

    /**
     * Follow state from setForceState. The follow button passes it to the presenter so the
     * presenter can tell whether to follow or unfollow.
     */
    private boolean isForce = false;

    /**
     * true sets FLAG_FULLSCREEN through the window attributes and adds FLAG_LAYOUT_NO_LIMITS.
     * false clears both, so switching orientation back and forth leaves no stale flags.
     */
    private void fullScreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
    }

    @Override
    public void setPresenter(LiveContract.Presenter presenter) {
        mLivePresenter = presenter;
    }

    /**
     * A ViewStub can be inflated only once, and onCreate calls this exactly once. It wires the
     * chat, praise and gift buttons to onClick.
     */
    private void initBottomView() {
        mBottomView = mBottomViewStub.inflate();
        mBtnChat = (ImageButton) mBottomView.findViewById(R.id.ib_live_pc_chat);
        mBtnZan = (ImageButton) mBottomView.findViewById(R.id.ib_live_pc_praise);
        mIbGift = (ImageButton) mBottomView.findViewById(R.id.ib_live_pc_gift);
        mBtnChat.setOnClickListener(this);
        mBtnZan.setOnClickListener(this);
        mIbGift.setOnClickListener(this);
    }


    /**
     * Builds the chat overlay with its own ChatFragment, which addMessage feeds alongside the
     * tab's chat fragment. The overlay starts hidden. Tapping its outer layout hides it again and
     * closes the keyboard.
     */
    private void initChatDialogUI() {
        mChatDialogView = mChatStub.inflate();
        mLayout = (FrameLayout) mChatDialogView.findViewById(R.id.layout);
        mDialogChatFragment = ChatFragment.newInstance(mRoomInfo.getRoomId());
        ActivityNavigator.addFragment(getSupportFragmentManager(), mDialogChatFragment, R.id.chat_content);
        mEtChat = (EditText) mChatDialogView.findViewById(R.id.content);
        mBtnSend = (Button) mChatDialogView.findViewById(R.id.send);
        mBtnSend.setOnClickListener(this);
        mChatDialogView.setVisibility(View.GONE);
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatDialogView.setVisibility(View.GONE);
                InputMethodUtil.hideKeyboard(mEtChat);
            }
        });

    }

    /**
     * The adapter is set and page 1 (chat) is selected before setupWithViewPager, so the tabs open
     * on chat. Share passes the first entry of getLivePic(), which must therefore hold at least
     * one picture.
     */
    private void initChatUI() {
        View view = mViewStub.inflate();
        mAtt = (TextView) view.findViewById(R.id.att);
        mShare = (TextView) view.findViewById(R.id.share);
        mTabs = (TabLayout) view.findViewById(R.id.tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mViewPager.setAdapter(mTabAdapter);
        mViewPager.setCurrentItem(1);
        mTabs.setupWithViewPager(mViewPager, true);
        mAtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEvents.onEvent(LiveActivity.this, "1006");
                if (ActivityNavigator.isLoggedInOrLogin(LiveActivity.this)) {
                    // The current isForce is passed so the presenter acts on the present follow
                    // state. setForceState later updates the button.
                    mLivePresenter.force(mRoomInfo.getUserId(), isForce);
                }
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatEvents.onEvent(LiveActivity.this, "1007");
                ShareDialog shareDialog = new ShareDialog(LiveActivity.this, 2);
                shareDialog.prepareRoomShare(mRoomInfo.getRoomId(), mRoomInfo.getLiveName(),
                        mRoomInfo.getLiveIntro(), mRoomInfo.getLivePic().get(0));
                shareDialog.show();
            }
        });
    }

    /**
     * Inflates the custom quantity input once and opens the keyboard on it. Its give button goes
     * through onClick, where no case matches its id.
     */
    private void initCustomUI() {
        mCustomView = mCustomStub.inflate();
        mEtGiftCount = (EditText) mCustomView.findViewById(R.id.content);
        mGiftGive = (Button) mCustomView.findViewById(R.id.give);
        InputMethodUtil.showKeyboard(mEtGiftCount);
        mGiftGive.setOnClickListener(this);
    }

    /**
     * Starts the presenter's requests once the views and fragments exist: room login, anchor info,
     * gift list, rank list and balance.
     */
    private void initData() {
        mLivePresenter.loginRoom();
        mLivePresenter.getAnchorInfo();
        RoomLogic.giftListReq();
        mLivePresenter.loadRankList();
        mLivePresenter.getBalance();
    }

    /**
     * Resets the popup state for each gift: the group list, the index (-1) and the count (1). An
     * item tap checks only the tapped row and sets the count to that group's number. The give
     * button checks the total cost against mBalance and either opens the gold screen or sends the
     * gift and closes the popup.
     */
    private void initGivePopupView(final View popView, final GiftInfo giftInfo) {
        mCustom = (TextView) popView.findViewById(R.id.custom);
        mPrice = (TextView) popView.findViewById(R.id.price);
        mTvBalance = (TextView) popView.findViewById(R.id.balance);
        mRecharge = (Button) popView.findViewById(R.id.recharge);
        mListView = (ListView) popView.findViewById(R.id.list);
        mGive = (Button) popView.findViewById(R.id.popupGive);
        mGiftInfo = giftInfo;
        mGroupInfo.clear();
        mGiftIndex = -1;
        mGiftCount = 1;
        if (giftInfo.getGroupList() != null)
            mGroupInfo.addAll(giftInfo.getGroupList());
        mListView.setAdapter(new CommonAdapter<GiftGroupInfo>(this, mGroupInfo
                , R.layout.gift_choose_item) {
            @Override
            public void convert(ViewHolder holder, GiftGroupInfo data) {
                TextView price = (TextView) holder.findView(R.id.price);
                TextView name = (TextView) holder.findView(R.id.name);
                RelativeLayout layout = (RelativeLayout) holder.findView(R.id.layout);
                price.setText(String.valueOf(data.getGroupNum()));
                name.setText(data.getGroupName());
                if (data.isChecked()) {
                    layout.setBackgroundColor(Color.parseColor("#2f2748"));
                } else {
                    layout.setBackgroundColor(Color.parseColor("#00000000"));
                }

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one group stays checked. Every other row is unchecked before the adapter
                // refreshes the highlights.
                for (int i = 0; i < mGroupInfo.size(); i++) {
                    GiftGroupInfo temp = mGroupInfo.get(i);
                    if (i == position) {
                        temp.setChecked(true);
                    } else {
                        temp.setChecked(false);
                    }
                }
                mGiftIndex = position;
                mGiftCount = mGroupInfo.get(position).getGroupNum();
                // The total is unit price times the group number. For example, a price of 10 with
                // a group of 66 shows 660.
                mPrice.setText(giftInfo.getPrice() * mGiftCount + getString(R.string.kejin));
                ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
            }
        });
        mCustom.setOnClickListener(this);
        mRecharge.setOnClickListener(this);
        mGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks the chosen row so the shared GiftGroupInfo objects do not stay
                // highlighted the next time the popup opens.
                if (mGiftIndex != -1) {
                    mGroupInfo.get(mGiftIndex).setChecked(false);
                }
                // Uses the same total as the price label. With a balance of 500 and a cost of 660,
                // it opens the gold screen instead of sending.
                if (mBalance < mGiftInfo.getPrice() * mGiftCount) {
                    ActivityNavigator.startGold(LiveActivity.this);
                } else {
                    mLivePresenter.giveGift(giftInfo, mGiftCount, 0);
                    mPopupWindow.dismiss();
                }
            }
        });

        // Before any row is chosen, the count is 1, so the label shows the unit price.
        mPrice.setText(giftInfo.getPrice() + getString(R.string.kejin));

    }

    /**
     * Shows the no_money layout as a long toast centred on the screen.
     */
    private void noMoneyToast() {
        View view = LayoutInflater.from(this).inflate(R.layout.no_money, null);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * True only for portrait. Landscape and undefined orientations return false.
     */
    private boolean oritationPortral() {
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Type 0 sizes the player to the full screen width and height, which is used in landscape.
     */
    private void setLiveContentLayout(int type) {
        int screenWidth = DensityUtils.getScreenWidth(this);
        int screenHeight = DensityUtils.getScreenHeight(this);
        LinearLayout.LayoutParams layoutParams = null;
        if (type == 0) {
            layoutParams = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        } else {
            // Any type other than 0 gives a 16:9 box at full width. For example, a width of 1080
            // gives 1080 * 9 / 16 = 607 (integer division).
            layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth * 9 / 16);
        }
        mContentLive.setLayoutParams(layoutParams);
    }

    /**
     * Inflates the overlay only if it does not exist yet, because onCreate already builds it. Then
     * it shows the overlay and the keyboard on the input.
     */
    private void showChatDialogView() {
        if (mChatDialogView == null) {
            initChatDialogUI();
        }
        mChatDialogView.setVisibility(View.VISIBLE);
        InputMethodUtil.showKeyboard(mEtChat);
    }

    /**
     * On the first call, initCustomUI inflates the view and opens the keyboard itself. Later calls
     * only show the view again and reopen the keyboard.
     */
    private void showCustomView() {
        if (mCustomView == null) {
            initCustomUI();
        } else {
            mCustomView.setVisibility(View.VISIBLE);
            InputMethodUtil.showKeyboard(mEtGiftCount);
        }
    }

    /**
     * Does nothing but log until setGiftListInfo has supplied a non-empty list. While the dialog
     * shows, the bottom bar and the player's bottom controls are hidden. On dismiss the bar comes
     * back, and the player's controls come back only in landscape.
     */
    private void showGiftDialog() {
        if (CollectionUtils.isNotEmpty(mGiftList)) {
            mLiveGiftDialog = new LiveGiftDialog(mContext, mGiftList, mBalance);
            mLiveGiftDialog.setGiftSendListener(this);
            mLiveGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!mLiveGiftDialog.isShowing()) {
                        if (mBottomView != null) {
                            mBottomView.setVisibility(View.VISIBLE);
                        }
                        if (mKsyFragment != null) {
                            boolean isLandscape = mContext.getResources().getConfiguration().orientation ==
                                    Configuration.ORIENTATION_LANDSCAPE;
                            if (isLandscape) {
                                mKsyFragment.setBottomVisible(true, true);
                            }
                        }
                    }
                }
            });
            mLiveGiftDialog.show();
            if (mLiveGiftDialog.isShowing()) {
                if (mBottomView != null) {
                    mBottomView.setVisibility(View.GONE);
                }
                if (mKsyFragment != null) {
                    mKsyFragment.setBottomVisible(false, false);
                }
            }
        } else {
            LogUtils.d(TAG, "showGiftDialog mGiftList=null");
        }

    }

    /**
     * measure(0, 0) measures the content with unspecified size, so its width and height are known
     * before showing. The presenter's getBalance call afterwards lets setBanlance fill in the
     * popup's balance text.
     */
    private void showGivePopup(final View v, GiftInfo giftInfo) {
        View view = LayoutInflater.from(this).inflate(R.layout.gift_choose, null);

        initGivePopupView(view, giftInfo);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);


        mPopupWindow.getContentView().measure(0, 0);

        final int popwidth = mPopupWindow.getContentView().getMeasuredWidth();
        int popHeight = mPopupWindow.getContentView().getMeasuredHeight();
        int[] location = new int[2];
        v.getLocationInWindow(location);
        // Centres the popup over the anchor and places its bottom 5dp above it. For example, an
        // anchor at x=100 and 60 wide with a popup 200 wide gives x = 100 - 100 + 30 = 30.
        mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
                location[0] - popwidth / 2 + v.getWidth() / 2, location[1] - popHeight + -DensityUtils.dip2px(mContext, 5.0F));
        mLivePresenter.getBalance();
    }

    /**
     * Feeds the tab chat and, once it exists, the overlay chat, so both show the same stream.
     * mChatFragment must already have been created by the pager.
     */
    @Override
    public void addMessage(MessageItem mi) {
        mChatFragment.addMessage(mi);
        if (mDialogChatFragment != null) {
            mDialogChatFragment.addMessage(mi);
        }
    }

    @Override
    public void at(ATEvent event) {
        atEvent = event;
        isAt = true;
        showChatDialogView();
        mEtChat.setHint("@" + event.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public void loadHelpList(List<GiverInfo> list) {
        mOnlineFragment.loadHelpList(list);
    }

    @Override
    public void loadMemberList(List<MemberInfo> list) {
        if (list != null) {
            mOnlineFragment.loadMember(list);
        }
    }

    @Override
    public void loadMemberLoadComplete() {
        if (mOnlineFragment != null) {
            mOnlineFragment.loadMoreComplete();
        }
    }

    /**
     * Stores the counted title, then notifies the adapter and sets up the tabs again so the tab
     * labels re-read getPageTitle.
     */
    @Override
    public void loadOnlinePeople(long count) {
        mTabOnlineTitle = getString(R.string.online_title) + "(" + count + ")";
        if (mOnlineFragment != null) {
            mOnlineFragment.setOnlinCount(count);
        }
        mTabAdapter.notifyDataSetChanged();
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    public void loadVicterPeople(long userId) {
        mOnlineFragment.loadVicter(userId);
    }

    /**
     * Handles the bottom bar buttons, the overlay send button, and the popup's custom and recharge
     * buttons. Chat, praise and gift first require login.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_live_pc_chat:
                StatEvents.onEvent(this, "1008");
                if (ActivityNavigator.isLoggedInOrLogin(this)) {
                    showChatDialogView();
                }
                break;
            case R.id.ib_live_pc_praise:
                if (ActivityNavigator.isLoggedInOrLogin(this)) {
                    LivePriaseUtil.showPaopao(this, mBtnZan, mPanel);
                }
                break;
            case R.id.ib_live_pc_gift:
                if (ActivityNavigator.isLoggedInOrLogin(mContext)) {
                    showGiftDialog();
                }
                break;
            case R.id.send:
                // Checks run in order: muted, then empty text. Only after both pass is the message
                // sent, either as a reply to the stored ATEvent or as plain text. Then the at
                // state, the input text and the hint are reset.
                if (mLivePresenter.isShutup()) {
                    ToastUtil.showShortToastMessage(this, getString(R.string.shutup));
                    return;
                } else if (TextUtils.isEmpty(mEtChat.getText().toString())) {
                    ToastUtil.showShortToastMessage(this, getString(R.string.msg_no_empty));
                    return;
                } else {

                    if (isAt) {
                        mLivePresenter.at(mEtChat.getText().toString(),
                                atEvent.getUserId(), atEvent.getName());
                    } else {
                        mLivePresenter.sendMessage(mEtChat.getText().toString());
                    }
                    isAt = false;
                    mEtChat.setText("");
                    mEtChat.setHint(getString(R.string.say_something));
                }
                break;
            // These ids exist only in the give popup, so mPopupWindow is set whenever this click
            // arrives. The popup is closed before the custom input opens.
            case R.id.custom:
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                showCustomView();
                break;
            case R.id.recharge:
                ActivityNavigator.startGold(LiveActivity.this);
                mPopupWindow.dismiss();
                break;
            default:
                break;

        }
    }

    /**
     * The gift dialog is dismissed first, so its dismiss listener restores the bottom bar before
     * the layout changes for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mLiveGiftDialog != null) {
            mLiveGiftDialog.dismiss();
        }
        // Landscape turns on fullscreen flags and sizes the player to the full screen.
        // Portrait clears the flags and uses 16:9 of the portrait width.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreen(true);
            setLiveContentLayout(0);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreen(false);
            setLiveContentLayout(1);
        }
    }

    /**
     * The order matters. The room info is checked before anything else. The presenter is created
     * before the views whose handlers call it. initData runs last, after all views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ButterKnife.bind(this);

        mContext = this;
        Intent intent = getIntent();
        mRoomInfo = (RoomInfo) intent.getSerializableExtra(EXTRA_ROOMINFO);
        LogUtils.d("LiveActivity-onCreate:" + mRoomInfo);
        if (mRoomInfo != null) {
            mRoomId = mRoomInfo.getRoomId();
        } else {
            ToastUtil.showShortToastMessage(this, getString(R.string.no_room));
            finish();
            // Returning here skips creating the presenter and fragments, which is why onDestroy
            // checks mLivePresenter for null.
            return;
        }
        mLivePresenter = new LivePresenter(this, mRoomInfo, this);
        mLivePresenter.start();
        // A player fragment restored by the fragment manager is reused rather than added a second
        // time into content_live.
        mKsyFragment = (KsyFragment) getSupportFragmentManager().findFragmentById(R.id.content_live);
        if (mKsyFragment == null) {
            mKsyFragment = KsyFragment.newInstance(mRoomInfo.getRoomId(), mRoomInfo.getUserId(),
                    mRoomInfo.getCdnLurl(), mRoomInfo.getLivePic().get(0));
            ActivityNavigator.addFragment(getSupportFragmentManager(), mKsyFragment, R.id.content_live);
        }
        // The activity starts in portrait layout: full width with a 16:9 height.
        setLiveContentLayout(1);
        initChatUI();
        initBottomView();
        initChatDialogUI();
        // Compares the panel's old and new bottom edge and ignores the case where either is 0.
        // When the bottom moves down, the chat overlay and the custom input are hidden.
        mPanel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom != 0 && bottom != 0 &&
                        (oldBottom - bottom > 0)) {
                    //软键盘弹起
                } else if (oldBottom != 0 && bottom != 0 &&
                        (bottom - oldBottom > 0)) {
                    //软键盘收起
                    if (mChatDialogView != null) {
                        mChatDialogView.setVisibility(View.GONE);
                    }
                    if (mCustomView != null) {
                        mCustomView.setVisibility(View.GONE);
                    }
                }
            }
        });
        initData();
    }

    @Override
    protected void onDestroy() {
        // The presenter may be null when onCreate finished early because the room info was
        // missing.
        super.onDestroy();
        if (mLivePresenter != null) {
            mLivePresenter.stop();
        }
    }

    /**
     * Called by LiveGiftDialog for a single gift, so only the unit price is compared. If the
     * balance is short, it shows a toast and opens the gold screen.
     */
    @Override
    public void onGiftSend(GiftInfo info) {
        if (mBalance < info.getPrice()) {
            showToast(getString(R.string.no_money));
            ActivityNavigator.startGold(this);
        } else {
            mLivePresenter.giveGift(info, 1, 0);
        }
    }

    /**
     * Back first closes a visible chat overlay and consumes the key. Otherwise it calls
     * videoPlayEnd on the player and leaves the key to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mChatDialogView != null && mChatDialogView.getVisibility() == View.VISIBLE) {
                    mChatDialogView.setVisibility(View.GONE);
                    result = true;
                } else {
                    mKsyFragment.videoPlayEnd();
                }
                break;
        }
        if (!result) {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    @Override
    protected void onResume() {
        // Refreshes the balance on every return to the screen, for example after the gold screen
        // opened from a gift path.
        super.onResume();
        if (mLivePresenter != null) {
            mLivePresenter.getBalance();
        }
    }

    /**
     * If the music player is playing, it posts a paused PlayControlEvent on the default EventBus
     * so music stops while the live room is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mKsyFragment.setOnClickListener(this);
        if (MusicPlayer.isPlaying()){
            PlayControlEvent event = new PlayControlEvent();
            event.setPaused(true);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Subtracts the price only if the balance stays at or above zero, then pushes the new value to
     * the open gift dialog. With a balance of 100 and a price of 30, the result is 70. A price of
     * 150 leaves it at 100 and shows the no-money toast.
     */
    @Override
    public void sendGiftSuccess(int price) {
        if (mBalance - price >= 0) {
            mBalance -= price;
            mBalance = mBalance >= 0 ? mBalance : 0;
            if (mLiveGiftDialog != null) {
                mLiveGiftDialog.setBalance(mBalance);
            }
        } else {
            showToast(getString(R.string.no_money));
        }
    }

    @Override
    public void setAnchorIcon(String icon) {
        mKsyFragment.setAnchorIcon(icon);
    }

    @Override
    public void setAnchorName(String name) {
        mKsyFragment.setAnchorName(name);
    }


    @Override
    public void setBanlance(long balance) {
        if (mTvBalance != null) {
            mTvBalance.setText(balance + getString(R.string.kejin));
        }
        mBalance = balance;
    }

    /**
     * Only a value of 1 counts as followed. Any other value shows the plain follow label.
     */
    @Override
    public void setForceState(int fans) {
        if (fans == 1) {
            isForce = true;
            mAtt.setText(getString(R.string.follow_checked));
        } else {
            isForce = false;
            mAtt.setText(getString(R.string.att));
        }
    }

    @Override
    public void setGiftListInfo(List<GiftInfo> data) {
        mGiftList = data;
    }

    /**
     * Created on the first showExit and reused afterwards. Confirming it finishes the activity.
     */
    ExitRoomDialog mExitDialog;

    /**
     * Stops playback first. A later call while the dialog is already showing is ignored. Otherwise
     * the new message replaces the old one before the dialog shows.
     */
    @Override
    public void showExit(String msg) {
        mKsyFragment.videoPlayEnd();
        if (mExitDialog == null) {
            mExitDialog = new ExitRoomDialog(this, msg, true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LiveActivity.this.finish();
                }
            });
            mExitDialog.show();
        } else if (!mExitDialog.isShowing()) {
            mExitDialog.setContent(msg);
            mExitDialog.show();
        }
    }

    @Override
    public void showGiftAnim(ConsumeNotifyInfo data) {
        mShowGiftView.addGift(data);
    }


    /**
     * History is added only when the tab chat has fewer than 20 messages. Each RoomHistoryMsg
     * becomes a MessageItem with type 0, and the history type is carried over as the auth value.
     */
    @Override
    public void showInitChatMsg(List<RoomHistoryMsg> list) {
        if (mChatFragment != null && mChatFragment.getMsgCount() < 20) {
            List<MessageItem> datas = new ArrayList<>();
            for (RoomHistoryMsg rhm : list) {
                MessageItem mi = new MessageItem();
                mi.setIconUrl(rhm.getIconUrl());
                mi.setName(rhm.getNickname());
                mi.setSendId(rhm.getUserId());
                mi.setMessage(rhm.getMsg());
                mi.setAuth(rhm.getType());
                mi.setType(0);
                datas.add(mi);
            }
            mChatFragment.addMessage(datas);
        }
    }

    /**
     * Plays the same bubble effect as the praise button, anchored on the same button and panel.
     */
    @Override
    public void showPaopao() {
        LivePriaseUtil.showPaopao(this, mBtnZan, mPanel);

    }

    @Override
    public void showToast(String str) {
        ToastUtil.showShortToastMessage(this, str);
    }

    /**
     * Forwards to mOnlineFragment, which the pager must already have created.
     */
    @Override
    public void updateHelpState(long userId, int status) {
        mOnlineFragment.updateHelpState(userId, status);
    }
}
