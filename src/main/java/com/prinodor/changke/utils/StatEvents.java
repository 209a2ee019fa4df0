/*
 * Sends click events to StatService, each as a string id plus a label. The ids and labels sit in
 * public static fields, the static block pairs them in eventNames, and onEvent looks an id up
 * there and sends the id with its label. The alias fields further down give some ids the names the
 * screens use. Java runs static initializers in textual order, so the map and every code and label
 * field already hold their values when the static block reads them.
 */
package com.prinodor.changke.utils;

import android.content.Context;

import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.Map;

public class StatEvents {

    /**
     * Key is the id sent to StatService, value the label sent with it. Only ids present as keys
     * are reported. The map is public and mutable, so an entry put by other code later is reported
     * as well, and a removed one stops being reported.
     */
    public static Map<String, String> eventNames = new HashMap<String, String>();

    /**
     * These twelve labels, down to labelGift, have no code field: their ids are the literal keys 1
     * to 3 and 1001 to 1009 in the static block, so callers pass those strings themselves.
     */
    public static String labelPlanetTab = "氪_星球点击";
    public static String labelSingTvTab = "唱_TV点击";
    public static String labelMusicFeedTab = "乐_动态点击";
    public static String labelFullScreen = "全屏点击";
    public static String labelReport = "举报点击";
    public static String labelExit = "退出点击";
    public static String labelChatPanel = "聊天面板点击";
    public static String labelOnlineCount = "在线人数点击";
    public static String labelFollow = "关注点击";
    public static String labelRepost = "转发点击";
    public static String labelLeaveMessage = "留言点击";
    public static String labelGift = "礼物点击";

    /**
     * From here each code field is paired with the label field after it; an event is reported only
     * once both fields exist and a put line in the static block joins them.
     */
    public static String codeMyAvatar = "4001";
    public static String labelMyAvatar = "我的头像点击";

    public static String codeMyVerification = "4002";
    public static String labelMyVerification = "我的申请认证点击";

    public static String codeMyCustomerService = "4003";
    public static String labelMyCustomerService = "我的客服点击";

    public static String codeMyLikes = "4004";
    public static String labelMyLikes = "我的喜欢点击";

    public static String codeMyHistory = "4005";
    public static String labelMyHistory = "我的历史点击";

    public static String codeMyNotifications = "4006";
    public static String labelMyNotifications = "我的通知点击";

    public static String codeMyCoins = "4007";
    public static String labelMyCoins = "我的氪金点击";

    public static String codeGoLive = "4008";
    public static String labelGoLive = "我要直播点击";

    public static String codeUploadMv = "4009";
    public static String labelUploadMv = "上传MV点击";

    public static String codeSettings = "4010";
    public static String labelSettings = "设置点击";

    public static String codeHelp = "4011";
    /**
     * Label text goes to StatService exactly as stored, so editing a label changes what is sent
     * for that id without changing the id.
     */
    public static String labelHelp = "帮组点击";

    public static String codeAboutUs = "4012";
    public static String labelAboutUs = "关于我们点击";

    public static String codeServiceCommentInput = "4013";
    public static String labelServiceCommentInput = "客服评论输入框点击";

    public static String codeServiceSend = "4014";
    public static String labelServiceSend = "客服发送点击";

    public static String codeRechargeRecord = "4015";
    public static String labelRechargeRecord = "充值记录点击";

    public static String codeCustomRechargeAmount = "4016";
    public static String labelCustomRechargeAmount = "手动充值金额点击";

    public static String codeFixedRechargeAmount = "4017";
    public static String labelFixedRechargeAmount = "固定值金额点击";

    public static String codeRechargeButton = "4018";
    public static String labelRechargeButton = "充值按钮点击";

    public static String codeProfileMoreCover = "4019";
    public static String labelProfileMoreCover = "个人主页更多（修改封面）点击";

    public static String codeProfileFans = "4020";
    public static String labelProfileFans = "个人主页粉丝数点击";

    public static String codeProfileFollowing = "4021";
    public static String labelProfileFollowing = "个人主页关注数点击";

    public static String codeProfileMoreInfo = "4022";
    public static String labelProfileMoreInfo = "个人主页更多（修改个人资料）点击";

    public static String codeProfileFeed = "4023";
    public static String labelProfileFeed = "个人主页动态点击";

    public static String codeProfileMv = "4024";
    public static String labelProfileMv = "个人主页MV点击";

    public static String codeProfileLikes = "4025";
    public static String labelProfileLikes = "个人主页喜欢点击";

    /**
     * Ids jump from 4025 to 4030 and from 4035 to 4040; no fields fill the gaps, so an id such as
     * 4026 is not a key and onEvent sends nothing for it.
     */
    public static String codeOtherFans = "4030";
    public static String labelOtherFans = "他人主页粉丝数点击";

    public static String codeOtherFollowing = "4031";
    public static String labelOtherFollowing = "他人主页关注数点击";

    public static String codeOtherMore = "4032";
    public static String labelOtherMore = "他人主页更多（弹出举报拉黑）点击";

    public static String codeOtherFeed = "4033";
    public static String labelOtherFeed = "他人主页动态点击";

    public static String codeOtherMv = "4034";
    public static String labelOtherMv = "他人主页MV点击";

    public static String codeOtherLikes = "4035";
    public static String labelOtherLikes = "他人主页喜欢点击";

    public static String codeOtherReport = "4040";
    public static String labelOtherReport = "他人主页举报点击";

    public static String codeOtherBlock = "4041";
    public static String labelOtherBlock = "他人主页拉黑点击";

    public static String codeHomeEnterMv = "4042";
    public static String labelHomeEnterMv = "主页进入MV点击";

    /**
     * The 5000 range runs 5001 to 5022 without gaps and, judging by the labels, covers the TV,
     * ticket and MV screens.
     */
    public static String codeTvPinnedLive = "5001";
    public static String labelTvPinnedLive = "唱TV_置顶直播点击";

    public static String codeTvMusicLive = "5002";
    public static String labelTvMusicLive = "唱TV_音乐直播点击";

    public static String codeTvLiveReplay = "5003";
    public static String labelTvLiveReplay = "唱TV_直播回顾点击";

    public static String codeTicketPurchase = "5004";
    public static String labelTicketPurchase = "购票进入直播间_购买点击";

    public static String codeMvPremiere = "5005";
    public static String labelMvPremiere = "MV分类_MV首播点击";

    public static String codeMvTrending = "5006";
    public static String labelMvTrending = "MV分类_正在流行点击";

    public static String codeMvFanFocus = "5007";
    public static String labelMvFanFocus = "MV分类_粉丝聚焦点击";

    public static String codeMvRising = "5008";
    public static String labelMvRising = "MV分类_上升最快点击";

    public static String codeMoreCommentsInput = "5009";
    public static String labelMoreCommentsInput = "查看更多评论_评论输入框点击";

    public static String codeMoreCommentsSend = "5010";
    public static String labelMoreCommentsSend = "查看更多评论_发送点击";

    public static String codeMvHistory = "5011";
    public static String labelMvHistory = "进入MV_历史点击";

    public static String codeMvFullScreen = "5012";
    public static String labelMvFullScreen = "进入MV_全屏点击";

    public static String codeMvRepost = "5013";
    public static String labelMvRepost = "进入MV_转发点击";

    public static String codeMvComment = "5014";
    public static String labelMvComment = "进入MV_评论点击";

    public static String codeMvLike = "5015";
    public static String labelMvLike = "进入MV_喜欢点击";

    public static String codeMvFollow = "5016";
    public static String labelMvFollow = "进入MV_关注点击";

    public static String codeMvSimilar = "5017";
    public static String labelMvSimilar = "进入MV_相似MV点击";

    public static String codeMvLikeComment = "5018";
    public static String labelMvLikeComment = "进入MV_赞评论点击";

    public static String codeMvMoreComments = "5019";
    public static String labelMvMoreComments = "进入MV_查看更多评论点击";

    public static String codeMvReport = "5020";
    public static String labelMvReport = "进入MV_举报点击";

    public static String codeMvCommentInput = "5021";
    public static String labelMvCommentInput = "进入MV_评论输入框点击";

    public static String codeMvSend = "5022";
    public static String labelMvSend = "进入MV_发送点击";

    /**
     * Names the screens use for the ids above; each holds the id of the matching code field.
     */
    public static String EVENT_APPLY_AUTH = codeMyVerification;
    /**
     * Each of the 32 aliases points at a different code field and copies its id string once during
     * class initialization; reassigning a code field afterwards changes neither the alias nor the
     * key already in eventNames.
     */
    public static String EVENT_FANS_SELF = codeProfileFans;
    public static String EVENT_FANS_OTHER = codeOtherFans;
    public static String EVENT_FOLLOW_SELF = codeProfileFollowing;
    public static String EVENT_FOLLOW_OTHER = codeOtherFollowing;
    public static String EVENT_MORE_SELF = codeProfileMoreCover;
    public static String EVENT_MORE_OTHER = codeOtherMore;
    public static String EVENT_FIX_USER_INFO = codeProfileMoreInfo;
    public static String EVENT_BLACK_USER = codeOtherBlock;
    public static String EVENT_REPORT_USER = codeOtherReport;
    public static String KEFU_KEYBOARD_SHOW = codeServiceCommentInput;
    public static String KEFU_SEND = codeServiceSend;
    public static String GOLD_RECORD_CLICK = codeRechargeRecord;
    public static String RECHARGE_INPUT_CLICK = codeCustomRechargeAmount;
    public static String RECHARGE_FIXED_AMOUNT = codeFixedRechargeAmount;
    public static String RECHARGE_CLICK = codeRechargeButton;
    /**
     * buyClickEvent holds 5004 and the four MV_LIST_ aliases hold 5005 to 5008, the ticket
     * purchase and the MV category tabs.
     */
    public static String buyClickEvent = codeTicketPurchase;
    public static String MV_LIST_STARTER_TAB = codeMvPremiere;
    public static String MV_LIST_POPULAR_TAB = codeMvTrending;
    public static String MV_LIST_HOT_TAB = codeMvFanFocus;
    public static String MV_LIST_NEW_TAB = codeMvRising;
    /**
     * COMMENT_INPUT and COMMENT_SEND hold the more-comments page ids 5009 and 5010, while
     * SEND_COMMENT below holds the MV page's 5022, so the two send buttons report separate events.
     */
    public static String COMMENT_INPUT = codeMoreCommentsInput;
    public static String COMMENT_SEND = codeMoreCommentsSend;
    public static String COMMENT_LIKE = codeMvLikeComment;
    public static String FULL_SCREEN_PLAY = codeMvFullScreen;
    public static String MV_SHARE = codeMvRepost;
    /**
     * MV_COMMENT_LIST is 5019; codeMvHistory (5011), codeMvComment (5014) and codeMvCommentInput
     * (5021) have no alias and are reachable only through their code fields or the literal
     * strings.
     */
    public static String MV_COMMENT_LIST = codeMvMoreComments;
    public static String MV_LIKE = codeMvLike;
    public static String FOLLOW_USER = codeMvFollow;
    public static String RELATED_MV_CLICK = codeMvSimilar;
    public static String REPORT_MV = codeMvReport;
    public static String SEND_COMMENT = codeMvSend;

    /**
     * No id in eventNames stands for these two (the mine tab, liking a song), so onEvent drops
     * them.
     */
    public static String mineTabEvent = "mineTabEvent";
    /**
     * Lookup compares string contents, not fields, so a put with this same text would be all it
     * takes for onEvent to send it.
     */
    public static String EVENT_MUSIC_LIKE = "EVENT_MUSIC_LIKE";

    static {
        // Runs once, when the class is initialized. Literal keys come first, then the field pairs;
        // no key repeats across the 116 puts, so none overwrites another and 116 entries remain
        // when the block ends.
        eventNames.put("1", labelPlanetTab);
        eventNames.put("2", labelSingTvTab);
        eventNames.put("3", labelMusicFeedTab);
        // Ids 1001 to 1009 use the label fields above; from 2001 to 3026 the labels are inline
        // literals with no field, so only the id string reaches them.
        eventNames.put("1001", labelFullScreen);
        eventNames.put("1002", labelReport);
        eventNames.put("1003", labelExit);
        eventNames.put("1004", labelChatPanel);
        eventNames.put("1005", labelOnlineCount);
        eventNames.put("1006", labelFollow);
        eventNames.put("1007", labelRepost);
        eventNames.put("1008", labelLeaveMessage);
        eventNames.put("1009", labelGift);
        // 2001 to 2022 follow their label text: planet and search screens up to 2011, login 2012
        // to 2017, register 2018, password recovery 2019, notifications 2020 to 2022.
        eventNames.put("2001", "星球_头像点击");
        eventNames.put("2002", "星球_搜索点击");
        eventNames.put("2003", "Banner点击");
        eventNames.put("2004", "星球_MV选项点击");
        eventNames.put("2005", "星球_音乐人选项点击");
        eventNames.put("2006", "星球_MV查看更多点击");
        eventNames.put("2007", "星球_MV封面点击");
        eventNames.put("2008", "星球_音乐人关注点击");
        eventNames.put("2009", "星球_音乐人头像点击");
        eventNames.put("2010", "搜索_MV选项点击");
        eventNames.put("2011", "搜索_音乐人选项点击");
        eventNames.put("2012", "登录_登录点击");
        eventNames.put("2013", "登录_注册账号点击");
        eventNames.put("2014", "登录_忘记密码点击");
        eventNames.put("2015", "登录_微信登录点击");
        eventNames.put("2016", "登录_微博登录点击");
        eventNames.put("2017", "登录_QQ登录点击");
        eventNames.put("2018", "注册_注册点击");
        eventNames.put("2019", "找回密码_找回密码点击");
        eventNames.put("2020", "通知_系统选项点击");
        eventNames.put("2021", "通知_与我相关选项点击");
        eventNames.put("2022", "通知_被喜欢选项点击");
        // 3001 to 3021 are three blocks of seven ids, one each for the following feed, picture
        // posts and video posts, in the same order of publish, content, repost, comment, like,
        // report and delete; 3022 to 3026 cover post details and the publish and repost screens.
        eventNames.put("3001", "关注动态_发表动态点击");
        eventNames.put("3002", "关注动态_文字动态内容点击");
        eventNames.put("3003", "关注动态_转发点击");
        eventNames.put("3004", "关注动态_评论点击");
        eventNames.put("3005", "关注动态_赞点击");
        eventNames.put("3006", "关注动态_举报点击");
        eventNames.put("3007", "关注动态_删除点击");
        eventNames.put("3008", "图片动态_发表动态点击");
        eventNames.put("3009", "图片动态_文字动态内容点击");
        eventNames.put("3010", "图片动态_转发点击");
        eventNames.put("3011", "图片动态_评论点击");
        eventNames.put("3012", "图片动态_赞点击");
        eventNames.put("3013", "图片动态_举报点击");
        eventNames.put("3014", "图片动态_删除点击");
        eventNames.put("3015", "视频动态_发表动态点击");
        eventNames.put("3016", "视频动态_MV动态内容点击");
        eventNames.put("3017", "视频动态_转发点击");
        eventNames.put("3018", "视频动态_评论点击");
        eventNames.put("3019", "视频动态_赞点击");
        eventNames.put("3020", "视频动态_举报点击");
        eventNames.put("3021", "视频动态_删除点击");
        eventNames.put("3022", "动态详情_转发点击");
        eventNames.put("3023", "动态详情_评论点击");
        eventNames.put("3024", "动态详情_赞点击");
        eventNames.put("3025", "发表动态_发表点击");
        eventNames.put("3026", "转发动态_发表点击");
        // From here keys and values are read from the fields, so each key equals the value its
        // code field held when this block ran.
        eventNames.put(codeMyAvatar, labelMyAvatar);
        eventNames.put(codeMyVerification, labelMyVerification);
        eventNames.put(codeMyCustomerService, labelMyCustomerService);
        eventNames.put(codeMyLikes, labelMyLikes);
        eventNames.put(codeMyHistory, labelMyHistory);
        eventNames.put(codeMyNotifications, labelMyNotifications);
        eventNames.put(codeMyCoins, labelMyCoins);
        eventNames.put(codeGoLive, labelGoLive);
        eventNames.put(codeUploadMv, labelUploadMv);
        eventNames.put(codeSettings, labelSettings);
        eventNames.put(codeHelp, labelHelp);
        eventNames.put(codeAboutUs, labelAboutUs);
        eventNames.put(codeServiceCommentInput, labelServiceCommentInput);
        eventNames.put(codeServiceSend, labelServiceSend);
        eventNames.put(codeRechargeRecord, labelRechargeRecord);
        eventNames.put(codeCustomRechargeAmount, labelCustomRechargeAmount);
        eventNames.put(codeFixedRechargeAmount, labelFixedRechargeAmount);
        eventNames.put(codeRechargeButton, labelRechargeButton);
        // 4019 to 4025 belong to the user's own profile page, 4030 to 4041 to another user's page,
        // and 4042 to entering an MV from the home page.
        eventNames.put(codeProfileMoreCover, labelProfileMoreCover);
        eventNames.put(codeProfileFans, labelProfileFans);
        eventNames.put(codeProfileFollowing, labelProfileFollowing);
        eventNames.put(codeProfileMoreInfo, labelProfileMoreInfo);
        eventNames.put(codeProfileFeed, labelProfileFeed);
        eventNames.put(codeProfileMv, labelProfileMv);
        eventNames.put(codeProfileLikes, labelProfileLikes);
        eventNames.put(codeOtherFans, labelOtherFans);
        eventNames.put(codeOtherFollowing, labelOtherFollowing);
        eventNames.put(codeOtherMore, labelOtherMore);
        eventNames.put(codeOtherFeed, labelOtherFeed);
        eventNames.put(codeOtherMv, labelOtherMv);
        eventNames.put(codeOtherLikes, labelOtherLikes);
        eventNames.put(codeOtherReport, labelOtherReport);
        eventNames.put(codeOtherBlock, labelOtherBlock);
        eventNames.put(codeHomeEnterMv, labelHomeEnterMv);
        // The 5000 range follows the same field pairing, ending at 5022.
        eventNames.put(codeTvPinnedLive, labelTvPinnedLive);
        eventNames.put(codeTvMusicLive, labelTvMusicLive);
        eventNames.put(codeTvLiveReplay, labelTvLiveReplay);
        eventNames.put(codeTicketPurchase, labelTicketPurchase);
        eventNames.put(codeMvPremiere, labelMvPremiere);
        eventNames.put(codeMvTrending, labelMvTrending);
        eventNames.put(codeMvFanFocus, labelMvFanFocus);
        eventNames.put(codeMvRising, labelMvRising);
        eventNames.put(codeMoreCommentsInput, labelMoreCommentsInput);
        eventNames.put(codeMoreCommentsSend, labelMoreCommentsSend);
        eventNames.put(codeMvHistory, labelMvHistory);
        eventNames.put(codeMvFullScreen, labelMvFullScreen);
        eventNames.put(codeMvRepost, labelMvRepost);
        eventNames.put(codeMvComment, labelMvComment);
        eventNames.put(codeMvLike, labelMvLike);
        eventNames.put(codeMvFollow, labelMvFollow);
        eventNames.put(codeMvSimilar, labelMvSimilar);
        eventNames.put(codeMvLikeComment, labelMvLikeComment);
        eventNames.put(codeMvMoreComments, labelMvMoreComments);
        eventNames.put(codeMvReport, labelMvReport);
        eventNames.put(codeMvCommentInput, labelMvCommentInput);
        eventNames.put(codeMvSend, labelMvSend);
    }

    /**
     * A null or unknown id fails containsKey and nothing is sent; HashMap answers a null key
     * lookup without throwing.
     */
    public static void onEvent(Context context, String eventId) {
        if (eventNames.containsKey(eventId)) {
            // The label comes from the map, not a field, so a value replaced in eventNames by
            // other code is what gets sent; an exception from StatService is not caught here.
            StatService.onEvent(context, eventId, eventNames.get(eventId));
        }
    }

}
