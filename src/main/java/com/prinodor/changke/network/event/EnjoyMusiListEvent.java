/*
 * Pairs a SongListInfo with a boolean enjoy flag in one mutable holder; the constructor sets both,
 * and either can be replaced later through its setter.
 */
package com.prinodor.changke.network.event;

import com.prinodor.changke.network.protocol.music.SongListInfo;

public class EnjoyMusiListEvent {
	private SongListInfo songListInfo;
	private boolean enjoy;
	

	public EnjoyMusiListEvent(SongListInfo songListInfo, boolean enjoy) {
		this.songListInfo = songListInfo;
		this.enjoy = enjoy;
	}


	public SongListInfo getSongListInfo() {
		return songListInfo;
	}

	public boolean isEnjoy() {
		return enjoy;
	}


	public void setEnjoy(boolean enjoy) {
		this.enjoy = enjoy;
	}


	public void setSongListInfo(SongListInfo songListInfo) {
		this.songListInfo = songListInfo;
	}


	
}
