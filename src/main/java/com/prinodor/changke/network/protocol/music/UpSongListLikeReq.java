/*
 * Builds a request with module 12288 and code 133 that carries a song list id, a user id and a
 * Byte like state on tags 1 to 3. UpSongListLikeResp, with code 134, also carries an isLike Byte
 * on its tag 3.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * @类描述：收藏和取消收藏
 */
@TlvMsg(moduleId = 12288, msgCode = 133)
public class UpSongListLikeReq extends TlvReqSignal {

    /**
     * Both ids are UINT32 values held in Long fields, so values up to 4294967295 fit without
     * wrapping to negative numbers.
     */
    @TlvSignalField(tag = 1, unsigned= Unsigned.UINT32)
    private Long id;//歌单id
    @TlvSignalField(tag = 2, unsigned= Unsigned.UINT32)
    private Long userId;//用户id
    /**
     * isLike is a Byte, so any state value must fit in -128 to 127.
     */
    @TlvSignalField(tag = 3)
    private Byte isLike;//歌单收藏状态
    public Long getId() {
        return id;
    }
    public Byte getIsLike() {
        return isLike;
    }
    public Long getUserId() {
        return userId;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setIsLike(Byte isLike) {
        this.isLike = isLike;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("upSongListReq [id=");
        builder.append(id);
        builder.append(", userId=");
        builder.append(userId);
        builder.append(", isLike=");
        builder.append(isLike);
        builder.append("]");
        return builder.toString();
    }
}
