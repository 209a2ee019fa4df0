/*
 * Shows one of several MV lists in a single-column pull-to-refresh list. The kind comes from the
 * host intent's "list_mv_type" extra, and is 3 when the extra is absent. listType chooses which
 * presenter call refreshData and loadMoreData make and which player screen a tap opens. Results
 * land in onDataLoaded, which replaces or appends to mediaList, the same list object the adapter
 * was built with, so changing it and calling notifyDataSetChanged updates the screen. Like events
 * move items between mediaList and unlikedList.
 */
package com.prinodor.changke.ui.person.media.mv;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.person.media.mv.adapter.MvListAdapter;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class MVlistFragment extends BaseFragment implements
        View.OnClickListener, XRecyclerView.LoadingListener, MVlistContract.MVlistView {
    private String TAG = MVlistFragment.class.getSimpleName();
    /**
     * Makes initView and the first refresh run only on the first onViewCreated.
     */
    private boolean isFirstLoad = true;
    private MVlistContract.MVlistPresenter presenter;
    @BindView(R.id.xrecycler)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.empty_view_root)
    View emptyView;
    /**
     * This list is shared by reference with MvListAdapter, so it must be changed in place and not
     * replaced after the adapter exists.
     */
    private List<MediaInfo> mediaList;
    /**
     * Holds items removed from mediaList by an unlike, so that a later like can put them back.
     */
    private List<MediaInfo> unlikedList;
    /**
     * Branches below handle 3 (home MVs), 5 (musician ranking), 4 (search) and 1 (a user's MVs); 0
     * appears only in the empty-list message.
     */
    private int listType;
    private Long userId;
    /**
     * Used as the request size for ranking, search and user-MV load-more, and as the end-of-list
     * threshold in onDataLoaded.
     */
    private int pageSize = 10;
    private GridLayoutManager layoutManager;
    private MvListAdapter adapter;
    private String searchKey = "";
    /**
     * Updated on every scroll with the first fully visible position.
     */
    private int firstVisiblePosition = 0;
    /**
     * Page counter for the home and ranking lists, advanced in onDataLoaded only when the page
     * holds RankingMVData.
     */
    private int page = 1;

    public MVlistFragment() {

    }

    public static MVlistFragment newInstance() {

        MVlistFragment fragment = new MVlistFragment();
        return fragment;
    }

    private void initView() {
        emptyView.setVisibility(View.INVISIBLE);
        // The value defaults to 3, the home MV list, when the extra is missing.
        listType = getActivity().getIntent().getIntExtra("list_mv_type", 3);
        // searchKey may be null when the intent has no "search_key" extra.
        searchKey = getActivity().getIntent().getStringExtra("search_key");
        layoutManager = new GridLayoutManager(getActivity(), 1);
        mXRecyclerView.setLayoutManager(layoutManager);
        userId = UserManager.getInstance().getUserId();
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(this);
        mediaList = new ArrayList<>();
        unlikedList = new ArrayList<>();
        if (null == adapter) {
            adapter = new MvListAdapter(mediaList, mContext, this);
        }
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            }
        });
    }

    private void refreshData() {
        // Type 3 restarts at page 1 with size 10, type 5 restarts at page 0, type 4 searches from
        // zero cursors, and type 1 loads the user's MVs from id 0 with size 20. Any other type
        // sends no request.
        if (listType == 3) {
            page = 1;
            presenter.loadHomeMV(DataType.HOMEV_MV, page, (short) 10, false);
        } else if (listType == 5) {
            page = 0;
            presenter.loadRankingMusicians(page, pageSize, false);
        } else if (listType == 4) {
            presenter.loadSearchResults(0L, 0, pageSize, searchKey, false);
        } else if (listType == 1){
            presenter.loadUserMVs(UserManager.getInstance().getUserId(),0L, 20, listType, false);
        }
    }

    private void loadMoreData() {
        // The home list pages by counter; search and every other type page by values taken from
        // the last item in mediaList.
        if (listType == 3) {
            presenter.loadHomeMV(DataType.HOMEV_MV, page, (short) 10, true);
            return;
        }
        if (listType == 4) {
            Long lastMvId = 0L;
            int lastCreateTime = 0;
            // With an empty list both cursors stay 0, the same values a refresh sends.
            if (mediaList.size() > 0) {
                lastMvId = mediaList.get(mediaList.size() - 1).getCreateTime();
                lastCreateTime = mediaList.get(mediaList.size() - 1).getPlayCount();
            }

            presenter.loadSearchResults(lastMvId, lastCreateTime, pageSize, searchKey, true);
            return;
        }

        // Every type except 3 and 4, including 5, reaches loadUserMVs with listType passed through
        // as the type.
        Long lastMvId = 0L;
        if (mediaList.size() > 0) {
            lastMvId = mediaList.get(mediaList.size() - 1).getCreateTime();
        }

        presenter.loadUserMVs(userId, lastMvId, pageSize, listType, true);
    }

    @Override
    public void setPresenter(MvListPresenter presenter) {
        bindPresenter((MvListPresenter) presenter);
    }

    @Override
    public void onClick(View v) {
        // Each branch casts the view tag to Long, so the adapter must tag clickable views with a
        // Long id. Type 4 also passes searchKey along.
        if (listType == 3) {
            ActivityNavigator.startMvFromSource(mContext,(Long) v.getTag(),0);
        } else if (listType == 5) {
            ActivityNavigator.startMvBySource(mContext, (Long) v.getTag(), 1);
        } else if (listType == 4) {
            ActivityNavigator.startMvSearch(mContext, (Long) v.getTag(), searchKey, "" + (int) AppConstants.flagOne, 0);
        } else if (listType == 1){
        ActivityNavigator.startMvFromTag(mContext, (Long) v.getTag(),1);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A presenter is created here only if none was bound earlier by the activity's
        // MvListPresenter.
        if (presenter == null) {
            presenter = new MvListPresenter(this);
        }
        presenter.start();
        if (isFirstLoad) {
            isFirstLoad = false;
            initView();
            startRefresh();
        }
    }

    @Override
    public void onLikeChanged(QueryMVInfo qmi) {
        // A like status other than statusByteZero moves the matching item from unlikedList back to
        // the front of mediaList; a zero status moves it the other way.
        if (!qmi.getIsLike().equals(AppConstants.statusByteZero)) {
            for (MediaInfo info : unlikedList) {
                if (info.getMvId().equals(qmi.getMvId())) {
                    mediaList.add(0, info);
                    unlikedList.remove(info);
                    adapter.notifyDataSetChanged();
                    // Breaking right after the remove keeps the for-each loop from continuing over
                    // a list it has just changed, which would throw
                    // ConcurrentModificationException.
                    break;
                }
            }

            return;
        }

        for (MediaInfo info : mediaList) {
            if (info.getMvId().equals(qmi.getMvId())) {
                mediaList.remove(info);
                unlikedList.add(info);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void bindPresenter(MvListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShortToastMessage(mContext, msg);
    }

    @Override
    public void onLoadError(String msg, boolean isLoadMore) {
        showToast(msg);
        if (!isLoadMore) {
            mXRecyclerView.refreshComplete();
        } else {
            mXRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onDataLoaded(List dataList, boolean isLoadMore) {
        // An empty refresh clears mediaList and shows the empty view, and types 0 and 1 also show
        // a no_data toast naming their list. An empty load-more keeps the items and only marks the
        // end.
        if (dataList == null || dataList.size() == 0) {
            if (!isLoadMore) {
                //显示为空布局
                emptyView.setVisibility(View.VISIBLE);
                mediaList.clear();
                mXRecyclerView.refreshComplete();
                mXRecyclerView.setNoMore(true);

                switch (listType){
                    case 0:
                        showToast(mContext.getResources().getString(R.string.no_data,mContext.getResources().getString(R.string.person_like)));
                        break;
                    case 1:
                        showToast(mContext.getResources().getString(R.string.no_data,mContext.getResources().getString(R.string.person_history_mv)));
                        break;
                }

            } else {
                mXRecyclerView.loadMoreComplete();
                mXRecyclerView.setNoMore(true);
            }
        } else {
            // A non-empty refresh resets page to 1 and clears the list before the new items are
            // added.
            emptyView.setVisibility(View.GONE);
            if (!isLoadMore) {
                page = 1;
                mediaList.clear();
                mXRecyclerView.refreshComplete();
            } else {
                mXRecyclerView.loadMoreComplete();
            }
            // With pageSize 10, a page of 7 items marks the list as having no more.
            if (dataList.size() < pageSize) {
                mXRecyclerView.setNoMore(true);
            }
            // Example: a home refresh of 10 RankingMVData items sets page to 1 and then to 2, so
            // the next load-more asks for page 2; pages of any other item type leave page where it
            // is.
            if (dataList.get(0) instanceof RankingMVData) {
                page++;
            }
            mediaList.addAll(dataList);
        }
        // This runs on every path, including an empty load-more, so the adapter sees each change
        // to mediaList.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoading(boolean isLoadMore) {
        // Only the indicator is stopped; mediaList and page are not touched.
        if (!isLoadMore) {
            mXRecyclerView.refreshComplete();
        } else {
            mXRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (!mXRecyclerView.b()) {
            // Load-more is switched back on before each refresh so paging resumes after an earlier
            // end-of-list.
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
        // This only puts the list into its refreshing state; no request is sent from here.
        mXRecyclerView.setRefreshing(true);
    }

    public void stopPresenter() {
        LogUtils.d("onFragmentOver");
        // Called from MVlistActivity.onDestroy.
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
        // The presenter registers again on each start, in addition to onViewCreated.
        presenter.start();
    }
}
