/*
 * Fetches recommended and liked song lists and song list tracks for the music list view, and
 * receives the replies as EventBus events on the main thread. Each request is tagged with a
 * message id, and each handler acts only on replies with the id it expects before passing results
 * or error messages to the view. Recommended lists are also copied into the local song list table,
 * which the constructor reads back to fill the view early when its title is the ranking title.
 * start must be called before replies are received, and stop ends delivery.
 */
package com.prinodor.changke.ui.pagerhome.musiclist;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.dao.DaoManager;
import com.prinodor.changke.dao.SongListDao;
import com.prinodor.changke.dao.SongListItem;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.logic.MusicListLogic;
import com.prinodor.changke.network.protocol.music.GetSongListDetailResp;
import com.prinodor.changke.network.protocol.music.GetSongListLikeResp;
import com.prinodor.changke.network.protocol.music.GetSongListResp;
import com.prinodor.changke.network.protocol.music.SongListInfo;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.PlayingStatus;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * To work on MusicList.
 */
public class MusicListPresenter implements MusicListContract.Presenter {

    /**
     * The view must be a MusicListHeader, since the constructor casts it to read its title.
     */
    private final MusicListContract.View2 view;

    /**
     * 区分 请求/响应
     */
    private byte songListMsgId;
    /**
     * Id of the last liked-list request; replies with any other id are ignored.
     */
    private byte likeMsgId;

    /**
     * 当前点击图标的View
     */
    private ImageView coverView;
    /**
     * 本实例未返回的歌单内容请求数
     */
    private int pendingDetails;
    /**
     * Bound to the main looper so rows read on a worker thread are shown on the UI thread; it
     * handles no messages of its own.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 构造
     *
     * @param musicListView
     */
    public MusicListPresenter(MusicListContract.View2 musicListView) {
        view = musicListView;
        // Registers itself with the view so the view's play buttons can ask for song list tracks.
        view.setPresenter(this);

             // Only a view titled with the ranking string is filled from the database, so its
             // title must be set before this constructor runs.
             if ( ((MusicListHeader) view).getTitle().equals(App.context.getResources().getString(R.string.rank_music_list))) {

            App.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread; loadAll returns the rows last written by
                    // onGetSongListResp.
                    List<SongListItem> songListItemList = DaoManager.getInstance().getDaoSession().getSongListDao().loadAll();

                    if(CollectionUtils.isNotEmpty(songListItemList)){
                        LogUtils.d("list_!null");
                        final List<SongListInfo> songListInfoList = new ArrayList<>();
                        // Maps each row back onto SongListInfo with the reverse of the saving
                        // mapping, e.g. getSongId becomes the id and getArtist becomes the url.
                        for (SongListItem songListItem: songListItemList) {
                            SongListInfo songListInfo = new SongListInfo();
                            songListInfo.setId(songListItem.getSongId());
                            songListInfo.setCreateTime(songListItem.getAddTime());
                            songListInfo.setDescription(songListItem.getAlbum());
                            songListInfo.setIsLike(songListItem.getFlag());
                            songListInfo.setListName(songListItem.getTitle());
                            songListInfo.setUrl(songListItem.getArtist());
                            songListInfo.setLikeNum(songListItem.getPosition());
                            songListInfo.setSongNum(songListItem.getType());
                            songListInfo.setPlayNum(songListItem.getStatus());
                            songListInfoList.add(songListInfo);
                        }
                        handler.post(new Runnable() {//回到主线程,更新数据
                            @Override
                            public void run() {
                                // Passes true so the header drops these rows if it already shows a
                                // list.
                                view.showSongList(songListInfoList,true);
                            }
                        });

                    }else {
                        // With no stored rows the view waits for the network reply.
                        LogUtils.d("list_null");
                    }
                }
            });

        }




    }

    /**
     * 获取列表信息
     */
    public void requestSongList(byte msgId) {
        // The id is stored before sending, so only the reply to the latest request is handled.
        this.songListMsgId = msgId;
        MusicListLogic.getSongListReq(0, 100, msgId);
    }

    public void requestLikeList(Long userId, byte msgId) {
        this.likeMsgId = msgId;
        MVLogic.getLikeMusicList(userId, 0, 100, msgId);
    }

    /**
     * 查询歌单内容
     */
    @Override
    public void loadSongDetail(Long songListId, ImageView coverView) {
        this.coverView = coverView;
        // Each call adds one pending reply; coverView keeps only the most recent icon and every
        // accepted reply gets that icon. Example: two taps before any reply set the count to 2,
        // two replies are accepted, and a third with id 101 is ignored.
        this.pendingDetails++;
        // Detail requests always use id 101, and getSongListDetailResp accepts a detail response
        // carrying it only while this presenter has a request pending.
        MusicListLogic.getSongListDetailResp(songListId, (byte) 101);
    }

    /**
     * 接收消息:喜欢的歌单列表
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLikeListResp(GetSongListLikeResp resp) {
        // Acts only if the reply's header id matches the last liked-list request.
        if (resp.getHeader().getMsgId().byteValue() == likeMsgId) {
            LogUtils.d(resp.toString());
            // A result code of -1 or a non-zero result is dropped without telling the view.
            if (resp.getResultCode() != -1) {
                if (resp.getResult().intValue() == 0) {
                    view.showSongList(resp.getSongList(), false);
                }
            }
        }
    }

    /**
     * 接收到查询歌单内容的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSongListDetailResp(GetSongListDetailResp resp) {
        // The counter is checked with the fixed id, so no more replies are handled than requests
        // were made here.
        if (pendingDetails > 0 && resp.getHeader().getMsgId().byteValue() == 101) {
            pendingDetails--;
            LogUtils.d("MusicListPresenter getSongListDetailResp() called with: resp = [" + resp + "]");
            // A result code of -1 shows the server message; otherwise a zero result with tracks
            // starts playback and anything else also shows the message.
            if (-1 == resp.getResultCode()) {
                view.showToast(resp.getResultMsg());
            } else {
                // 正常返回
                if (resp.getResult().intValue() == 0 && resp.getInfo() != null && CollectionUtils.isNotEmpty(resp.getInfo().getData())) {
                    // 获取数据成功
                    view.showPlayList(resp.getInfo().getId(), resp.getInfo().getData(), coverView);
                } else {
                    // 获取数据失败
                    view.showToast(resp.getResultMsg());
                }
            }
        }
    }

    /**
     * 接收消息:推荐歌单列表
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSongListResp(final GetSongListResp resp) {
        // Acts only if the reply's header id matches the last recommended-list request.
        if (resp.getHeader().getMsgId().byteValue() == songListMsgId) {
            LogUtils.d("MusicListPresenter onGetSongListResp() called with: resp = [" + resp + "]");
            if (resp.getResultCode() != -1) {
                // A null or non-zero result is treated as failure: nothing is shown or saved.
                if (resp.getResult() != null && resp.getResult().intValue() == 0) {
                    view.showSongList(resp.getSongList(), false);

                    // Saving runs on a worker thread after the view is updated, so the screen does
                    // not wait for the database.
                    App.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (CollectionUtils.isNotEmpty(resp.getSongList())) {
                                SongListDao songListDao = DaoManager.getInstance().getDaoSession().getSongListDao();
                                // The table is cleared first so it holds only this latest list; an
                                // UnsupportedOperationException from deleteAll is swallowed and
                                // saving continues.
                                try{
                                    songListDao.deleteAll();
                                }catch (UnsupportedOperationException err){

                                }
                                for (SongListInfo songListInfo :
                                        resp.getSongList()) {
                                    // This mapping is the reverse of the constructor's, so a saved
                                    // list reads back as the same SongListInfo values.
                                    SongListItem item = new SongListItem();
                                    item.setSongId(songListInfo.getId());
                                    item.setAddTime(songListInfo.getCreateTime());
                                    item.setAlbum(songListInfo.getDescription());
                                    item.setFlag(songListInfo.getIsLike());
                                    item.setTitle(songListInfo.getListName());
                                    item.setArtist(songListInfo.getUrl());
                                    item.setPosition(songListInfo.getLikeNum());
                                    item.setType(songListInfo.getSongNum());
                                    item.setStatus(songListInfo.getPlayNum());

                                    songListDao.save(item);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 更新播放状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingStatus(PlayingStatus resp) {
        LogUtils.d("MusicListPresenter onPlayingStatus() called with: resp = [" + resp + "]");
        // Nothing is forwarded until a playlist has been set.
        if (MusicPlayer.getPlaylistId() != null) {
            view.onLikeChanged(resp.getPlaying(), MusicPlayer.getPlaylistId());
        }
    }

    @Override
    public void start() {
        // Guarded so repeated start calls register only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        // After stop no replies reach this presenter until start is called again.
        EventBus.getDefault().unregister(this);
    }
}
