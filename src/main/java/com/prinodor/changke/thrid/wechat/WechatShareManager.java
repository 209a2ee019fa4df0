/*
 * Shares a web page to WeChat through the Open SDK. The constructor creates the API object only
 * when an app id is configured, and registers it only if WeChat is installed. share checks both
 * conditions again, posts a failure MessageEvent when WeChat is missing, and builds and sends the
 * request on a background thread. Results arrive elsewhere, not through onHandleIntent.
 */
package com.prinodor.changke.thrid.wechat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.prinodor.changke.thrid.MessageEvent;
import com.prinodor.changke.thrid.ThirdPartyConfig;
import com.prinodor.changke.thrid.base.ShareContent;
import com.prinodor.changke.thrid.base.ShareHandler;
import com.prinodor.changke.thrid.util.BitmapUtils;
import com.prinodor.changke.thrid.util.ShareUtils;
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享网页到微信好友（scene 0）或朋友圈（scene 1）
 */
public class WechatShareManager implements ShareHandler {

    /**
     * 缩略图边长，微信限制缩略图不超过 32K
     */
    private static final int THUMB_SIZE = 100;

    private Context context;
    private IWXAPI api;
    /**
     * Read once per instance from ThirdPartyConfig; an empty or null id leaves api null, so share
     * then does nothing.
     */
    private String appId = ThirdPartyConfig.getInstance().getWechatAppId();

    public WechatShareManager(Context context) {
        this.context = context;
        if (!TextUtils.isEmpty(appId)) {
            api = WXAPIFactory.createWXAPI(context, appId, true);
            if (api.isWXAppInstalled()) {
                api.registerApp(appId);
            }
        }
    }

    @Override
    public void share(final ShareContent content, final int scene) {
        if (api == null) {
            return;
        }
        // Code 2 is the failure code of MessageEvent; the user sees the install tip and no request
        // is sent.
        if (!api.isWXAppInstalled()) {
            // 未安装微信
            EventBus.getDefault().post(new MessageEvent(2, context.getString(R.string.share_install_wechat_tips)));
            return;
        }
        // 缩略图从网络加载，不能在主线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject(content.getUrl());
                WXMediaMessage message = new WXMediaMessage(webpage);
                message.title = content.getTitle();
                message.description = content.getContent();
                Bitmap bitmap = BitmapUtils.loadBitmap(content.getImageUrl());
                // If no image loads, the message goes out without thumbData; otherwise the bitmap
                // is center-cropped to 100x100 and PNG-encoded to keep the thumbnail small.
                if (bitmap != null) {
                    message.thumbData = ShareUtils.compressToPng(BitmapUtils.centerCrop(bitmap, THUMB_SIZE, THUMB_SIZE));
                    bitmap.recycle();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = ShareUtils.appendTimestamp("webpage");
                req.message = message;
                // Scene 1 goes to the timeline (Moments); any other value, including 0, goes to a
                // friend chat.
                req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }).start();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // 微信的分享结果由 WechatHandlerActivity 接收
    }
}
