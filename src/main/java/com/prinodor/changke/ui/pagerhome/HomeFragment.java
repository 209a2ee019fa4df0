/*
 * Runs the home tab: a two-column XRecyclerView whose header holds three shortcut links, a banner
 * and a song-list section, with HomeAdapter below for music and MV lists. HomePresenter is created
 * once in onCreate; the banner and song-list presenters are created in initHeaderView, which
 * onStart runs once per created view and onDestroyView arms again. Presenters are started in
 * onStart and stopped in onStop, and their replies come back through the HomeView and listener
 * methods, where the list, error and non-empty replies end a running pull-to-refresh.
 */
package com.prinodor.changke.ui.pagerhome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.banner.BannerHeader;
import com.prinodor.changke.ui.banner.BannerPresenterImpl;
import com.prinodor.changke.ui.pagerhome.adapter.HomeAdapter;
import com.prinodor.changke.ui.pagerhome.musiclist.MusicListHeader;
import com.prinodor.changke.ui.pagerhome.musiclist.MusicListPresenter;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.xingle.R;

import java.util.List;

public class HomeFragment extends BaseFragment implements
        View.OnClickListener, XRecyclerView.LoadingListener, ToolbarHost,
        ToolbarHelper.LeftClickListener, ToolbarHelper.RightClickListener,
        BannerHeader.OnBannerDataEmptyListener, HomeContract.HomeView, MusicListHeader.OnMusicListEmptyListener {
    /**
     * Created once per fragment instance in onCreate and kept across view recreation, unlike the
     * two header presenters.
     */
    private HomePresenter homePresenter;
    private HomeAdapter adapter;
    @BindView(R.id.toolbar_title_iv) TextView mToolbarTitleIv;
    @BindView(R.id.recycler_view) XRecyclerView mXRecyclerView;
    /**
     * Both point into the current header view; musicListHeader is nulled in onDestroyView so the
     * next initHeaderView finds the new one.
     */
    private BannerHeader bannerHeader;
    private MusicListHeader musicListHeader;

    /**
     * Each is built around the header view it updates, so it is dropped with that view and rebuilt
     * for the next.
     */
    private BannerPresenterImpl bannerPresenter;
    private MusicListPresenter musicListPresenter;
    private boolean pendingRefresh = false;

    /**
     * Inflates the header, wires the three shortcuts, attaches adapter and header to the list,
     * then asks for banners, the song list, music and MVs; each request reports back to views set
     * up earlier in this method.
     */
    private void initHeaderView() {
        View header = LayoutInflater.from(mContext).inflate(R.layout.fragment_pager_home_head, null);
        LinearLayout ll_home_fn = (LinearLayout) header.findViewById(R.id.ll_home_fn);
        LinearLayout ll_home_zr = (LinearLayout) header.findViewById(R.id.ll_home_zr);
        LinearLayout ll_home_yyr = (LinearLayout) header.findViewById(R.id.ll_home_yyr);
        ll_home_fn.setOnClickListener(this);
        ll_home_zr.setOnClickListener(this);
        ll_home_yyr.setOnClickListener(this);

        bannerHeader = (BannerHeader) header.findViewById(R.id.banner_view);
        bannerHeader.setOnBannerDataEmptyListener(this);

        adapter = new HomeAdapter(mContext);
        mXRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mXRecyclerView.addHeaderView(header);
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.setPullRefreshEnabled(true);
        // Load more is off, so onLoadMore stays empty and refreshing happens only by pulling.
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        mXRecyclerView.setAdapter(adapter);
        startBanner();

        // After onDestroyView this is null, so the header just inflated is picked up.
        if (musicListHeader == null) {
            musicListHeader = (MusicListHeader) header.findViewById(R.id.musicListheader);
        }
        musicListHeader.setTitleVisible(false);
        musicListHeader.setTile(mContext.getResources().getString(R.string.rank_music_list));
        musicListHeader.setOnMusicListEmptyListener(this);
        // The presenter is started and asked for the song list only when first made here; its
        // later starts happen in onStart.
        if (musicListPresenter == null) {
            musicListPresenter = new MusicListPresenter(musicListHeader);
            musicListPresenter.start();
            musicListPresenter.requestSongList((byte) -55);
        }

        // homePresenter must already exist here. It is created in onCreate, which runs before
        // onStart calls this method.
        homePresenter.loadMusic();
        homePresenter.loadMv();
    }

    /**
     * The text title is set but hidden, and mToolbarTitleIv is shown in its place; the left icon
     * opens search and the right one the current music.
     */
    private void initToolbar() {
        setDisplayHomeAsUpEnabled(false);

        mToolbarHelper.setLeftVisible(true);
        mToolbarHelper.setLeftIconResource(R.drawable.recommend_search);
        mToolbarHelper.setLeftClickListener(this);
        mToolbarHelper.setRightVisible(true);
        mToolbarHelper.setRightClickListener(this);

        mToolbarHelper.setTitle(getString(R.string.app_name));
        mToolbarHelper.getTitleView().setTextSize(24f);
        mToolbarHelper.getTitleView().setVisibility(View.GONE);
        mToolbarTitleIv.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses an existing presenter or wraps the current bannerHeader in a new one, then starts it
     * and asks for banners.
     */
    private void startBanner() {
        if (bannerPresenter == null) {
            bannerPresenter = new BannerPresenterImpl(bannerHeader);
        }
        bannerPresenter.start();
        bannerPresenter.loadBanners();
    }

    /**
     * A failed music load only ends the pull-to-refresh; the list keeps what it showed.
     */
    @Override
    public void showMusicError() {
        mXRecyclerView.refreshComplete();
    }

    @Override
    public void showLiveRoom(RoomInfo roomInfo) {
        ActivityNavigator.startRoomPlayer(mContext, roomInfo);
    }

    @Override
    public void showMvList(List mvList) {
        if (mXRecyclerView != null) {
            mXRecyclerView.refreshComplete();
        }
        // A null or empty list leaves the adapter's current MVs in place, so a refresh that
        // returns nothing does not clear the grid; showMusicList follows the same rule.
        if (CollectionUtils.isNotEmpty(mvList)) {
            if (adapter != null) {
                adapter.setMvList(mvList);
            }
        }
    }

    @Override
    public void onBannerDataEmpty(boolean empty) {
        if (empty) {
            bannerHeader.setVisibility(View.GONE);
        } else {
            mXRecyclerView.refreshComplete();
            bannerHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public float getToolbarAlpha() {
        return 1.0f;
    }

    @Override
    public void onListEmpty(boolean empty) {
        if (empty) {
            musicListHeader.setVisibility(View.GONE);
        } else {
            mXRecyclerView.refreshComplete();
            musicListHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMusicList(List listInfo) {
        if (mXRecyclerView != null) {
            mXRecyclerView.refreshComplete();
        }
        if (CollectionUtils.isNotEmpty(listInfo)) {
            if (adapter != null) {
                adapter.setMusicList(listInfo);
            }
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        if (mToolbarHelper != null) {
            if (playing) {
                mToolbarHelper.startRightAnimation();
            } else {
                mToolbarHelper.stopRightAnimation();
            }
        }
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void showMvError() {
        mXRecyclerView.refreshComplete();
    }

    /**
     * Reloads only the banners; the music, MV and song lists are left as they are.
     */
    @Override
    public void refresh() {
        if (bannerPresenter != null) {
            bannerPresenter.loadBanners();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager_home;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_fn:
                ActivityNavigator.startClassify(mContext);
                break;
            case R.id.ll_home_zr:
                ActivityNavigator.startMusicListDefault(mContext);
                break;
            case R.id.ll_home_yyr:
                ActivityNavigator.startUserList(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (homePresenter == null) {
            homePresenter = new HomePresenter(this);
            homePresenter.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class inflates the view fills mToolbarTitleIv and mXRecyclerView,
        // which initToolbar and initHeaderView need.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // musicListHeader is usually already null here, since onDestroyView unbinds and clears it
        // first.
        super.onDestroy();
        if (musicListHeader != null) {
            musicListHeader.unbindMusicService();
        }
    }

    @Override
    public void onLeftClick(View view) {
        ActivityNavigator.startSearch(getActivity());
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // All four reloads run only when b() returns false; otherwise the pull starts nothing
        // here. The song list is requested with the same argument as in initHeaderView.
        if (!mXRecyclerView.b()) {
            homePresenter.loadMusic();
            homePresenter.loadMv();
            bannerPresenter.loadBanners();
            musicListPresenter.requestSongList((byte) -55);
        }
    }

    @Override
    public void onRightClick(View v) {
        ActivityNavigator.startMusicCurrent(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();
        // musicListHeader and musicListPresenter are set together in initHeaderView and cleared
        // together in onDestroyView, so a non-null header means the presenter exists; on the first
        // start both are null and the presenters are started inside initHeaderView instead.
        if (musicListHeader != null) {
            musicListPresenter.start();
        }
        if (homePresenter != null) {
            homePresenter.start();
        }
        if (bannerPresenter != null) {
            bannerPresenter.start();
        }
        // The header and list are set up once homePresenter listens again, so the replies to the
        // requests in initHeaderView reach it on a view recreated after a tab switch.
        if (!initialized) {
            initialized = true;
            initHeaderView();
        }
        // Reads the player directly, since the icon was forced off in onStop.
        setPlaying(MusicPlayer.isPlaying());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any open pull or load-more indicator before the presenters are stopped below.
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
        // The icon is stopped while hidden; onStart sets it again from MusicPlayer.
        setPlaying(false);
        if (homePresenter != null) {
            homePresenter.stop();
        }
        if (musicListPresenter != null) {
            musicListPresenter.stop();
        }
        if (bannerPresenter != null) {
            bannerPresenter.stop();
        }
    }

    /**
     * Ensures the header and list setup run once per created view. It is cleared in onDestroyView so
     * a recreated view is set up again. The toolbar is configured in every onViewCreated.
     */
    private boolean initialized = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        initialized = false;
        // The header views die with the view; drop them and their presenters (already stopped in
        // onStop) so initHeaderView wires the new header. The old header stops reporting here, as
        // its presenter's cached song lists may still arrive.
        if (musicListHeader != null) {
            musicListHeader.setOnMusicListEmptyListener(null);
            musicListHeader.unbindMusicService();
            musicListHeader = null;
        }
        musicListPresenter = null;
        bannerPresenter = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is set on every new view, while the header waits for onStart.
        initToolbar();
    }
}
