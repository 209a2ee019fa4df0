/*
 * Bottom sheet over the music player's playlist, built entirely in its constructor. It lists the
 * tracks with the current one highlighted and lets the user delete a track, clear all, pick a
 * track to play or cycle the play mode. The play mode lives in shared preferences, and its label
 * shows the playlist size, so the label is refreshed after each change. Deleting the current
 * track, picking a track and changing the mode are reported through three optional listeners.
 * Emptying the list closes the hosting NewMusicActivity.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.ui.tvshow.music.newmusic.MusicListAdapter;
import com.prinodor.changke.ui.tvshow.music.newmusic.NewMusicActivity;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.PlayControlEvent;
import com.prinodor.changke.ui.tvshow.recycler.HorizontalDividerDecoration;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.GuidePrefs;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 列表
 */
public class SongListDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_songlist_modle)
    TextView mTvModle;
    @BindView(R.id.ib_songlist_delete_all)
    ImageButton mIbDeleteAll;
    @BindView(R.id.recycle_songlist_list)
    XRecyclerView mRecycleList;

    private Context context;
    private List<MediaInfo> songList;
    private int playMode;
    private MusicListAdapter adapter;
    /**
     * Each listener is optional, set through its setter or directly; a null listener is skipped.
     */
    public DeleteSameListener deleteSameListener;
    public ItemClickListener itemClickListener;
    public PlayModeListener playModeListener;

    /**
     * 延迟高亮正在播放的歌曲
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1000 carries an mvId boxed as a Long and is queued by addSong; other codes
            // are ignored. The Handler runs on the looper of the thread that built the dialog.
            switch (msg.what){
                case 1000:
                    long mvId = (Long)msg.obj;
                    adapter.highlightPlaying(mvId);
                    break;
            }
        }
    };

    public SongListDialog(Context context) {
        super(context, R.style.dialog3);
        this.context = context;
        // Everything is set up here, so the list shown is the one the player holds when the dialog
        // is constructed.
        init();
    }

    private void init() {
        // The layout is set and bound before anything touches the views. The playlist is loaded
        // before initData because setupRecyclerView hands it to the adapter.
        setContentView(R.layout.dialog_song_list);
        ButterKnife.bind(this);
        setupWindow();
        setCanceledOnTouchOutside(true);
        loadSongList();
        initData();
        bindListeners();
    }

    private void bindListeners() {
        mTvModle.setOnClickListener(this);
        mIbDeleteAll.setOnClickListener(this);
    }

    private void initData() {
        // Reads the stored mode and writes its icon and label, including the track count.
        refreshPlayMode(true);
        setupRecyclerView();
    }

    private void setupRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecycleList.setLayoutManager(manager);
        mRecycleList.addItemDecoration(new HorizontalDividerDecoration(context, R.drawable.divider_horizontal_ml, DensityUtils.dp2px(context, 12.0F)));
        mRecycleList.setHasFixedSize(true);
        mRecycleList.loadMoreComplete();
        mRecycleList.refreshComplete();
        // Pull-to-refresh is turned off and both loading states are closed, so the list shows only
        // the playlist.
        mRecycleList.setPullRefreshEnabled(false);
        adapter = new MusicListAdapter(context);
        // removeItem only highlights the given id in the adapter, here the player's current track;
        // called before the adapter existed, it would do nothing.
        removeItem(MusicPlayer.getCurrentMvId());
        adapter.setMediaList(songList);
        adapter.setDeleteListener(new MusicListAdapter.DeleteListener() {
            @Override
            public void onDelete(MediaInfo mediaInfo) {
                // The listener fires only when the deleted item is the current track. It runs while
                // the item is still in the player's list, so the player can find the next one.
                if (mediaInfo.getMvId().longValue() == MusicPlayer.getCurrentMvId() && deleteSameListener != null){
                    deleteSameListener.onDeleteSame(mediaInfo);
                }
                // The item then leaves the player's list; a list left empty closes the dialog and
                // the hosting activity, so context must be a NewMusicActivity.
                MusicPlayer.removeFromPlaylist(mediaInfo);
                // Re-reads the mode so the count in the label drops by one.
                refreshPlayMode(true);
                if (!CollectionUtils.isNotEmpty(MusicPlayer.getPlaylist())){
                    dismiss();
                    ((NewMusicActivity)context).finish();
                }
            }
        });
        //点击播放
        adapter.setItemClickListener(new MusicListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(MediaInfo musicInfo) {
                // With no listener set, the tap does nothing, not even closing the sheet;
                // otherwise the sheet closes before the listener runs.
                if (itemClickListener != null){
                    dismiss();
                    itemClickListener.onItemClick(musicInfo);
                }
            }
        });
        mRecycleList.setAdapter(adapter);
    }

    private void loadSongList() {
        // Read once when the dialog is built; addSong later hands a fresh read to the adapter.
        songList = MusicPlayer.getPlaylist();
    }

    public void refresh() {
        if (adapter != null){
            // Only stops the adapter's animation; the list itself is not reloaded.
            adapter.stopAnimation();
        }
    }

    public void removeItem(long id) {
        if (adapter != null){
            // Only highlights the id in the adapter; no item is removed.
            adapter.highlightPlaying(id);
        }
    }

    public void addSong(MediaInfo musicInfo) {
        if (musicInfo != null){
            // Looked up by mvId in the player's list, where -1 means absent. For example, a track
            // already queued is not added twice but is still highlighted.
            int index = MusicPlayer.findIndexByMvId(MusicPlayer.getPlaylist(), musicInfo.getMvId().longValue());
            if (index == -1){
                MusicPlayer.addToPlaylist(musicInfo);
                if (adapter != null)
                    adapter.setMediaList(MusicPlayer.getPlaylist());
            }
            // Any pending highlight is dropped and a new one is queued 400 ms later, so after
            // several quick calls only the last track is highlighted.
            handler.removeMessages(1000);
            Message message = new Message();
            message.what = 1000;
            message.obj = musicInfo.getMvId();
            handler.sendMessageDelayed(message, 400);
            // show() makes addSong open the sheet even when it was hidden.
            show();
            refreshPlayMode(true);
        }else {
            // For a null track: show a toast, pause playback through a PlayControlEvent if it is
            // running, then close.
            showToast(context.getString(R.string.music_list_null));
            if (MusicPlayer.isPlaying()){
                PlayControlEvent controlEvent = new PlayControlEvent();
                controlEvent.setPaused(true);
                EventBus.getDefault().post(controlEvent);
            }
            dismiss();
        }
        // Runs on both branches, so the count in the label follows the playlist either way.
        refreshPlayMode(true);
    }

    public void setDeleteSameListener(DeleteSameListener deleteSameListener) {
        this.deleteSameListener = deleteSameListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPlayModeListener(PlayModeListener playModeListener) {
        this.playModeListener = playModeListener;
    }

    public void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        // Full display width, 406dp tall, at the bottom edge; init calls this after
        // setContentView.
        lp.height = DensityUtils.dp2px(context, 406.0F);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_songlist_modle:
                // Passing false advances to the next mode instead of re-reading the stored one.
                refreshPlayMode(false);
                break;
            case R.id.ib_songlist_delete_all:
                // The playlist is emptied first, then playback is paused if running, and the
                // activity is finished as for a delete that empties the list.
                MusicPlayer.clearPlaylist();
                if (MusicPlayer.isPlaying()){
                    PlayControlEvent controlEvent = new PlayControlEvent();
                    controlEvent.setPaused(true);
                    EventBus.getDefault().post(controlEvent);
                }
                dismiss();
                ((NewMusicActivity)context).finish();
                break;
        }
    }

    /**
     * 刷新播放模式
     */
    private void refreshPlayMode(boolean setup){
        // With setup true, it shows the stored mode (3 when none is stored) without saving or
        // notifying. With false, it steps 3 to 1 to 2 to 3; for example, a stored 3 becomes 1 with
        // the single icon. It then shows a toast, saves the new mode and passes its icon id to
        // playModeListener. Only 1, 2 and 3 have an icon and label.
        String text = "";
        int resId = 0;
        if (setup){
            playMode = GuidePrefs.getInt2(context, "music_paly_modle", 3);
            if (playMode == 3){
                resId = R.drawable.mv_play_modle_all;
                text = context.getString(R.string.play_modle_all);
            }else if (playMode == 1){
                resId = R.drawable.mv_play_modle_single;
                text = context.getString(R.string.play_modle_single);
            }else if (playMode == 2){
                resId = R.drawable.mv_play_modle_random;
                text = context.getString(R.string.play_modle_random);
            }
        }else {
            if (playMode == 3){
                resId = R.drawable.mv_play_modle_single;
                text = context.getString(R.string.play_modle_single);
                playMode = 1;
            }else if (playMode == 1){
                resId = R.drawable.mv_play_modle_random;
                text = context.getString(R.string.play_modle_random);
                playMode = 2;
            }else if (playMode == 2){
                resId = R.drawable.mv_play_modle_all;
                text = context.getString(R.string.play_modle_all);
                playMode = 3;
            }
            showToast(text);
            GuidePrefs.putInt2(context, "music_paly_modle", playMode);
            if (playModeListener != null)
                playModeListener.onPlayModeChanged(resId);
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mTvModle.setCompoundDrawables(drawable, null, null, null);
        // Label text plus the playlist size in brackets; for example, five tracks give the mode
        // label followed by (5).
        mTvModle.setText(text + " ("+ MusicPlayer.getPlaylist().size() +")");

    }

    private void showToast(String str) {
        ToastUtil.showShortToast(str, context);
    }

    /**
     * Called before a deleted track that is the current one leaves the playlist.
     */
    public interface DeleteSameListener{
        void onDeleteSame(MediaInfo mediaInfo);
    }

    /**
     * Called after the sheet has closed, with the tapped track.
     */
    public interface ItemClickListener{
        void onItemClick(MediaInfo musicInfo);
    }

    /**
     * Receives the new mode's icon resource id, and only when the user changes the mode.
     */
    public interface PlayModeListener{
        void onPlayModeChanged(int resId);
    }
}
