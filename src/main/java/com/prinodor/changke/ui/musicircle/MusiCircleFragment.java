/*
 * Shows the music-circle feed: a pull-to-refresh list of status feeds under a header view, a
 * publish button, and a toolbar whose right icon animates while music plays. The fragment binds to
 * MusicService in onCreate and uses the returned MusicPlayer to play a header item's track. It
 * creates a MusiCirclePresenterImpl in onViewCreated if none is set, and that presenter's page
 * replies come back through showFeeds and appendFeeds. Both the fragment and the presenter
 * subscribe to EventBus. They are registered on view creation and on start, and unregistered in
 * onDestroy, where the service is also unbound.
 */
package com.prinodor.changke.ui.musicircle;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.status.DynamicCommentResp;
import com.prinodor.changke.network.protocol.status.DynamicLiveResp;
import com.prinodor.changke.network.protocol.status.FeedDeleteResouceResp;
import com.prinodor.changke.network.protocol.status.ReportResp;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.musicircle.adapter.MusicirleAdapter;
import com.prinodor.changke.ui.musicircle.view.MusicCirleHeadView;
import com.prinodor.changke.ui.status.publishstatus.PublishStatusActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.changke.ui.tvshow.music.service.PlayingStatus;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.AnimationUtil;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusiCircleFragment extends BaseFragment implements XRecyclerView.LoadingListener, ToolbarHost, ToolbarHelper.LeftClickListener, ToolbarHelper.RightClickListener,
        MusiCircleContract.MusiCircleView, MusicCirleHeadView.OnCheckPlayListener {
    @BindView(R.id.recycler_view)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.iv_publish_status)
    ImageView publish_status;
    private MusicirleAdapter adapter;
    private MusiCircleContract.MusiCirclePresenter presenter;
    private MusicCirleHeadView headView;
    /**
     * Set only once the service connection delivers a binder. While it is null, onCheckPlay
     * refuses to play and shows the not-prepared toast.
     */
    private MusicPlayer musicService;
    private MusicServiceConnection serviceConnection;

    /**
     * Guards initRecyclerView so it runs once per created view. onDestroyView clears it, so a
     * recreated view is set up again.
     */
    private boolean viewInitialized = false;


    /**
     * The header is added to the list itself, so hiding the list for the empty state hides the
     * header too.
     */
    private void setEmptyState(boolean isEmptyState) {
        if (isEmptyState) {
            mXRecyclerView.setVisibility(View.GONE);

        } else {
            mXRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The presenter must already be set, because the header is built with it cast to
     * MusiCirclePresenterImpl. The listener and both loading modes are set before
     * setRefreshing(true). The list then stays in its refreshing state until refreshComplete is
     * called from showFeeds or stopRefreshing.
     */
    private void initRecyclerView() {
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        headView = new MusicCirleHeadView(getContext(), (MusiCirclePresenterImpl) presenter);
        headView.setOnCheckPlayListener(this);
        mXRecyclerView.addHeaderView(headView);
        adapter = new MusicirleAdapter(mContext);
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setRefreshing(true);
    }

    @Override
    public void stopRefreshing() {
        dismissProgress();
        mXRecyclerView.refreshComplete();
    }

    @Override
    public void onCheckPlay(MediaInfo mediaInfo, CheckBox checkBox) {
        if (mediaInfo != null && mediaInfo.getMvId() != null && mediaInfo.getMvUrl() != null && musicService != null) {
            if (MusicPlayer.isCurrentMv(mediaInfo.getMvId())) {
                if (MusicPlayer.isPlaying()) {
                    musicService.pause();
                } else {
                    musicService.play();
                }
            } else {
                MusicPlayer.addToPlaylist(mediaInfo);
                MusicPlayer.setCurrentMediaInfo(mediaInfo);
                musicService.setMusicUrl(mediaInfo.getMvId(), mediaInfo.getMvUrl());
                MusicPlayer.setCurrentMvId(mediaInfo.getMvId());
            }
        } else {
            showToast(mContext.getString(R.string.music_not_prepared));
            checkBox.setChecked(false);
        }
    }

    @Override
    public void onDeleteResult(FeedDeleteResouceResp feedDeleteResouceResp, boolean isDealSuccess) {
        if (isDealSuccess) {
            adapter.removeDeletedItem();
        } else {
            showToast(feedDeleteResouceResp.getMassage());
        }
    }

    @Override
    public void onReportResult(ReportResp reportResp, boolean isSuccess) {
        if (isSuccess) {
            showToast(mContext.getResources().getString(R.string.report_sucess));
        } else {
            showToast(mContext.getResources().getString(R.string.report_fiald));
        }
    }

    public void bindPresenter(MusiCircleContract.MusiCirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showShortToastMessage(mContext, text);
    }

    @Override
    public void showFeeds(List status) {
        dismissProgress();
        mXRecyclerView.setNoMore(false);
        mXRecyclerView.refreshComplete();
        if (status == null || status.size() == 0) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
            setEmptyState(true);
            return;
        }
        setEmptyState(false);
        if (status.size() < ((MusiCirclePresenterImpl) presenter).getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }
        adapter.setFeeds(status);
    }

    public void updateToolbarState(boolean isPlaying) {
        // mToolbarHelper may be null, and then the animation call is skipped.
        if (mToolbarHelper != null) {
            if (isPlaying) {
                mToolbarHelper.startRightAnimation();
            } else {
                mToolbarHelper.stopRightAnimation();
            }
        }
    }

    @Override
    public float getToolbarAlpha() {
        return 1f;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void appendFeeds(List status) {
        dismissProgress();
        mXRecyclerView.loadMoreComplete();
        if (status == null || status.size() < ((MusiCirclePresenterImpl) presenter).getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }
        if (CollectionUtils.isNotEmpty(status)) {
            adapter.appendMedia(status);
        }
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_musicircle_layout;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void setPresenter(MusiCircleContract.MusiCirclePresenter presenter) {
        bindPresenter((MusiCircleContract.MusiCirclePresenter) presenter);
    }

    @Override
    public void reload() {
        presenter.loadTopics();
        adapter.refreshCurrentUser();
    }

    public void bindMusicService() {
        // Starting the service before binding keeps it running after unbindService in onDestroy.
        // Any exception is printed and swallowed. musicService then stays null, and playback
        // requests show the not-prepared toast.
        try {
            Intent intent = new Intent(mContext, MusicService.class);
            mContext.startService(intent);
            serviceConnection = new MusicServiceConnection();
            mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unbindMusicService() {
        // serviceConnection is set only after startService succeeded, so a failed start skips
        // unbinding.
        if (mContext != null && serviceConnection != null) {
            mContext.unbindService(serviceConnection);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getComment(DynamicCommentResp commentResp) {
        LogUtils.d(commentResp.toString());
        if (commentResp.getResult() == 0) {
            adapter.incrementCommentCount(commentResp.getDynamicId());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindMusicService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroyView_musiCirleFragment");
        presenter.stop();
        headView.onHide();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbindMusicService();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tab host destroys this view when another tab is shown; the next view needs its list
        // set up again, and the old header stops listening.
        headView.onHide();
        viewInitialized = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLeftClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainTabActivity) {
            ((MainTabActivity) activity).dispatchContextAction();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeSomeBody(DynamicLiveResp dynamicLiveResp) {
        LogUtils.d("body:" + dynamicLiveResp);
        // Like state changes only when the reply succeeds and the adapter's isLikeAction flag is
        // set.
        if (dynamicLiveResp.getResult() == 0)
            if (adapter.isLikeAction) {
                adapter.updateLikeState(dynamicLiveResp.getDynamicId());
            }
    }

    @Override
    public void onLoadMore() {
        if (!mXRecyclerView.b()) {
            presenter.loadMoreStatus(UserManager.getInstance().getUserId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Header auto-scroll is stopped while the fragment is paused.
        headView.stopAutoScroll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingStatus(PlayingStatus status) {
        if (status.getPlaying()) {
            updateToolbarState(true);
        } else {
            updateToolbarState(false);
        }
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        if (!mXRecyclerView.b()) {
            headView.refreshCommentList();
            presenter.refreshStatus(UserManager.getInstance().getUserId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRightClick(View v) {
        // Opens the playback screen through ActivityNavigator with the fixed arguments shown.
        ActivityNavigator.startMusicPlayback(getActivity(), (long) -1, 0, 0L, null, (byte) 0, null, 0L);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateToolbarState(MusicPlayer.isPlaying());
        presenter.start();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (headView != null) {
            headView.onShow();
        }

        byte userType = UserManager.getInstance().getCurrentUserInfo().getType();
        // The publish button is shown only for user types 1 and 2.
        if (userType == 1 || userType == 2) {
            publish_status.setVisibility(View.VISIBLE);
        } else {
            publish_status.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        updateToolbarState(false);
    }

    @OnClick(R.id.iv_publish_status)
    public void publishStatus() {
        // Pulses the button, then opens the publish screen only when isLoggedInOrLogin returns
        // true.
        AnimationUtil.pulseScale(mContext, publish_status, 100, 1);
        if (ActivityNavigator.isLoggedInOrLogin(mContext)) {

            mContext.startActivity(new Intent(mContext, PublishStatusActivity.class));

        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Constructing the presenter stores it through setPresenter, so presenter is non-null by
        // the start call. It stays set when the view is recreated and is reused.
        if (presenter == null) {
            new MusiCirclePresenterImpl(this);
        }
        presenter.start();
        if (!viewInitialized) {
            viewInitialized = true;
            initRecyclerView();
        }
        setDisplayHomeAsUpEnabled(false);
        mToolbarHelper.setTitle(getContext().getString(R.string.tab_home));
        mToolbarHelper.setLeftClickListener(this);
        mToolbarHelper.setLeftVisible(true);
        mToolbarHelper.setRightVisible(true);
        mToolbarHelper.setRightClickListener(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public class MusicServiceConnection implements ServiceConnection {
        /**
         * The binder is cast to MusicPlayer, so the service's binder has to implement it. A null
         * binder leaves musicService unset.
         */
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            if (null != service) {
                musicService = (MusicPlayer) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

}
