/*
 * Shares a ShareContent (title, url, summary and image url) to QZone or QQ through the SDK.
 * platformId 0 selects QZone and 1 selects QQ, and the matching Bundle keys are filled. The SDK
 * call is then posted to the SDK main-thread handler. Results are not returned to the caller but
 * broadcast on EventBus as a MessageEvent with localized text: 0 for success, 1 for cancel and 2
 * for failure. context must be an Activity, because it is cast before sharing.
 */
package com.prinodor.changke.thrid.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.prinodor.changke.application.App;
import com.prinodor.changke.thrid.MessageEvent;
import com.prinodor.changke.thrid.ThirdPartyConfig;
import com.prinodor.changke.thrid.base.ShareContent;
import com.prinodor.changke.thrid.base.ShareHandler;
import com.prinodor.xingle.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享各种类型的资源出去
 */
public class QQShareManager implements ShareHandler {

    private Context context;

    private Tencent tencent;
    private QQShare qqShare;
    private QzoneShare qzoneShare;
    /**
     * Initialized when the object is created, before the constructor body runs, so the empty check
     * in the constructor sees the configured value.
     */
    private String appId = ThirdPartyConfig.getInstance().getQqAppId();

    public QQShareManager(Context context) {
        this.context = context;

        // Without an app id, qqShare and qzoneShare stay null, and the posted runnables below then
        // skip the share with no event.
        if (!TextUtils.isEmpty(appId)) {
            this.tencent = Tencent.createInstance(appId, App.getContext());
            qqShare = new QQShare(context, tencent.getQQToken());
            qzoneShare = new QzoneShare(context, tencent.getQQToken());
        }
    }

    @Override
    public void share(ShareContent content, int platformId) {
        dispatchShare(platformId, content);
    }

    @Override
    public void onHandleIntent(Intent intent) {

    }

    private void dispatchShare(int platformId, ShareContent content) {
        Bundle params = new Bundle();
        // Any other platform id fills nothing and sends nothing; for example, 2 returns with no
        // SDK call and no MessageEvent.
        switch (platformId) {
            case 0: // QZone
                fillQzoneParams((Activity) context, content, params);
                break;
            case 1: // QQ
                fillQQParams((Activity) context, content, params);
                break;
            default:
                break;
        }
    }

    /**
     * Posting to the main handler makes the SDK call run on the UI thread, whatever thread share
     * was called from. The null check covers the case where no app id was set.
     */
    private void postToQQ(final Activity activity, final Bundle params) {
        android.os.Handler handler = ThreadManager.getMainHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (qqShare != null) {
                    qqShare.shareToQQ(activity, params, shareListener);
                }
            }
        });
    }

    /**
     * Same main-thread posting as postToQQ, but for the QZone share object.
     */
    private void postToQzone(final Activity activity, final Bundle params) {
        android.os.Handler handler = ThreadManager.getMainHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (qzoneShare != null) {
                    qzoneShare.shareToQzone(activity, params, shareListener);
                }
            }
        });
    }

    /**
     * QZone takes a list of image urls, so the single image url is wrapped in a one-element list,
     * and the share type is set to image plus text.
     */
    private void fillQzoneParams(Activity activity, ShareContent content, Bundle params) {
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, content.getTitle());
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, content.getUrl());
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, content.getContent());
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        ArrayList<String> list = new ArrayList<>();
        list.add(content.getImageUrl());
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, list);
        postToQzone(activity, params);
    }

    /**
     * QQ takes the image url as a single string under the image key, unlike the list used for
     * QZone.
     */
    private void fillQQParams(Activity activity, ShareContent content, Bundle params) {
        params.putString(QQShare.SHARE_TO_QQ_TITLE, content.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, content.getUrl());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content.getContent());
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_IMAGE_URL, content.getImageUrl());
        postToQQ(activity, params);
    }

    /**
     * Shared by both share targets, this listener turns each outcome into a MessageEvent for
     * EventBus subscribers. On failure, the error detail and message are logged before the event
     * is posted.
     */
    private final IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            EventBus.getDefault().post(new MessageEvent(0, context.getString(R.string.share_success)));
        }

        @Override
        public void onError(UiError uiError) {
            LogUtils.i("=============onError============" + uiError.errorDetail + "===" + uiError.errorMessage);
            EventBus.getDefault().post(new MessageEvent(2, context.getString(R.string.share_failure)));
        }

        @Override
        public void onCancel() {
            EventBus.getDefault().post(new MessageEvent(1, context.getString(R.string.share_cancel)));
        }
    };

}
