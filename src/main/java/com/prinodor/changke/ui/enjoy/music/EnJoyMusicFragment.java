/*
 * Shows a user's liked songs in a two-column pull-to-refresh grid, with a song-list header above
 * the items. onViewCreated creates a MusicPresenter on first use and builds the list once; pulling
 * down calls refreshData, which asks the header presenter for the like list and the MusicPresenter
 * for the first page, while pulling up asks for the next page. Results come back through the View2
 * callbacks, and EventBus events add, remove or reload liked items. The empty view is shown only
 * when both the song items and the header's pages are empty.
 */
package com.prinodor.changke.ui.enjoy.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.event.EnjoyMusiListEvent;
import com.prinodor.changke.network.event.EnjoyMusicEvent;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.enjoy.adapter.MixedMediaAdapter;
import com.prinodor.changke.ui.pagerhome.musiclist.MusicListHeader;
import com.prinodor.changke.ui.pagerhome.musiclist.MusicListPresenter;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnJoyMusicFragment extends BaseFragment implements
        XRecyclerView.LoadingListener, EnJoyMusicContract.View2, MusicListHeader.OnMusicListEmptyListener {

    //音乐相关
    private MixedMediaAdapter adapter;
    private EnJoyMusicContract.Presenter presenter;


    @BindView(R.id.xrecycler_view_enjoy)
    XRecyclerView mXRecyclerView;
    private GridLayoutManager layoutManager;
    private String tag = EnJoyMusicFragment.class.getSimpleName();
    /**
     * Keeps initView to the first onViewCreated of this instance, so a recreated view does not
     * rebuild the adapter or header.
     */
    private boolean firstLoad = true;

    @BindView(R.id.empty_view_root)
    View emptyView;
    private MusicListHeader header;

    private MusicListPresenter headerPresenter;

    public static EnJoyMusicFragment newInstance() {
        EnJoyMusicFragment fragment = new EnJoyMusicFragment();
        return fragment;
    }

    /**
     * Tracks whether header is attached to the recycler view, so onListEmpty adds or removes it
     * only once per change.
     */
    private boolean headerAdded = false;
    private Long userId;

    private void initView() {
        // The user comes from the hosting activity's USER_ID extra; without that extra, the
        // signed-in user from UserManager is used.
        userId = getActivity().getIntent().getLongExtra("USER_ID", UserManager.getInstance().getUserId());
        emptyView.setVisibility(View.INVISIBLE);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mXRecyclerView.setLayoutManager(layoutManager);
        header = new MusicListHeader(getContext());
        header.setTile(getContext().getString(R.string.song_list));
        // The header reports through onListEmpty whether its own list is empty, which decides
        // whether it is attached.
        header.setOnMusicListEmptyListener(this);
        headerPresenter = new MusicListPresenter(header);
        headerPresenter.start();
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(this);
        adapter = new MixedMediaAdapter(mContext, userId);
        mXRecyclerView.setAdapter(adapter);
        // Shows the refresh indicator before any data arrives; showMusicList, showMoreMusic,
        // hideLoading or showLoadError end it with refreshComplete.
        mXRecyclerView.setRefreshing(true);
    }

    /**
     * Message id from MidUtil for the latest header like-list request; a new one is taken before
     * each request.
     */
    byte msgId;

    /**
     * Reloads both parts of the screen for userId: the header's like list and the first page of
     * liked songs.
     */
    private void refreshData() {
        msgId = MidUtil.getMsgId() ;
        headerPresenter.requestLikeList(userId,msgId);
        presenter.loadFirstPage(userId);
    }

    /**
     * The presenter pages from the last item it recorded in its previous response.
     */
    private void loadMoreData() {
        presenter.loadNextPage(userId);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
        mXRecyclerView.refreshComplete();
    }

    /**
     * MusicPresenter's constructor reaches here through setPresenter, so the field is set as soon
     * as the presenter exists.
     */
    public void bindPresenter(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showShortToastMessage(mContext, message);
    }

    @Override
    public void showMusicList(List list) {
        dismissProgress();
        mXRecyclerView.refreshComplete();  //结束刷新动画
        // An empty or missing first page clears old items; the empty view appears only if the
        // header also has no pages, so a user with song lists but no liked songs still sees the
        // header.
        if (list == null || list.size() == 0) {
            adapter.clear(); //清除Adapter 中的数据
            if (header.getPageCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // A short page means there is nothing more to load: with a page size of 10, a first page
        // of 7 items marks the list as having no more.
        if (list.size() < ((MusicPresenter) presenter).getPageSize()) {
            mXRecyclerView.setNoMore(true); //没有更多数据
        }
        emptyView.setVisibility(View.GONE);
        mXRecyclerView.setVisibility(View.VISIBLE);
        adapter.setMusicItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListEmpty(boolean b) {
        adapter.setShowTitle(b);
        if (b) {
            if (headerAdded) {
                mXRecyclerView.removeHeaderView(header);
                headerAdded = false;
                adapter.notifyDataSetChanged();
            }
            if (adapter.getItemCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                mXRecyclerView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            mXRecyclerView.setVisibility(View.VISIBLE);
            if (!headerAdded) {
                mXRecyclerView.addHeaderView(header);
                headerAdded = true;
            }
        }
    }

    @Override
    public void showLoadError(String error) {
        // Ends both the refresh and the load-more indicators, since the failed request may have
        // been either one.
        mXRecyclerView.refreshComplete();
        //修改页面要加载的视图状态,
        mXRecyclerView.loadMoreComplete();  //处理上拉加载更多的异常
        showToast(error);
    }

    @Override
    public void showMoreMusic(List list) {
        dismissProgress();
        mXRecyclerView.refreshComplete();

        // A null or short page ends paging, for example 3 items against a page size of 10; any
        // items received are appended after the current ones.
        if (list == null || list.size() < ((MusicPresenter) presenter).getPageSize()) {
            mXRecyclerView.setNoMore(true);    //没有更多数据了
        }
        if (CollectionUtils.isNotEmpty(list)) {
            adapter.appendMusic(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enJoyMusic(EnjoyMusicEvent enjoyMusicEvent) {
        if (enjoyMusicEvent.isEnjoy()) {
            adapter.prependMusic(enjoyMusicEvent.getMediaInfo());
        } else {
            adapter.removeMusic(enjoyMusicEvent.getMediaInfo());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enJoyMusicList(EnjoyMusiListEvent enJoyMusiListEvent) {
        msgId = MidUtil.getMsgId();
        headerPresenter.requestLikeList(userId, msgId);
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
        // EventBus registration lasts until the fragment is destroyed, so like events still update
        // the list while it is stopped; the header is also unbound from its music service.
        super.onDestroy();
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(header != null) {
            header.unbindMusicService();
        }
    }

    @Override
    public void onLoadMore() { //上拉加载更多;
        if (!mXRecyclerView.b()) {
            loadMoreData();
        }
    }

    @Override
    public void onRefresh() { //下拉刷新
        if (!mXRecyclerView.b()) {
            mXRecyclerView.setLoadingMoreEnabled(true);
            refreshData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
        headerPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
        headerPresenter.stop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = new MusicPresenter(this);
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
    public void setPresenter(MusicPresenter presenter) {
        bindPresenter(presenter);
    }

}
