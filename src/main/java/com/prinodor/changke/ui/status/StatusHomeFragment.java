/*
 * Shows a pull-to-refresh feed list in two modes chosen by the feed_type argument: the home feed
 * (0), or one user's own feed (1) whose id comes from USER_ID. Pulling down or reaching the end
 * asks StatusHomePresenter for a page. The presenter answers through the StatusContract.View
 * methods here, which replace or append adapter items and end the list's spinners. The fragment
 * also listens on EventBus for comment, like, delete, report and upload replies, and patches the
 * adapter or shows a toast.
 */
package com.prinodor.changke.ui.status;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.status.DynamicCommentResp;
import com.prinodor.changke.network.protocol.status.DynamicLiveResp;
import com.prinodor.changke.network.protocol.status.FeedDeleteResouceResp;
import com.prinodor.changke.network.protocol.status.FeedResouceResp;
import com.prinodor.changke.network.protocol.status.ReportResp;
import com.prinodor.changke.push.query.PushInfoQueries;
import com.prinodor.changke.serivce.PushPresenter;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.status.adapter.StatusHomePageAdapter;
import com.prinodor.changke.ui.status.event.StatusPraiseEvent;
import com.prinodor.changke.ui.status.publishstatus.PublishStatusActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatusHomeFragment extends BaseFragment implements XRecyclerView.LoadingListener, ToolbarHost, ToolbarHelper.LeftClickListener, StatusContract.View {

    private StatusHomePageAdapter adapter;
    @BindView(R.id.home_recycler_view)
    XRecyclerView homeRecyclerview;
    private List<FeedInfo> feedList = new ArrayList<FeedInfo>();
    // 0: 动态首页, 1: 个人动态
    int feedType = 0;
    /**
     * Set only for the personal feed, so there the list setup in onCreateView runs once; the home
     * feed builds a new adapter on each onCreateView.
     */
    private boolean dataLoaded = false;
    /**
     * Whose feed feedType 1 loads; stays 0 when the fragment has no arguments.
     */
    private long userId;
    private StatusContract.Presenter presenter;

    private void loadToolbarAvatar() {
        UserInfo curUser = UserManager.getInstance().getCurrentUserInfo();
        String avatarUrl = null;
        // Nothing is loaded when no user is signed in or the toolbar helper has no left icon.
        if (curUser != null) {
            avatarUrl = curUser.getIconUrl();
            if (mToolbarHelper != null && mToolbarHelper.getLeftIcon() != null) {
                Glide.with(this)
                        .load(avatarUrl)
                        .asBitmap()
                        .error(R.drawable.head_placeholder)
                        .placeholder(R.drawable.head_placeholder)
                        .centerCrop()
                        .into(mToolbarHelper.getLeftIcon());
            }
        }
    }

    /**
     * Asks for the unread-push badges to be counted again; the NewPushEvent subscribers show them.
     */
    private void checkAndShowRedPoint() {
        EventBus.getDefault().post(new PushPresenter.NewPushEvent());
    }


    @Override
    public void showLoading() {
        // Only ends the pull-down spinner; the presenter calls this when a pull-down reply carries
        // resultCode -1.
        homeRecyclerview.refreshComplete();
    }

    public void attachPresenter(StatusContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showError(String error) {
        ToastUtil.showShortToast(error, getActivity());
        homeRecyclerview.refreshComplete();
    }

    @Override
    public void showFeeds(List<FeedInfo> feedList) {
        // A null or empty list keeps the current items, but the adapter is notified either way.
        if (null != feedList && feedList.size() > 0) {
            adapter.setFeeds(feedList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public float getToolbarAlpha() {
        return 1f;
    }

    @Override
    public void appendFeeds(List<FeedInfo> feedList) {
        if (null != feedList && feedList.size() > 0) {
            adapter.addFeeds(feedList);
        }
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public void showRefreshedFeeds(List<FeedInfo> arryFeedOnselfInfo) {
        if (null != arryFeedOnselfInfo && arryFeedOnselfInfo.size() > 0) {
            adapter.setFeeds(arryFeedOnselfInfo);
        }
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void showMoreFeeds(List<FeedInfo> arryFeedOnselfInfo) {
        // A null or empty page puts the list into its no-more state instead of appending.
        if (null != arryFeedOnselfInfo && arryFeedOnselfInfo.size() > 0) {
            adapter.addFeeds(arryFeedOnselfInfo);
        } else {
            homeRecyclerview.setNoMore(true);
        }
    }

    @Override
    public void showEmpty() {
        // The presenter calls this after every load-more reply of the home feed, successful or
        // not, so the footer always stops.
        homeRecyclerview.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        LogUtils.d("getOneselfDataInitComplete");
        homeRecyclerview.refreshComplete();
    }

    @Override
    public void showNoMore() {
        LogUtils.d("getOneselfDataMoreComplete");
        homeRecyclerview.loadMoreComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getComment(DynamicCommentResp resp) {
        LogUtils.d(resp.toString());
        // Only a result of 0 counts as a posted comment; the adapter raises the count for that
        // dynamic id.
        if (resp.getResult().byteValue() == 0) {
            adapter.incrementCommentCount(resp.getDynamicId());
        }
    }

    @Override
    protected int getLayoutId() {
        // Any feedType other than 1 gets the home-feed layout.
        return feedType == 1 ? R.layout.fragment_personpage_status : R.layout.fragment_homepage_status;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatusPraiseDetail(StatusPraiseEvent status) {
        adapter.updateLikeStatus(status.getStatusId(), status.getLike(), status.getNumber());
    }


    @Override
    protected void initToolbarView(View rootView) {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // The toolbar is optional in the layout; without it no menu or navigation handler is set.
        if (toolbar != null) {
            toolbar.setNavigationIcon(null);
            toolbar.setTitle("");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            toolbar.inflateMenu(R.menu.feed_menu);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int itemId = item.getItemId();
                    // Only menu_feed_more opens PublishStatusActivity; returning false for other
                    // items leaves them to other handlers.
                    if (itemId == R.id.menu_feed_more) {
                        getActivity().startActivity(new Intent(getActivity(), PublishStatusActivity.class));
                        return true;
                    }
                    return false;
                }
            });
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructor calls setPresenter on this fragment, which stores the new presenter in
        // the presenter field, so it is usable on the next line even though the result is not
        // assigned here.
        new StatusHomePresenter(StatusHomeFragment.this);
        // onCreateView already sends the first refresh; the reply must find the presenter listening.
        presenter.start();
        Bundle extras = getArguments();
        if (null != extras) {
            feedType = extras.getInt("feed_type", 0);
            // USER_ID falls back to the signed-in user's id when absent.
            userId = extras.getLong("USER_ID", UserManager.getInstance().getUserId());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps feed_menu from being added on top of items already in the menu.
        menu.clear();
        inflater.inflate(R.menu.feed_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Toolbar title and left button are set up only for the home feed.
        if (feedType == 0) {
            mToolbarHelper.setLeftClickListener(StatusHomeFragment.this);
            mToolbarHelper.setTitle(getString(R.string.tab_feed));
            mToolbarHelper.setLeftVisible(true);
        }
        if (!dataLoaded) {
            if (feedType == 1) {
                dataLoaded = true;
            }
            LinearLayoutManager layoutParams = new LinearLayoutManager(getActivity());
            layoutParams.setOrientation(LinearLayoutManager.VERTICAL);
            homeRecyclerview.setPullRefreshEnabled(true);
            homeRecyclerview.setLoadingMoreEnabled(true);
            homeRecyclerview.setLayoutManager(layoutParams);
            adapter = new StatusHomePageAdapter(getActivity());
            homeRecyclerview.setAdapter(adapter);
            homeRecyclerview.setLoadingListener(StatusHomeFragment.this);
            // Putting the list into its refreshing state starts the first page request.
            homeRecyclerview.setRefreshing(true);
        }
        // Guarded because onCreateView can run again for the same fragment, and EventBus throws on
        // a second registration of one subscriber.
        if (!EventBus.getDefault().isRegistered(StatusHomeFragment.this))
            EventBus.getDefault().register(StatusHomeFragment.this);
        return mRootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteResp(FeedDeleteResouceResp resp) {
        LogUtils.d("statusHome_" + resp.toString());
        // Only a result of 0 removes an item from the adapter.
        if (0L == resp.getResult()) {
            adapter.removeItem();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(StatusHomeFragment.this);
        // The presenter is stopped only here, so it keeps receiving replies between onStop and
        // onDestroy.
        presenter.stop();
    }

    @Override
    public void onLeftClick(View leftButton) {
        FragmentActivity activity = getActivity();
        // The left button does nothing unless the host is MainTabActivity.
        if (activity != null && activity instanceof MainTabActivity) {
            MainTabActivity mainActivity = (MainTabActivity) activity;
            mainActivity.dispatchContextAction();
        }
    }

    @Override
    public void setPresenter(StatusContract.Presenter presenter) {
        attachPresenter(presenter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeSomeBody(DynamicLiveResp resp) {
        LogUtils.d("onLikeSomeBody:" + resp);
        if (resp.getResult().byteValue() == 0) {
            // The like is toggled only when the reply reports 0 and the adapter's isLikeAction
            // flag is set.
            if (adapter.isLikeAction) {
                adapter.toggleLike(resp.getDynamicId());
            }
        }
    }

    @Override
    public void onLoadMore() {
        boolean isCon = NetworkUtils.isNetworkConnected(getActivity());
        if (isCon) {
            // For the personal feed, cancelPraise is the presenter's next-page request for userId;
            // the home feed uses loadMore.
            if (feedType == 1) {
                presenter.cancelPraise(userId);
            } else {
                presenter.loadMore();
            }
        } else {
            // Offline, the footer is closed right away so it does not keep spinning.
            homeRecyclerview.loadMoreComplete();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item opens PublishStatusActivity; returning false lets other handlers
        // still see the click.
        getActivity().startActivity(new Intent(getActivity(), PublishStatusActivity.class));
        return false;
    }

    @Override
    public void onRefresh() {
        boolean isCon = NetworkUtils.isNetworkConnected(getActivity());
        if (isCon) {
            // praise loads page 0 of userId's feed and refresh loads page 0 of the home feed; a
            // feedType other than 0 or 1 sends no request.
            if (feedType == 1) {
                presenter.praise(userId);
            } else if (feedType == 0) {
                presenter.refresh();
            }
            // On a background thread, markReadType5 runs before NewPushEvent is posted, so the
            // badge recount sees its change.
            App.execute(new Runnable() {
                @Override
                public void run() {
                    PushInfoQueries.markReadType5();
                    EventBus.getDefault().post(new PushPresenter.NewPushEvent());
                }
            });
        } else {
            // Without a network the spinner ends at once and no request is sent.
            homeRecyclerview.refreshComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportStatus(ReportResp resp) {
        // Any result other than 0 shows the failure toast.
        if (0L == resp.getResult().longValue()) {
            ToastUtil.showShortToast(getActivity().getString(R.string.report_status_success), getActivity());
        } else {
            ToastUtil.showShortToast(getActivity().getString(R.string.report_status_failure), getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's start is guarded, so calling it on every onStart registers it only once.
        presenter.start();
        loadToolbarAvatar();
        checkAndShowRedPoint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadStatusResp(FeedResouceResp statusResoucesResp) {
        // A successful upload completes the current refresh and starts a new one, so the list
        // reloads from its first page.
        if (0L == statusResoucesResp.getResult()) {
            if (homeRecyclerview.b()) {
                homeRecyclerview.refreshComplete();
                homeRecyclerview.setRefreshing(true);
            } else if (!homeRecyclerview.b()) {
                homeRecyclerview.refreshComplete();
                homeRecyclerview.setRefreshing(true);
            }
        }
    }
}
