/*
 * Shows one song list screen: a header with name, counts, description, like button and cover,
 * above a paged list of songs. The mode comes from the launching intent: a classify list when a
 * "search_key" type is present, the hot list when the music id is 0, otherwise a specific song
 * list. Pages are requested from MusicListPresenter, and its answers come back through the View2
 * callbacks, which fill the adapter and header. onCreate binds MusicService, onViewCreated sets up
 * once and re-wires on view recreation, onStart requests the first page and syncs play state, and
 * onDestroy stops the presenter and unbinds.
 */
package com.prinodor.changke.ui.musicList;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.event.EnjoyMusiListEvent;
import com.prinodor.changke.network.protocol.model.ClassifyListInfo;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.TypeInfo;
import com.prinodor.changke.network.protocol.music.SongListInfo;
import com.prinodor.changke.network.protocol.music.UpSongListLikeResp;
import com.prinodor.changke.network.util.TimeoutUtil;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.main.MainTabActivity;
import com.prinodor.changke.ui.person.PersonScrollView;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.changke.ui.tvshow.music.service.PlayControlEvent;
import com.prinodor.changke.ui.view.ExpandableTextView;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.TextWidthUtil;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 此Fragment为歌单列表Fragment
 */
public class MusicListFragment extends BaseFragment implements
        XRecyclerView.LoadingListener,//xrecyview事件监听
        ToolbarHost,//ToolbarHost--->Fragment宿主
        ToolbarHelper.LeftClickListener,//点击Toolbar事件监听
        ToolbarHelper.RightClickListener,//点击Toolbar事件监听
        MusicListContract.View2,
        PersonScrollView.OnScrollViewListener {
    @BindView(R.id.scl_music_list)
    PersonScrollView mScrollView;//滑动控件
    @BindView(R.id.recyclerr)
    XRecyclerView mXRecyclerView;//歌曲列表
    @BindView(R.id.ll_music_list_enjoy_btn)
    FrameLayout ll_enjoy_btn;//收藏按钮布局
    @BindView(R.id.btn_music_list_enjoy)
    Button btn_enjoy;//收藏音乐按钮
    @BindView(R.id.iv_music_list_bg)
    ImageView bg;//背景图
    @BindView(R.id.tv_music_list_enjoy_name)
    TextView name;//歌单数名称
    @BindView(R.id.music_list_tv_play_count)
    TextView playCount;//播放次数
    @BindView(R.id.music_list_tv_music_count)
    TextView musicCount;//歌曲数量
    @BindView(R.id.tv_music_list_introduc)
    ExpandableTextView signature;//歌单简介
    //播放按钮
    @BindView(R.id.music_list_btn_play)
    TextView oneKetPlay;
    @BindView(R.id.music_list_view_root)
    View emptyView;
    /**
     * Set to the hosting activity in onCreate; bindMusicService, initArguments and the adapter all
     * use it, so it must be assigned before them.
     */
    private  Context context;
    /**
     * TAG
     */
    private String tag = "PagerFragment";
    /**
     * recyclerview适配器
     */
    private MusicListAdapter2 adapter;
    /**
     * A one-column grid, so it lays out like a plain vertical list.
     */
    private GridLayoutManager layoutManager;

    /**
     * The fragment instance outlives its view, so this tells a first view creation (read the
     * intent, build everything) from a recreation (rebuild view wiring only).
     */
    private boolean initialized = false;
    /**
     * True from onRestoreEnd until a first-page result arrives; onRestoreEnd and onBottomReached
     * do nothing while it is set.
     */
    private boolean loading = false;
    /**
     * 音乐Id
     */
    private Long musicId = Long.valueOf(0);
    /**
     * 搜索类别
     */
    private TypeInfo searchType;
    /**
     * 歌单信息
     */
    private SongListInfo songListInfo;
    /**
     * 分类歌曲信息
     */
    private ClassifyListInfo classifyListInfo;
    /**
     * Null until the service connection delivers a binder; oneKeyPlay does nothing until then.
     */
    private MusicPlayer musicService;

    /**
     * Created in onViewCreated unless setPresenter has already supplied one.
     */
    private MusicListPresenter presenter;




    /**
     * There is no arguments bundle; every input is read from the host activity's intent in
     * initArguments.
     */
    public static MusicListFragment newInstance() {
        MusicListFragment fragment = new MusicListFragment();
        return fragment;
    }

    /**
     * The empty state also disables the play-all button, since there is nothing to queue.
     */
    private void showEmptyView(boolean show) {
        oneKetPlay.setEnabled(!show);
        if (show) {
            mXRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mXRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    /**
     * The right button opens the player through onRightClick.
     */
    private void initToolbar() {
        mToolbarHelper.setLeftVisible(false);
        setDisplayHomeAsUpEnabled(true);
        mToolbarHelper.setRightVisible(true);
        mToolbarHelper.setRightClickListener(this);
        mToolbarHelper.setTitle("");
    }

    /**
     * Picks the screen mode and must run before initRecyclerView, which hands musicId to the
     * adapter as its source id.
     */
    private void initArguments() {
        searchType = (TypeInfo) this.getActivity().getIntent().getSerializableExtra("search_key");
        Intent intent = this.getActivity().getIntent();
        musicId = intent.getLongExtra("music_id", 0L);
        // With no extra, a deep-link URI may carry the id in its data query parameter.
        if (musicId == 0) {
            // 从Uri参数中读取歌单id
            Uri data = intent.getData();
            if (data != null) {
                String queryParameter = data.getQueryParameter("data");

                try {
                    // Only all-digit values are parsed; anything else, including a missing
                    // parameter, calls TimeoutUtil.finish and opens the main tab.
                    if(queryParameter != null && TextUtils.isDigitsOnly(queryParameter)){
                        musicId = Long.valueOf(queryParameter);
                    }else{
                        TimeoutUtil.finish();
                        ActivityNavigator.startMainTab(context);
                    }
                } catch (NumberFormatException e) {

                    // A digit string too long for a long, such as twenty nines, lands here and
                    // leaves musicId at 0, so the hot list loads.
                    e.printStackTrace();
                }

            }
        }
        // Load more is on in both modes; without a search type, the like button is hidden only for
        // the hot list, which has no song list id.
        if (searchType == null) {
            mXRecyclerView.setLoadingMoreEnabled(true);
            if (musicId.equals(Long.valueOf(0))) {
                ll_enjoy_btn.setVisibility(View.GONE);
            }
        } else {
            // bindMusicInfo fills neither the description nor the like state for a classify list,
            // so both views are hidden.
            mXRecyclerView.setLoadingMoreEnabled(true);
            signature.setVisibility(View.GONE);
            ll_enjoy_btn.setVisibility(View.GONE);
        }
        //监听滑动事件
        mScrollView.setScrollViewListener(this);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        // 80 is in pixels, since layout params take raw pixels; the view stays invisible until
        // showEmptyView decides.
        params.topMargin = 80;
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.INVISIBLE);
    }

    private void initRecyclerView() {
        //添加列表样式
        layoutManager = new GridLayoutManager(getActivity(), 1);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setLoadingListener(this);
        // Pull-to-refresh is off; first pages are requested from onStart through onRestoreEnd
        // instead.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.refreshComplete();
        // A recreated view keeps the adapter and the songs it has loaded.
        if (adapter == null) {
            // The musicId captured here becomes the playlist source id on every row click.
            adapter = new MusicListAdapter2(context, musicId);
        }
        mXRecyclerView.setAdapter(adapter);
        // The title's top margin is half the screen width; for example, a 1080 px wide screen
        // gives 540 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) name.getLayoutParams();
            layoutParams.topMargin = DensityUtils.getScreenWidth(context) / 2;
            name.setLayoutParams(layoutParams);
        }


    }

    /**
     * Fills the header from whichever result has arrived; if both are set, the classify name and
     * image are applied last and win.
     */
    private void bindMusicInfo() {
        if (songListInfo != null) {
            name.setText(songListInfo.getListName());
            playCount.setText("" + songListInfo.getPlayNum());
            musicCount.setText("" + songListInfo.getSongNum());
            if (TextWidthUtil.isNotBlank(songListInfo.getDescription())) {
                signature.setText(songListInfo.getDescription());
            } else {
                signature.setVisibility(View.GONE);
            }
            // Each bind also posts an EnjoyMusiListEvent with the current like state, where 1
            // means liked.
            if (songListInfo.getIsLike().byteValue() == 1) {
                btn_enjoy.setBackgroundResource(R.drawable.shape_setting_unrecharge_btn);
                btn_enjoy.setTextColor(getContext().getResources().getColorStateList(R.color.color_95999b));
                btn_enjoy.setText(R.string.enjoy_has_music_list);
                EventBus.getDefault().post(new EnjoyMusiListEvent(songListInfo, true));
            } else {
                btn_enjoy.setBackgroundResource(R.drawable.shape_setting_recharge_btn);
                btn_enjoy.setTextColor(getContext().getResources().getColorStateList(R.color.color_ffffff));
                btn_enjoy.setText(R.string.enjoy_music_list);
                EventBus.getDefault().post(new EnjoyMusiListEvent(songListInfo, false));
            }

            ImageUtil.loadIconByUrl(context, songListInfo.getUrl(), bg, R.drawable.person_bg);
        }
        if (classifyListInfo != null) {

            name.setText(classifyListInfo.getClassifyName());
            ImageUtil.loadIconByUrl(context, classifyListInfo.getUrl(), bg, R.drawable.person_bg);

        }
    }

    /**
     * Calling startService before bindService keeps the service started after this fragment
     * unbinds; failures are only logged.
     */
    public void bindMusicService() {
        try {
            Intent intent = new Intent(context, MusicService.class);
            context.startService(intent);
            serviceConnection = new MusicServiceConnection();
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs from onDestroy, and is skipped when binding never produced a connection.
     */
    public void unbindMusicService() {
        if (context != null && serviceConnection != null){
            //取消绑定服务
            context.unbindService(serviceConnection);
        }

    }


    private MusicServiceConnection serviceConnection;

    public void setPresenter3(MusicListPresenter presenter) {
        this.presenter = presenter;
    }

    public class MusicServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is cast straight to MusicPlayer; musicService is not cleared on
            // disconnect.
            if (binder != null) {
                musicService = (MusicPlayer) binder;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }


    /**
     * Scroll deltas are ignored; only onScrollPosition is used.
     */
    @Override
    public void onScrollChanged2(PersonScrollView view, int x, int y, int oldx, int oldy) {

    }

    @Override
    public void onScrollPosition(int scrollY) {
        // Lets the toolbar follow the scroll offset; onStart calls this with the current offset so
        // the toolbar is right after returning.
        if (mToolbarHelper != null) {
            mToolbarHelper.onScrolled(scrollY);
        }
    }

    //播放音乐图标样式状态
    @Override
    public void updatePlayingMvId(long mvId) {
        if (adapter != null) {
            adapter.setPlayingMvId(mvId);
        }
    }

    //播放所有音乐样式
    @Override
    public void onClassifyLoaded(ClassifyListInfo data, boolean more) {
        this.dismissProgress();
        loading = false;
        // A null result only ends the loading state, and the old list stays.
        if (data != null) {
            classifyListInfo = data;
            // When more is set, a page is appended; otherwise the header is bound and the list
            // replaced.
            if (more) {
                onMoreSongsLoaded(data.getData());
            } else {
                bindMusicInfo();
                onSongsLoaded(data.getData());
            }
        }
    }

    //播放歌单所有音乐
    @Override
    public void onSongListLoaded(SongListInfo data, boolean more, byte type) {
        this.dismissProgress();
        loading = false;
        // Stored before binding, since bindMusicInfo and the like button read it.
        songListInfo = data;
        if (more) {
            onMoreSongsLoaded(data.getData());
        } else {
            bindMusicInfo();
            onSongsLoaded(data.getData());
            // Type 2 replaces the header title with the rank_musician_24hot string; otherwise the
            // list name is set again after bindMusicInfo.
            if (type == 2) {

                name.setText(context.getString(R.string.rank_musician_24hot));
            } else {
                name.setText(songListInfo.getListName());
            }
        }
    }

    //收藏成功后样式
    @Override
    public void onLikeResult(UpSongListLikeResp data, boolean isLike) {
        // isLike reports whether the request succeeded, not the new state; data's isLike carries
        // the state.
        dismissProgress();
        if (isLike) {
            // The button changes only when the server state differs from the local one: local 1
            // with reply 0 means the like was removed, and local 0 with reply 1 means it was
            // added. A matching reply changes nothing and shows no message.
            if (songListInfo.getIsLike().byteValue() == 1) {
                if (data.getIsLike().byteValue() == 0) {
                    btn_enjoy.setBackgroundResource(R.drawable.shape_setting_recharge_btn);
                    btn_enjoy.setTextColor(getContext().getResources().getColorStateList(R.color.color_ffffff));
                    btn_enjoy.setText(R.string.enjoy_music_list);
                    showMessage("取消收藏成功");
                    songListInfo.setIsLike(Byte.valueOf((byte) 0));
                }
            } else {
                if (data.getIsLike().byteValue() == 1) {
                    btn_enjoy.setBackgroundResource(R.drawable.shape_setting_unrecharge_btn);
                    btn_enjoy.setTextColor(getContext().getResources().getColorStateList(R.color.color_95999b));
                    btn_enjoy.setText(R.string.enjoy_has_music_list);
                    showMessage("收藏成功");
                    songListInfo.setIsLike(Byte.valueOf((byte) 1));
                }
            }
        } else {
            // The failure text depends on which action was tried, read from the unchanged local
            // state.
            if (songListInfo.getIsLike().byteValue() == 1) {
                showMessage("取消收藏失败");
            } else {
                showMessage("收藏失败");
            }
        }
    }

    @Override
    public void showMessage(String message) {
        dismissProgress();
        ToastUtil.showShortToastMessage(getContext(), message);
    }

    /**
     * Handles a first page by replacing the adapter's items. A page shorter than the presenter's
     * page size ends paging; for example, with page size 20, 12 songs sets no-more. An empty page
     * shows the empty view instead.
     */
    public void onSongsLoaded(List<MediaInfo> list) {
        mXRecyclerView.refreshComplete();
        if (CollectionUtils.isNotEmpty(list)) {
            if (list.size() < presenter.getPageSize()) {
                mXRecyclerView.setNoMore(true);
            }
            showEmptyView(false);
            adapter.setItems(list);
        } else {
            showEmptyView(true);
        }

    }


    //播放状态变化时更新Toolbar动画和当前播放标记
    @Override
    public void onPlayStateChanged(boolean playing) {
        // Without a toolbar helper, neither the animation nor the row marker changes.
        if (this.mToolbarHelper != null) {
            if (playing) {
                this.mToolbarHelper.startRightAnimation();
                updatePlayingMvId(MusicPlayer.getCurrentMvId());
            } else {
                this.mToolbarHelper.stopRightAnimation();
                // While stopped, -1 replaces the playing id.
                updatePlayingMvId(-1L);
            }
        }
    }


    @Override
    public float getToolbarAlpha() {
        return 0;
    }


    @Override
    public void onMessage(String message) {
        showMessage(message);
    }

    /**
     * Handles a next page by appending it. An empty page, or one shorter than the page size (for
     * example 5 songs with page size 20), ends paging.
     */
    public void onMoreSongsLoaded(List<MediaInfo> songs) {
        mXRecyclerView.loadMoreComplete();
        if (CollectionUtils.isNotEmpty(songs)) {
            if (songs.size() < presenter.getPageSize()) {
                mXRecyclerView.setNoMore(true);
            }
            adapter.addItems(songs);
        } else {
            mXRecyclerView.setNoMore(true);
        }
    }

    @OnClick(R.id.btn_music_list_enjoy)
    public void enjoyList() {
        // Needs a login and a loaded song list; the request uses musicId from the intent, with 0
        // to remove an existing like and 1 to add one.
        if (ActivityNavigator.isLoggedInOrLogin(context) && songListInfo != null) {
            if (songListInfo.getIsLike().byteValue() == 1) {
                presenter.enjoySongList(musicId, 0);
            } else {
                presenter.enjoySongList(musicId, 1);
            }
        }
    }
    @Override
    public void setPresenter(MusicListPresenter presenter) {
        setPresenter3((MusicListPresenter) presenter);
    }

    //滑动结束后
    @Override
    public void onBottomReached() {
        // Does nothing unless loading and mXRecyclerView.b() are both false and the list has rows.
        if (!loading && !mXRecyclerView.b()) {
            if (adapter.getItemCount() == 0) {
                return;
            }
            // Load more starts only if it is enabled and d() is false; when offline, a
            // network-check toast is shown instead.
            if (mXRecyclerView.getLoadingMoreEnabled() && !mXRecyclerView.d()) {// loading more
                if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
                    showMessage(getString(R.string.network_check));

                } else {
                    LogUtils.d("onScrollEnd");
                    mXRecyclerView.setMoreLoading(true);
                }
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_song_list;
    }


    //刷新列表
    @Override
    public void onRestoreEnd() {
        // Has the same guard as onBottomReached; loading is set before onRefresh, so a second
        // onStart before the reply does not request again.
        if (loading || mXRecyclerView.b()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
            showMessage(getString(R.string.network_check));

        } else {
            LogUtils.d("onPullRefresh");
            loading = true;
            onRefresh();
        }

    }


    //返回键事件
    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        // Only in hot-list mode (musicId 0) does leaving pause playback, through a
        // PlayControlEvent on EventBus.
        if (musicId.longValue() == 0L) {
            //正在播放状态下
            if (MusicPlayer.isPlaying()) {
                PlayControlEvent playControlEvent = new PlayControlEvent();
                playControlEvent.setPaused(true);
                EventBus.getDefault().post(playControlEvent);
            }

        }
    }

    //创建Fragment调用
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede bindMusicService, which uses context.
        context = this.getActivity();
        //绑定音乐服务
         bindMusicService();
    }
    //销毁时停止presenter并解绑服务
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onViewCreated having created the presenter.
        presenter.stop();
        unbindMusicService();
    }
    //左侧Toolbar点击
    @Override
    public void onLeftClick(View view) {
        FragmentActivity activity = getActivity();
        if ((activity != null) && ((activity instanceof MainTabActivity))) {
            // Sends the stat event and the broadcast only when hosted by MainTabActivity.
            StatEvents.onEvent(getActivity(), "2001");
            ((MainTabActivity) activity).sendStartAppBroadcast(activity.getIntent());
        }
    }

    @Override
    public void onLoadMore() {


        // Uses the same routing as onRefresh but asks for the next page: a search type goes to the
        // classify list, id 0 to the hot list, and any other id to the song list detail.
        if (this.searchType == null) {
            if (this.musicId.equals(Long.valueOf(0L))) {
                this.presenter.loadHotSongList(true);
            } else {
                this.presenter.loadSongListDetail(musicId, true);
            }
        } else {
            presenter.loadClassifySongList(searchType, true);
        }


    }

    //暂停
    @Override
    public void onPause() {
        super.onPause();
    }

    //滑动刷新
    @Override
    public void onRefresh() {
        // Requests the first page for the current mode; results return through onClassifyLoaded or
        // onSongListLoaded with more set to false.
        if (searchType == null) {
            if (musicId.equals(Long.valueOf(0))) {
                presenter.loadHotSongList(false);
            } else {
                presenter.loadSongListDetail(musicId, false);
            }
        } else {
            presenter.loadClassifySongList(searchType, false);
        }
    }
    //右侧toolbar
    @Override
    public void onRightClick(View view) {
        // Opens playback with id 0 and the current user's id; the other arguments are zero or
        // null.
        ActivityNavigator.startMusicPlayback(this.getActivity(), Long.valueOf(0L), 0, UserManager.getInstance().getUserId().longValue(), null, (byte) 0, null, 0L);
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("onStart");
        // Each time the fragment becomes visible, this resyncs the toolbar, requests the first
        // page and refreshes the play marker.
        onScrollPosition(mScrollView.getScrollY());
        onRestoreEnd();
        onPlayStateChanged(MusicPlayer.isPlaying());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Treats stopping as not playing, which stops the toolbar animation and clears the row
        // marker.
        onPlayStateChanged(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter survives view recreation, but start runs every time.
        if (presenter == null) {
            presenter = new MusicListPresenter(this);
        }
        presenter.start();

        // On first creation the intent is read before the list is built, since the adapter
        // captures musicId.
        if (!initialized) {
            initialized = true;
            initArguments();
            initRecyclerView();
            initToolbar();
        } else {
            // On recreation, loading and progress state are reset and the kept adapter is
            // re-attached to the new views, without rereading the intent.
            loading = false;
            dismissProgress();
            initRecyclerView();
            mScrollView.setScrollViewListener(this);
            initToolbar();
            mXRecyclerView.refreshComplete();
            mXRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Queues every song the list shows (all pages loaded so far, as loaded pages only carry their
     * own songs). A song list plays under its id, classify playback uses list id 0. Playback
     * starts at the first item and silently does nothing while the service is unbound or the list
     * is empty.
     */
    @OnClick(R.id.music_list_btn_play)
    public void oneKeyPlay() {

        if (songListInfo != null || classifyListInfo != null) {
            List<MediaInfo> list = adapter.getItems();
            long listId = 0L;
            if (songListInfo != null) {
                listId = this.songListInfo.getId();
            }
            if ((CollectionUtils.isNotEmpty(list)) && (this.musicService != null)) {
                MusicPlayer.setPlaylist(list, Long.valueOf(listId));
                MediaInfo info = list.get(0);
                MusicPlayer.setCurrentMediaInfo(info);
                this.musicService.setMusicUrl(info.getMvId().longValue(), info.getMvUrl());
            }

        } else {
            // Neither result has arrived yet, so a waiting message is shown.
            showMessage(context.getString(R.string.waiting));
        }
    }
}
