/*
 * Shows live rooms and recorded room videos together in one pull-to-refresh, load-more
 * XRecyclerView, with a header button for starting one's own live show. onViewCreated builds the
 * views once and creates a LivePresenter. The presenter registers on EventBus and sends the first
 * room-list request and the first review-page request. It later calls the LiveView methods here on
 * the main thread with the responses. The hasData flag, set once any non-empty list arrives,
 * decides whether a pull-to-refresh asks for a plain refresh or for refreshAll. onResume starts
 * the presenter and onStop stops it, so its callbacks reach the fragment only in between.
 */
package com.prinodor.changke.ui.pagerlive;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.model.RoomMvInfo;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.dialog.ApplyDialog;
import com.prinodor.changke.ui.dialog.DoubleButtonDialog;
import com.prinodor.changke.ui.pagerlive.adpter.LiveAdapter;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.Md5Hash;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;
import java.util.Locale;

/**
 * One instance is the list's loading listener, the toolbar's left and right click handler, the
 * presenter's LiveView and the adapter's item click listener, so all these callbacks land here.
 */
public class LiveFragment extends BaseFragment implements XRecyclerView.LoadingListener, ToolbarHost, ToolbarHelper.LeftClickListener, ToolbarHelper.RightClickListener, PagerLiveContract.LiveView, LiveAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    /**
     * Created once in initViews and null until then, which is why onLoadMore, onResume and onStop
     * check it.
     */
    private LivePresenter livePresenter;
    private LiveAdapter liveAdapter;
    /**
     * viewInitialized keeps initViews from adding a second header if onViewCreated runs again.
     * hasData becomes true after the first non-empty room or review list and is never set back to
     * false.
     */
    private boolean viewInitialized, hasData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager_live;
    }

    private void initViews() {
        if (!viewInitialized) {
            viewInitialized = true;
            if (liveAdapter == null) {
                liveAdapter = new LiveAdapter(mContext);
                liveAdapter.setOnItemClickListener(this);
            }

            // The header is built in code: a full-width button 35dp tall, with 36dp side margins
            // and 20dp above and below, converted to pixels for the screen density.
            RelativeLayout headerView = new RelativeLayout(mContext);
            Button btn = new Button(mContext);
            btn.setText(R.string.person_live);
            btn.setTextSize(12);
            btn.setGravity(Gravity.CENTER);
            btn.setTextColor(mContext.getResources().getColorStateList(R.color.color_ffffff));
            btn.setBackgroundResource(R.drawable.shape_setting_recharge_btn);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(mContext, 35));
            lp.leftMargin = DensityUtils.dpToPx(mContext, 36);
            lp.topMargin = DensityUtils.dpToPx(mContext, 20);
            lp.bottomMargin = DensityUtils.dpToPx(mContext, 20);
            lp.rightMargin = DensityUtils.dpToPx(mContext, 36);
            headerView.addView(btn, lp);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing happens unless isLoggedInOrLogin returns true.
                    if (ActivityNavigator.isLoggedInOrLogin(mContext)) {
                        // Only users whose type byte is 1 or 2 go straight to room playback. A
                        // null type or any other value shows a toast and the application dialog
                        // instead.
                        if (UserManager.getInstance().getCurrentUserInfo().getType() != null && (UserManager.getInstance().getCurrentUserInfo().getType() == (byte) 1 || UserManager.getInstance().getCurrentUserInfo().getType() == (byte) 2)) {
                            ActivityNavigator.startRoomPlayback(mContext);
                        } else {
                            ToastUtil.showLongToast(mContext, mContext.getResources().getString(R.string.not_has_repply));
                            new ApplyDialog(mContext, new DoubleButtonDialog.DoubleButtonClickListener() {
                                @Override
                                public void onDoubleButtonClick(Dialog dialog, boolean isPositiveButton) {
                                    dialog.dismiss();
                                    // The dialog is dismissed on either button; only the positive
                                    // one opens the signed application page.
                                    if (isPositiveButton) {
                                        // The time comes from currentTimeMillis, so it is in
                                        // milliseconds even though it is sent as the unixtime
                                        // parameter. The same userId and time go into both the
                                        // hash input and the query string, so the sign matches the
                                        // parameters sent.
                                        Long time = System.currentTimeMillis();
                                        Long userId = UserManager.getInstance().getUserId();
                                        // The hash input is the decimal user id, then the time,
                                        // then the fixed key, with no separators. For example,
                                        // userId 42 and time 1000 give "421000" followed by the
                                        // key.
                                        Md5Hash md5Hash = new Md5Hash(userId + "" + time + "SIGN_KEY_PLACEHOLDER");

                                        String signRes = md5Hash.getHash();
                                        // getInviteUrl ends with "userId=", so the id is appended
                                        // directly, followed by the unixtime and sign parameters.
                                        String url = getInviteUrl() + userId + "&unixtime=" + time + "&sign=" + signRes;
                                        ActivityNavigator.startWebWithTitle(mContext, url, mContext.getResources().getString(R.string.person_apply));
                                    }
                                }
                            }).show();
                        }
                    }
                }
            });

            // Pull-to-refresh and load-more call back onRefresh and onLoadMore.
            // setRefreshing(false) and refreshComplete leave the list idle at first, because the
            // first data requests are sent by the presenter below rather than by a pull.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLoadingListener(this);
            mRecyclerView.setPullRefreshEnabled(true);
            mRecyclerView.setLoadingMoreEnabled(true);
            mRecyclerView.setAdapter(liveAdapter);
            mRecyclerView.addHeaderView(headerView);
            mRecyclerView.setRefreshing(false);
            mRecyclerView.refreshComplete();
        }

        // The presenter is started, which registers it on EventBus, before the requests go out, so
        // their responses have a subscriber. refresh asks for review page 0 without the banner
        // event.
        if (livePresenter == null) {
            livePresenter = new LivePresenter(this);
            livePresenter.start();
            livePresenter.requestLiveRooms();
            livePresenter.refresh();
        }
    }

    private String getInviteUrl() {
        String url = "http://www.h5.example/appReq/h5/ziliaoYq?userId=";
        // The default locale string is lowercased: zh_TW becomes "zh_tw" and en_US becomes
        // "en_us".
        String lager = Locale.getDefault().toString().toLowerCase();
        // Traditional-Chinese regions are checked first. Any other string containing "en" gets the
        // English page, and everything else gets the default page.
        if (lager.contains("zh_tw") || lager.contains("zh_hk") || lager.contains("zh_mo")) {
            url = "http://www.h5.example/appReq/h5/ziliaoYq_ft?userId=";
        } else if (lager.contains("en")) {
            url = "http://www.h5.example/appReq/h5/ziliaoYq_en?userId=";
        }
        return url;
    }

    /**
     * The left toolbar button opens search. The right one opens music playback and carries the
     * playing animation driven by showPlayingStatus.
     */
    private void initToolbar() {
        setDisplayHomeAsUpEnabled(false);
        mToolbarHelper.setTitle(getContext().getString(R.string.tab_live));
        mToolbarHelper.setLeftClickListener(this);
        mToolbarHelper.setLeftVisible(true);
        mToolbarHelper.setRightVisible(true);
        mToolbarHelper.setRightClickListener(this);
    }

    @Override
    public void onItemClick(View v, Object item) {
        LogUtils.d("LiveFragment onItemClick" + " ");
        if (item != null) {
            if (item instanceof RoomInfo) {
                // Tapping a room owned by the current user does nothing.
                if (!((RoomInfo) item).getUserId().equals(UserManager.getInstance().getUserId())) {
                    // Channel 0 opens through startLiveByStatus; every other channel value opens
                    // in the room player.
                    if (((RoomInfo) item).getChannel() == 0) {
                        ActivityNavigator.startLiveByStatus(mContext, ((RoomInfo) item));
                    } else {
                        ActivityNavigator.startRoomPlayer(mContext, ((RoomInfo) item));
                    }
                }
            } else if (item instanceof RoomMvInfo) {
                RoomMvInfo roomMvInfo = (RoomMvInfo) item;
                ActivityNavigator.startMvBySource(getActivity(), roomMvInfo.getMvId(), 1);
            }
        }
    }

    @Override
    public void onItemButtonClick(View v, Object item) {
        if (item != null) {
            Long userId = null;
            if (item instanceof RoomInfo) {
                userId = ((RoomInfo) item).getUserId();
            } else if (item instanceof RoomMvInfo) {
                userId = ((RoomMvInfo) item).getUserId();
            }
            if (userId != null) {
                ActivityNavigator.startPager(v.getContext(), userId);
            }
        }
    }


    @Override
    public void onLoadMore() {
        //加载更多
        if (!mRecyclerView.b()) {
            if (livePresenter != null) {
                livePresenter.loadMore();
            }
        }
    }

    @Override
    public void onRefresh() {
        //刷新
        if (!mRecyclerView.b()) {
            // With no data yet, refresh reloads review page 0 and its answer goes to showReviews.
            // Once data has arrived, refreshAll also posts a banner refresh event and routes the
            // answer to refreshReviews. The live room list is requested again in both cases.
            if (!hasData) {
                livePresenter.refresh();
            } else {
                livePresenter.refreshAll();
            }
            livePresenter.requestLiveRooms();
        }
    }

    public void attachPresenter(PagerLiveContract.Presenter presenter) {

    }

    @Override
    public void showLoadMoreError(String message) {
        // A failed page turns load-more off on the list.
        mRecyclerView.setNoMore(true);
    }

    @Override
    public void showLiveRooms(List<RoomInfo> roomInfos) {
        mRecyclerView.refreshComplete();
        // A null or empty room list clears the room rows. In contrast, an empty review list in
        // showReviews keeps the rows already shown.
        if (CollectionUtils.isNotEmpty(roomInfos)) {
            liveAdapter.setRoomInfos(roomInfos);
            hasData = true;
        } else {
            liveAdapter.clearRoomInfos();
        }
    }

    @Override
    public void showLoadError(String message) {
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showPlayingStatus(boolean status) {
        // The right toolbar button animates while music plays. Calls made while the toolbar helper
        // is null change nothing.
        if (mToolbarHelper != null) {
            if (status) {
                mToolbarHelper.startRightAnimation();
            } else {
                mToolbarHelper.stopRightAnimation();
            }
        }
    }

    @Override
    public void showReviewError(String message) {
        mRecyclerView.refreshComplete();
    }

    @Override
    public void showReviews(List<RoomMvInfo> reviews) {
        mRecyclerView.refreshComplete();
        if (CollectionUtils.isNotEmpty(reviews)) {
            liveAdapter.setRoomMvInfos(reviews);
            hasData = true;
        }
    }

    @Override
    public void showRefreshError(String message) {
        mRecyclerView.refreshComplete();
        ToastUtil.showShortToastMessage(getContext(), message);
    }

    @Override
    public void refreshReviews(List<RoomMvInfo> reviews) {
        mRecyclerView.refreshComplete();
        // Unlike showReviews, this leaves hasData unchanged, and an empty result keeps the rows
        // already shown.
        if (CollectionUtils.isNotEmpty(reviews)) {
            liveAdapter.setRoomMvInfos(reviews);
        }
    }

    @Override
    public void addMoreReviews(List<RoomMvInfo> reviews) {
        // The load-more state is ended first. An empty or null page then marks the list as having
        // no more items, which stops further load-more calls.
        mRecyclerView.loadMoreComplete();
        if (CollectionUtils.isNotEmpty(reviews)) {
            liveAdapter.appendRoomMvInfos(reviews);
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onLeftClick(View v) {
        ActivityNavigator.startSearch(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and the presenter are set up before the toolbar. Both run on every view creation,
        // but the null and viewInitialized guards in initViews make its work happen once.
        initViews();
        initToolbar();
    }

    @OnClick(R.id.btn_pager_live_live)
    public void gotoLive() {
        // Unlike the header button, this bound button checks only login, not the user type.
        if (ActivityNavigator.isLoggedInOrLogin(mContext)) {
            ActivityNavigator.startRoomPlayback(mContext);
        }
    }

    @Override
    public float getToolbarAlpha() {
        return 1f;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 更新播放状态
        showPlayingStatus(MusicPlayer.isPlaying());
    }

    @Override
    public void setPresenter(PagerLiveContract.Presenter presenter) {
        attachPresenter((PagerLiveContract.Presenter) presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the presenter after onStop unregistered it. The isRegistered check in start
        // avoids a second registration on the first resume, when initViews has already started it.
        if (livePresenter != null) {
            livePresenter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any open refresh or load-more indicator is closed here, because responses arriving after
        // the presenter unregisters never reach this fragment.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        if (livePresenter != null) {
            livePresenter.stop();
        }
    }

    @Override
    public void onRightClick(View v) {
        ActivityNavigator.startMusicPlayback(getActivity(), -1L, 0, 0, null, (byte) 0, null, 0);
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }
}
