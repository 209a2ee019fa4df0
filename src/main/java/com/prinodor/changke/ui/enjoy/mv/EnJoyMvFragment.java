/*
 * Shows the signed-in user's liked MVs in a one-column pull-to-refresh list. onViewCreated creates
 * an MvPresenter on first use and builds the list once; pulling down reloads the first page and
 * pulling up asks for the next one. Results come back through the View2 callbacks, and
 * EnjoyMvEvent messages add or remove single items without a reload.
 */
package com.prinodor.changke.ui.enjoy.mv;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.event.EnjoyMvEvent;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.enjoy.adapter.MvAdapter;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnJoyMvFragment extends BaseFragment implements
        XRecyclerView.LoadingListener, EnJoyMvContract.View2 {

    private MvAdapter adapter;
    private EnJoyMvContract.Presenter presenter;

    @BindView(R.id.xrecycler_view_enjoy)
    XRecyclerView mXRecyclerView;
    private GridLayoutManager layoutManager;
    private String tag = EnJoyMvFragment.class.getSimpleName();
    /**
     * Keeps initView to the first onViewCreated of this instance.
     */
    private boolean firstLoad = true;
    @BindView(R.id.empty_view_root)
    View emptyView;
    private Long userId;

    public static EnJoyMvFragment newInstance() {
        EnJoyMvFragment fragment = new EnJoyMvFragment();
        return fragment;
    }

    private void initView() {
        // The user here is the signed-in one; no activity extra is read.
        userId = UserManager.getInstance().getUserId();
        emptyView.setVisibility(View.INVISIBLE);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(this);
        adapter = new MvAdapter(mContext, userId);
        mXRecyclerView.setAdapter(adapter);
        // Shows the refresh indicator before any data arrives; the View2 callbacks end it with
        // refreshComplete.
        mXRecyclerView.setRefreshing(true);
    }


    private void refreshData() {
        presenter.loadFirstPage(userId);
    }

    private void loadMoreData() {
        presenter.loadNextPage(userId);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
        mXRecyclerView.refreshComplete();
    }

    public void bindPresenter(MvPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showShortToastMessage(mContext, message);
    }

    @Override
    public void showMvList(List list) {
        dismissProgress();
        mXRecyclerView.refreshComplete();  //结束刷新动画
        // An empty or missing first page clears the adapter and shows the empty view.
        if (list == null || list.size() == 0) {
            adapter.clear(); //清除Adapter 中的数据
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // A page shorter than the page size ends paging: 4 items against 10 marks the list as
        // having no more.
        if (list.size() < ((MvPresenter) presenter).getPageSize()) {
            mXRecyclerView.setNoMore(true); //没有更多数据
        }
        emptyView.setVisibility(View.GONE);
        mXRecyclerView.setVisibility(View.VISIBLE);
        adapter.setMvItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(String error) {
        // Ends both indicators, since the failed request may have been a refresh or a load-more.
        mXRecyclerView.refreshComplete();
        //修改页面要加载的视图状态,
        mXRecyclerView.loadMoreComplete();  //处理上拉加载更多的异常
        showToast(error);
    }

    @Override
    public void showMoreMv(List list) {
        dismissProgress();
        mXRecyclerView.refreshComplete();

        // A null or short page ends paging; items, if any, are appended and the whole list is
        // redrawn.
        if (list == null || list.size() < ((MvPresenter) presenter).getPageSize()) {
            mXRecyclerView.setNoMore(true);    //没有更多数据了
        }
        if (CollectionUtils.isNotEmpty(list)) {
            adapter.appendMvs(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enjoyMv(EnjoyMvEvent enjoyMvEvent) {
        if (enjoyMvEvent.isEnjoy()) {
            adapter.prependMv(enjoyMvEvent.getMediaInfo());
        } else {
            adapter.removeMv(enjoyMvEvent.getMediaInfo());
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enjoy;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadMore() {
        if (!mXRecyclerView.b()) {
            loadMoreData();
        }
    }

    @Override
    public void onRefresh() {
        if (!mXRecyclerView.b()) {
            // Switches loading more back on before reloading the first page.
            mXRecyclerView.setLoadingMoreEnabled(true);
            refreshData();
        }
    }


    @Override
    public void onStart() {
        // The presenter receives responses only between onStart and onStop.
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Creates the presenter once, which binds itself through setPresenter, builds the list on
        // the first view, and registers for like events.
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = new MvPresenter(this);
        }
        presenter.start();
        if (firstLoad) {
            firstLoad = false;
            presenter.start();
            initView();
        }
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setPresenter(MvPresenter presenter) {
        bindPresenter(presenter);
    }


}
