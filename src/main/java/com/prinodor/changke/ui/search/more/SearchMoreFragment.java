/*
 * Shows one paged category of search results (users, MVs, audio, song lists or live videos) in a
 * pull-to-refresh list, with the search key and category read from the host activity's intent.
 * Pull-down and scroll-to-end events from XRecyclerView call onRefresh and onLoadMore, which pick
 * a SearchPresenter request by category. The presenter answers through the SearchContract.View
 * callbacks, which replace or extend the matching list in SearchMoreAdapter. Pages hold 10 items,
 * and a shorter or empty page switches off further loading. Follow and block results arrive the
 * same way, and the toolbar's right button opens music playback.
 */
package com.prinodor.changke.ui.search.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.music.SongListInfo;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.search.SearchContract;
import com.prinodor.changke.ui.search.SearchPresenter;
import com.prinodor.changke.ui.search.adapter.SearchAdapter;
import com.prinodor.changke.ui.search.more.adapter.SearchMoreAdapter;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

public class SearchMoreFragment extends BaseFragment implements XRecyclerView.LoadingListener, ToolbarHost, ToolbarHelper.RightClickListener, SearchContract.View, SearchAdapter.OnItemClickListener {
    private String TAG =SearchMoreFragment.class.getSimpleName();
    @BindView(R.id.empty_view_root)
    View emptyView;

    @BindView(R.id.recycler_view_search)
    XRecyclerView mXRecyclerView;

    private SearchMoreAdapter adapter;
    /**
     * Guards the setup in onViewCreated, so toolbar, title and list are initialised once per
     * fragment instance even if the view is created again.
     */
    private boolean isFirstLoad = true;
    private SearchPresenter presenter;
    private String searchKey;
    private int searchType = -1;//1:用户 2:MV 3:音频 4:歌单 5:现场视频

    public static SearchMoreFragment newInstance() {
        return new SearchMoreFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_more;
    }


    private void initToolbar() {
        setDisplayHomeAsUpEnabled(true);
        mToolbarHelper.setLeftVisible(false);
        mToolbarHelper.setRightVisible(true);
        mToolbarHelper.setRightClickListener(this);
    }

    private void initTitle(){
        // Both values come from the activity's intent; searchType stays -1 when "extra_type" is
        // absent, which matches no case here or in the load methods, so no title is set and
        // nothing is requested.
        searchKey = getActivity().getIntent().getStringExtra("search_key");
        searchType = getActivity().getIntent().getIntExtra("extra_type",-1);
        switch (searchType) {
            case 1: {
                mToolbarHelper.setTitle("更多用户");
            }
            break;
            case 2: {
                mToolbarHelper.setTitle("更多MV");
            }
            break;
            case 3: {
                mToolbarHelper.setTitle("更多音频");
            }
            break;
            case 4: {
                mToolbarHelper.setTitle("更多歌单");
            }
            break;
            case 5: {
                mToolbarHelper.setTitle("更多现场视频");
            }
            break;
            default:{

            }
        }
    }


    private void initRecyclerView() {
        // Hidden but still laid out until the first page arrives; the result callbacks later
        // switch it to GONE or VISIBLE.
        emptyView.setVisibility(View.INVISIBLE);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(this);
        // Created only if absent; this fragment receives the adapter's item clicks, including
        // follow clicks.
        if(adapter==null){
            adapter = new SearchMoreAdapter(mContext);
            adapter.setOnItemClickListener(this);
        }
        mXRecyclerView.setAdapter(adapter);
        // The loading listener is attached above, so starting the refresh here runs onRefresh and
        // fetches the first page without a user pull.
        mXRecyclerView.setRefreshing(true);
    }

    /**
     * Maps the screen category to a presenter request for the first page (last argument false). MV
     * and audio share searchByType, with category 2 sent as type 1 and category 3 as type 2, e.g.
     * an audio screen calls searchByType(key, 2, 10, false).
     */
    private void loadRefreshData() {
        switch (searchType) {
            case 3: {
                presenter.searchByType(searchKey,2,10,false);
            }
            break;
            case 4: {
                presenter.searchSongLists(searchKey, 10, false);
            }
            break;
            case 2: {
                presenter.searchByType(searchKey,1,10,false);
            }
            break;
            case 5: {
                presenter.searchRooms(searchKey, 10, false);
            }
            break;
            case 1: {
                presenter.searchMusicians(searchKey,10,false);
            }
            break;
            default:

        }
    }

    /**
     * Same category mapping and page size of 10 as loadRefreshData, with true as the last argument
     * instead of false.
     */
    private void loadMoreData() {
        switch (searchType) {
            case 3: {
                presenter.searchByType(searchKey,2,10,true);
            }
            break;
            case 4: {
                presenter.searchSongLists(searchKey, 10, true);
            }
            break;
            case 2: {
                presenter.searchByType(searchKey,1,10,true);
            }
            break;
            case 5: {
                presenter.searchRooms(searchKey, 10, true);
            }
            break;
            case 1: {
                presenter.searchMusicians(searchKey,10,true);
            }
            break;
            default:

        }
    }

    @Override
    public void showNetworkError() {
        // Ends the refresh state and both XRecyclerView indicators so a failed request does not
        // leave the list spinning; the current items stay in place.
        mXRecyclerView.setRefreshing(false);
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void showRequestFailed() {
        // Same reset as showNetworkError; the list keeps whatever it already shows.
        mXRecyclerView.setRefreshing(false);
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // A request is sent only when mXRecyclerView.b() returns false; otherwise the event is
        // ignored.
        if(!mXRecyclerView.b()){
            loadMoreData();
        }
    }

    @Override
    public void onRefresh() {
        if(!mXRecyclerView.b()){
            loadRefreshData();
        }
    }

    @Override
    public void onMoreClick(View view) {

    }



    @Override
    public void onStart() {
        super.onStart();
        // Starts the presenter each time the fragment becomes visible, paired with stop in onStop,
        // and syncs the toolbar animation with playback.
        presenter.start();
        setToolbarShown(MusicPlayer.isPlaying());
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps a presenter set earlier through setPresenter and otherwise makes a new one bound
        // to this view.
        if(presenter==null) presenter = new SearchPresenter(this);
        presenter.start();
        // initToolbar must run before initTitle, which writes the title into mToolbarHelper.
        // initTitle must run before initRecyclerView, whose refresh reads searchKey and
        // searchType.
        if (isFirstLoad) {
            isFirstLoad = false;
            initToolbar();
            initTitle();
            initRecyclerView();
        }
    }

    @Override
    public void showLoadError() {
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void showLoading() {
        showProgress(R.string.progress_tip_default);
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void finishRefresh(int types) {
        mXRecyclerView.setRefreshing(false);
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void onFollowClick(View view, MusicianSearchInfo musicianSearchInfo, int position) {
        // Does nothing unless ActivityNavigator.isLoggedInOrLogin returns true, and ignores the
        // current user's own entry.
        if (ActivityNavigator.isLoggedInOrLogin(mContext)) {
            if (!musicianSearchInfo.getUserId().equals(UserManager.getInstance().getUserId())) {
                showProgress();
                // Sends the opposite of the current state: isFollow 1 becomes 0 and any other
                // value becomes 1. Adapter rows change only when updateFollowState is called.
                if(musicianSearchInfo.getIsFollow()==1){
                    presenter.updateFollow(musicianSearchInfo.getUserId(), 0);
                }else{
                    presenter.updateFollow(musicianSearchInfo.getUserId(), 1);
                }
            }
        }
    }

    public void bindPresenter(SearchContract.Presenter presenter) {
        // Casts to SearchPresenter, so any other SearchContract.Presenter implementation throws
        // ClassCastException here.
        this.presenter = (SearchPresenter) presenter;
    }

    @Override
    public void updateFollowState(Long userId, Integer isFollow) {
        // Passes the follow change on to the adapter, keyed by user id.
        adapter.updateFollowState(userId, isFollow);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showShortToastMessage(getActivity(), message);
    }

    @Override
    public void showMusicians(List<MusicianSearchInfo> musicianSearchInfos,boolean isLoadMore) {
        // Each result callback first ends the pull-down refresh, whatever the outcome.
        mXRecyclerView.refreshComplete();
        if(CollectionUtils.isNotEmpty(musicianSearchInfos)){
            if (isLoadMore) {
                adapter.addMusicians(musicianSearchInfos,searchKey);
            }else{
                emptyView.setVisibility(View.GONE);
                adapter.setMusicians(musicianSearchInfos,searchKey);
            }

            // A page shorter than the requested 10 is taken as the last one, e.g. 7 musicians turn
            // off load-more while exactly 10 keep it on.
            if(musicianSearchInfos.size()<10){
                mXRecyclerView.setNoMore(true);
            }
        }else{
            // An empty answer also ends paging. On a first-page request the old rows are cleared
            // and the empty view shown, while an empty load-more leaves the list as it is.
            mXRecyclerView.setNoMore(true);
            if (!isLoadMore) {
                emptyView.setVisibility(View.VISIBLE);
                adapter.clearMusicians();
            }
        }
    }

    @Override
    public void showMedia(List<MediaInfo> mediaInfos, boolean isLoadMore, int mediaType) {
        mXRecyclerView.refreshComplete();
        if(CollectionUtils.isNotEmpty(mediaInfos)){
            if (isLoadMore) {
                // mediaType 1 means MV rows; any other value is handled as audio. addMusic takes
                // no search key, unlike the other add and set calls.
                if (mediaType == 1) {
                    adapter.addMvs(mediaInfos,searchKey);
                } else {
                    adapter.addMusic(mediaInfos);
                }
                if(mediaInfos.size()<10){
                    mXRecyclerView.setNoMore(true);
                }
            }else{
                emptyView.setVisibility(View.GONE);
                if (mediaType == 1) {
                    adapter.setMvs(mediaInfos,searchKey);
                }else{
                    adapter.setMusic(mediaInfos,searchKey);
                }
                if(mediaInfos.size()<10){
                    mXRecyclerView.setNoMore(true);
                }
            }
        }else{
            //没有更多数据
            mXRecyclerView.setNoMore(true);
            if (!isLoadMore) {
                emptyView.setVisibility(View.VISIBLE);
                if (mediaType == 1) {
                    adapter.clearMvs();
                } else {
                    adapter.clearMusic();
                }
            }
        }
    }

    /**
     * Called from onStart with MusicPlayer.isPlaying(), so the right toolbar button animates only
     * while music plays; the null check skips the call when no toolbar helper exists.
     */
    public void setToolbarShown(boolean shown) {
        if (mToolbarHelper != null) {
            if (shown) {
                mToolbarHelper.startRightAnimation();
            } else {
                mToolbarHelper.stopRightAnimation();
            }
        }
    }

    @Override
    public float getToolbarAlpha() {
        return 1;
    }

    @Override
    public void showBlockResult(Long userId, Integer result) {
        // Two of the constants each show a different toast string, the third opens the page for
        // userId, and any other result does nothing.
        if (result == AppConstants.intTwo) {
            ToastUtil.showShortToast(getString(R.string.black_to_you), mContext);
        } else if (result == AppConstants.intOne) {
            ToastUtil.showShortToast(getString(R.string.black_you_to), mContext);
        } else if (result == AppConstants.intZero) {
            ActivityNavigator.startPager(getActivity(), userId);
        }
    }

    @Override
    public void showSongLists(List<SongListInfo> songLists,boolean loadMore) {
        mXRecyclerView.refreshComplete();
        // Follows the same rules as showMusicians: replace on a first page, append on load-more,
        // and stop paging below 10 items or on an empty list.
        if(CollectionUtils.isNotEmpty(songLists)){
            if (loadMore) {
                adapter.addSongLists(songLists,searchKey);
            }else{
                emptyView.setVisibility(View.GONE);
                adapter.setSongLists(songLists,searchKey);
            }
            if(songLists.size()<10){
                mXRecyclerView.setNoMore(true);
            }
        }else{
            mXRecyclerView.setNoMore(true);
            if (!loadMore) {
                emptyView.setVisibility(View.VISIBLE);
                adapter.clearSongLists();
            }
        }
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public void showRooms(List<RoomInfo> rooms,boolean isLoadMore) {
        // Same page handling, applied to live-video rooms.
        mXRecyclerView.refreshComplete();
        if(CollectionUtils.isNotEmpty(rooms)){
            if (isLoadMore) {
                adapter.addRooms(rooms,searchKey);
            }else{
                emptyView.setVisibility(View.GONE);
                adapter.setRooms(rooms,searchKey);
            }
            if(rooms.size()<10){
                mXRecyclerView.setNoMore(true);
            }
        }else{
            mXRecyclerView.setNoMore(true);
            if (!isLoadMore) {
                emptyView.setVisibility(View.VISIBLE);
                adapter.clearRooms();
            }
        }
    }

    @Override
    public void onRightClick(View view) {
        ActivityNavigator.startMusicPlayback(this.getActivity(), Long.valueOf(0L), 0, UserManager.getInstance().getUserId(), null, (byte) 0, null, 0L);
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        // Routes the contract's setter through bindPresenter and its cast.
        bindPresenter((SearchContract.Presenter) presenter);
    }
}
