/*
 * Describes a followed user for the TLV wire format: nickname, user id, avatar and certification
 * type, bound to tags 1, 2, 3 and 19. It implements Serializable, which Java serialization needs
 * for a FeedInfo that holds one of these on its tag 14.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.io.Serializable;

/**
 * 关注表
 */
@TlvVoMsg
public class AttentionInfo extends TlvSignal implements Serializable {
    /**
     * 昵称
     */
    @TlvSignalField(tag = 1)
    private String dyName;
    /**
     * 用户ID
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long dyId;
    /**
     * 用户头像
     */
    @TlvSignalField(tag = 3)
    private String dyIoc;

    /**
     * 认证类型
     */
    @TlvSignalField(tag = 19)
    private Integer authentic;

    public AttentionInfo() {
    }

    public Integer getAuthentic() {
        return authentic;
    }

    /**
     * dyId is tagged UINT32 and kept in a Long, because unsigned 32-bit values run up to
     * 4294967295, past Integer's limit of 2147483647.
     */
    public Long getDyId() {
        return dyId;
    }

    public String getDyIoc() {
        return dyIoc;
    }

    public String getDyName() {
        return dyName;
    }

    public void setAuthentic(Integer authentic) {
        this.authentic = authentic;
    }

    public void setDyId(Long dyId) {
        this.dyId = dyId;
    }

    public void setDyIoc(String dyIoc) {
        this.dyIoc = dyIoc;
    }

    public void setDyName(String dyName) {
        this.dyName = dyName;
    }


    /**
     * String fields sit in single quotes, so a null nickname prints as 'null'; a null dyId or
     * authentic prints as bare null.
     */
    @Override
    public String toString() {
        return "AttentionInfo{" +
                "dyName='" + dyName + '\'' +
                ", dyId=" + dyId +
                ", dyIoc='" + dyIoc + '\'' +
                ", authentic=" + authentic +
                '}';
    }
}
