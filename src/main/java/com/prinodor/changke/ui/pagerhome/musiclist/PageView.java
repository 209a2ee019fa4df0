/*
 * Shows one song list as a banner page: cover image, name and a play or pause icon. bind fills the
 * page and sets the icon from MusicPlayer's current playlist, and afterwards PlayingStatus events
 * keep the icon in step with playback. Each page subscribes to EventBus from construction and on
 * every attach, and unsubscribes when detached.
 */
package com.prinodor.changke.ui.pagerhome.musiclist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinodor.changke.network.protocol.music.SongListInfo;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.PlayingStatus;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PageView extends FrameLayout {

    public ImageView picView;
    public TextView nameView;
    public ImageView playView;
    private int position;
    /**
     * Set by bind; until then PlayingStatus events leave the icon alone.
     */
    private SongListInfo songListInfo;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.musiclist_page_layout, this, true);
        picView = findViewById(R.id.pager_pic);
        nameView = findViewById(R.id.pager_name);
        playView = findViewById(R.id.pager_play);
        //注册一下, 因为每个view都可能需要播放消息,
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url       图片地址
     * @param imageView
     */
    private void loadCover(Context context, String url, ImageView imageView) {
        ImageUtil.loadIconByUrl(context, url, imageView, R.drawable.ic_music_list_placeholder2);
    }

    /**
     * 根据播放状态更新图标
     *
     * @param playIcon
     * @param playing
     */
    private void updatePlayIcon(ImageView playIcon, boolean playing) {
        // The image is always set on playView itself.
        if (playing) {
            playView.setImageResource(R.drawable.ic_page_pause);
        } else {
            playView.setImageResource(R.drawable.ic_page_play);

        }
    }

    /**
     * 将View与数据绑定
     *
     * @param songList
     * @param position
     */
    public void bind(SongListInfo songList, int position) {
        this.position = position;
        songListInfo = songList;
        // songList must be non-null, since getUrl and getId are called on it directly.
        loadCover(getContext(), songList.getUrl(), picView);
        final String title = songList != null && songList.getListName() != null ? songList.getListName() : "";
        nameView.setText(title);
        //更新图片播放状态
        if (songList.getId().equals(MusicPlayer.getPlaylistId()) && MusicPlayer.isPlaying()) {
            updatePlayIcon(playView, true);
        } else {
            updatePlayIcon(playView, false);
        }
    }

    /**
     * 页面激活标志, 当前不做处理
     *
     * @param active
     */
    public void setActive(boolean active) {
        if (playView != null) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void currentSelectedPage(MusicListHeader.PlayPositionEvent event) {
        if (playView != null) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A page attached again later registers once more in onAttachedToWindow.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingStatus(PlayingStatus playingStatus) {
        //While call the method, make sure the playlist is not null
        if (MusicPlayer.getPlaylistId() != null && songListInfo != null) {
            if (MusicPlayer.getPlaylistId().equals(songListInfo.getId())) {
                if (playingStatus.getPlaying()) {
                    updatePlayIcon(playView, true);
                } else {
                    updatePlayIcon(playView, false);
                }
            } else {
                // Another list is the playlist, so this page shows the play icon whatever the
                // status says.
                updatePlayIcon(playView, false);
            }
        }
    }
}
