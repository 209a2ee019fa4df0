/*
 * Describes one app version: name, number, change text, download URL, creation time, size and a
 * use flag, under TLV tags 1 to 7. The accessors only read and write fields.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

@TlvVoMsg
public class VersionInfo extends TlvSignal
{
  @TlvSignalField(tag = 1)
  private String  versionName;        // 版本名
  @TlvSignalField(tag = 2)
  private Integer versionNo;          // 版本编号
  @TlvSignalField(tag = 3)
  private String  content;            // 更新信息
  @TlvSignalField(tag = 4)
  private String  url;                // 下载链接
  @TlvSignalField(tag = 5)
  private Long    createTime;

  /**
   * Size is kept as a String, and nothing here parses it, so any unit or format is whatever the
   * text holds.
   */
  @TlvSignalField(tag = 6)
  private String  size;

  /**
   * Defaults to 1, so unless another value is stored it reads 1 rather than null; setIs_use
   * accepts null and stores it.
   */
  @TlvSignalField(tag = 7)
  private Integer is_use = 1;

  public String getContent( ) {
    return this.content;
  }

  public Long getCreateTime( ) {
    return createTime;
  }

  public Integer getIs_use( ) {
    return this.is_use;
  }

  public String getSize( ) {
    return this.size;
  }

  public String getUrl( ) {
    return this.url;
  }

  public String getVersionName( ) {
    return this.versionName;
  }

  public Integer getVersionNo( ) {
    return this.versionNo;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }

  public void setIs_use(Integer is_use) {
    this.is_use = is_use;
  }

  public void setSize(String size) {
    this.size = size;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

  public void setVersionNo(Integer versionNo) {
    this.versionNo = versionNo;
  }

  @Override
  public String toString( ) {
    // Separates fields with | inside brackets labelled VersionInfoVo, with strings unquoted, so an
    // empty versionName prints as versionName=| while a null one prints as versionName=null.
    return "VersionInfoVo [versionName=" + versionName + "|versionNo=" + versionNo + "|content=" + content + "|url="
        + url + "|createTime=" + createTime + "|size=" + size + "|is_use=" + is_use + "]";
  }
}
