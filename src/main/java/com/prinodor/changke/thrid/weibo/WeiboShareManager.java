package com.prinodor.changke.thrid.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.prinodor.changke.thrid.MessageEvent;
import com.prinodor.changke.thrid.ThirdPartyConfig;
import com.prinodor.changke.thrid.base.ShareContent;
import com.prinodor.changke.thrid.base.ShareHandler;
import com.prinodor.changke.thrid.util.BitmapUtils;
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享到微博：文字（标题、内容、链接）加图片
 */
public class WeiboShareManager implements ShareHandler {

    private Context context;
    private WbShareHandler shareHandler;

    public WeiboShareManager(Context context) {
        this.context = context;
        String appKey = ThirdPartyConfig.getInstance().getWeiboAppKey();
        if (!TextUtils.isEmpty(appKey) && context instanceof Activity) {
            WbSdk.install(context, new AuthInfo(context, appKey, ThirdPartyConfig.getInstance().getWeiboRedirectUrl(), WeiboLoginManager.SCOPE));
            shareHandler = new WbShareHandler((Activity) context);
            shareHandler.registerApp();
        }
    }

    @Override
    public void share(final ShareContent content, int scene) {
        if (shareHandler == null) {
            return;
        }
        if (!WbSdk.isWbInstall(context)) {
            // 未安装微博
            EventBus.getDefault().post(new MessageEvent(2, context.getString(R.string.share_install_weibo_tips)));
            return;
        }
        // 图片从网络加载，不能在主线程；分享在主线程发起
        new Thread(new Runnable() {
            @Override
            public void run() {
                final WeiboMultiMessage message = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                textObject.text = content.getTitle() + " " + content.getContent() + " " + content.getUrl();
                message.textObject = textObject;
                Bitmap bitmap = BitmapUtils.loadBitmap(content.getImageUrl());
                if (bitmap != null) {
                    ImageObject imageObject = new ImageObject();
                    imageObject.setImageObject(bitmap);
                    message.imageObject = imageObject;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        shareHandler.shareMessage(message, false);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, shareCallback);
        }
    }

    private final WbShareCallback shareCallback = new WbShareCallback() {
        @Override
        public void onWbShareSuccess() {
            EventBus.getDefault().post(new MessageEvent(0, context.getString(R.string.share_success)));
        }

        @Override
        public void onWbShareCancel() {
            EventBus.getDefault().post(new MessageEvent(1, context.getString(R.string.share_cancel)));
        }

        @Override
        public void onWbShareFail() {
            EventBus.getDefault().post(new MessageEvent(2, context.getString(R.string.share_failure)));
        }
    };
}
