/*
 * Holds one entry of a musician search result as a TLV value object with nine tagged fields. Every
 * field is a boxed type, so any value not set stays null and each getter may return null. None of
 * the getters substitutes a default.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvVoMsg
public class MusicianSearchInfo extends TlvSignal{

    /**
     * userId is tagged UINT32 and stored in a Long because an unsigned 32-bit id can exceed
     * Integer.MAX_VALUE; for example, 4000000000 fits a Long but not an int.
     */
    @TlvSignalField(tag=1,unsigned=Unsigned.UINT32)
    private Long userId;
    @TlvSignalField(tag=2)
    private String headIcon;
    @TlvSignalField(tag=3)
    private String userName;
    @TlvSignalField(tag=4)
    private String description;
    @TlvSignalField(tag=5)
    private Integer fansCount;
    /**
     * isFollow and isAuthen are Bytes used as flags. getIsAuthen returns null when the value is
     * unset, so a caller unboxing it to byte must check for null first.
     */
    @TlvSignalField(tag=6)
    private Byte isFollow;
    @TlvSignalField(tag=7)
    private Long createTime;
    @TlvSignalField(tag=8)
    private Byte isAuthen;
    /**
     * matchRate is a boxed Integer with no range check here; whatever value is set is returned and
     * printed as it is.
     */
    @TlvSignalField(tag=9)
    private Integer matchRate;

    public Long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public Integer getFansCount() {
        return fansCount;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public Byte getIsAuthen() {
        return isAuthen;
    }

    public Byte getIsFollow() {
        return isFollow;
    }

    public Integer getMatchRate() {
        return matchRate;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFansCount(Integer fansCount) {
        this.fansCount = fansCount;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setIsAuthen(Byte isAuthen) {
        this.isAuthen = isAuthen;
    }

    public void setIsFollow(Byte isFollow) {
        this.isFollow = isFollow;
    }

    public void setMatchRate(Integer matchRate) {
        this.matchRate = matchRate;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "MusicianSearchInfo{" +
                "userId=" + userId +
                ", headIcon='" + headIcon + '\'' +
                ", userName='" + userName + '\'' +
                ", description='" + description + '\'' +
                ", fansCount=" + fansCount +
                ", isFollow=" + isFollow +
                ", createTime=" + createTime +
                ", isAuthen=" + isAuthen +
                ", matchRate=" + matchRate +
                '}';
    }
}
