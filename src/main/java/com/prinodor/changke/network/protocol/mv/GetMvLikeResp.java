/*
 * Response message for a user's favourites list, bound to module 0x3000 and code 0x42. It holds a
 * Byte result and description, the MediaInfo entries at tag 0x3 and the favourite file type at tag
 * 0x4, which getFileType returns as an int rather than the stored Byte.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 获取用户收藏列表返回
 */
@TlvMsg(moduleId = 0x3000, msgCode = 0x42)
public class GetMvLikeResp extends TlvSignal {
    /**
     * 结果
     */
    @TlvSignalField(tag = 0x1)
    private Byte result;
    /**
     * 结果说明
     */
    @TlvSignalField(tag = 0x2)
    private String msg;
    /**
     * 收藏列表
     */
    @TlvSignalField(tag = 0x3)
    private List<MediaInfo> mvLikeList;

    /**
     * 用户收藏的类型
     */
    @TlvSignalField(tag = 0x4)
    private Byte fileType;

    public int getFileType() {
        // Unboxes the Byte and then widens it with its sign, so a stored (byte) 0x80 comes back as
        // -128, and an unset fileType throws NullPointerException here.
        return fileType.byteValue();
    }

    public String getMsg() {
        return msg;
    }

    public List<MediaInfo> getMvLikeList() {
        return mvLikeList;
    }

    public Byte getResult() {
        return result;
    }

    public void setFileType(Byte fileType) {
        this.fileType = fileType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMvLikeList(List<MediaInfo> mvLikeList) {
        this.mvLikeList = mvLikeList;
    }

    public void setResult(Byte result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "GetMvLikeResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", mvLikeList=" + mvLikeList +
                ", fileType=" + fileType +
                '}';
    }
}
