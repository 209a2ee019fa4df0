/*
 * Holds one feedback entry and its reply as six tagged fields, plus two untagged Date fields kept
 * beside them: user, nickname, content, reply, and two Long times at tags 5 and 6. Getters and
 * setters copy values in and out with no conversion. The Long times and the Date fields are
 * therefore set separately, and nothing here keeps them in step.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

import java.util.Date;

@TlvVoMsg
public class Opinion extends TlvSignal {

    // 这个不是服务器返回的属于本地数据库用于显示意见反馈的时间
    private Date creatTime2;
    // 这个不是服务器返回的属于本地数据库用于显示意见反馈的时间
    private Date replyTime2;
    @TlvSignalField(tag = 1)
    private Long userId;

    @TlvSignalField(tag = 2)
    private String nickname;
    @TlvSignalField(tag = 3)
    private String content;

    @TlvSignalField(tag = 4)
    private String reply;

    /**
     * Stays null until set. Setting it through setCreatTime leaves creatTime2 unchanged, and the
     * same holds for replyTime and replyTime2.
     */
    @TlvSignalField(tag = 5)
    private Long creatTime;

    @TlvSignalField(tag = 6)
    private Long replyTime;

    /**
     * Leaves every field null, including both Long times and both Date fields.
     */
    public Opinion() {
    }

    public String getContent() {
        return content;
    }

    public Long getCreatTime() {
        return creatTime;
    }

    public Date getCreatTime2() {
        return creatTime2;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReply() {
        return reply;
    }

    public Long getReplyTime() {
        return replyTime;
    }

    public Date getReplyTime2() {
        return replyTime2;
    }

    public Long getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatTime(Long creatTime) {
        this.creatTime = creatTime;
    }

    public void setCreatTime2(Date creatTime2) {
        this.creatTime2 = creatTime2;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReplyTime(Long replyTime) {
        this.replyTime = replyTime;
    }

    public void setReplyTime2(Date replyTime2) {
        this.replyTime2 = replyTime2;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Prints only the six tagged fields. creatTime2 and replyTime2 do not appear, so log output
     * shows the Long times and not the Date values.
     */
    @Override
    public String toString() {
        return "Opinion{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", content='" + content + '\'' +
                ", reply='" + reply + '\'' +
                ", creatTime=" + creatTime +
                ", replyTime=" + replyTime +
                '}';
    }
}
