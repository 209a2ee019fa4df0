/*
 * Defines how the home page presenter and its view talk. The presenter adds nothing beyond the
 * base presenter. The view receives refresh requests, playing state, a live room, and music and MV
 * lists or their errors.
 */
package com.prinodor.changke.ui.pagerhome;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.network.protocol.model.RoomInfo;

import java.util.List;

public abstract interface HomeContract
{
  public static abstract interface HomePresenterContract extends BasePresenter
  {
  }

  public static abstract interface HomeView
  {
    public abstract void refresh();

    public abstract void setPlaying(boolean playing);

    public abstract void showLiveRoom(RoomInfo roomInfo);

    public abstract void showMusicError();

    public abstract void showMusicList(List list);

    public abstract void showMvError();

    public abstract void showMvList(List list);
  }
}
