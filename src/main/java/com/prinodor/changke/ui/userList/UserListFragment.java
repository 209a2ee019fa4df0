/*
 * Shows a two-column, pull-to-refresh list of musicians, in one of two modes read from the host
 * activity's intent: list type 7 loads a ranking, and type 8 loads search results for a keyword. A
 * refresh or scroll-to-end calls the presenter, and the presenter's event handlers call back
 * showRefreshedList, showMoreList or the complete/error methods. pageNo is the paging state shared
 * between these requests and callbacks. The presenter is registered in onStart and unregistered in
 * onStop, so each start also reloads the first page.
 */
package com.prinodor.changke.ui.userList;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.network.protocol.model.RankingMusicianData;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.network.util.TimeoutUtil;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.userList.adapter.UserListAdapter;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

public class UserListFragment extends BaseFragment implements
  XRecyclerView.LoadingListener, ToolbarHost , ToolbarHelper.RightClickListener
  , UserListContract.View2, UserListAdapter.OnFollowClickListener {

  /**
   * Guards onViewCreated so that the intent args, toolbar and adapter are set up once per fragment
   * instance.
   */
  private boolean isInitialized = false;
  private String searchKey = "";
  /**
   * -1 means the intent had no "list_mv_type" extra. Only 7 and 8 trigger requests.
   */
  private int listType = -1;
  /**
   * Holds the next page to request. It is reset to 1 on refresh and incremented after each
   * non-empty page: a refresh returning 10 items leaves it at 2, so the next load-more asks for
   * page 2.
   */
  private int pageNo = 0;
  private int pageSize = 10;
  private UserListAdapter adapter;
  @BindView(R.id.xrecycler_view_userlist) XRecyclerView mRecyclerView;
  private UserListContract.Presenter presenter;

  public static UserListFragment newInstance() {
    return new UserListFragment();
  }

  /**
   * If the "search_key" extra is absent, getStringExtra returns null, and that null is what
   * searchMusicians receives.
   */
  private void loadIntentArgs() {
    Intent intent = getActivity().getIntent();
    if (intent != null) {
      listType = intent.getIntExtra("list_mv_type", -1);
      searchKey = intent.getStringExtra("search_key");
    }
  }

  private void setupToolbar() {
    if(mToolbarHelper != null){
      switch (listType) {
        // A missing list type calls TimeoutUtil.finish() instead of configuring the toolbar.
        case -1:  // 初始化错误
          TimeoutUtil.finish();
          break;
        case 7:  // 音乐侯
          mToolbarHelper.setTitle(getString(R.string.tab_musician));
          mToolbarHelper.setRightVisible(true);
          mToolbarHelper.setRightClickListener(this);
          break;
        case 8:  // 搜索更多歌手
          mToolbarHelper.setTitle(getString(R.string.search_user_more_));
          mToolbarHelper.setRightVisible(false);
          break;
      }
    }
  }

  private void setupRecyclerView(){
    adapter = new UserListAdapter(listType);
    adapter.setOnFollowClickListener(this);
    // The adapter gets listType so it can match the item models for each mode. Setting this class
    // as the loading listener routes pull and scroll events to onRefresh and onLoadMore.
    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
    mRecyclerView.setPullRefreshEnabled(true);
    mRecyclerView.setLoadingMoreEnabled(true);
    mRecyclerView.setLoadingListener(this);
    mRecyclerView.setAdapter(adapter);
  }

  // 请求第一页
  private void requestFirstPage() {
    LogUtils.d("refreshData_type:" + listType);
    // The search branch ignores pageNo. Passing loadMore=false instead makes the presenter drop
    // its search cursor.
    pageNo = 1;
    switch (listType) {
      case 7:                         // 音乐侯
        presenter.loadRankingMusicians(DataType.HOMEV_MUSICIAN, pageNo, pageSize, false);
        break;
      case 8:     // 搜索更多歌手
        presenter.searchMusicians(searchKey, pageSize, false);
        break;
    }
  }

  // 请求下一页
  private void requestNextPage() {
    // pageNo is whatever the last successful page left it at. It is not advanced here, so a failed
    // load-more retries the same page.
    switch (listType) {
      case 7:              // 音乐侯
        presenter.loadRankingMusicians(DataType.HOMEV_MUSICIAN, pageNo, pageSize, true);
        break;
      case 8:           // 搜索更多歌手
        presenter.searchMusicians(searchKey, pageSize, true);
        break;
    }
  }

  @Override public void refreshComplete() {
    mRecyclerView.refreshComplete();
  }

  public void bindPresenter(UserListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onFollowResult(Long uid, Integer type) {
    // Closes the progress that onFollowClick showed before it sent the request.
    dismissProgress();
    adapter.onFollowResult(uid, type);
  }

  @Override public void showToast(String msg) {
    ToastUtil.showShortToastMessage(getContext(), msg);
  }

  @Override public void showRefreshedList(List data) {
    mRecyclerView.refreshComplete();
    dismissProgress();

    // The adapter is cleared before the empty check, so an empty refresh leaves an empty list
    // instead of stale rows.
    adapter.clear();
    if (data == null || data.size() == 0) {
      return;
    }
    // A short page means the end: 7 items with a pageSize of 10 sets no-more, and pageNo still
    // moves on to 2.
    if (data.size() < pageSize) {
      mRecyclerView.setNoMore(true);
    }
    pageNo++;
    adapter.appendData(data);
  }

  @Override public void setToolbarLoading(boolean isLoading) {
    if(mToolbarHelper != null){
      if(isLoading){
        mToolbarHelper.startRightAnimation();
      } else{
        mToolbarHelper.stopRightAnimation();
      }
    }
  }

  @Override public float getToolbarAlpha() {
    return 1;
  }

  @Override public void showMoreList(List data) {
    mRecyclerView.loadMoreComplete();
    dismissProgress();
    // An empty page ends loading at once and leaves pageNo unchanged.
    if (data == null || data.size() == 0) {
      mRecyclerView.setNoMore(true);
      return;
    }
    if (data.size() < pageSize) {
      mRecyclerView.setNoMore(true);
    }
    pageNo++;
    adapter.appendData(data);
  }

  @Override public boolean isTransparentStatusBar() {
    return true;
  }

  @Override public boolean hasToolbar() {
    return false;
  }

  @Override public void loadMoreComplete() {
    mRecyclerView.loadMoreComplete();
  }

  @Override public void onLoadError() {
    dismissProgress();
  }

  // ---------------------------------------------- implement ------------------------------
  @Override protected int getLayoutId() {
    return R.layout.fragment_userlist;
  }

  /**
   * Returns mRootView, which the base class built in its onCreateView. Glide's memory cache is
   * cleared on the calling thread, while its disk cache must be cleared off the main thread, hence
   * App.execute.
   */
  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    Glide.get(mContext).clearMemory();
    App.execute(new Runnable() {
      @Override public void run() {
        Glide.get(mContext).clearDiskCache();
      }
    });
    return mRootView;
  }

  @Override public void onFollowClick(View v) {
    // Continues only if isLoggedInOrLogin returns true.
    if (ActivityNavigator.isLoggedInOrLogin(mContext)) {
      showProgress();
      // The tagged view carries its row's model. If the tag is neither known type, uid stays 0,
      // type stays -1, and a follow request goes out for uid 0.
      Long uid = 0l;
      byte type = -1;
      if (v.getTag() instanceof MusicianSearchInfo) {
        uid = ((MusicianSearchInfo) v.getTag()).getUserId();
        type = ((MusicianSearchInfo) v.getTag()).getIsFollow();
      } else if (v.getTag() instanceof RankingMusicianData) {
        uid = ((RankingMusicianData) v.getTag()).getUserid();
        type = ((RankingMusicianData) v.getTag()).getIsconcern();
      }
      // Toggles: a current value of 1 sends 0 (unfollow), and any other value sends 1 (follow).
      if (type == 1) { // 取消关注
        presenter.followUser(uid, 0);
      } else {
        presenter.followUser(uid, 1);  // 关注
      }
    }
  }

  @Override public void onLoadMore() {
    LogUtils.d("onLoadMore");
    // The next page is requested only while mRecyclerView.b() returns false.
    if(!mRecyclerView.b()){
      requestNextPage();
    }
  }

  @Override public void onRefresh() {
    LogUtils.d("onRefresh");
    if (!mRecyclerView.b()) {
      requestFirstPage();
    }
  }

  @Override
  public void onRightClick(View v) {
    // Opens playback with fixed arguments, independent of any list row.
    ActivityNavigator.startMusicPlayback(getActivity(), -1L, 0, 0L, null, (byte) 0, null, 0l);
  }

  @Override public void setPresenter(UserListPresenter presenter) {
    bindPresenter(presenter);
  }

  /**
   * The presenter must already be bound by setPresenter. Registering it before the request ensures
   * the reply event is delivered.
   */
  @Override public void onStart() {
    super.onStart();
    presenter.start();
    requestFirstPage();
    // Brings the toolbar's right-hand animation in line with the current playback state. Later
    // changes arrive through the presenter's onPlayingStatus.
    if (listType == 7) {
      setToolbarLoading(MusicPlayer.isPlaying());
    }
  }

  @Override public void onStop() {
    super.onStop();
    // Once unregistered, replies that arrive while the fragment is stopped are not delivered to
    // it.
    presenter.stop();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (!isInitialized) {
      isInitialized = true;
      loadIntentArgs();
      setupToolbar();
      setupRecyclerView();
    }
  }
}
