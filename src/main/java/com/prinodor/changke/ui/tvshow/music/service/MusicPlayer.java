/*
 * Plays tracks through one shared Android MediaPlayer, keeps a playlist saved in preferences, and
 * moves between tracks by play mode. startPlayback swaps in a fully cached local file when one
 * exists (otherwise it starts a download), prepares the source asynchronously and arms a 30-second
 * timeout. onPrepared starts the track when autoPlay is set. A natural completion or a timeout
 * posts a delayed message, and the handler then picks the next track through playAdjacentTrack.
 * Nearly all state is static and shared across the single instance, and getInstance must store a
 * context before any playlist helper saves. Playing changes go out as PlayingStatus events and
 * switches as MusicSwitchEvent, while PlayControlEvent pauses or resumes playback.
 */
package com.prinodor.changke.ui.tvshow.music.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.GuidePrefs;
import com.prinodor.changke.utils.MusicFileUtils;
import com.prinodor.changke.utils.UiUtil;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicPlayer extends Binder {
    /**
     * Listener slots are static, so setting one through any reference replaces it for the whole
     * process; each may be null and is checked before every call.
     */
    protected static OnTrackEndedListener trackEndedListener;
    protected static OnTrackPreparedListener preparedListener;
    protected static OnPlayingChangedListener playingChangedListener;
    protected static OnBufferingListener bufferingListener;
    protected static OnCacheHitListener cacheHitListener;
    /**
     * Saved under the MUSIC_LIST preference key by the static helpers that change it; may be null
     * until loaded or first set.
     */
    public static List<MediaInfo> playlist;
    /**
     * Sent with each play report, with 0 used in its place when null.
     */
    public static Long playlistId;

    private static Context appContext;
    private static MediaPlayer mediaPlayer;

    /**
     * playAdjacentTrack falls back to the url and id here when it chooses no new track, which
     * loads the current track again.
     */
    private static String currentUrl;
    private static long currentMvId;
    /**
     * Read from preferences at each track switch, default 3: 1 keeps the current track, 2 picks a
     * random entry, 3 steps through the list and wraps.
     */
    private static int playMode;


    private static boolean playing = false;

    /**
     * True from startPlayback until onPrepared or release; the timeout timer only acts while it is
     * set.
     */
    private static boolean preparing;

    /**
     * Created once in initPlayer with a 30-second limit and restarted for each new track.
     */
    private PlayTimeoutTimer progressTimer;
    private static final String TAG = MusicPlayer.class.getSimpleName();
    /**
     * Decides whether onPrepared starts the track or leaves it prepared without starting.
     */
    private static boolean autoPlay;

    private static MusicPlayer instance;
    /**
     * Set when the current source finishes preparing and cleared when a new one is loaded;
     * getDuration relies on it.
     */
    private static boolean prepared;
    private static MediaInfo currentMediaInfo;

    /**
     * Time of the last completion that was acted on; later completions within 7 seconds of it are
     * dropped.
     */
    private static long lastCompletionTime;

    /**
     * Reads appContext, so getInstance must assign it before calling this constructor; the handler
     * field is already built by then on the constructing thread's looper.
     */
    private MusicPlayer(){
        //　获取本地保存的歌单列表
        playlist = GuidePrefs.getList(appContext, "MUSIC_LIST");
        initPlayer();
    }

    /**
     * Linear scan that returns the position of the first entry whose id matches, or -1 for an
     * empty list or no match; for ids [5, 8, 9] and mvId 8 it returns 1.
     */
    public static int findIndexByMvId(List<MediaInfo> list, long mvId) {
        if(!UiUtil.isEmptyList(list)) {
            for(MediaInfo mi : list) {
                if(mi.getMvId() == mvId) {
                    return list.indexOf(mi);
                }
            }
        }

        return -1;
    }

    /**
     * 将QueryMVInfo转换为MediaInfo，isMusic决定文件类型(2为音乐，1为MV)
     */
    public static MediaInfo toMediaInfo(QueryMVInfo from, boolean isMusic) {
        MediaInfo datum = new MediaInfo();
        datum.setMvId(from.getMvId());
        datum.setUserId(from.getUserId());
        datum.setMvPicUrl(from.getMvPicUrl());
        datum.setMvUrl(from.getMvUrl());
        datum.setMvName(from.getMvName());
        datum.setUserName(from.getUserName());
        datum.setPlayCount(from.getPlayCount());
        datum.setIsLike(from.getIsLike());
        datum.setFileType(isMusic ? (byte) 2 : (byte) 1);
        datum.setCommentCount(from.getReplyCount());
        return datum;
    }

    public static synchronized MusicPlayer  getInstance(Context context){
        appContext = context;
        if(instance == null){
            LogUtils.d("PlayerBind create");
            instance = new MusicPlayer();
        }
        return instance;
    }
    /**
     * Edits the given list in place and returns it: entries with no file type are always dropped,
     * then with filterMusic true only type 1 stays, otherwise only type 2. The index steps back
     * after each removal so the element that slides into the slot is still checked; for types [1,
     * 2, null] with filterMusic true, the 2 and then the null are removed, leaving [1].
     */
    public static List<MediaInfo> filterByFileType(List<MediaInfo> list,boolean filterMusic){

        MediaInfo info;
        for(int i=0; i<list.size(); i++) {
            info = list.get(i);

            if(info.getFileType() == null) {
                //　过滤掉数据错误的歌曲
                list.remove(info);
                i--;
                continue;
            }

            byte value = info.getFileType();
            if(filterMusic) {
                if (value != 1) {
                    list.remove(info);
                    i--;
                }
            } else {
                if (value != 2) {
                    list.remove(info);
                    i--;
                }
            }
        }
        return list;
    }
    /**
     * Chooses the track before or after originalMvId by play mode, stores it as current and loads
     * it through setMusicUrl. If the id is not in the list, the chosen entry has no url, or the
     * mode is 1, the current fields stay as they were and the current track is loaded again. Any
     * exception is printed and swallowed.
     */
    private void playAdjacentTrack(long originalMvId, boolean next, boolean userInitiated) {

        List<MediaInfo> mediaInfoList = getPlaylist();
        // An empty or missing playlist ends here without touching the player.
        if(UiUtil.isEmptyList(mediaInfoList)){
            LogUtils.d("completToNext-111-");

            return;
        }

        playMode = GuidePrefs.getInt2(appContext, "music_paly_modle", 3);
        LogUtils.d("completToNext-000-" + mediaInfoList.size()+"-"+userInitiated);
        try {
            //　播放模式为单曲播放且为用户手动切换则按列表循环切换
            if (userInitiated && playMode == 1) {
                playMode = 3;
            }

            int curIndex = findIndexByMvId(mediaInfoList, originalMvId);
                    if(curIndex == -1){
                        LogUtils.d("completToNext-222-");
                    }else if(playMode == 3){
                        LogUtils.d("completToNext-所有-");
                        // Wraps at both ends: with 4 entries, next from index 3 goes to 0 and
                        // previous from index 0 goes to 3.
                        if (next) {

                            if (curIndex == mediaInfoList.size() - 1) {
                                curIndex = 0;
                            } else {
                                curIndex = curIndex + 1;
                            }

                            MediaInfo mediaInfo = mediaInfoList.get(curIndex);
                            String url = mediaInfo.getMvUrl();
                            if (!TextUtils.isEmpty(url)) {
                                currentMediaInfo = mediaInfo;
                                currentMvId = mediaInfo.getMvId();
                                currentUrl = url;
                                LogUtils.d("completToNext-url!=null");

                            }
                        }else{
                            if (curIndex == 0) {
                                curIndex = mediaInfoList.size() - 1;
                            } else {
                                curIndex = curIndex - 1;
                            }


                            MediaInfo mediaInfo = mediaInfoList.get(curIndex);
                            String url = mediaInfo.getMvUrl();
                            if (!TextUtils.isEmpty(url)) {
                                currentMvId = mediaInfoList.get(curIndex).getMvId();
                                currentMediaInfo = mediaInfo;
                                currentUrl = url;
                                LogUtils.d("completToNext-url=" + url);

                            }
                        }
                    }else if(playMode == 2){
                        LogUtils.d("completToNext-随机-");
                        // The random pick can land on the current track again.
                        MediaInfo mediaInfo = mediaInfoList.get(new Random().nextInt(mediaInfoList.size()));
                        String url = mediaInfo.getMvUrl();
                        if(!TextUtils.isEmpty(url)){
                            currentMvId = mediaInfo.getMvId();
                            currentMediaInfo = mediaInfo;
                            currentUrl = url;
                            LogUtils.d("completToNext-url=" + url);
                        }

                    }else if(playMode == 1){
                        LogUtils.d("completToNext-单曲-");

                    }

                    // Runs for every mode, using the current fields whether or not they changed
                    // above.
                    setMusicUrl(currentMvId, currentUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Marks a track as current and saves its id under LAST_PLAY_MUSIC_ID without loading or
     * starting it.
     */
    public static void setCurrentMediaInfo(MediaInfo mediaInfo) {
        currentMvId = mediaInfo.getMvId();
        currentMediaInfo = mediaInfo;
        GuidePrefs.putLong2(appContext,"LAST_PLAY_MUSIC_ID",currentMvId);
    }

    /**
     * Copies the list into the existing playlist object, so holders of getPlaylist's result see
     * the new contents, then saves it; input that CollectionUtils reports as empty leaves both the
     * playlist and its id unchanged.
     */
    public static void setPlaylist(List<MediaInfo> list, Long playlistId) {
        if (CollectionUtils.isNotEmpty(list)) {
            if (playlist == null) {
                playlist = new ArrayList<MediaInfo>();
            }
            playlist.clear();
            playlist.addAll(list);

            MusicPlayer.playlistId = playlistId;
            GuidePrefs.putList(appContext, "MUSIC_LIST", playlist);
        }

    }


    public static boolean isPlaying() {
        return playing;
    }


    /**
     * True only while this id is current and playback is running; a paused or still-preparing
     * current track gives false.
     */
    public  static boolean isCurrentMv(long mvId) {
        return currentMvId == mvId && isPlaying();
    }

    public static Long getPlaylistId() {
        return playlistId;
    }



    /**
     * Loads a track asynchronously in a fixed order: record autoPlay, rebuild the player if
     * release cleared it, announce the switch, mark preparing and restart the timeout, then record
     * the track as current.
     */
    private void startPlayback(long mvId, String url, boolean autoPlay) {
        MusicPlayer.autoPlay = autoPlay;
        if(mediaPlayer == null) {
            LogUtils.d(TAG, "setMusicUrl-01-");
            initPlayer();
        }

        EventBus.getDefault().post(new MusicSwitchEvent(mvId, url));
        preparing = true;
        // Cancelling before starting resets the countdown to a full 30 seconds for this track.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.start();
        }
        currentUrl = url;
        currentMvId = mvId;
        // Cleared until onPrepared so getDuration does not query a player that is still preparing.
        prepared = false;
        LogUtils.d(TAG, "setMusicUrl-1-" + currentMvId + "-" + url);

        try {
            // 判断此URL是否已下载，有则替换为文件URL
            if(MusicFileUtils.hasCompleteMusicFile(""+mvId, "music")){
                url = MusicFileUtils.getMusicFilePath(""+mvId, "music");
                if (cacheHitListener != null) {
                    cacheHitListener.onCacheHit();
                }
                LogUtils.d(TAG, "setMusicUrl-2-" + url);
            }else if(!MusicFileUtils.musicFileExists(""+mvId)){
                MusicFileUtils.downloadMusic(appContext, url, mvId+"");
                LogUtils.d(TAG, "setMusicUrl-3-" + url);
            }
            LogUtils.d(TAG, "setMusicUrl-4-" + url);
            try {

                // Stop and reset return the player to the idle state, the only state in which
                // setDataSource is allowed.
                if(mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url.trim());
                mediaPlayer.prepareAsync();

                // playing stays false until onPrepared starts the track.
                playing = false;
                if (playingChangedListener != null) {
                    playingChangedListener.onPlayingChanged(playing);
                }
                // 上报播放行为
                reportPlay(mvId, playlistId == null ? 0L : playlistId);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Removes the entry equal to mediaInfo and saves the list; a null playlist is left alone and
     * errors are printed.
     */
    public static void removeFromPlaylist(MediaInfo mediaInfo) {
        if (playlist != null) {
            try{
                playlist.remove(mediaInfo);
                GuidePrefs.putList(appContext, "MUSIC_LIST", playlist);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live playlist, or a new empty list when none exists; additions to that empty
     * list are not kept.
     */
    public static List<MediaInfo> getPlaylist() {
        return playlist == null ? new ArrayList<MediaInfo>() : playlist;
    }

    /**
     * Inserts at the front only when no entry has the same id, then saves; a duplicate id changes
     * and saves nothing.
     */
    public static void addToPlaylist(MediaInfo mediaInfo) {
        if (playlist == null) {
            playlist = new ArrayList<MediaInfo>();
        }
        if(MusicPlayer.findIndexByMvId(playlist, mediaInfo.getMvId()) == -1) {
            playlist.add(0, mediaInfo);
            GuidePrefs.putList(appContext, "MUSIC_LIST", playlist);
        }
    }

    /**
     * Empties the playlist, creating it if needed, and saves the empty list; playlistId keeps its
     * value.
     */
    public static void clearPlaylist() {
        if (playlist != null) {
            playlist.clear();
        } else {
            playlist = new ArrayList<MediaInfo>();
        }
        GuidePrefs.putList(appContext, "MUSIC_LIST", playlist);
    }

    /**
     * Changes only the id; url, media info and the player are untouched.
     */
    public static void setCurrentMvId(long currentMvId) {
        MusicPlayer.currentMvId = currentMvId;
    }

    public static boolean isPrepared() {
        return prepared;
    }

    public static long getCurrentMvId() {
        return currentMvId;
    }

    /**
     * Counts down 30 seconds per load from startPlayback; onTick does nothing and only onFinish
     * acts.
     */
    static class PlayTimeoutTimer extends CountDownTimer{

        public PlayTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (preparing) {
                // 准备超时：删除当前曲目的本地文件并切换下一首
                if(MusicFileUtils.hasCompleteMusicFile(""+currentMvId, "music") || MusicFileUtils.musicFileExists(""+currentMvId)){
                    LogUtils.d(TAG, "setMusicUrl-5-" + currentMvId);
                    MusicFileUtils.deleteMusicFile(currentMvId);
                }
                // Uses the same delayed message as a natural completion, so the play-mode rules
                // and trackEndedListener apply.
                instance.scheduleNextTrack();

            }
        }
    }



    /**
     * 创建系统原生MediaPlayer
     */
    private MediaPlayer createMediaPlayer(){
        // On API level 19 and above, builds a SubtitleController by reflection, sets its mHandler
        // field to a Handler on the calling thread's looper, and attaches it as the player's
        // subtitle anchor; any other failure is printed and the plain player is still returned.
        MediaPlayer mediaPlayer = new MediaPlayer();
        if(Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> clazzMediaTimeProvider= Class.forName("android.media.MediaTimeProvider");
                Class<?> clazzSubtitleController= Class.forName("android.media.SubtitleController");
                Class<?> clazzSAnchor= Class.forName("android.media.SubtitleController$Anchor");
                Class<?> clazzSListener= Class.forName("android.media.SubtitleController$Listener");
                Constructor<?> subtitleControllerconstructor= clazzSubtitleController.getConstructor(Context.class,clazzMediaTimeProvider,clazzSListener);
                Object subtitleController=subtitleControllerconstructor.newInstance(appContext,null,null);
                Field f=clazzSubtitleController.getDeclaredField("mHandler");
                f.setAccessible(true);
                try {
                    f.set(subtitleController,new Handler());
                } catch (IllegalAccessException e) {
                    // If the field cannot be written the player is returned without a subtitle
                    // controller; the finally block still restores accessibility.
                    return mediaPlayer;
                } finally {
                    f.setAccessible(false);
                }
                Method m= mediaPlayer.getClass().getMethod("setSubtitleAnchor",clazzSubtitleController,clazzSAnchor);
                m.invoke(mediaPlayer,subtitleController,null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mediaPlayer;
    }

    /**
     * Runs from the constructor and again from startPlayback after release; EventBus registration
     * and the timer are created once, but the playing-changed listener is replaced on every call,
     * overwriting one set earlier through setPlayingChangedListener.
     */
    private void initPlayer(){

        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (progressTimer == null) {
            progressTimer = new PlayTimeoutTimer(30000L, 1000);
        }

        setPlayingChangedListener(new OnPlayingChangedListener() {
            @Override
            public void onPlayingChanged(boolean playing) {
                PlayingStatus status = new PlayingStatus();
                status.setPlaying(playing);
                EventBus.getDefault().post(status);

            }
        });

        //　初始化播放器
        mediaPlayer = createMediaPlayer();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //为了防止出现连续快速发两次播放完成的问题
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                long current = System.currentTimeMillis();
                 // Example: after an accepted completion at 10000 ms, one at 14000 ms is within
                 // 7000 ms and is dropped, while one at 18000 ms is accepted.
                 if(current - lastCompletionTime > 7000L){
                    lastCompletionTime = current;
                }else{
                     return;
                 }
                // 播放下一首
                MusicPlayer.this.handler.sendEmptyMessageDelayed(MSG_TRACK_COMPLETION,200);
            }
        });

        //　播放资源准备完成
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The timer is cancelled first so the timeout stops counting for a track that is
                // already ready.
                if(progressTimer != null) {
                    progressTimer.cancel();
                }
                // 开始播放
                preparing = false;
                prepared = true;
                // Without autoPlay the track stays prepared but not started and preparedListener
                // is not told; play() starts it later.
                if (MusicPlayer.autoPlay) {

                    MusicPlayer.mediaPlayer.start();
                    playing = true;
                    if (playingChangedListener != null) {
                        playingChangedListener.onPlayingChanged(playing);
                    }

                    if (preparedListener != null) {
                        preparedListener.onTrackPrepared();
                    }
                }
            }
        });
        //　播放出错
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Resets the shared player even when the callback names another instance;
                // returning true marks the error handled, so MediaPlayer does not follow it with a
                // completion callback.
                MusicPlayer.mediaPlayer.reset();
                if( mediaPlayer == MusicPlayer.mediaPlayer) {
                    // After reset the player is idle: starting it again would only raise another
                    // error, so playback is reported as stopped instead.
                    playing = false;
                    if (playingChangedListener != null) {
                        playingChangedListener.onPlayingChanged(playing);
                    }
                }
                return true;
            }
        });
        //　加载当前播放资源
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                // Forwards the buffered percentage of the stream, from 0 to 100.
                if (bufferingListener != null) {
                    bufferingListener.onBuffering(i);
                }
            }
        });
    }

    /**
     * Seeks to pos in milliseconds; ignored after release, and exceptions are printed.
     */
    public void seekTo(int pos) {
        if (mediaPlayer != null) {
            try{
                mediaPlayer.seekTo(pos);// 跳转
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Loads and auto-starts the track; an empty or null url only logs and leaves the current track
     * as it is.
     */
    public void setMusicUrl(long mvId, String url){
        if(TextUtils.isEmpty(url)){
            LogUtils.d(TAG, "setMusicUrl-02-url=null");
        } else {
            startPlayback(mvId, url, true);
        }
    }

    /**
     * Same as setMusicUrl but lets the caller load without starting by passing autoPlay false.
     */
    public void setMusicUrlWithAutoPlay(long mvId, String url, boolean autoPlay){
        if(TextUtils.isEmpty(url)){
            LogUtils.d(TAG, "setMusicUrl-02-url=null");
        } else {
            startPlayback(mvId, url, autoPlay);
        }
    }


    public void setBufferingListener(OnBufferingListener listener) {
        bufferingListener = listener;
    }

    public void setTrackEndedListener(OnTrackEndedListener listener) {
        trackEndedListener = listener;
    }


    public void setCacheHitListener(OnCacheHitListener listener) {
        cacheHitListener = listener;
    }


    public void setPlayingChangedListener(OnPlayingChangedListener listener) {
        playingChangedListener = listener;
    }

    //接口监听歌曲准备完成
    public void setPreparedListener(OnTrackPreparedListener listener) {
        preparedListener = listener;
    }

    public interface OnCacheHitListener {
        public void onCacheHit();
    }

    public interface OnBufferingListener {
        public void onBuffering(int percent);
    }

    public interface OnTrackEndedListener {
        //　播放完成
        public void onTrackEnded();
    }

    public interface OnPlayingChangedListener {
        public void onPlayingChanged(boolean playing);
    }

    public interface OnTrackPreparedListener {
        //　准备完成
        public void onTrackPrepared();
    }


    /**
     * Message code shared by natural completion and the timeout path.
     */
    private static final int MSG_TRACK_COMPLETION = 10000;

    /**
     * Bound to the looper of the thread that constructs the instance, so every track switch runs
     * on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                case MSG_TRACK_COMPLETION:
                    // Not user-initiated, so mode 1 reloads the same track while modes 2 and 3
                    // pick another; the listener is told after the new load has begun.
                    MusicPlayer.this.playAdjacentTrack(currentMvId, true, false);
                    if (trackEndedListener != null) {
                        trackEndedListener.onTrackEnded();
                    }
                    break;

            }
        }
    };

    // 上报播放
    public void reportPlay(Long mvId, long listId) {
        // Sent at load time, before preparation completes.
        MVLogic.musicPlayReq(mvId, listId);
    }

    // 播放下一首
    public void playNextTrack(long currentMvId){
        // User-initiated, so mode 1 is treated as list order here.
        playAdjacentTrack(currentMvId, true, true);
    }
      public void playPreviousTrack(long currentMvId){
        playAdjacentTrack(currentMvId, false, true);
    }

    //　延迟200毫秒后播放下一首
    public void scheduleNextTrack() {
        if(handler == null || handler == null){
            return;
        }

        // Same 200 ms delayed message as a natural completion, so the switch runs on the handler's
        // thread.
        handler.sendEmptyMessageDelayed(MSG_TRACK_COMPLETION,200);
    }


    //获取播放时长
    public int getDuration() {
        // Returns 0 until the current source has been prepared.
        if(mediaPlayer != null && (mediaPlayer.isPlaying() || prepared)){
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    //暂停播放
    public void pause() {
        // Does nothing unless the player is actually running, so listeners only hear about real
        // changes.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playing = false;
            if(playingChangedListener != null){
                playingChangedListener.onPlayingChanged(playing);
            }
        }
    }
    //　开始播放
    public void play() {
        // Starts a prepared or paused track; an IllegalStateException from start leaves the flags
        // and listeners unchanged.
        if (mediaPlayer != null) {
            try{
                if(!mediaPlayer.isPlaying()){
                    mediaPlayer.start();
                    playing = true;
                    if(playingChangedListener != null){
                        playingChangedListener.onPlayingChanged(playing);
                    }
                }
            }catch(IllegalStateException e){
                e.printStackTrace();
            }

        }
    }

    //释放播放器资源
    public void release() {
        // Clears preparing and pending completion messages so no timeout or queued switch runs on
        // a released player; the player is nulled so the next startPlayback rebuilds it through
        // initPlayer, while the singleton itself remains.
        if (mediaPlayer != null) {
            preparing = false;
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            handler.removeMessages(MSG_TRACK_COMPLETION);
            mediaPlayer.release();
            currentMvId = 0;
            playing = false;
            if (playingChangedListener != null) {
                playingChangedListener.onPlayingChanged(playing);
            }
            if(EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().unregister(this);
            }
            mediaPlayer = null;
        }
    }

    public int getCurrentPosition() {
        try{
            // Returns 0 whenever the player is paused or not yet playing, not the paused position.
            if(mediaPlayer != null && mediaPlayer.isPlaying()){
                return mediaPlayer.getCurrentPosition();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Delivered on the main thread: a paused event pauses, any other event resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatusInMv(PlayControlEvent event) {
        if(event.isPaused()) {
            pause();
        } else {
            play();
        }
    }
}
