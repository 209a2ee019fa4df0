/*
 * Holds a search reply: a byte result, a message, a list of MediaInfo items and a file type under
 * tags 1 to 4. @TlvMsg keys it to module 0x3000, code 0x22, one above MvSearchReq. The class has
 * only bean accessors and a toString.
 */
package com.prinodor.changke.network.protocol.search;

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 0x3000, msgCode = 0x22)
public class MvSearchResp extends TlvSignal {
    @TlvSignalField(tag = 1)
    private Byte result;
    @TlvSignalField(tag = 2)
    private String msg;
    @TlvSignalField(tag = 3)
    private List<MediaInfo> mvSearchInfoList;
    /**
     * fileType has no default here, unlike the 0x01 that MvSearchReq starts with, so it reads null
     * until set.
     */
    @TlvSignalField(tag = 4)
    private Byte fileType;


    public MvSearchResp() {
    }

    public Byte getFileType() {
        return fileType;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show in this
     * object.
     */
    public List<MediaInfo> getMvSearchInfoList() {
        return mvSearchInfoList;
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

    public void setMvSearchInfoList(List<MediaInfo> mvSearchInfoList) {
        this.mvSearchInfoList = mvSearchInfoList;
    }

    public void setResult(Byte result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "MvSearchResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", mvSearchInfoList=" + mvSearchInfoList +
                ", fileType=" + fileType +
                '}';
    }
}
