/*
 * Shows one ranking list of musicians in a pull-to-refresh, load-more list and acts as the view
 * for its own SingerListPresenterImpl. newInstance stores the list's mark in the arguments, and
 * onViewCreated reads it and sets up the list once. The list's refresh and load-more gestures call
 * the presenter with that mark. Replies come back through the contract callbacks, which replace or
 * append rows and stop the loading indicators. A follow tap saves the row position so the
 * presenter's later refreshFollowItem call can toggle that row.
 */
package com.prinodor.changke.ui.tvshow.singerList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.RankingMusicianData;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.tvshow.adapter.SingerAdapter;
import com.prinodor.changke.ui.tvshow.recycler.BaseAdapter;
import com.prinodor.changke.ui.tvshow.recycler.HorizontalDividerDecoration;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.xingle.R;

import java.util.List;

/**
 * 个体榜页面
 */

public class SingerListFragment extends BaseFragment implements XRecyclerView.LoadingListener, SingerAdapter.SingerActionListener
        , SingerListContract.SingerListView {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private SingerAdapter adapter;
    private SingerListContract.SingerListPresenter presenter;
    /**
     * Guards initRecyclerView so the adapter, listeners and first refresh are set up only on the
     * first onViewCreated of this instance.
     */
    private boolean initialized = false;
    private byte type;//榜类
    /**
     * Holds only the most recent follow tap; refreshFollowItem toggles whatever row this names
     * when the reply arrives.
     */
    private int position = 0;//关注点击的Item位置

    @Override
    public void setPresenter(SingerListContract.SingerListPresenter presenter) {
        // Reached from the presenter's constructor, which this fragment's constructor calls, so
        // presenter is set before any lifecycle method runs.
        bindPresenter((SingerListContract.SingerListPresenter) presenter);
    }

    public void bindPresenter(SingerListContract.SingerListPresenter presenter) {
        this.presenter = presenter;
    }

    public SingerListFragment() {
        // the presenter attaches itself to this view
        new SingerListPresenterImpl(this);
    }

    /**
     * 获取SingerListFragment
     */
    public static SingerListFragment newInstance(byte rankType) {
        SingerListFragment fragment = new SingerListFragment();
        Bundle bundle = new Bundle();
        bundle.putByte("type", rankType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_singerlist;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mark comes only from the arguments set in newInstance; a fragment built without them
        // fails here.
        type = getArguments().getByte("type");
        if (!initialized) {
            initialized = true;
            initRecyclerView();
        }
    }

    /**
     * init mRecyclerView
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(mContext,R.drawable.divider_horizontal_drawable));
        mRecyclerView.setHasFixedSize(true);
        adapter = new SingerAdapter(mContext);
        adapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                LogUtils.d("position=" + position + ",info=" + adapter.getItem(position));
                RankingMusicianData musician = (RankingMusicianData) adapter.getItem(position);
                if (musician != null) {
                    ActivityNavigator.startPager(mContext,musician.getUserid());
                }
            }
        });
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setPullRefreshEnabled(true);//下拉刷新
        mRecyclerView.setLoadingMoreEnabled(true);//加载更多
        // Listens before the initial refresh goes out, or a quick reply arrives before onResume.
        presenter.start();
        mRecyclerView.setRefreshing(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // The presenter pages using the mark and page number it kept from the last loadData; the
        // argument passed here does not choose the request.
        presenter.loadNextPage(type);
    }

    @Override
    public void onRefresh() {
        LogUtils.d("onRefresh.type=" + type);
        // Undoes onNoMoreData, which turns load-more off at the end of a list, so a refreshed list
        // can page again from page 1.
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setNoMore(false);
        presenter.loadData(type);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers the presenter for replies each time the page resumes; onStop unregisters it,
        // so replies that arrive while stopped are not seen.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onAction(View view, RankingMusicianData info, int position) {
        this.position = position;
        LogUtils.d("onFollowClick.musicePosition." + this.position);
        // Requests the opposite of the row's current follow flag: a row marked kindByteOne sends
        // kindByteZero, and any other value sends kindByteOne.
        if (info.getIsconcern().equals(AppConstants.kindByteOne)) {
            presenter.concernUser(info.getUserid(), AppConstants.kindByteZero.byteValue());
        } else {
            presenter.concernUser(info.getUserid(), AppConstants.kindByteOne.byteValue());
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDataLoaded(DataType dataType, List<RankingMusicianData> data) {
        // An empty page leaves the rows already shown in place.
        if (CollectionUtils.isNotEmpty(data)) {
            adapter.setItems(data);
        }
    }

    @Override
    public void onMoreDataLoaded(DataType dataType, List<RankingMusicianData> data) {
        if (CollectionUtils.isNotEmpty(data)) {
            adapter.addItems(data);
        }
    }

    @Override
    public void onNoMoreData() {
        // Sets both the load-more switch and the no-more footer, so further scrolling stops
        // requesting pages until onRefresh resets them.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setNoMore(true);
        LogUtils.d("view.type=" + type);
    }

    @Override
    public void onRefreshComplete() {
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onLoadMoreComplete() {
        mRecyclerView.refreshComplete();
    }

    @Override
    public void refreshFollowItem() {
        // Uses the position saved by onAction, so it assumes the rows have not shifted since the
        // tap.
        adapter.toggleFollow(position, false);
    }
}
