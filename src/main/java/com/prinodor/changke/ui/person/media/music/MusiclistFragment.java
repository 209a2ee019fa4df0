/*
 * Shows the music ranking as a two-column pull-to-refresh grid that pages through results.
 * Pull-to-refresh resets currentPage to 1 and asks the presenter for the first page; load-more
 * asks for currentPage as it stands. Results arrive in onDataLoaded, which advances currentPage
 * only for a non-empty page and replaces or appends depending on isLoadMore. Failures arrive in
 * finishLoading, which only stops the spinner. Tapping an item opens the player for the
 * RankingMVData stored in that item view's tag.
 */
package com.prinodor.changke.ui.person.media.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.person.media.music.adapter.MusiclistAdapter;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.xingle.R;

import java.util.List;

public class MusiclistFragment extends BaseFragment implements
        View.OnClickListener, XRecyclerView.LoadingListener, MusiclistContract.MusiclistView {
    private String TAG = MusiclistFragment.class.getSimpleName();
    /**
     * Makes initView and the first refresh run on the first onViewCreated only, even if the
     * fragment's view is created again later.
     */
    private boolean isFirstLoad = true;
    private MusiclistContract.MusiclistPresenter presenter;
    @BindView(R.id.xrecycler)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.empty_view_root)
    View emptyView;

    /**
     * Sent with every request and also used as the end-of-list threshold: a page shorter than this
     * turns off further loading.
     */
    private int pageSize = 20;
    /**
     * 1-based number of the next page to request. It is reset by refreshData and advanced after
     * each non-empty page.
     */
    private int currentPage = 1;

    private GridLayoutManager layoutManager;
    private MusiclistAdapter adapter;

    public MusiclistFragment() {

    }

    public static MusiclistFragment newInstance() {
        MusiclistFragment fragment = new MusiclistFragment();
        return fragment;
    }

    private void initView() {
        emptyView.setVisibility(View.INVISIBLE);

        // The grid has two columns, and the adapter mirrors its item margins on even and odd
        // positions to match.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mXRecyclerView.setLayoutManager(layoutManager);

        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(this);

        // The adapter is created only once, so items already loaded survive a second call.
        if (null == adapter) {
            adapter = new MusiclistAdapter(mContext, this);
        }

        mXRecyclerView.setAdapter(adapter);
    }

    private void refreshData() {
        currentPage = 1;
        // Example: after two pages currentPage is 3; a refresh sets it back to 1 and sends
        // isLoadMore false, so the answer replaces the whole list.
        presenter.loadRanking(UserManager.getInstance().getUserId(), currentPage, pageSize, false);
    }

    private void loadMoreData() {
        // currentPage is sent unchanged because onDataLoaded has already moved it past the last
        // page shown.
        presenter.loadRanking(UserManager.getInstance().getUserId(), currentPage, pageSize, true);
    }

    @Override
    public void setPresenter(MusiclistPresenterImpl presenter) {
        // This is reached from MusiclistPresenterImpl's constructor, so a presenter built by the
        // activity is bound before onViewCreated, which then skips creating its own.
        bindPresenter((MusiclistPresenterImpl) presenter);
    }

    @Override
    public void onClick(View v) {
        // The tag is set under item_data_key by MusiclistAdapter.bindHolder for every item it
        // binds.
        RankingMVData data = (RankingMVData) v.getTag(R.id.item_data_key);

        ActivityNavigator.startMusicFromSource(mContext, data.getMvid(), 0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A presenter is created here only if none was bound; its constructor binds it through
        // setPresenter.
        if (presenter == null) {
            presenter = new MusiclistPresenterImpl(this);
        }
        // Registering on the event bus comes before the first refresh so that the response event
        // is received.
        presenter.start();
        if (isFirstLoad) {
            isFirstLoad = false;
            initView();
            startRefresh();
        }
    }

    @Override
    public void onPraiseChanged(QueryMVInfo qmi) {

    }

    public void bindPresenter(MusiclistPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataLoaded(List dataList, boolean isLoadMore) {
        // Example with pageSize 20: a refresh returning 20 items moves currentPage to 2 and
        // replaces the list. A following load-more returning 7 items moves it to 3, appends them,
        // and because 7 < 20 marks the list as having no more.
        if (CollectionUtils.isNotEmpty(dataList)) {
            emptyView.setVisibility(View.GONE);
            currentPage++;
            if (isLoadMore) {
                mXRecyclerView.loadMoreComplete();
                adapter.addData(dataList);
            } else {
                mXRecyclerView.refreshComplete();
                adapter.clear();
                adapter.setData(dataList);
            }
            if (dataList.size() < pageSize) {
                mXRecyclerView.setNoMore(true);
            }
        } else {
            // An empty refresh clears the grid and shows the empty view, while an empty load-more
            // keeps the items already shown and only marks the end; currentPage does not change in
            // either case.
            if (!isLoadMore) {
                //显示为空布局
                emptyView.setVisibility(View.VISIBLE);
                mXRecyclerView.refreshComplete();
                mXRecyclerView.setNoMore(true);
                adapter.clear();
            } else {
                mXRecyclerView.loadMoreComplete();
                mXRecyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void finishLoading(boolean isLoadMore) {
        // Only the indicator for the matching request kind is stopped; the list and currentPage
        // stay as they were, so a failed load-more asks for the same page next time.
        if (!isLoadMore) {
            mXRecyclerView.refreshComplete();
        } else {
            mXRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (!mXRecyclerView.b()) {
            // Load-more is switched back on before each refresh so paging works again on the
            // refreshed list.
            mXRecyclerView.setLoadingMoreEnabled(true);
            refreshData();
        }
    }

    @Override
    public void onLoadMore() {
        if (!mXRecyclerView.b()) {
            loadMoreData();
        }
    }

    public void startRefresh() {
        // This only puts the list into its refreshing state; no request is sent directly from
        // here.
        mXRecyclerView.setRefreshing(true);
    }

    public void stopPresenter() {
        LogUtils.d("onFragmentOver");
        // Called from the host activity's onDestroy; after this the presenter receives no more
        // response events.
        presenter.stop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media_mvlist;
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
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // start checks isRegistered first, so calling it here after onViewCreated does not
        // register the presenter twice.
        presenter.start();
    }
}
