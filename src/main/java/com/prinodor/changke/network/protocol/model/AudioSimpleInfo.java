/*
 * Summarises one audio item for the TLV wire format: owner id, MV id, name, play count and picture
 * address, on tags 1 to 5. It declares no constructor, so the implicit no-argument one leaves
 * every field null until it is set.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 音频简介
 */
@TlvVoMsg
public class AudioSimpleInfo extends TlvSignal {

    /**
     * 用户ID
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;

    /**
     * MVID
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long mvId;

    /**
     * MV名称
     */
    @TlvSignalField(tag = 3)
    private String mvName;

    /**
     * MV播放次数
     */
    @TlvSignalField(tag = 4)
    private Integer playCount;

    /**
     * 图片地址
     */
    @TlvSignalField(tag = 5)
    private String picurl;

    /**
     * mvId, like userId, is tagged UINT32; a value such as 3000000000 fits in the Long but would
     * overflow an int.
     */
    public Long getMvId() {
        return mvId;
    }

    public String getMvName() {
        return mvName;
    }

    public String getPicurl() {
        return picurl;
    }

    /**
     * playCount has no unsigned flag and is boxed, so it returns null when never set, and unboxing
     * that null throws NullPointerException.
     */
    public Integer getPlayCount() {
        return playCount;
    }

    public Long getUserId() {
        return userId;
    }

    public void setMvId(Long mvId) {
        this.mvId = mvId;
    }

    public void setMvName(String mvName) {
        this.mvName = mvName;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "AudioSimpleInfo [userId=" + userId + ", mvId=" + mvId + ", mvName=" + mvName + ", playCount="
                + playCount + ", picurl=" + picurl + "]";
    }
}
