/*
 * One tab of the MV ranking list, shown as a two-column XRecyclerView grid of RankingMVData. The
 * constructor creates a MvListPresenter with this view, and the presenter field is filled through
 * setPresenter. Pull-to-refresh and load-more call the presenter with the tab's type, which
 * onViewCreated reads from the arguments set by newInstance. Replies come back through the view
 * methods, which replace or extend the adapter's items. The presenter is started in onViewCreated
 * and onResume and stopped in onStop.
 */
package com.prinodor.changke.ui.tvshow.mvList;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.tvshow.adapter.RankingMVAdapter;
import com.prinodor.changke.ui.tvshow.mvList.MVListContract.MVListPresenter;
import com.prinodor.changke.ui.tvshow.mvList.MVListContract.MVListView;
import com.prinodor.changke.ui.tvshow.recycler.BaseAdapter;
import com.prinodor.changke.ui.tvshow.recycler.GridDividerDecoration;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

public class MVListFragment extends BaseFragment implements XRecyclerView.LoadingListener, MVListView {
	@BindView(R.id.recycler_view) XRecyclerView mRecyclerView;
	private RecyclerView.LayoutManager layoutManager;
	private RankingMVAdapter adapter;
	private MVListContract.MVListPresenter presenter;
	/**
	 * Stays 0 until onViewCreated reads the argument.
	 */
	private byte type = 0;
	private Long selectedId = 0L;

	public static MVListFragment newInstance(byte type) {
		LogUtils.d("HELY", "HELY");
		MVListFragment fragment = new MVListFragment();
		Bundle arg = new Bundle();
		arg.putByte("type", type);
		// Stored in the arguments so onViewCreated can read it back, and the platform restores it
		// when it recreates the fragment.
		fragment.setArguments(arg);
		return fragment;
	}

	public MVListFragment() {
		new MvListPresenter(this);
	}

	@Override public void finishRefresh() {
		mRecyclerView.refreshComplete();
	}

	@Override public void showData(DataType type, List<RankingMVData> mvDatas) {
		LogUtils.d("mvDatas=" + mvDatas);
		// A null or empty list leaves the current items on screen.
		if (CollectionUtils.isNotEmpty(mvDatas)) {
			adapter.setItems(mvDatas);
		}
	}

	public void bindPresenter(MVListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override public void showBlackHint(Long mvid, Integer type) {

		// Types 2 and 1 show the two block messages, and 0 opens the MV with selectedId; other
		// values do nothing.
		if (type == AppConstants.intTwo) {
			ToastUtil.showShortToast(getString(R.string.black_to_you), mContext);
		} else if (type == AppConstants.intOne) {
			ToastUtil.showShortToast(getString(R.string.black_you_to), mContext);
		} else if (type == AppConstants.intZero) {
			ActivityNavigator.startMvWithStyle(getActivity(), selectedId, null, 0);
		}
	}

	@Override public void showToast(String msg) {
		ToastUtil.showShortToast(msg, mContext);
	}

	@Override public void finishLoadMore() {
		// Ends the load-more footer with the same refreshComplete call that refresh uses.
		mRecyclerView.refreshComplete();
	}

	@Override public void appendData(DataType type, List<RankingMVData> mvDatas) {
		if (CollectionUtils.isNotEmpty(mvDatas)) {
			adapter.addItems(mvDatas);
		}
	}

	@Override public void showNoMore() {
		// onRefresh turns load-more back on, so this end state lasts only until the next refresh.
		mRecyclerView.setLoadingMoreEnabled(false);
		mRecyclerView.setNoMore(true);
		LogUtils.d("view.type=" + type);
	}

	@Override public void hideLoading() {
		dismissProgress();
	}

	@Override protected int getLayoutId() {
		return R.layout.fragment_mvlist;
	}

	@Override public void onDestroy() {
		super.onDestroy();
	}

	@Override public void onLoadMore() {
		presenter.loadMore(type);
	}

	@Override public void onPause() {
		super.onPause();
	}

	@Override public void onRefresh() {
		mRecyclerView.setLoadingMoreEnabled(true);
		mRecyclerView.setNoMore(false);
		presenter.refresh(type);
	}

	@Override public void onResume() {
		super.onResume();
		presenter.start();
	}

	@Override public void onStop() {
		super.onStop();
		presenter.stop();
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments is null unless the fragment came from newInstance, so a fragment built any
		// other way fails here.
		type = bundle.getByte("type");
		//创建布局管理模式
		layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
		//设置布局管理器
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addItemDecoration(new GridDividerDecoration(getActivity(), 1, R.drawable.divider_grid_vertical_drawable));
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLoadingListener(this);
		mRecyclerView.setLoadingMoreEnabled(true);
		mRecyclerView.setPullRefreshEnabled(true);
		// Listens before the initial refresh goes out, or a quick reply arrives before onResume.
		presenter.start();
		// The loading listener and pull refresh are set above, so this call starts the first load
		// through onRefresh.
		mRecyclerView.setRefreshing(true);
		adapter = new RankingMVAdapter(mContext);
		adapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
			@Override public void onItemClick(View view, int position) {
				LogUtils.d("position=" + position + ",info=" + adapter.getItem(position));
				RankingMVData data = (RankingMVData) adapter.getItem(position);
				// Opens the tapped MV by its mvid, with source 1.
				ActivityNavigator.startMvBySource(getActivity(), data.getMvid(), 1);
			}
		});
		mRecyclerView.setAdapter(adapter);
	}

	@Override public void setPresenter(MVListPresenter presenter) {
		bindPresenter((MVListPresenter) presenter);
	}
}
