package com.prinodor.changke.push.model;

import android.graphics.Bitmap;

/**
 * What a push notification shows. id is the stored PushInfo's id: it is the notification id and
 * the extra PushService reads back when the notification is tapped.
 */
public class PushEvent {

    private Long id;
    private Long type;
    private String title;
    private String content;
    private Bitmap contentIcon;

    public PushEvent() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Bitmap getContentIcon() {
        return contentIcon;
    }

    public void setContentIcon(Bitmap contentIcon) {
        this.contentIcon = contentIcon;
    }

    @Override
    public String toString() {
        return "PushEvent{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", contentIcon=" + contentIcon +
                '}';
    }
}
