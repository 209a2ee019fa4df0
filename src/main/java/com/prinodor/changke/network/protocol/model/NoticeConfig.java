/*
 * Holds one user's notification settings as a Long userId at tag 1 and ten Byte flags at tags 2 to
 * 11, each read and written through a plain getter and setter. The two constructors decide the
 * starting state: the no-argument form leaves every field null, while the Long form sets the user
 * id and sets all ten flags to 0. toString prints the fields in a fixed order that puts
 * focusFriendPubAudio before system.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

@TlvVoMsg
public class NoticeConfig extends TlvSignal {
    @TlvSignalField(tag = 1)
    private Long userId;
    @TlvSignalField(tag = 2)
    private Byte pubmv;
    @TlvSignalField(tag = 3)
    private Byte submv;
    @TlvSignalField(tag = 4)
    private Byte focusUser;
    @TlvSignalField(tag = 5)
    private Byte receiveLike;
    @TlvSignalField(tag = 6)
    private Byte receiveComment;
    @TlvSignalField(tag = 7)
    private Byte mentionMe;
    @TlvSignalField(tag = 8)
    private Byte focusFriendPubmv;
    @TlvSignalField(tag = 9)
    private Byte receiveFocus;
    /**
     * system is declared before focusFriendPubAudio but carries tag 11, while focusFriendPubAudio
     * carries tag 10. Tags 1 to 11 are all taken, so count tag numbers rather than declarations
     * when adding a field.
     */
    @TlvSignalField(tag = 11)
    private Byte system;
    @TlvSignalField(tag = 10)
    private Byte focusFriendPubAudio;

    /**
     * Leaves userId and every flag null. A caller that unboxes a getter result, such as
     * getPubmv(), into a byte gets a NullPointerException unless the matching setter ran first.
     */
    public NoticeConfig() {
    }

    /**
     * Each literal 0 becomes Byte 0 under Java's rule for narrowing and then boxing constants. A
     * config built for user 42 therefore reads userId 42 and every flag 0 without any setter
     * calls.
     */
    public NoticeConfig(Long userId) {
        this.userId = userId;
        this.pubmv = 0;
        this.submv = 0;
        this.focusUser = 0;
        this.receiveLike = 0;
        this.receiveComment = 0;
        this.mentionMe = 0;
        this.focusFriendPubmv = 0;
        this.receiveFocus = 0;
        this.system = 0;
        this.focusFriendPubAudio = 0;
    }

    public Byte getFocusFriendPubAudio() {
        return focusFriendPubAudio;
    }

    public Byte getFocusFriendPubmv() {
        return focusFriendPubmv;
    }

    public Byte getFocusUser() {
        return focusUser;
    }

    public Byte getMentionMe() {
        return mentionMe;
    }

    public Byte getPubmv() {
        return pubmv;
    }

    public Byte getReceiveComment() {
        return receiveComment;
    }

    public Byte getReceiveFocus() {
        return receiveFocus;
    }

    public Byte getReceiveLike() {
        return receiveLike;
    }

    public Byte getSubmv() {
        return submv;
    }

    public Byte getSystem() {
        return system;
    }

    public Long getUserId() {
        return userId;
    }

    public void setFocusFriendPubAudio(Byte focusFriendPubAudio) {
        this.focusFriendPubAudio = focusFriendPubAudio;
    }

    public void setFocusFriendPubmv(Byte focusFriendPubmv) {
        this.focusFriendPubmv = focusFriendPubmv;
    }

    public void setFocusUser(Byte focusUser) {
        this.focusUser = focusUser;
    }

    public void setMentionMe(Byte mentionMe) {
        this.mentionMe = mentionMe;
    }

    public void setPubmv(Byte pubmv) {
        this.pubmv = pubmv;
    }

    public void setReceiveComment(Byte receiveComment) {
        this.receiveComment = receiveComment;
    }

    public void setReceiveFocus(Byte receiveFocus) {
        this.receiveFocus = receiveFocus;
    }

    public void setReceiveLike(Byte receiveLike) {
        this.receiveLike = receiveLike;
    }

    public void setSubmv(Byte submv) {
        this.submv = submv;
    }

    public void setSystem(Byte system) {
        this.system = system;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "NoticeConfig{" +
                "userId=" + userId +
                ", pubmv=" + pubmv +
                ", submv=" + submv +
                ", focusUser=" + focusUser +
                ", receiveLike=" + receiveLike +
                ", receiveComment=" + receiveComment +
                ", mentionMe=" + mentionMe +
                ", focusFriendPubmv=" + focusFriendPubmv +
                ", receiveFocus=" + receiveFocus +
                ", focusFriendPubAudio=" + focusFriendPubAudio +
                ", system=" + system +
                '}';
    }
}
