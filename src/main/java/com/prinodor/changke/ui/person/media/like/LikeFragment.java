/*
 * Shows a user's liked MVs, liked MV playlists or liked music in a two-column pull-to-refresh list
 * with paging, backed by a LikeContract presenter and a LikeListAdapter. initView reads the
 * launching intent to pick the user and the list, then starts a refresh. onRefresh and onLoadMore
 * route through loadFirstPage and loadNextPage, which choose the presenter call from mvTabSelected
 * and listType. The presenter answers through the show and append callbacks, which end the loading
 * indicators, close paging when a page is short, and switch between the list and the empty view.
 */
package com.prinodor.changke.ui.person.media.like;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.person.media.like.adapter.LikeListAdapter;
import com.prinodor.changke.ui.pagerhome.musiclist.MusicListHeader;
import com.prinodor.changke.ui.pagerhome.musiclist.MusicListPresenter;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

public class LikeFragment extends BaseFragment implements XRecyclerView.LoadingListener,MusicListHeader.OnMusicListEmptyListener,
        LikeContract.LikeView {
    @BindView(R.id.xrecycler_view_like)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.empty_view_root)
    View emptyView;
    @BindView(R.id.ll_pager_tab_like)
    FrameLayout rl_person_like_tab;
    @BindView(R.id.tv_enjoy_mv)
    TextView tv_enjoy_mv;
    @BindView(R.id.tv_enjoy_music)
    TextView tv_enjoy_music;

    private MusicListHeader musicListHeader;
    private MusicListPresenter musicListPresenter;
    private String tag = LikeFragment.class.getSimpleName();
    private LikeListAdapter adapter;
    private LikeContract.LikePresenter presenter;
    private Long userId;
    /**
     * True until the first onViewCreated, so initView runs only once even if the view is created
     * again.
     */
    private boolean firstLoad = true;
    /**
     * Tracks whether musicListHeader is in the list, so it is never added or removed twice.
     */
    private boolean headerAttached = false;
    /**
     * 0 means the user's own likes with both tabs; 9 or 10 means an MV list, with 10 for
     * playlists, and any other nonzero value means a music list.
     */
    private int listType;
    /**
     * Decides which list refresh and paging load, and which tab is highlighted.
     */
    boolean mvTabSelected = true;
    private GridLayoutManager layoutManager;

    public static LikeFragment newInstance() {
        return new LikeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_like;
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
        // The header exists only once initView has run.
        if (musicListHeader != null) {
            musicListHeader.unbindMusicService();
        }
    }

    @Override
    public void onLoadMore() {
        if (mXRecyclerView.b()) {
            return;
        }
        loadNextPage();

    }

    @Override
    public void onRefresh() {
        if (mXRecyclerView.b()) {
            return;
        }
        // Reopens paging, which a short page may have closed through setNoMore, before asking for
        // page one again.
        mXRecyclerView.setLoadingMoreEnabled(true);
        loadFirstPage();

    }

    @Override
    public void onLoadFinished() {
        dismissProgress();
        // Stops the pull-to-refresh indicator along with the progress display.
        mXRecyclerView.refreshComplete();
    }


    @Override
    public void onStart() {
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
        super.onViewCreated(view, savedInstanceState);
        // Uses a presenter handed in through setPresenter when there is one, and creates its own
        // only otherwise.
        if (presenter == null) {
            presenter = new LikePresenterImpl(this);
        }
        presenter.start();

        // initView needs the bound views, so it waits for the first onViewCreated.
        if (firstLoad) {
            firstLoad = false;
            presenter.start();
            initView();
        }
    }
    @OnClick(R.id.tv_enjoy_music)
    public void tabClickMusicLike() {
        // Ignores a tap on the tab that is already selected.
        if (mvTabSelected) {
            updateTabs(false);
        }
    }

    @OnClick(R.id.tv_enjoy_mv)
    public void tabClickRelsesMvLike() {
        if (!mvTabSelected) {
            updateTabs(true);
        }
    }

    private void updateTabs(boolean mv) {
        mvTabSelected = mv;
        // Clears an end-of-list mark left by the other tab, so the newly chosen list can page.
        mXRecyclerView.setNoMore(false);
        if (mv) {
            tv_enjoy_mv.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
            tv_enjoy_mv.setBackgroundResource(R.drawable.shape_color_232930_16dp);
            tv_enjoy_music.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
            tv_enjoy_music.setBackgroundResource(0);
            // When the adapter reports false for the MV side, a refresh is started instead of
            // showing stored rows.
            if (!adapter.showMv()) {
                mXRecyclerView.setRefreshing(true);
            } else {
                mXRecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            tv_enjoy_music.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
            tv_enjoy_music.setBackgroundResource(R.drawable.shape_color_232930_16dp);
            tv_enjoy_mv.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
            tv_enjoy_mv.setBackgroundResource(0);
            if (!adapter.showMusic()) {
                mXRecyclerView.setRefreshing(true);
            } else {
                mXRecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }


    private void initView() {
        // The default here is 0, so an intent without the extra falls into the own-likes mode.
        listType = getActivity().getIntent().getIntExtra("list_mv_type", 0);

        if (listType == 0) {
            userId = UserManager.getInstance().getUserId();
        } else {
            rl_person_like_tab.setVisibility(View.GONE);
            // For another user's list, this falls back to the signed-in user's id when USER_ID is
            // absent.
            userId = getActivity().getIntent().getLongExtra("USER_ID", UserManager.getInstance().getUserId());
            if (listType == 9 || listType == 10) {
                mvTabSelected = true;
            } else {
                mvTabSelected = false;
            }
        }
        // Stays hidden until the first result decides between the list and the empty view.
        emptyView.setVisibility(View.INVISIBLE);
        // The header is built and its presenter started here, but it joins the list only when
        // onListEmpty reports content.
        musicListHeader = new MusicListHeader(getContext());
        musicListHeader.setTile(getContext().getString(R.string.song_list));
        musicListHeader.setOnMusicListEmptyListener(this);
        musicListPresenter = new MusicListPresenter(musicListHeader);
        musicListPresenter.start();

        // Two items per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(this);

        adapter = new LikeListAdapter(mContext, userId);
        mXRecyclerView.setAdapter(adapter);
        // Starts the first load with the indicator showing.
        mXRecyclerView.setRefreshing(true);
    }

    private void loadFirstPage() {
        if (mvTabSelected) {
            // Type 10 pages MV playlists; any other MV case pages single MVs.
            if (listType == 10) {
                presenter.loadLikedMvPlaylist(userId);
            } else {
                presenter.loadLikedMvs(userId);
            }
        } else {
            // The music tab also reloads the header's own list alongside the liked music.
            musicListPresenter.requestLikeList(userId, (byte) 90);
            presenter.loadLikedMusic(userId);
        }
    }

    private void loadNextPage() {
        if (mvTabSelected) {
            if (listType == 10) {
                presenter.loadMoreLikedMvPlaylist(userId);
            } else {
                presenter.loadMoreLikedMvs(userId);
            }
        } else {
            presenter.loadMoreLikedMusic(userId);
        }
    }

    public void attachPresenter(LikePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showShortToastMessage(mContext, message);
    }

    @Override
    public void showLikedMvs(List list) {
        dismissProgress();
        mXRecyclerView.refreshComplete();
        // A null or empty result clears the stored MVs and shows the empty view; the list itself
        // is left visible.
        if (list == null || list.size() == 0) {
            adapter.clearMv();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // A page shorter than the presenter's page size is the last one: with a size of 20, a
            // page of 12 ends paging, while a page of 20 keeps it open.
            if (list.size() < ((LikePresenterImpl) presenter).getPageSize()) {
                mXRecyclerView.setNoMore(true);
            }

            mXRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // 9 marks these as single MVs; showLikedMvPlaylist passes 10 for playlists.
            adapter.setMv(list, 9);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListEmpty(boolean isEmpty) {
        // The adapter learns whether the header is empty before the header is added or removed.
        adapter.setNoTitle(isEmpty);
        if (isEmpty) {
            if (headerAttached) {
                mXRecyclerView.removeHeaderView(musicListHeader);
                headerAttached = false;
                // Rebinds the rows after the header is taken out.
                adapter.notifyDataSetChanged();
            }
        } else {
            if (!headerAttached) {
                mXRecyclerView.addHeaderView(musicListHeader);
                headerAttached = true;
            }
        }
    }

    @Override
    public void showError(String message) {
        // Both indicators are ended because the failure may answer either a refresh or a
        // load-more.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        showMessage(message);
    }

    @Override
    public void showLikedMusic(List list) {
        dismissProgress();
        mXRecyclerView.refreshComplete();
        if (list == null || list.size() == 0) {
            adapter.clearMusic();
            // Unlike the MV case, an empty music result also hides the list, including its header.
            mXRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (list.size() < ((LikePresenterImpl) presenter).getPageSize()) {
                mXRecyclerView.setNoMore(true);
            }
            mXRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setMusic(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLikedMvPlaylist(List list) {
        dismissProgress();
        mXRecyclerView.refreshComplete();
        if (list == null || list.size() == 0) {
            adapter.clearMv();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (list.size() < ((LikePresenterImpl) presenter).getPageSize()) {
                mXRecyclerView.setNoMore(true);
            }

            mXRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setMv(list, 10);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendMvs(List list) {
        dismissProgress();
        mXRecyclerView.refreshComplete();
        // A null page also ends paging; with a page size of 20, a null or 7-item page sets no
        // more, and only a non-empty page is added.
        if (list == null || list.size() < ((LikePresenterImpl) presenter).getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }
        if (CollectionUtils.isNotEmpty(list)) {
            adapter.addMv(list);
        }
        // The adapter is notified even when nothing was added.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendMusic(List list) {
        dismissProgress();
        mXRecyclerView.refreshComplete();
        // Same rule as appendMvs, applied to the music list.
        if (list == null || list.size() < ((LikePresenterImpl) presenter).getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }
        if (CollectionUtils.isNotEmpty(list)) {
            adapter.addMusic(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendMvPlaylist(List list) {
        dismissProgress();
        mXRecyclerView.refreshComplete();
        if (list == null || list.size() < ((LikePresenterImpl) presenter).getPageSize()) {
            mXRecyclerView.setNoMore(true);
        }
        if (CollectionUtils.isNotEmpty(list)) {
            // Playlist pages go into the same MV store as single MVs.
            adapter.addMv(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(LikePresenterImpl presenter) {
        // Called through the BaseView contract; the cast changes nothing, since the parameter
        // already has that type.
        attachPresenter((LikePresenterImpl) presenter);
    }
}
