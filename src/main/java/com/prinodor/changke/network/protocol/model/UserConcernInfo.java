/*
 * Carries one user entry's id, nickname and icon URL plus three Integer values, bound to TLV tags
 * 1 to 6. The accessors are direct field reads and writes with no checks.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvVoMsg
public class UserConcernInfo extends TlvSignal
{
  /**
   * Tagged UINT32, so this Long should hold 0 to 4294967295.
   */
  @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
  private Long    uids;
  @TlvSignalField(tag = 2)
  private String  nickname;
  @TlvSignalField(tag = 3)
  private String  iconUrl;
  @TlvSignalField(tag = 4)
  private Integer type;
  @TlvSignalField(tag = 5)
  private Integer concern;
  @TlvSignalField(tag = 6)
  private Integer freeid;

  /**
   * Unboxes concern to int, so it throws NullPointerException when concern was never set.
   * setConcern takes an int and so can never store null.
   */
  public int getConcern( ) {
    return this.concern;
  }

  public Integer getFreeid( ) {
    return this.freeid;
  }

  public String getIconUrl( ) {
    return this.iconUrl;
  }

  public String getNickname( ) {
    return this.nickname;
  }

  public Integer getType( ) {
    return this.type;
  }

  public Long getUids( ) {
    return this.uids;
  }

  public void setConcern(int concern) {
    this.concern = concern;
  }

  public void setFreeid(Integer freeid) {
    this.freeid = freeid;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public void setUids(Long uids) {
    this.uids = uids;
  }

  @Override
  public String toString( ) {
    // Prints strings in quotes and numbers bare, and a missing field shows as null.
    return "UserConcernInfo{uids=" + uids + ", nickname='" + nickname + "', iconUrl='" + iconUrl + "', type=" + type
        + ", concern=" + concern + ", freeid=" + freeid + "}";
  }
}
