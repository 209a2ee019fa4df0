/*
 * Accessors that a share handler reads; WechatShareManager uses only the title, content, url and
 * image url.
 */
package com.prinodor.changke.thrid.base;

/**
 * 分享内容的基类
 */
public abstract class ShareContent {

    /**
     * 分享的类型，网页为 3
     */
    public abstract int getShareType();

    public abstract String getTitle();

    public abstract String getContent();

    public abstract String getUrl();

    public abstract String getImageUrl();

    public abstract String getMediaUrl();
}
