/*
 * Share payload for a web page. It carries a title, text, link and image URL, and reports a fixed
 * type code. The media URL is always null because this content type has no media.
 */
package com.prinodor.changke.thrid.base;

public class WebpageShareContent extends ShareContent {

    private String title;
    private String content;
    private String url;
    private String imageUrl;

    public WebpageShareContent(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getShareType() {
        // Every instance of this class reports type 3.
        return 3;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getMediaUrl() {
        // Always null, because a web page share carries no media.
        return null;
    }

    @Override
    public String toString() {
        return "ShareContentWebpage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
