/*
 * Shows the signed-in user's comment notifications in a pull-to-refresh, load-more list and opens
 * the target of a tapped comment. The presenter pairs itself with the fragment through
 * setPresenter, listens on the event bus between start and stop, and reports results back through
 * the view methods. A refresh resets paging and asks for the first page, load-more asks for the
 * next one, and showComments replaces or appends. A tap stores the item and asks for the relation
 * with its author. JumpDispatcher handles the item, through the handlers registered in onCreate,
 * only when the answer allows it for that same author.
 */
package com.prinodor.changke.ui.person.notic.comment;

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
import com.prinodor.changke.jump.AdapterTypes;
import com.prinodor.changke.jump.JumpDispatcher;
import com.prinodor.changke.jump.convert.MyselfCommentConverter;
import com.prinodor.changke.jump.handler.CollectHandler;
import com.prinodor.changke.jump.handler.FeedHandler;
import com.prinodor.changke.jump.handler.HomePageHandler;
import com.prinodor.changke.jump.handler.TopicHandler;
import com.prinodor.changke.network.protocol.model.MyselfConmentInfo;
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

public class NoticeCommentFragment extends BaseFragment implements XRecyclerView.LoadingListener, BaseListAdapter.OnItemClickListener, NoticeCommentContract.NoticeCommentView {


    private NoticeCommentContract.NoticeCommentPresenter presenter;

    @BindView(R.id.xrecycler_view_notic_comment)
    XRecyclerView mRecyclerView;
    @BindView(R.id.empty_view_root)
    View emptyView;

    private CommentAdapter2 adapter;
    /**
     * Holds the item tapped last until the relation answer arrives; it is cleared once dispatched.
     */
    private Object selectedItem;
    /**
     * Mirrors setUserVisibleHint; resource toasts, jumps and the mark-as-read work happen only
     * while this is true.
     */
    private boolean userVisible = false;

    public static NoticeCommentFragment newInstance() {
        NoticeCommentFragment fragment = new NoticeCommentFragment();
        // The presenter constructor calls setPresenter on this fragment, which stores it, so the
        // returned fragment already has its presenter.
        new NoticeCommentPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void clearData() {

    }

    @Override
    public void showMessageRes(int resId) {
        if (userVisible) {
            ToastUtil.showToast(getActivity(), resId);
        }
    }

    @Override
    public void showCursorData(Cursor data) {
        LogUtils.d("NoticeCommentFragment showCursorData() called with: data = [" + data + "]");
    }

    public void attachPresenter(NoticeCommentContract.NoticeCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showShortToastMessage(getActivity(), message);
    }

    @Override
    public void showComments(List<MyselfConmentInfo> data, boolean needToAppend) {
        if (needToAppend) {
            // A null or empty appended page marks the end: the footer shows no-more, and load-more
            // stays disabled until the next refresh turns it back on.
            if (CollectionUtils.isNotEmpty(data)) {
                adapter.addItems(data);
            } else {
                mRecyclerView.setNoMore(true);
                mRecyclerView.setLoadingMoreEnabled(false);
            }
            // Runs whether or not the page had items, so the load-more indicator always stops.
            mRecyclerView.loadMoreComplete();
        } else {
            // An empty replacing page still goes to setItems, so old rows are dropped and the
            // empty view can appear.
            if (!CollectionUtils.isNotEmpty(data)) {
                mRecyclerView.setNoMore(true);
            }
            adapter.setItems(data);
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void removeItemForUser(boolean remove, Long userId) {
        // Dispatches only the tapped item, only for the author whose relation was just checked,
        // and only while visible; remove = false or an answer for another user leaves selectedItem
        // in place.
        if (userVisible && remove && selectedItem != null && (selectedItem instanceof MyselfConmentInfo) && ((MyselfConmentInfo) selectedItem).getUserId().equals(userId)) {
            JumpDispatcher.getInstance().dispatch(selectedItem);
            selectedItem = null;
        }
    }

    @Override
    public void stopLoading() {
        // Both indicators are stopped because a failed answer can follow either a refresh or a
        // load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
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
    protected int getLayoutId() {
        return R.layout.fragment_notic_comment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A logged-in user starts a refresh here; otherwise no request is started from this method.
        // The presenter listens before the request goes out (onStart comes later).
        presenter.start();
        if (UserManager.getInstance().isLoggedIn()) {
            // XRecyclerView calls onRefresh from here because the listener was set in
            // onViewCreated, which runs before this method.
            mRecyclerView.setRefreshing(true);
        } else {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system skips newInstance, so it builds its own presenter
        // here.
        if (presenter == null) {
            presenter = new NoticeCommentPresenterImpl(this);
        }
        adapter = new CommentAdapter2();
        adapter.setOnItemClickListener(this);
        // These registrations live on the JumpDispatcher singleton under
        // AdapterTypes.NOTICE_COMMENT; onDestroy clears the handlers for that type.
        JumpDispatcher.getInstance().registerConverter(MyselfConmentInfo.class, new MyselfCommentConverter());
        // Each number maps to a handler class for this adapter type; several numbers share
        // CollectHandler or FeedHandler.
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.NOTICE_COMMENT, Integer.valueOf(1), CollectHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.NOTICE_COMMENT, Integer.valueOf(4), CollectHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.NOTICE_COMMENT, Integer.valueOf(2), FeedHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.NOTICE_COMMENT, Integer.valueOf(5), TopicHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.NOTICE_COMMENT, Integer.valueOf(3), FeedHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.NOTICE_COMMENT, Integer.valueOf(6), HomePageHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.NOTICE_COMMENT, Integer.valueOf(7), CollectHandler.class);
        JumpDispatcher.getInstance().registerHandler(AdapterTypes.NOTICE_COMMENT, Integer.valueOf(8), CollectHandler.class);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JumpDispatcher.getInstance().clearHandlers(AdapterTypes.NOTICE_COMMENT);
    }

    @Override
    public void onItemClick(View view) {
        // The tag set by CommentAdapter2 holds the row's item; a row without one leaves
        // selectedItem null and sends no query.
        selectedItem = view.getTag(R.id.item_data_key);
        if (selectedItem instanceof MyselfConmentInfo) {
            presenter.queryUserRelation(((MyselfConmentInfo) selectedItem).getUserId());
        }
    }

    @Override
    public void onLoadMore() {
        // When this check fails, the footer is stopped so the list does not stay in the loading
        // state.
        if (ActivityNavigator.isLoggedInOrLogin(getContext())) {
            presenter.loadComments(true);
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (ActivityNavigator.isLoggedInOrLogin(getContext())) {
            // Load-more is re-enabled and no-more cleared, since an earlier empty page may have
            // set them.
            mRecyclerView.setLoadingMoreEnabled(true);
            mRecyclerView.setNoMore(false);
            // Creates a presenter if none is attached yet, so the load below has a target.
            if (presenter == null) {
                presenter = new NoticeCommentPresenterImpl(this);
            }
            presenter.loadComments(false);
            if (userVisible) {
                // Marking read runs on App's executor, off the main thread; the NewPushEvent then
                // tells event-bus subscribers that push state has changed.
                App.execute(new Runnable() {
                    @Override
                    public void run() {
                        PushInfoQueries.markReadType2();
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
        // Calling start again after onActivityCreated does no harm because start checks
        // isRegistered first.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once unregistered, responses that arrive while the fragment is stopped do not reach this
        // view.
        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), R.drawable.divider_horizontal_drawable));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        // XRecyclerView shows this view in place of the list while the adapter has no items.
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The value is only recorded; a change in visibility does not start a load by itself.
        userVisible = isVisibleToUser;
    }

    @Override
    public void setPresenter(NoticeCommentContract.NoticeCommentPresenter presenter) {
        attachPresenter((NoticeCommentContract.NoticeCommentPresenter) presenter);
    }
}
