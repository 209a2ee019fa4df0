/*
 * Request under module 0x2000, code 0x13, carrying a user's profile fields at tags 1 to 11: id,
 * signature, constell, icon and background URLs, sex, phone, birthday, age, nickname and city. All
 * of them are boxed or String, so any field left unset stays null. An extra updateTime Date sits
 * alongside with no tag annotation, and toString prints every field including it.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.Date;

@TlvMsg(moduleId = 0x2000, msgCode = 0x13)
public class SetUserInfoReq extends TlvReqSignal {

    /**
     * UINT32 marks the id as an unsigned 32-bit value, whose top of 4294967295 needs a Long rather
     * than an int.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;

    @TlvSignalField(tag = 2)
    private String signature;

    @TlvSignalField(tag = 3)
    private String constell;

    @TlvSignalField(tag = 4)
    private String iconUrl;

    /**
     * Sex is a single Byte, and no values are checked here.
     */
    @TlvSignalField(tag = 5)
    private Byte sex;

    @TlvSignalField(tag = 6)
    private String phone;
    /**
     * Birthday travels as a String with no date parsing or format check here, and age is a
     * separate Integer with nothing tying the two together.
     */
    @TlvSignalField(tag = 7)
    private String birthday;

    @TlvSignalField(tag = 8)
    private Integer age;

    @TlvSignalField(tag = 9)
    private String nickname;

    @TlvSignalField(tag = 10)
    private String city;
    @TlvSignalField(tag = 11)
    private String backgroundUrl;

    /**
     * The only field with no TlvSignalField annotation, so it has no tag number; it is still read
     * and written through its getter and setter.
     */
    private Date updateTime;


    public Integer getAge() {
        return age;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getConstell() {
        return constell;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public Byte getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstell(String constell) {
        this.constell = constell;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(Byte sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that Date show up here.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "SetUserInfoReq{" +
                "userId=" + userId +
                ", signature='" + signature + '\'' +
                ", constell='" + constell + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", sex=" + sex +
                ", phone='" + phone + '\'' +
                ", birthday='" + birthday + '\'' +
                ", age=" + age +
                ", nickname='" + nickname + '\'' +
                ", city='" + city + '\'' +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }
}
