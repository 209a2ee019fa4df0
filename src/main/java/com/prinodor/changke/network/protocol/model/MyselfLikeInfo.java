/*
 * Carries one record as nine tagged fields, with tag numbers 1 to 9, and each field has a getter
 * and a setter that copy the value with no checks or conversion. The fields are declared out of
 * tag order, so the tag number, not the position in the class, links a field to its value. The
 * nested Type class names the codes that conmentType takes.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

@TlvVoMsg
public class MyselfLikeInfo extends TlvSignal {

    /**
     * Holds constants only, and the private constructor stops anyone from making an instance. The
     * values 1, 2 and 4 match the codes listed on conmentType, but neither setConmentType nor
     * anything else in this class checks that the field holds one of them.
     */
    public static final class Type {
        private Type() {
        }

        public static final int MV = 1;
        public static final int FEED = 2;
        public static final int MUSIC = 4;
    }

    @TlvSignalField(tag = 9)
    private String applayContent;
    /**
     * authentic and conmentType are primitive ints, so an instance where they were never set reads
     * 0, which is none of the Type codes. The other fields are references and read null until they
     * are set.
     */
    @TlvSignalField(tag = 8)
    private int authentic;
    /**
     * 1,mv; 2,动态;4,音乐
     */
    @TlvSignalField(tag = 5)
    private int conmentType;
    /**
     * 点赞时间
     */
    @TlvSignalField(tag = 4)
    private String createTime;
    /**
     * 头像
     */
    @TlvSignalField(tag = 3)
    private String icon;
    /**
     * 动态直播mv内容
     */
    @TlvSignalField(tag = 6)
    private String mvLine;
    /**
     * 用户名字
     */
    @TlvSignalField(tag = 2)
    private String name;
    /**
     * mvId 或则 动态Id
     */
    @TlvSignalField(tag = 7)
    private Long resouceId;
    /**
     * 用户userId
     */
    @TlvSignalField(tag = 1)
    private Long userId;

    public String getApplayContent() {
        return applayContent;
    }

    public int getAuthentic() {
        return authentic;
    }

    public int getConmentType() {
        return conmentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getMvLine() {
        return mvLine;
    }

    public String getName() {
        return name;
    }

    public Long getResouceId() {
        return resouceId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setApplayContent(String applayContent) {
        this.applayContent = applayContent;
    }

    public void setAuthentic(int authentic) {
        this.authentic = authentic;
    }

    public void setConmentType(int conmentType) {
        this.conmentType = conmentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMvLine(String mvLine) {
        this.mvLine = mvLine;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResouceId(Long resouceId) {
        this.resouceId = resouceId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "MyselfLikeInfo{" + "userId=" + userId + ", name='" + name + '\'' + ", icon='" + icon + '\'' +
                ", createTime='" + createTime + '\'' + ", conmentType=" + conmentType + ", mvLine='" + mvLine + '\'' +
                ", resouceId=" + resouceId + ", authentic=" + authentic + ", applayContent='" + applayContent + '\'' +
                '}';
    }
}
