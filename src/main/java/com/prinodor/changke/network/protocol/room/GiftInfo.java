/*
 * Describes one gift offered for sending: id, name, currency type, price, two image URLs, special
 * type, description, an ordering index and a list of GiftGroupInfo entries, under tags 1 to 10.
 * Like GiftGroupInfo, it is marked @TlvVoMsg with no message code. It also adds an untagged
 * checked flag, read through getChecked and set through setChecked.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.List;

@TlvVoMsg
public class GiftInfo extends TlvSignal {

    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long giftId;// 礼物Id

    @TlvSignalField(tag = 2)
    private String itemName;// 礼物名

    @TlvSignalField(tag = 3)
    private String currencyType;// 货币类型

    /**
     * This is a boxed Integer, so an absent price reads as null rather than 0, and unboxing a null
     * price throws NullPointerException.
     */
    @TlvSignalField(tag = 4)
    private Integer price;// 礼物价格

    @TlvSignalField(tag = 5)
    private String image_url;// 礼物图片

    @TlvSignalField(tag = 6)
    private String big_image_url;// 礼物大图

    @TlvSignalField(tag = 7)
    private String specialType;// 特殊礼物类型

    @TlvSignalField(tag = 8)
    private String describe;// 礼物描述

    /**
     * The sort factor is a boxed Integer and can be null, so comparing it through unboxing throws
     * on a missing value.
     */
    @TlvSignalField(tag = 9)
    private Integer itemIndex;// 礼物排序因子

    /**
     * Each element is a GiftGroupInfo, whose own checked flag is separate from this one; the list
     * stays null until set.
     */
    @TlvSignalField(tag = 10)
    private List<GiftGroupInfo> groupList;// 礼物组列表


    /**
     * Untagged, like GiftGroupInfo's flag, but read through getChecked here instead of isChecked,
     * and unlike there it is printed by toString.
     */
    private boolean isChecked = false;

    public String getBig_image_url() {
        return big_image_url;
    }

    public boolean getChecked() {

        return isChecked;

    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getDescribe() {
        return describe;
    }

    public Long getGiftId() {
        return giftId;
    }

    /**
     * @return the groupList
     */
    public List<GiftGroupInfo> getGroupList() {
        return groupList;
    }

    public String getImage_url() {
        return image_url;
    }

    public Integer getItemIndex() {
        return itemIndex;
    }


    public String getItemName() {
        return itemName;
    }

    public Integer getPrice() {
        return price;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setBig_image_url(String big_image_url) {
        this.big_image_url = big_image_url;
    }

    public void setChecked(boolean isChecked) {

        this.isChecked = isChecked;

    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    /**
     * @param groupList the groupList to set
     */
    public void setGroupList(List<GiftGroupInfo> groupList) {
        // The list reference is stored as given, so later changes the caller makes to that list
        // show through here.
        this.groupList = groupList;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setItemIndex(Integer itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    @Override
    public String toString() {
        // Lists every field including isChecked; big_image_url comes first, out of tag order, and
        // groupList prints as null when unset.
        return "GiftInfo{" +
                "big_image_url='" + big_image_url + '\'' +
                ", giftId=" + giftId +
                ", itemName='" + itemName + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", price=" + price +
                ", image_url='" + image_url + '\'' +
                ", specialType='" + specialType + '\'' +
                ", describe='" + describe + '\'' +
                ", itemIndex=" + itemIndex +
                ", groupList=" + groupList +
                ", isChecked=" + isChecked +
                '}';
    }
}
