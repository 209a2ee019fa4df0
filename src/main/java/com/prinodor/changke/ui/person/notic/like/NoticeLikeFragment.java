/*
 * Shows the current user's like notifications in a pull-to-refresh, load-more XRecyclerView and
 * opens an item's target when it is tapped. Pull and load-more call loadLikes, and the results
 * return through showLikes or stopLoading. A tap stores the item in selectedItem and requests the
 * relation with its user. updateRelation then hands the item to JumpDispatcher, using the
 * converter and handlers registered in onCreate. The visible flag, set from setUserVisibleHint,
 * gates resource toasts, the jump and marking pushes read.
 */
package com.prinodor.changke.ui.person.notic.like;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpDispatcher;
import com.prinodor.changke.jump.JumpScenes;
import com.prinodor.changke.jump.convert.MyselfLikeConverter;
import com.prinodor.changke.jump.handler.CollectHandler;
import com.prinodor.changke.jump.handler.FeedHandler;
import com.prinodor.changke.jump.handler.HomePageHandler;
import com.prinodor.changke.network.protocol.model.MyselfLikeInfo;
import com.prinodor.changke.push.query.PushInfoQueries;
import com.prinodor.changke.serivce.PushPresenter;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.person.notic.BaseListAdapter;
import com.prinodor.changke.ui.tvshow.recycler.HorizontalDividerDecoration;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeLikeFragment extends BaseFragment implements NoticeLikeContract.View2
        , BaseListAdapter.OnItemClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.xrecycler_view_notic_like)
    XRecyclerView mRecyclerView;

    @BindView(R.id.empty_view_root)
    View emptyView;

    private LikeAdapter adapter;
    /**
     * Holds the last tapped row's item until a matching relation response arrives; a later tap
     * replaces it.
     */
    private Object selectedItem;
    private NoticeLikeContract.Presenter presenter;
    private boolean visible = false;

    public static NoticeLikeFragment newInstance() {

        NoticeLikeFragment noticeLikeFragment = new NoticeLikeFragment();
        // The presenter's constructor calls setPresenter on this fragment, so the new
        // LikePresenter is kept even though the reference is not stored here.
        new LikePresenter(noticeLikeFragment);
        return noticeLikeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notic_like;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a logged-in user puts the list into the refreshing state at this point.
        // The presenter listens before the request goes out (onStart comes later).
        if (presenter == null) {
            presenter = new LikePresenter(this);
        }
        // onViewCreated runs before this, so the loading listener is already attached when the
        // list starts refreshing.
        presenter.start();
        if (UserManager.getInstance().isLoggedIn()) {
            mRecyclerView.setRefreshing(true);
        } else {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new LikeAdapter();
        adapter.setOnItemClickListener(this);
        // Registrations for the NOTICE_LIKE scene are removed in onDestroy, so each new fragment
        // instance registers them again.
        JumpDispatcher.getInstance().registerConverter(MyselfLikeInfo.class, new MyselfLikeConverter());
        JumpDispatcher.getInstance().registerHandler(JumpScenes.NOTICE_LIKE, 1, CollectHandler.class);
        JumpDispatcher.getInstance().registerHandler(JumpScenes.NOTICE_LIKE, 4, CollectHandler.class);
        JumpDispatcher.getInstance().registerHandler(JumpScenes.NOTICE_LIKE, 2, FeedHandler.class);
        JumpDispatcher.getInstance().registerHandler(JumpScenes.NOTICE_LIKE, 6, HomePageHandler.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JumpDispatcher.getInstance().clearHandlers(JumpScenes.NOTICE_LIKE);
    }

    @Override
    public void onItemClick(View itemView) {
        selectedItem = itemView.getTag(R.id.item_data_key);
        if (selectedItem instanceof MyselfLikeInfo) {
            // The jump waits for the relation response in updateRelation.
            presenter.loadUserRelation(((MyselfLikeInfo) selectedItem).getUserId());
        }
    }

    @Override
    public void onLoadMore() {
        // When the user is not logged in, the load-more footer is closed at once so it does not
        // keep spinning.
        if (ActivityNavigator.isLoggedInOrLogin(getContext())) {
            presenter.loadLikes(true);
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (ActivityNavigator.isLoggedInOrLogin(getContext())) {
            // A refresh re-enables loading more and clears the no-more state, which an earlier
            // empty page may have set in showLikes.
            mRecyclerView.setLoadingMoreEnabled(true);
            mRecyclerView.setNoMore(false);

            // Creates the presenter if none has been attached yet, so the request below has a
            // target.
            if (presenter == null) {
                presenter = new LikePresenter(this);
            }

            presenter.loadLikes(false);
            if (visible) {
                // Marking runs off the main thread through App.execute. The NewPushEvent is posted
                // only after markReadType5 returns.
                App.execute(new Runnable() {
                    @Override
                    public void run() {
                        PushInfoQueries.markReadType5();
                        EventBus.getDefault().post(new PushPresenter.NewPushEvent());
                    }
                });
            }
        } else {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter is set by newInstance or onActivityCreated, both of which run before onStart.
        // Calling start() here registers the presenter again after each onStop.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped, the presenter is unregistered, so responses arriving then do not reach
        // this fragment.
        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), R.drawable.divider_horizontal_drawable));
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(NoticeLikeContract.Presenter presenter) {
        this.attachPresenter((NoticeLikeContract.Presenter) presenter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
    }

    public void attachPresenter(NoticeLikeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.showShortToastMessage(getActivity(), toast);
    }

    @Override
    public void showToastRes(int resId) {
        // Resource toasts appear only while the page is visible to the user; showToast above has
        // no such check.
        if (visible) {
            ToastUtil.showToast(getActivity(), resId);
        }
    }

    @Override
    public void showCursor(Cursor cursor) {
        LogUtils.d("NoticeLikeFragment showCursor() called with: cursor = [" + cursor + "]");
    }

    @Override
    public void showLikes(List<MyselfLikeInfo> likes, boolean isPage) {
        // A load-more that returns three items appends them. One that returns none sets no-more
        // and disables load-more until the next refresh. The footer is closed either way.
        if (isPage) {
            if (CollectionUtils.isNotEmpty(likes)) {
                adapter.addItems(likes);
            } else {
                mRecyclerView.setNoMore(true);
                mRecyclerView.setLoadingMoreEnabled(false);
            }
            mRecyclerView.loadMoreComplete();
        } else {
            // An empty first page still replaces the adapter's items, so the old list is cleared.
            if (!CollectionUtils.isNotEmpty(likes)) {
                mRecyclerView.setNoMore(true);
            }
            adapter.setItems(likes);
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void clearList() {

    }

    @Override
    public void updateRelation(boolean success, Long byUserId) {
        if (visible) {
            // Only a successful check for the same user as the stored item triggers the jump. The
            // instanceof test also rejects null. Clearing the item afterwards stops a repeated
            // response from dispatching it again.
            if (success && selectedItem != null && selectedItem instanceof MyselfLikeInfo) {
                if (((MyselfLikeInfo) selectedItem).getUserId().equals(byUserId)) {
                    JumpDispatcher.getInstance().dispatch(selectedItem);
                    selectedItem = null;
                }
            }
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void stopLoading() {
        // A failed response may belong to either a refresh or a load-more, so both indicators are
        // closed.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

}
