/*
 * Sends paged song-list requests through MusicListLogic and handles their EventBus replies on the
 * main thread, passing results to the view. One page counter, pageIndex, is shared by the
 * classify, song-list-detail and hot-list loads. Each load resets it to 0 unless it is a
 * load-more, and each successful page reply advances it, which decides whether the view replaces
 * or appends its list. start() must register the presenter before requests are sent, or their
 * replies are not delivered here, and stop() unregisters it. Playback events are also forwarded so
 * the view can mark the playing item.
 */
package com.prinodor.changke.ui.musicList;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.logic.MusicListLogic;
import com.prinodor.changke.network.protocol.model.TypeInfo;
import com.prinodor.changke.network.protocol.music.GetClassifyMediaResp;
import com.prinodor.changke.network.protocol.music.GetSongListDetailResp;
import com.prinodor.changke.network.protocol.music.UpSongListLikeResp;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.MusicSwitchEvent;
import com.prinodor.changke.ui.tvshow.music.service.PlayingStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：分类歌单
 */
public class MusicListPresenter implements MusicListContract.Presenter {
    MusicListContract.View2 view;
    private int pageSize = 10;
    /**
     * Next page to request. It is sent as-is and advanced only inside a success reply handler, so
     * a failed page is requested again on the next load-more.
     */
    private int pageIndex = 0;

    /**
     * Hands itself to the view through setPresenter, so the view holds this presenter once
     * construction returns.
     */
    public MusicListPresenter(MusicListContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void loadClassifySongList(TypeInfo mTypeInfo,boolean isLoadMore) {
        if(!isLoadMore){
            pageIndex=0;
        }
        MusicListLogic.classifySongListDetailReq(mTypeInfo,pageIndex,pageSize);
    }

    @Override
    public void enjoySongList(Long songlistid, int likeindicator) {
        MusicListLogic.enjoySongListDetailReq(songlistid,likeindicator);
    }

    @Override
    public void loadSongListDetail(Long missongListID, boolean isLoadMore) {
        if(!isLoadMore){
            pageIndex=0;
        }
        MusicListLogic.getSongListDetailReq(missongListID,pageIndex,pageSize);
    }

    @Override
    public void loadHotSongList(boolean isLoadMore) {
        if(!isLoadMore){
            pageIndex=0;
        }
        MusicListLogic.hotSongListDetailReq(pageIndex,pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassifyMediaResp(GetClassifyMediaResp classifyMediaResp) {
        LogUtils.d(classifyMediaResp);
        // A result code of -1 only shows the message, and the page counter is not advanced.
        if (-1 == classifyMediaResp.getResultCode()) {
            view.showMessage(classifyMediaResp.getResultMsg());
            return;
        }

        if (classifyMediaResp.getResult() == 0) {
            // pageIndex 0 means this reply is a first page, so the view replaces its list (false).
            // Any later page is appended (true), and only then does the counter move on.
            if(pageIndex==0){
                view.onClassifyLoaded(classifyMediaResp.getInfo(),false);
            }else {
                view.onClassifyLoaded(classifyMediaResp.getInfo(),true);
            }
            pageIndex++;
        } else {
            view.onMessage(classifyMediaResp.getResultMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSongListDetailResp(GetSongListDetailResp songListDetailResp) {
        LogUtils.d(songListDetailResp);
        if (-1 == songListDetailResp.getResultCode()) {
            view.showMessage(songListDetailResp.getResultMsg());
            return;
        }

        if (songListDetailResp.getResult() == 0) {
            if(pageIndex==0){
                // The reply's type is unboxed and passed to the view as a byte.
                view.onSongListLoaded(songListDetailResp.getInfo(),false,songListDetailResp.getType().byteValue());
            }else {
                view.onSongListLoaded(songListDetailResp.getInfo(),true,songListDetailResp.getType().byteValue());
            }
            pageIndex++;
        } else {
            view.onMessage(songListDetailResp.getResultMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingStatus(PlayingStatus status) {
        // When playback is not playing, -1L is sent in place of a current id.
        if (status.getPlaying()) {
            view.onPlayStateChanged(true);
            view.updatePlayingMvId(MusicPlayer.getCurrentMvId());
        } else {
            view.onPlayStateChanged(false);
            view.updatePlayingMvId(-1L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportStatus(MusicSwitchEvent status) {
        LogUtils.d(status.toString());
        view.updatePlayingMvId(status.getMvId());
    }

    @Override
    public void start() {
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first. stop() uses the same check before unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upSongListLikeResp(UpSongListLikeResp resp){
        LogUtils.d(resp);
        // A -1 result code shows the message without calling onLikeResult. Any other nonzero
        // result reports failure and also shows the message.
        if (-1 == resp.getResultCode()) {
            view.showMessage(resp.getResultMsg());
        }else if(resp.getResult()==0){
            view.onLikeResult(resp,true);
        }else{
            view.onLikeResult(resp,false);
            view.onMessage(resp.getResultMsg());
        }
    }
}
