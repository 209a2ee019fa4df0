/*
 * Pairs a MediaInfo with a boolean enjoy flag in one mutable holder; the constructor sets both,
 * and either can be replaced later through its setter.
 */
package com.prinodor.changke.network.event;

import com.prinodor.changke.network.protocol.model.MediaInfo;

public class EnjoyMusicEvent {
	private MediaInfo mediaInfo;
	private boolean enjoy;

	public EnjoyMusicEvent(MediaInfo mediaInfo, boolean enjoy) {
		this.mediaInfo = mediaInfo;
		this.enjoy = enjoy;
	}

	public MediaInfo getMediaInfo() {
		return mediaInfo;
	}

	public boolean isEnjoy() {
		return enjoy;
	}

	public void setEnjoy(boolean enjoy) {
		this.enjoy = enjoy;
	}

	public void setMediaInfo(MediaInfo mediaInfo) {
		this.mediaInfo = mediaInfo;
	}
	
	

}
