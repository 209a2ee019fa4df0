/*
 * Response message to the related-MV request, bound to module 0x3000 and code 0x4. It holds a Byte
 * result at tag 0x1, a description at tag 0x2, the related MVs as MediaInfo entries at tag 0x3 and
 * a file type at tag 0x4; unlike GetMvLikeResp, getFileType here returns the Byte as stored, so a
 * null passes through.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 关联mv返回内容
 */
@TlvMsg(moduleId = 0x3000, msgCode = 0x4)
public class GetRelatedMvResp extends TlvSignal {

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
     * 关联mv列表
     */
    @TlvSignalField(tag = 0x3)
    private List<MediaInfo> relatedMvList;
    /**
     * 文件类型
     */
    @TlvSignalField(tag = 0x4)
    private Byte fileType;


    public Byte getFileType() {
        return fileType;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Hands out the stored list reference directly rather than a copy.
     */
    public List<MediaInfo> getRelatedMvList() {
        return relatedMvList;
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

    public void setRelatedMvList(List<MediaInfo> relatedMvList) {
        this.relatedMvList = relatedMvList;
    }

    public void setResult(Byte result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Wraps msg in single quotes, so an empty description shows as '' and a null one as
        // 'null'.
        return "GetRelatedMvResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", relatedMvList=" + relatedMvList +
                ", fileType=" + fileType +
                '}';
    }
}
