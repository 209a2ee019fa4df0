/*
 * Builds the recharge order query for a chosen amount and pay method and opens it in an in-app web
 * page titled with a localized string.
 */
package com.prinodor.changke.pay;

import android.app.Activity;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.config.EnvManager;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.AppUtils;
import com.prinodor.xingle.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

final class RechargeLauncher {

    public static void launch(Activity activity, String subject, Integer amount, Integer payMethod) {
        OrderParams reqParam = new OrderParams();
        reqParam.withAppId(AppUtils.getAppId())
                .withChannelId(AppUtils.getChannelId(activity.getApplicationContext()))
                .withOsType(AppUtils.getOsType())
                .withNotifyUrl("")
                .withUserId(String.valueOf(UserManager.getInstance().getUserId()))
                .withIsPhone("1");
        try {
            // Only the goods name is URL-encoded, so spaces become '+' and non-ASCII text becomes
            // %XX; the catch keeps the raw subject.
            reqParam.withGoodsName(URLEncoder.encode(subject, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            reqParam.withGoodsName(subject);
        }
        // payMethod is sent as its decimal text, and amount goes in as the Integer given.
        reqParam.withPayAmt(amount)
                .withIsFrame("0")
                .withPayType(String.valueOf(payMethod))
                .withOrderId(UUID.randomUUID().toString().replace("-", "").trim());
        String rechargeUrl = EnvManager.getInstance().getOrderUrl();
        // Puts a '?' between the base URL and the query; a URL that already ends in '?' is left as
        // is.
        if (!rechargeUrl.endsWith("?")) {
            rechargeUrl += "?";
        }
        ActivityNavigator.startWebWithTitle(activity, rechargeUrl + reqParam.build(),
                activity.getString(R.string.ck_recharge));
    }
}
