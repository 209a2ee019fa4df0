/*
 * Holds one stored push as mutable fields, one per PUSH_INFO column. The converters build it with
 * the no-argument constructor and setters, the full constructor rebuilds it from a row, and
 * PushInfoQueries changes only readState before writing rows back.
 */
package com.prinodor.changke.push.model;

/**
 * One received push, stored in the PUSH_INFO table (PushInfoDao). type is the push's message type
 * (1 system, 2 comment, 3 like, 4 follow, 5 dynamic, 6 customer service), contentType one of
 * PushConstants.PushType, readState one of PushConstants.ReadState. resourceId is the jump data.
 */
public class PushInfo {

    /**
     * Left null by the converters; PushInfoCursorLoader sorts on it in descending order to list
     * the newest first, and PushEvent reuses it as the notification id.
     */
    private Long id;
    private Long type;
    private Long contentType;
    /**
     * The converters leave this unset; PushInfoQueries counts rows whose value is UNREAD (0) and
     * switches them to READ (1).
     */
    private Integer readState;
    /**
     * Kept as text whatever the source: the follow converter turns a numeric user id into a string
     * and leaves this null when that id is null.
     */
    private String resourceId;
    private String resourceTitle;
    private String content;
    private String icon;

    /**
     * Used by the converters, which then fill the fields through setters.
     */
    public PushInfo() {
    }

    /**
     * Takes every column in order; PushInfoDao reads rows through it.
     */
    public PushInfo(Long id, Long type, Long contentType, Integer readState, String resourceId,
                    String resourceTitle, String content, String icon) {
        this.id = id;
        this.type = type;
        this.contentType = contentType;
        this.readState = readState;
        this.resourceId = resourceId;
        this.resourceTitle = resourceTitle;
        this.content = content;
        this.icon = icon;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public Long getContentType() {
        return contentType;
    }

    public void setContentType(Long contentType) {
        this.contentType = contentType;
    }

    public Integer getReadState() {
        return readState;
    }

    public void setReadState(Integer readState) {
        this.readState = readState;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "PushInfo{" +
                "id=" + id +
                ", type=" + type +
                ", contentType=" + contentType +
                ", readState=" + readState +
                ", resourceId='" + resourceId + '\'' +
                ", resourceTitle='" + resourceTitle + '\'' +
                ", content='" + content + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
