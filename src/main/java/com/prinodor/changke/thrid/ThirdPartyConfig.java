/*
 * Holds the app ids, keys and secrets for WeChat, Weibo, QQ and the push provider in one lazily
 * created instance. Only some fields have getters.
 */
package com.prinodor.changke.thrid;

/**
 * 社交配置类
 */
public class ThirdPartyConfig {

    /**
     * 微信
     */
    private String wechatAppId = "YOUR_WECHAT_APP_ID";
    private String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";

    /**
     * 微博
     */
    private String weiboAppKey = "YOUR_WEIBO_APP_KEY";
    private String weiboAppSecret = "YOUR_WEIBO_APP_SECRET";
    /**
     * The Weibo OAuth redirect address, returned by getWeiboRedirectUrl.
     */
    private String weiboRedirectUrl = "https://api.weibo.com/oauth2/default.html";

    /**
     * QQ
     */
    private String qqAppId = "YOUR_QQ_APP_ID";

    /**
     * 个推的秘钥 encryptKey
     */
    private String encryptKey = "YOUR_GETUI_ENCRYPT_KEY";

    private static ThirdPartyConfig instance;

    private ThirdPartyConfig(){}

    /**
     * 获取config单例对象
     * @return 单例对象
     */
    public static ThirdPartyConfig getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (null == instance) {
            instance = new ThirdPartyConfig();
        }
        return instance;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getWechatAppSecret() {
        return wechatAppSecret;
    }

    public String getWeiboRedirectUrl() {
        return weiboRedirectUrl;
    }
}
