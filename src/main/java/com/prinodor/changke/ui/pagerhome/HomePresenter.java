/*
 * Feeds the home view with music and MV rankings. On construction it loads cached rankings from
 * the local database on a background thread and posts them to the view, while loadMusic and loadMv
 * ask the server for fresh data. Replies, live-status checks, network events and playback events
 * arrive through the EventBus on the main thread, so start must register the presenter before any
 * of them reach the view, and stop unregisters it. Each request stores its message id so a reply
 * can be routed to the music or MV side, and a successful reply also replaces the database cache.
 */
package com.prinodor.changke.ui.pagerhome;

import android.os.Handler;
import android.os.Looper;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.dao.DaoManager;
import com.prinodor.changke.dao.RankingMVDataDao;
import com.prinodor.changke.logic.RankingLogic;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.event.NetEvent;
import com.prinodor.changke.network.event.RefreshBannerEvent;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.network.protocol.ranking.QueryRankingMVDataResp;
import com.prinodor.changke.network.protocol.user.CheckUserLiveResp;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.ui.tvshow.music.service.PlayingStatus;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePresenter
  implements HomeContract.HomePresenterContract
{
  /**
   * Handler on the main looper, used to hand results from background work to the view on the UI
   * thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Message id of the latest MV request, compared with a reply's header id. Only the most recent
   * request of each kind is remembered.
   */
  private byte mvMsgId;
  private byte musicMsgId;
  private HomeContract.HomeView view;

  public HomePresenter(HomeContract.HomeView view)
  {
    this.view = view;
    // Load the cached rankings in the background and hand them to the view on the main thread
    App.execute(new Runnable()
    {
      @Override
      public void run()
      {
        // Cached rows of both kinds share one table and are split here by type: type 1 goes to the
        // MV list and every other type to the music list.
        List<RankingMVData> list = DaoManager.getInstance().getDaoSession().getRankingMVDataDao().loadAll();
        final List<RankingMVData> mvList = new ArrayList<>();
        final List<RankingMVData> musicList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list))
        {
          for (RankingMVData data : list)
          {
            if (data.getType().byteValue() == 1)
            {
              mvList.add(data);
              continue;
            }
            musicList.add(data);
          }
          HomePresenter.this.mainHandler.post(new Runnable()
          {
            @Override
            public void run()
            {
              HomePresenter.this.view.showMusicList(musicList);
              HomePresenter.this.view.showMvList(mvList);
            }
          });
        }
        else
        {
          // Nothing is posted for an empty cache, so the view keeps its state until a server reply
          // arrives.
          LogUtils.d("list_null");
        }
      }
    });
  }

  public void loadMusic()
  {
    // A fresh id is taken before sending so this reply can be told apart from the MV reply.
    this.musicMsgId = MidUtil.getMsgId();
    // Passes the shorts 1 and 6 here, against 1 and 4 for the MV request.
    RankingLogic.queryRankingData(DataType.HOMEV_MUSIC, Short.valueOf((short) 1), Short.valueOf((short) 6), UserManager.getInstance().getUserId(), this.musicMsgId);
  }

  public void loadMv()
  {
    this.mvMsgId = MidUtil.getMsgId();
    RankingLogic.queryRankingData(DataType.HOMEV_MV, Short.valueOf((short) 1), Short.valueOf((short) 4), UserManager.getInstance().getUserId(), this.mvMsgId);
  }

  @Subscribe(threadMode=ThreadMode.MAIN)
  public void checkUserLiveResp(CheckUserLiveResp resp)
  {
    LogUtils.d(resp.toString());
    // The room is shown only when the result code is not -1, onLive is 1, a room is present, the
    // result is 0, the room belongs to the current user and its channel is 1. The push URL and MV
    // name come on the response, so they are copied onto the room before it is handed over.
    if ((-1 != resp.getResultCode()) && (resp.getOnLive().byteValue() == 1) && (resp.getRoomInfo() != null) && (0L == resp.getResult().longValue()))
      if ((UserManager.getInstance().getUserId().equals(resp.getRoomInfo().getUserId())) && (resp.getRoomInfo().getChannel().byteValue() == 1))
      {
        resp.getRoomInfo().setPushUrl(resp.getPushUrl());
        resp.getRoomInfo().setMvName(resp.getMvName());
        this.view.showLiveRoom(resp.getRoomInfo());
      }
  }

  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onNetEvent(NetEvent event)
  {
    // Only event value 1 triggers a refresh, and only while a view is set.
    if ((event.getEvent() == 1) && (this.view != null))
      this.view.refresh();
  }

  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onPlayingStatus(PlayingStatus status)
  {
    LogUtils.d("HomePresenter", " onPlayingStatus()" + status.getPlaying());
    if (status.getPlaying())
    {
      this.view.setPlaying(true);
      return;
    }
    this.view.setPlaying(false);
  }

  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onRankingMVDataResp(final QueryRankingMVDataResp resp)
  {
    LogUtils.d(resp);
    if (-1 == resp.getResultCode())
    {
      // On a result code of -1 an id matching the music request reports a music error, and any
      // other id, even one matching neither request, reports an MV error.
      if (resp.getHeader().getMsgId().byteValue() == this.musicMsgId)
        this.view.showMusicError();
      else
        this.view.showMvError();
    }
    else if ((resp.getResult() != null) && (resp.getResult().byteValue() == 0))
    {
      // On result 0 the data goes to the side whose id matches. A reply that matches neither id is
      // not shown, but its data still replaces the cache below.
      if (resp.getHeader().getMsgId().byteValue() == this.musicMsgId)
        this.view.showMusicList(resp.getData());
      else if (resp.getHeader().getMsgId().byteValue() == this.mvMsgId)
        this.view.showMvList(resp.getData());
      // Replace the cached rankings with the received data in the background
      App.execute(new Runnable()
      {
        @Override
        public void run()
        {
          RankingMVDataDao dao = DaoManager.getInstance().getDaoSession().getRankingMVDataDao();
          // The cache is replaced only when the reply carries entries, so an empty reply keeps the
          // old rows. deleteAll clears the whole table, MV and music rows alike, before the
          // received rows are saved.
          if (CollectionUtils.isNotEmpty(resp.getData()))
          {
            try
            {
              // An UnsupportedOperationException from deleteAll is swallowed, so the save loop
              // still runs.
              dao.deleteAll();
            }
            catch (UnsupportedOperationException e)
            {
            }
            for (RankingMVData data : resp.getData())
              dao.save(data);
          }
        }
      });
    }
    else if (resp.getHeader().getMsgId().byteValue() == this.musicMsgId)
    {
      this.view.showMusicError();
    }
    else if (resp.getHeader().getMsgId().byteValue() == this.mvMsgId)
    {
      this.view.showMvError();
    }
  }

  @Subscribe(threadMode=ThreadMode.MAIN)
  public void onRefreshBannerEvent(RefreshBannerEvent event)
  {
    this.view.refresh();
  }

  @Override
  public void start()
  {
    // The guard keeps repeated start calls from registering twice, which EventBus would reject
    // with an exception.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);
    // Live status is only checked for a logged-in user. The reply arrives in checkUserLiveResp.
    if (UserManager.getInstance().isLoggedIn())
      UserLogic.checkUserLive(UserManager.getInstance().getUserId());
  }

  @Override
  public void stop()
  {
    // After this no replies or events reach the view until start registers again.
    EventBus.getDefault().unregister(this);
  }
}
