/*
 * Gson-mapped model for the reply to an update check: Gson fills the private fields by their JSON
 * keys, and the getters and toString read them back. Nothing here sets fields, so instances come
 * from deserialization.
 */
package com.prinodor.changke.ui.updater.model;

import com.google.gson.annotations.SerializedName;

public class CheckUpdateResp {
  /**
   * 更新消息标题
   */
  @SerializedName("title") private String title;
  /**
   * 版本号
   */
  @SerializedName("versionNo") private String versionNo;
  /**
   * APP下载地址
   */
  @SerializedName("url") private String url;
  /**
   * 更新内容
   */
  @SerializedName("content") private String content;
  /**
   * 更新类型
   */
  @SerializedName("type") private int type;
  /**
   * 应用标示
   */
  @SerializedName("appId") private String appId;
  /**
   * 创建时间
   */
  @SerializedName("createTime") private Long createTime;
  /**
   * 消息状态
   */
  @SerializedName("status") private String status;

  /**
   * 消息标识
   */
  @SerializedName("replyCode") private int replyCode;

  public String getTitle() {
    return title;
  }

  public String getVersionNo() {
    return versionNo;
  }

  public String getUrl() {
    return url;
  }

  public String getContent() {
    return content;
  }

  /**
   * As a primitive int, type stays 0 when the JSON has no "type" key, so 0 cannot be told apart
   * from a missing value.
   */
  public int getType() {
    return type;
  }

  /**
   * Also a primitive, so a missing "replyCode" reads as 0.
   */
  public int getReplyCode() {
    return replyCode;
  }

  /**
   * Prints every field, including appId, createTime and status, which have no getters. It suits
   * logging the whole reply.
   */
  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("CheckUpdateResp{");
    sb.append("title='").append(title).append('\'');
    sb.append(", versionNo='").append(versionNo).append('\'');
    sb.append(", url='").append(url).append('\'');
    sb.append(", content='").append(content).append('\'');
    sb.append(", type=").append(type);
    sb.append(", appId='").append(appId).append('\'');
    sb.append(", createTime=").append(createTime);
    sb.append(", status='").append(status).append('\'');
    sb.append(", replyCode=").append(replyCode);
    sb.append('}');
    return sb.toString();
  }
}
