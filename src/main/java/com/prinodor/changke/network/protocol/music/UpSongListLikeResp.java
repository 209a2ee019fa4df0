/*
 * Holds the reply with module 12288 and code 134: an Integer result, a String msg and a Byte
 * isLike on tags 1 to 3. All three are boxed types, so any field never set returns null from its
 * getter.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * @类描述：收藏
 */
@TlvMsg(moduleId = 12288, msgCode = 134)
public class UpSongListLikeResp extends TlvSignal {

    @TlvSignalField(tag = 1)
    private Integer result;
    @TlvSignalField(tag = 2)
    private String msg;
    @TlvSignalField(tag = 3)
    private Byte isLike;//歌单收藏状态

    /**
     * Unboxing a null return into a byte throws a NullPointerException, so check for null first.
     */
    public Byte getIsLike() {
        return isLike;
    }
    public String getMsg() {
        return msg;
    }
    public Integer getResult() {
        return result;
    }
    public void setIsLike(Byte isLike) {
        this.isLike = isLike;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints in tag order, and null values appear as null.
        StringBuilder builder = new StringBuilder();
        builder.append("UpSongListLikeResp [result=");
        builder.append(result);
        builder.append(", msg=");
        builder.append(msg);
        builder.append(", isLike=");
        builder.append(isLike);
        builder.append("]");
        return builder.toString();
    }
}
