/*
 * Runs a payment for a recharge: recharge stores the activity, pay method and callback, then opens
 * a web recharge page. A main-thread Handler reacts to two messages. Message 100 carries an
 * OrderResponse and, when its result is 0, starts either a WeChat PayReq or an Alipay order that
 * is signed here and run on a worker thread. Message 101 carries the Alipay result map and reports
 * success or failure. Every report clears the stored callback, so each caller hears one outcome.
 */
package com.prinodor.changke.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.prinodor.changke.application.App;
import com.prinodor.xingle.R;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Map;

public final class PaymentManager {

    /**
     * Weak, so a pending payment does not keep the activity alive; getString falls back to the
     * application context once it is cleared.
     */
    private WeakReference<Activity> activityRef;
    private IWXAPI wxApi; //微信支付API
    private Integer payType;

    /**
     * Static and shared by every instance, so the static notifyResult can reach it; each recharge
     * call replaces any callback stored before.
     */
    private static PayCallback callback;

    /**
     * Bound to the main looper, so callbacks run on the UI thread even when the message comes from
     * the Alipay worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();

                    // Only status "9000" counts as success; any other status, a missing one
                    // included, reports the memo text as the error.
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        if (callback != null) {
                            callback.onPaySuccess();
                        }
                    } else {//显示支付失败
                        if (callback != null) {
                            callback.onPayError(resultInfo);
                        }
                    }
                    clearCallback();
                    break;
                case 100:
                    OrderResponse orderResp = (OrderResponse) msg.obj;
                    // A nonzero result starts nothing and leaves the callback in place.
                    if (orderResp.getResult() == 0) {
                        if (payType == OrderParams.Defaults.PRIMARY_CODE) {
                            wxApi.registerApp(orderResp.getAppId());//注册微信支付
                            sendWxPay(orderResp.getAppId(), orderResp.getMerchantId(),
                                    orderResp.getPrepayId(), orderResp.getNonceStr(),
                                    orderResp.getTimeStamp(), orderResp.getPackageStr(),
                                    orderResp.getMerchantKey(), orderResp.getOrderDesc());
                        } else {
                            // merchantKey is passed as the signing key and orderDesc as both
                            // subject and body; the amount is divided by 100.0, e.g. 1990 becomes
                            // "19.9".
                            pay(orderResp.getMerchantKey(), orderResp.getMerchantId(),
                                    orderResp.getPayOrderId(), orderResp.getOrderDesc(),
                                    orderResp.getOrderDesc(),
                                    String.valueOf(orderResp.getOrderAmt() / 100.0),
                                    orderResp.getNotifyUrl(), orderResp.getSellerId());
                        }
                    }
                    break;
            }
        }
    };

    private PaymentManager() {
    }

    public static PaymentManager create() {
        return new PaymentManager();
    }

    /**
     * 使用RSA私钥对内容进行签名
     *
     * @param context    待签名的内容
     * @param privateKey 私钥
     * @return 签名之后的数据
     */
    private String rsaSign(final String context, final String privateKey) {
        return RsaSigner.sign(context, privateKey);
    }

    /**
     * 创建订单信息
     */
    private String buildOrderInfo(String partner, String tradeNo, String orderTitle, String detail,
                                  String payMoney, String notifyUrl, String sellerId) {
        // Each value is wrapped in double quotes and joined with '&' without escaping; the last
        // five pairs are fixed.
        String orderInfo = "partner=" + "\"" + partner + "\""; //设置合作商的PID
        orderInfo += "&seller_id=" + "\"" + sellerId + "\"";            //设置卖家支付宝账号或支付宝卖家ID
        orderInfo += "&out_trade_no=" + "\"" + tradeNo + "\""; //商户网站唯一订单号
        orderInfo += "&subject=" + "\"" + orderTitle + "\"";   //商品名称
        orderInfo += "&body=" + "\"" + detail + "\"";          //商品详情
        orderInfo += "&total_fee=" + "\"" + payMoney + "\"";   //商品金额
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\""; //服务器异步通知页面路径

        orderInfo += "&" + "service=\"mobile.securitypay.pay\"";            //服务接口名称， 固定值
        orderInfo += "&" + "payment_type=\"1\"";                            //支付类型，固定值
        orderInfo += "&" + "_input_charset=\"utf-8\"";                      //参数编码， 固定值
        orderInfo += "&" + "it_b_pay=\"30m\"";                              //设置未付款交易的超时时间
        orderInfo += "&" + "return_url=\"m.alipay.com\"";                   //支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        return orderInfo;
    }

    /**
     * 微信支付结果
     *
     * @param code 0 成功
     */
    public static void notifyResult(int code) {
        // Code 0 reports success and any other code reports an empty error; nothing happens when
        // no callback is stored.
        if (callback != null) {
            if (code == 0) {
                callback.onPaySuccess();
            } else {
                callback.onPayError("");
            }
            clearCallback();
        }
    }

    /**
     * 阿里支付
     */
    private void pay(final String privateKey, String partner, String tradeNo, String orderTitle,
                     String detail, String payMoney, String notifyUrl, String sellerId) {
        try {
            String orderInfo = buildOrderInfo(partner, tradeNo, orderTitle, detail, payMoney, notifyUrl, sellerId);
            String sign = rsaSign(orderInfo, privateKey);
            try {
                //仅需对sign做URL编码
                sign = URLEncoder.encode(sign, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Result shape: orderInfo&sign="<url-encoded signature>"&sign_type="RSA".
            final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignTypeParam();

            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // payV2 runs here on the worker thread, off the main thread; its result map
                    // goes back to the handler as message 101.
                    PayTask alipay = new PayTask(activityRef.get());

                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = 101;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                callback.onPayError(getString(R.string.alipay_tip_01));
            }
            clearCallback();
        }
    }

    private String getString(int id) {
        // Uses the activity while it is alive, else the application context, else returns an empty
        // string.
        Context context = activityRef.get();
        if (context == null) {
            context = App.getContext();
        }
        return context != null ? context.getString(id) : "";
    }

    /**
     * 微信支付
     */
    private void sendWxPay(String appId, String partnerId, String prepayId,
                           String nonceStr, String timeStamp, String packageValue, String sign,
                           String extData) {
        // Copies the order fields into a PayReq and hands it to wxApi.
        final PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        wxApi.sendReq(req);
    }

    private String getSignTypeParam() {
        return "sign_type=\"RSA\"";
    }

    private static void clearCallback() {
        callback = null;
    }

    public void recharge(Activity context, String subject, Integer amount, Integer payMethod, PayCallback payCallback) {
        // The caller hears the result through notifyResult or the Alipay answer (message 101).
        activityRef = new WeakReference<>(context);
        // payType and callback are set before the page opens, because the handler reads them when
        // an order result arrives.
        payType = payMethod;
        callback = payCallback;
        //打开一个网页充值页面
        RechargeLauncher.launch(context, subject, amount, payMethod);
    }

    public interface PayCallback {
        /**
         * onPayError can receive an empty string, since notifyResult and getString may pass one.
         */
        public void onPaySuccess();

        public void onPayError(String error);
    }
}
