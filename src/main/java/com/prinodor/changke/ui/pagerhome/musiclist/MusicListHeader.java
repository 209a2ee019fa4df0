/*
 * Shows recommended or liked song lists as a looping banner of PageView pages and lets each page
 * start or toggle playback of its list. Lists arrive from the presenter through showSongList;
 * tapping a page's play button either asks the presenter for the list's tracks, which come back
 * through showPlayList, or reuses tracks cached in pageMediaMap. Playback goes through the
 * MusicPlayer statics and the bound service binder, and page selections are broadcast on EventBus
 * as PlayPositionEvent. The presenter must be set before any play button is tapped, and the
 * service must have connected before tracks can start.
 */
package com.prinodor.changke.ui.pagerhome.musiclist;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner2;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.music.SongListInfo;
import com.prinodor.changke.ui.pagerhome.view.BannerPageTransformer;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicListHeader extends FrameLayout implements ViewPager.OnPageChangeListener, MusicListContract.View2 {

    /**
     * 播放专辑服务
     */
    private MusicServiceConnection serviceConnection;

    /**
     * 用来播放音频的对象
     */
    private MusicPlayer musicBinder;

    /**
     * 旧标题布局
     */
    private LinearLayout titleOldLayout;

    /**
     * 标题TextView
     */
    private TextView titleView;
    /**
     * Alternative title block; setTitleVisible shows exactly one of the two title layouts and
     * points titleView at the visible one.
     */
    private LinearLayout titleNewLayout;

    /**
     * 歌单为空回调接口
     */
    private OnMusicListEmptyListener emptyListener;
    private MusicListContract.Presenter presenter;
    /**
     * Number of song lists last shown, zero for a null list; it decides looping, auto-turning and
     * the empty callback.
     */
    private int pageCount = 0;
    private ConvenientBanner2<SongListInfo> banner;
    /**
     * Last selected banner position, set in onPageSelected and compared when a page is bound to
     * mark it active.
     */
    private int currentPosition;
    /**
     * Last non-null list given to showSongList; once it is non-empty, later lists passed with
     * isLike true are ignored.
     */
    private List<SongListInfo> songList;
    private SparseArray<View> pageViews;


    /**
     * key是歌单ID
     */
    private SparseArray<List<MediaInfo>> pageMediaMap;

    /**
     * Every constructor runs init, so the layout, banner and service binding exist whichever one
     * the inflater uses.
     */
    public MusicListHeader(Context context) {
        super(context);
        init();
    }


    public MusicListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 更新页面播放图标
     *
     * @param playIcon
     * @param playing
     */
    private void updatePlayIcon(ImageView playIcon, boolean playing) {
        // Pause icon means the list is playing; play icon means it is paused or not the current
        // list.
        if (playing) {
            playIcon.setImageResource(R.drawable.ic_page_pause);
        } else {
            playIcon.setImageResource(R.drawable.ic_page_play);

        }
    }

    private void init() {
        pageViews = new SparseArray<>();
        // Inflates into this FrameLayout itself, so the findViewById calls below find children of
        // the inflated layout.
        inflate(getContext(), R.layout.fragment_musiclist_layout, this);
        banner = findViewById(R.id.musiclist);
        banner.setPointViewVisible(false);
        //设置页面切换监听
        banner.setOnPageChangeListener(this);
        titleOldLayout = findViewById(R.id.layout_title_old);
        titleNewLayout = findViewById(R.id.layout_title_new);
        // titleView starts on the old title layout; setTitleVisible may later move it to the new
        // one.
        titleView = titleOldLayout.findViewById(R.id.title);
        titleView.setText("推荐歌单");
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_music_list);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawables(drawable, null, null, null);
        pageMediaMap = new SparseArray<>();
        // Binding starts during construction, so musicBinder only becomes usable once the
        // connection callback runs.
        bindMusicService();
    }

    public void startAutoPlay() {
        // A single page never auto-turns; with two or more pages the banner turns every 5000 ms.
        if (pageCount > 1) {
            banner.startTurning(5000L);
        }
    }

    /**
     * 缓存歌单内容并播放第一首
     *
     * @param songListId
     */
    @Override
    public void showPlayList(Long songListId, List<MediaInfo> playList, ImageView playView) {
        // An empty or null list changes nothing: no cache entry, no playback, the icon stays as it
        // was.
        if (CollectionUtils.isNotEmpty(playList)) {
            // Caching under the id's int value lets the next tap on this page skip the server and
            // toggle or restart playback directly.
            pageMediaMap.put(songListId.intValue(), playList);
            MediaInfo model = playList.get(0);
            MusicPlayer.setCurrentMediaInfo(model);
            // The playlist id stored here is what the play buttons and PageView compare with their
            // own list id to decide whether their list is the one playing.
            MusicPlayer.setPlaylist(playList, songListId);
            musicBinder.setMusicUrl(model.getMvId().longValue(), model.getMvUrl());
            updatePlayIcon(playView, true);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showShortToastMessage(getContext(), message);
    }

    /**
     * 显示歌单列表
     *
     * @param songList
     */
    @Override
    public void showSongList(List<SongListInfo> songList, boolean isLike) {
        // Lists passed with isLike true never replace a list already shown; in that case the empty
        // callback is skipped too.
        if (isLike&&CollectionUtils.isNotEmpty(this.songList)){
            return;
        }
        // Example: five lists give pageCount 5, so the banner loops and auto-turns; a null list
        // gives 0, leaves the banner untouched and reports empty.
        pageCount = songList != null ? songList.size() : 0;
        if (songList != null) {
            this.songList = songList;
            // Each page gets a new BannerPageHolder; looping is on for any non-empty list, while
            // auto-turning still needs two pages.
            banner.setPages(new com.bigkoo.convenientbanner.b.a() {
                @Override
                public BannerPageHolder a() {
                    return new BannerPageHolder();
                }
            }, this.songList).setPageIndicator(new int[]{R.drawable.indicator_banner_normal, R.drawable.indicator_banner_focus}).a(0, 0, 0, DensityUtils.dpToPx(getContext(), 10.0F), 12).setPageTransformer(new BannerPageTransformer()).setCanLoop(pageCount >= 1);
            startAutoPlay();
        }
        if (emptyListener != null) {
            emptyListener.onListEmpty(pageCount <= 0);
        }
    }

    /**
     * 设置标题二选一
     *
     * @param boolTitle true 显示旧标题布局, false 显示新标题布局
     */
    public void setTitleVisible(boolean boolTitle) {
        if (boolTitle) {
            titleOldLayout.setVisibility(View.VISIBLE);
            titleNewLayout.setVisibility(View.GONE);
            // Moving titleView makes getTitle and setTile act on the visible layout;
            // MusicListPresenter's constructor reads getTitle, so the title must be set before the
            // presenter is created.
            titleView = titleOldLayout.findViewById(R.id.title);
        } else {
            titleOldLayout.setVisibility(View.GONE);
            titleNewLayout.setVisibility(View.VISIBLE);
            titleView = titleNewLayout.findViewById(R.id.title);
        }
    }

    /**
     * 播放状态变化回调, 此处不做处理
     *
     * @param playing
     * @param playListId
     */
    @Override
    public void onLikeChanged(boolean playing, Long playListId) {
    }

    /**
     * 绑定音乐服务
     */
    public void bindMusicService() {
        try {
            Intent intent = new Intent(getContext(), MusicService.class);
            // The service is started as well as bound, so it keeps running after
            // unbindMusicService; any exception here is only printed and musicBinder stays null.
            getContext().startService(intent);
            serviceConnection = new MusicServiceConnection();
            getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑音乐服务
     */
    public void unbindMusicService() {
        // Does nothing if binding was never attempted.
        if (getContext() != null && serviceConnection != null) {
            getContext().unbindService(serviceConnection);
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    public class MusicServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a non-null binder is stored, and the cast requires the service's binder to be a
            // MusicPlayer.
            if (service != null) {
                MusicListHeader.this.musicBinder = (MusicPlayer) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * 获取ui内主标题
     */
    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * 歌单是否为空的回调接口
     */
    public interface OnMusicListEmptyListener {

        /**
         * SongList是否空
         *
         * @param isEmpty true则为空
         */
        void onListEmpty(boolean isEmpty);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored before posting so pages bound afterwards are compared against the new position.
        currentPosition = position;
        //广播当前位置
        EventBus.getDefault().post(new PlayPositionEvent(currentPosition));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置歌单为空监听
     */
    public void setOnMusicListEmptyListener(OnMusicListEmptyListener onMusicListEmptyListener) {
        emptyListener = onMusicListEmptyListener;
    }

    @Override
    public void setPresenter(MusicListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setTile(String title) {
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    // 当前选中页位置
    public static class PlayPositionEvent {

        private int mCurrentPosition;

        public PlayPositionEvent(int currentPosition) {
            this.mCurrentPosition = currentPosition;
        }

        @Override
        public String toString() {
            return "OnCurrentPosition{" + "mCurrentPosition=" + mCurrentPosition + '}';
        }
    }

    /**
     * Banner页面的view
     */
    public class BannerPageHolder implements com.bigkoo.convenientbanner.b.b<SongListInfo> {

        /**
         * Keeps the view made by the create method so the bind method below wires that same page.
         */
        private PageView pageView;

        @Override
        public View a(Context context, int position) {
            // Pages are drawn at 80% scale on both axes.
            pageView = new PageView(getContext());
            pageView.setScaleX(0.8f);
            pageView.setScaleY(0.8f);
            return pageView;
        }

        @Override
        public void a(final Context context, final int position, final SongListInfo songListInfo) {
            // 设置内部监听
            pageView.picView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进入列表
                    ActivityNavigator.startMusicListById(context, songListInfo.getId());
                }
            });
            // bind sets cover, name and icon from the current player state; setActive is told
            // whether this page is the selected one.
            pageView.bind(songListInfo,position);
            pageView.setActive(position == currentPosition);
            pageView.playView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ImageView playIcon = (ImageView) v;
                    //点击播放
                    // 判断同一页面,播放才切换状态
                    List<MediaInfo> mediaList = pageMediaMap.get(songListInfo.getId().intValue());
                    // No cached tracks yet: the presenter fetches them and the reply reaches
                    // showPlayList together with this icon.
                    if (mediaList == null) {
                        //请求服务器,获取列表
                        presenter.loadSongDetail(songListInfo.getId(), playIcon);
                    } else {
                        // Example: with tracks for list 7 cached, a tap while list 7 is the
                        // player's playlist pauses or resumes it; if another list is the playlist,
                        // list 7 replaces it from its first track.
                        if (songListInfo.getId().equals(MusicPlayer.getPlaylistId())) {
                            //如果正播放属于本页面, 切换状态,音乐状态,页面图标
                            if (MusicPlayer.isPlaying()) {
                                musicBinder.pause();
                                updatePlayIcon(playIcon, false);
                            } else {
                                musicBinder.play();
                                updatePlayIcon(playIcon, true);
                            }
                        } else {
                            // 刷新当前列表后播放
                            MediaInfo model = mediaList.get(0);
                            MusicPlayer.setCurrentMediaInfo(model);
                            MusicPlayer.setPlaylist(mediaList, songListInfo.getId());
                            musicBinder.setMusicUrl(model.getMvId().longValue(), model.getMvUrl());
                            updatePlayIcon(playIcon, true);
                        }
                    }
                }
            });

        }
    }
}
