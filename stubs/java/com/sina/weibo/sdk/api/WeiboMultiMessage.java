// Stand-in for the Weibo SDK (com.sina.weibo.sdk); not the real library. Weibo is never installed: sign-in fails with "not installed".
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
