/*
 * Holds one item's data as fields, each bound to a fixed TLV tag from 1 to 15 through
 * @TlvSignalField, with the class marked @TlvVoMsg. Getters and setters only read and write
 * fields, with no checks. Most counters and ids are boxed, so an absent value reads as null, but
 * authentic is a primitive int and reads as 0. toString prints every field, including the nested
 * AttentionInfo.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.io.Serializable;

@TlvVoMsg
public class TranspondInfo extends TlvSignal implements Serializable
{
  /**
   * Marked UINT32, so this Long is meant to stay within 0 to 4294967295; a negative or larger Long
   * falls outside that range.
   */
  @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
  private Long        tsUserId;
  @TlvSignalField(tag = 2)
  private String      tsUserName;
  @TlvSignalField(tag = 3)
  private String      tsUserIoc;
  @TlvSignalField(tag = 4)
  private Long        tsRsoucesId;
  @TlvSignalField(tag = 5)
  private String      tsDescribe;
  @TlvSignalField(tag = 6)
  private String      tsResouceUrl;
  @TlvSignalField(tag = 7)
  private Integer     tsResouceType;
  @TlvSignalField(tag = 8)
  private Integer     tsTranspondNumber;
  @TlvSignalField(tag = 9)
  private Integer     tsCommentNumber;
  @TlvSignalField(tag = 10)
  private Integer     tsCheckNumber;
  @TlvSignalField(tag = 11)
  private Integer     tsPraiseNumber;
  /**
   * Nested tagged object under tag 12. The setter stores the reference given, so later changes
   * made through that instance show up here too.
   */
  @TlvSignalField(tag = 12)
  private AttentionInfo attentionInfo;
  @TlvSignalField(tag = 13)
  private String      tsViewUrl;
  @TlvSignalField(tag = 14)
  private Integer     mvId;
  /**
   * Primitive int, unlike the other numeric fields: it is 0 until set and never null, so 0 cannot
   * be told apart from an absent value.
   */
  @TlvSignalField(tag = 15)
  private int         authentic;

  public TranspondInfo() {
    super();
  }

  public AttentionInfo getAttentionInfo() {
    return this.attentionInfo;
  }

  public int getAuthentic() {
    return authentic;
  }

  public Integer getMvId() {
    return mvId;
  }

  public Integer getTsCheckNumber() {
    return this.tsCheckNumber;
  }

  public Integer getTsCommentNumber() {
    return this.tsCommentNumber;
  }

  public String getTsDescribe() {
    return this.tsDescribe;
  }

  public Integer getTsPraiseNumber() {
    return this.tsPraiseNumber;
  }

  /**
   * Returns int from an Integer field, so the value is unboxed. If tsResouceType was never set,
   * this throws NullPointerException; the other counter getters return Integer and hand back null
   * instead.
   */
  public int getTsResouceType() {
    return this.tsResouceType;
  }

  public String getTsResouceUrl() {
    return this.tsResouceUrl;
  }

  public Long getTsRsoucesId() {
    return this.tsRsoucesId;
  }

  public Integer getTsTranspondNumber() {
    return this.tsTranspondNumber;
  }

  public Long getTsUserId() {
    return this.tsUserId;
  }

  public String getTsUserIoc() {
    return this.tsUserIoc;
  }

  public String getTsUserName() {
    return this.tsUserName;
  }

  public String getTsViewUrl() {
    return this.tsViewUrl;
  }

  public void setAttentionInfo(AttentionInfo attentionInfo) {
    this.attentionInfo = attentionInfo;
  }

  public void setAuthentic(int authentic) {
    this.authentic = authentic;
  }

  public void setMvId(Integer mvId) {
    this.mvId = mvId;
  }

  public void setTsCheckNumber(Integer tsCheckNumber) {
    this.tsCheckNumber = tsCheckNumber;
  }

  public void setTsCommentNumber(Integer tsCommentNumber) {
    this.tsCommentNumber = tsCommentNumber;
  }

  public void setTsDescribe(String tsDescribe) {
    this.tsDescribe = tsDescribe;
  }

  public void setTsPraiseNumber(Integer tsPraiseNumber) {
    this.tsPraiseNumber = tsPraiseNumber;
  }

  /**
   * Stores the Integer as given, so passing null here makes the next getTsResouceType call throw.
   */
  public void setTsResouceType(Integer tsResouceType) {
    this.tsResouceType = tsResouceType;
  }

  public void setTsResouceUrl(String tsResouceUrl) {
    this.tsResouceUrl = tsResouceUrl;
  }

  public void setTsRsoucesId(Long tsRsoucesId) {
    this.tsRsoucesId = tsRsoucesId;
  }

  public void setTsTranspondNumber(Integer tsTranspondNumber) {
    this.tsTranspondNumber = tsTranspondNumber;
  }

  public void setTsUserId(Long tsUserId) {
    this.tsUserId = tsUserId;
  }

  public void setTsUserIoc(String tsUserIoc) {
    this.tsUserIoc = tsUserIoc;
  }

  public void setTsUserName(String tsUserName) {
    this.tsUserName = tsUserName;
  }

  public void setTsViewUrl(String tsViewUrl) {
    this.tsViewUrl = tsViewUrl;
  }

  @Override
  public String toString() {
    // String fields are wrapped in quotes and numbers are left bare, so a null string prints as
    // 'null' and a null number as null; attentionInfo appears through its own toString.
    return "TranspondInfo" + "{" + "tsUserId=" + tsUserId + ", tsUserName='" + tsUserName + '\'' + ", tsUserIoc='"
        + tsUserIoc + '\'' + ", tsRsoucesId=" + tsRsoucesId + ", tsDescribe='" + tsDescribe + '\'' + ", tsResouceUrl='"
        + tsResouceUrl + '\'' + ", tsResouceType=" + tsResouceType + ", tsTranspondNumber=" + tsTranspondNumber
        + ", tsCommentNumber=" + tsCommentNumber + ", tsCheckNumber=" + tsCheckNumber + ", tsPraiseNumber="
        + tsPraiseNumber + ", attentionInfo=" + attentionInfo + ", tsViewUrl='" + tsViewUrl + '\'' + ", mvId=" + mvId
        + ", authentic=" + authentic + '}';
  }
}
