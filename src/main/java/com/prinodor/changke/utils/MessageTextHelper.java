/*
 * Turns server data into localized display text: it fills in the result message on TlvSignal
 * replies and builds titles and bodies for comment, like and system notices from string resources.
 * getInstance caches the App context in the static appContext, which the result tables read.
 * applyResult parses a result code from the signal's text and picks a per-module table by the
 * access header's module id; each table sets a message only for the codes it lists. The notice
 * builders split a comma-separated applayContent into template arguments, and use the text already
 * in the info object when context is null or no template applies.
 */
package com.prinodor.changke.utils;

import android.content.Context;
import android.text.TextUtils;

import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.MyselfConmentInfo;
import com.prinodor.changke.network.protocol.model.MyselfLikeInfo;
import com.prinodor.changke.network.protocol.model.SysMsgInfo;
import com.prinodor.changke.network.tlv.TlvAccessHeader;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.xingle.R;

import java.util.Locale;

public class MessageTextHelper {
    /**
     * Created once by getInstance; the apply methods are instance methods, so result messages are
     * only filled through this object.
     */
    private static MessageTextHelper instance;
    /**
     * Shared by every instance method and by codes 128 to 130 of getSysMsgTypeText; it stays null
     * until getInstance runs, and until then applyResult leaves signals unchanged.
     */
    private static Context appContext;

    /**
     * Pulls the result value out of the signal's toString text: the part after the first "result="
     * (or, when that is absent, "result =") up to the next comma. For "module=2, result=201,
     * uid=5" it yields 201. No key at all gives 0, and a value that is not digits only, such as
     * "-3" or "ok", gives -1. A digit string too long for an int makes Integer.valueOf throw
     * NumberFormatException.
     */
    private int parseResultCode(TlvSignal tlv) {
        String tlvInfo = tlv.toString();
        String sucessString = "";
        int successInt = -1;
        // The spaced form is tried only when the compact key is absent, so text with both uses the
        // compact one.
        if (tlvInfo.contains("result="))
            sucessString = tlvInfo.split("result=")[1].split(",")[0];
        else if (tlvInfo.contains("result ="))
            sucessString = tlvInfo.split("result =")[1].split(",")[0];
        else
            successInt = 0;
        // An empty value, as from "result=,x", keeps successInt at -1 instead of being parsed.
        if (!TextUtils.isEmpty(sucessString) && TextUtils.isDigitsOnly(sucessString))
            successInt = Integer.valueOf(sucessString);
        return successInt;
    }

    /**
     * Fills messages for module 0x7000 signals: 0 sets the success text and 201 the failure text,
     * while every other code leaves the result message as it was. Returns the same signal it was
     * given.
     */
    private TlvSignal applyBasicResult(TlvSignal tlv, int resultCode) {
        switch (resultCode) {
            case 0:
                tlv.setResultMsg(appContext.getString(R.string.operation_success));
                break;
            case 201:
                tlv.setResultMsg(appContext.getString(R.string.operation_failed));
                break;
            default:
                break;
        }
        return tlv;
    }

    /**
     * Synchronized on the class so concurrent first calls build a single instance. appContext is
     * read from App.getContext on each call while it is still null, so a null there is tried again
     * on the next call instead of being kept.
     */
    public synchronized static MessageTextHelper getInstance() {
        if (appContext == null) {
            appContext = App.getContext();
        }
        if (instance == null)
            instance = new MessageTextHelper();
        return instance;
    }

    /**
     * Picks the headline resource for a system notice code; several codes share one resource, such
     * as 98, 99 and 117 all giving sys_noti_obey_rule. Codes not listed, including 100 and 106 to
     * 109, return an empty string, which getSysMsgHeadline replaces with the server headline.
     * applayContent is read only for code 127.
     */
    private static String getSysNoticeTitle(Context context, int langType, String applayContent) {
        String headline = "";
        switch (langType) {
            case 97:
                headline = context.getString(R.string.report_ok);
                break;
            case 98:
                headline = context.getString(R.string.sys_noti_obey_rule);
                break;
            case 99:
                headline = context.getString(R.string.sys_noti_obey_rule);
                break;
            case 101:
                headline = context.getString(R.string.sys_noti_music_audit);
                break;
            case 102:
                headline = context.getString(R.string.sys_noti_music_obey);
                break;
            case 103:
                headline = context.getString(R.string.sys_noti_music_down);
                break;
            case 104:
                headline = context.getString(R.string.sys_noti_music_reup);
                break;
            case 105:
                headline = context.getString(R.string.sys_noti_music_reup);
                break;
            case 110:
                headline = context.getString(R.string.sys_noti_mv_audit);
                break;
            case 111:
                headline = context.getString(R.string.sys_noti_mv_obey);
                break;
            case 112:
                headline = context.getString(R.string.sys_noti_mv_down);
                break;
            case 113:
                headline = context.getString(R.string.sys_noti_mv_reup);
                break;
            case 114:
                headline = context.getString(R.string.sys_noti_auth_audit);
                break;
            case 115:
                headline = context.getString(R.string.sys_noti_auth_obey);
                break;
            case 116:
                headline = context.getString(R.string.report_ok);
                break;
            case 117:
                headline = context.getString(R.string.sys_noti_obey_rule);
                break;
            case 118:
                headline = context.getString(R.string.sys_noti_live);
                break;
            case 119:
                headline = context.getString(R.string.sys_noti_live);
                break;
            case 120:
                headline = context.getString(R.string.report_ok);
                break;
            case 121:
                headline = context.getString(R.string.sys_noti_obey_rule);
                break;
            case 122:
                headline = context.getString(R.string.sys_noti_obey_rule);
                break;
            case 123:
                headline = context.getString(R.string.report_ok);
                break;
            case 124:
                headline = context.getString(R.string.sys_noti_obey_rule);
                break;
            case 125:
                headline = context.getString(R.string.sys_noti_close_account);
                break;
            case 126:
                headline = context.getString(R.string.sys_noti_reopen_account);
                break;
            case 127:
                // split takes a regex, so the dot is escaped; "song.mp3" gives "song", and text
                // with no dot is used whole.
                headline = context.getString(R.string.sys_noti_fabu_new_work, applayContent.split("\\.")[0]);
                break;
            case 128:
                headline = context.getString(R.string.report_ok);
                break;
            case 129:
                headline = context.getString(R.string.sys_noti_obey_rule);
                break;
            case 130:
                headline = context.getString(R.string.sys_noti_obey_rule);
                break;
        }
        return headline;
    }

    /**
     * Synchronized static, so it locks the same class object as getInstance. With no context the
     * raw comment content is returned. Otherwise an empty applayContent gives the mv line, and a
     * non-empty one is expanded by comment type into a template, with the mv line used again when
     * no template applies.
     */
    public synchronized static String getCommentTitle(Context context, MyselfConmentInfo conmentInfo) {
        String content = "";
        if (context == null)
            content = conmentInfo.getConmentContent();
        else {
            int conmentType;
            String applayContent = conmentInfo.getApplayContent();
            if (TextUtils.isEmpty(applayContent))
                content = conmentInfo.getMvLine();
            else {
                conmentType = conmentInfo.getConmentType();
                switch (conmentType) {
                    case 1:
                        // Templates need exactly two comma-separated parts: "Alice,Song" fills
                        // both slots, while "a,b,c" or "Alice," (split drops trailing empty parts,
                        // leaving one) fill none and fall through to the mv line.
                        String[] commentTypes = applayContent.split(",");
                        if (commentTypes.length == 2)
                            content = context.getString(R.string.notice_type_commentTitle_1, commentTypes[0], commentTypes[1]);
                        break;
                    case 2:
                        // Types 2 and 3 return the comment content directly, skipping the mv line
                        // fallback below even when that content is empty.
                        return conmentInfo.getConmentContent();
                    case 3:
                        return conmentInfo.getConmentContent();
                    case 4:
                        String[] commentTypes4 = applayContent.split(",");
                        if (commentTypes4.length == 2)
                            content = context.getString(R.string.notice_type_commentTitle_4, commentTypes4[0], commentTypes4[1]);
                        break;
                    case 6:
                        String[] commentTypes6 = applayContent.split(",");
                        // Type 6 uses only the first part, whatever the part count.
                        content = context.getString(R.string.notice_type_commentTitle_5, commentTypes6[0]);
                        break;
                    case 7:
                        String[] commentTypes7 = applayContent.split(",");
                        if (commentTypes7.length == 2)
                            content = context.getString(R.string.notice_type_commentTitle_7, commentTypes7[0], commentTypes7[1]);
                        break;
                    case 8:
                        String[] commentTypes8 = applayContent.split(",");
                        if (commentTypes8.length == 2)
                            content = context.getString(R.string.notice_type_commentTitle_7, commentTypes8[0], commentTypes8[1]);
                        break;
                }
                // Catches types not in the switch, such as 5, and any two-part check that failed.
                if (TextUtils.isEmpty(content))
                    content = conmentInfo.getMvLine();
            }

        }
        return content;
    }

    /**
     * Mirrors getCommentTitle with like templates, but a null context returns the mv line, and
     * nothing runs after the switch: an unlisted type or a wrong part count returns an empty
     * string, while type 3 always returns the mv line.
     */
    public synchronized static String getLikeTitle(Context context, MyselfLikeInfo likeInfo) {
        String content = "";
        if (context == null)
            content = likeInfo.getMvLine();
        else {
            int conmentType;
            String applayContent = likeInfo.getApplayContent();
            if (TextUtils.isEmpty(applayContent))
                content = likeInfo.getMvLine();
            else {
                conmentType = likeInfo.getConmentType();
                switch (conmentType) {
                    case 1:
                        String[] commentTypes = applayContent.split(",");
                        if (commentTypes.length == 2)
                            content = context.getString(R.string.notice_type_likeInfoTitle_1, commentTypes[0], commentTypes[1]);
                        break;
                    case 2:
                        String[] commentTypes2 = applayContent.split(",");
                        if (commentTypes2.length == 2)
                            content = context.getString(R.string.notice_type_likeInfoTitle_2, commentTypes2[0], commentTypes2[1]);
                        break;
                    case 3:
                        content = likeInfo.getMvLine();
                        break;
                    case 4:
                        String[] commentTypes4 = applayContent.split(",");
                        if (commentTypes4.length == 2)
                            content = context.getString(R.string.notice_type_likeInfoTitle_4, commentTypes4[0], commentTypes4[1]);
                        break;
                    case 5:
                        String[] commentTypes5 = applayContent.split(",");
                        // Type 5 picks its template by part count: "Alice,Song" uses
                        // likeInfoTitle_7 with both parts, while "Alice" or "a,b,c" use
                        // likeInfoTitle_5 with the first part only.
                        if (commentTypes5.length == 2)
                            content = context.getString(R.string.notice_type_likeInfoTitle_7, commentTypes5[0], commentTypes5[1]);
                        else
                            content = context.getString(R.string.notice_type_likeInfoTitle_5, commentTypes5[0]);

                        break;
                    case 6:
                        String[] commentTypes6 = applayContent.split(",");
                        content = context.getString(R.string.notice_type_likeInfoTitle_6, commentTypes6[0]);
                        break;
                    case 7:
                        String[] commentTypes7 = applayContent.split(",");
                        if (commentTypes7.length == 2)
                            content = context.getString(R.string.notice_type_likeInfoTitle_7, commentTypes7[0], commentTypes7[1]);
                        break;
                }
            }
        }
        return content;
    }

    /**
     * Not synchronized, unlike the comment and like builders. Uses the localized headline from
     * getSysNoticeTitle when the code has one and the server headline otherwise, and returns the
     * server headline directly when context is null.
     */
    public static String getSysMsgHeadline(Context context, SysMsgInfo sysMsgInfo) {
        String headline = "";
        if (context == null)
            headline = sysMsgInfo.getHeadline();
        else {
            headline = getSysNoticeTitle(context, sysMsgInfo.getLangType(), sysMsgInfo.getApplayContent());
            if (TextUtils.isEmpty(headline))
                headline = sysMsgInfo.getHeadline();
        }
        return headline;
    }

    /**
     * Builds the body text for a system notice code. "-1" marks that no template applied, either
     * because the code is not listed (such as 127) or because the part count was wrong, and
     * getSysMsgContent then falls back to the server text. Most codes need exactly two
     * comma-separated parts, 119 needs three, and 114, 115, 124, 125 and 126 ignore applayContent.
     */
    private synchronized static String getSysMsgTypeText(Context context, String applayContent, int langType) {
        String content = "-1";
        switch (langType) {
            case 97:
                String[] conentTypes = applayContent.split(",");
                if (conentTypes.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_97, conentTypes[0], conentTypes[1]);
                break;
            case 98:
                String[] conentTypes2 = applayContent.split(",");
                if (conentTypes2.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_98, conentTypes2[0], conentTypes2[1]);
                break;
            case 99:
                String[] conentTypes3 = applayContent.split(",");
                if (conentTypes3.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_103, conentTypes3[0], conentTypes3[1]);
                break;
            case 101:
                String[] conentTypes4 = applayContent.split(",");
                if (conentTypes4.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_101, conentTypes4[0], conentTypes4[1]);
                break;
            case 102:
                String[] conentTypes5 = applayContent.split(",");
                if (conentTypes5.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_102, conentTypes5[0], conentTypes5[1]);
                break;
            case 103:
                String[] conentTypes6 = applayContent.split(",");
                if (conentTypes6.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_103, conentTypes6[0], conentTypes6[1]);
                break;
            case 104:
                String[] conentTypes7 = applayContent.split(",");
                if (conentTypes7.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_104, conentTypes7[0], conentTypes7[1]);
                break;
            case 110:
                String[] conentTypes8 = applayContent.split(",");
                if (conentTypes8.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_110, conentTypes8[0], conentTypes8[1]);
                break;
            case 111:
                String[] conentTypes9 = applayContent.split(",");
                if (conentTypes9.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_111, conentTypes9[0], conentTypes9[1]);
                break;
            case 112:
                String[] conentTypes10 = applayContent.split(",");
                if (conentTypes10.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_112, conentTypes10[0], conentTypes10[1]);
                break;
            case 113:
                String[] conentTypes11 = applayContent.split(",");
                if (conentTypes11.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_113, conentTypes11[0], conentTypes11[1]);
                break;
            case 114:
                // These codes take no arguments, so applayContent is not read.
                content = context.getString(R.string.notice_type_systemContent_114);
                break;
            case 115:
                content = context.getString(R.string.notice_type_systemContent_115);
                break;
            case 116:
                String[] conentTypes12 = applayContent.split(",");
                // Codes 116, 117 and 123 use only the first part and do not check the part count.
                content = context.getString(R.string.notice_type_systemContent_116, conentTypes12[0]);
                break;
            case 117:
                String[] conentTypes13 = applayContent.split(",");
                content = context.getString(R.string.notice_type_systemContent_117, conentTypes13[0]);
                break;
            case 118:
                String[] conentTypes14 = applayContent.split(",");
                if (conentTypes14.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_118, conentTypes14[0], conentTypes14[1]);
                break;
            case 119:
                String[] conentTypes15 = applayContent.split(",");
                // Code 119 needs three parts, e.g. "a,b,c"; two or four parts leave "-1".
                if (conentTypes15.length == 3)
                    content = context.getString(R.string.notice_type_systemContent_119, conentTypes15[0], conentTypes15[1] , conentTypes15[2]);
                break;
            case 120:
                String[] conentTypes16 = applayContent.split(",");
                if (conentTypes16.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_120, conentTypes16[0], conentTypes16[1]);
                break;
            case 121:
                String[] conentTypes17 = applayContent.split(",");
                if (conentTypes17.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_121, conentTypes17[0], conentTypes17[1]);
                break;
            case 122:
                String[] conentTypes18 = applayContent.split(",");
                if (conentTypes18.length == 2)
                    content = context.getString(R.string.notice_type_systemContent_122, conentTypes18[0], conentTypes18[1]);
                break;
            case 123:
                String[] conentTypes19 = applayContent.split(",");
                content = context.getString(R.string.notice_type_systemContent_123, conentTypes19[0]);
                break;
            case 124:
                content = context.getString(R.string.notice_type_systemContent_124);
                break;
            case 125:
                content = context.getString(R.string.notice_type_systemContent_125);
                break;
            case 126:
                content = context.getString(R.string.notice_type_systemContent_126);
                break;
            // Codes 128 to 130 format through the static appContext instead of the context
            // argument, so they rely on getInstance having run.
            case 128:
                String[] conentTypes20 = applayContent.split(",");
                if (conentTypes20.length == 2)
                    content = appContext.getString(R.string.notice_type_systemContent_128, conentTypes20[0], conentTypes20[1]);
                break;
            case 129:
                String[] conentTypes22 = applayContent.split(",");
                if (conentTypes22.length == 2)
                    content = appContext.getString(R.string.notice_type_systemContent_129, conentTypes22[0], conentTypes22[1]);
                break;
            case 130:
                String[] conentTypes23 = applayContent.split(",");
                if (conentTypes23.length == 2)
                    content = appContext.getString(R.string.notice_type_systemContent_129, conentTypes23[0], conentTypes23[1]);
                break;
        }
        return content;
    }

    /******************************
     * 0 简体中文
     * 1 繁体中文
     * 2 英文
     *******************************/
    public static byte getLanguageType() {
        // Locale.toString joins language and country, e.g. zh_CN, zh_TW or en_US. After
        // lowercasing, zh_cn gives 0; zh_tw, zh_hk and zh_mo give 1; other text containing en
        // gives 2; anything else, such as fr_fr, keeps the default 0.
        String language = Locale.getDefault().toString().toLowerCase();
        int langType = 0x00; // 默认简体中文
        if (!language.contains("zh_cn")) {// 简体中文以外,繁体中文
            if ((language.contains("zh_tw") || language.contains("zh_hk") || language.contains("zh_mo"))) {
                langType = 0x01;
            } else if (language.contains("en")) {// 英文
                langType = 0x02;
            }
        }
        // The value is at most 2, so the byte cast keeps it unchanged.
        return (byte) langType;
    }

    /**
     * Used for module 0x8000: codes 0 to 3 reuse the shared messages and 30 to 33 carry relation
     * messages, while other codes leave the message unchanged.
     */
    private TlvSignal applyRelationResult(TlvSignal tlv, int resultCode) {
        switch (resultCode) {
            case 0:
                tlv.setResultMsg(appContext.getString(R.string.operation_success));
                break;
            case 1:
                tlv.setResultMsg(appContext.getString(R.string.system_error_operat_agin));
                break;
            case 2:
                tlv.setResultMsg(appContext.getString(R.string.data_error_operat_agin));
                break;
            case 3:
                tlv.setResultMsg(appContext.getString(R.string.network_timeout));
                break;
            case 30:
                tlv.setResultMsg(appContext.getString(R.string.black_to_you));
                break;
            case 31:
                tlv.setResultMsg(appContext.getString(R.string.has_foucs));
                break;
            case 32:
                tlv.setResultMsg(appContext.getString(R.string.has_blacklist));
                break;
            case 33:
                tlv.setResultMsg(appContext.getString(R.string.no_data));
                break;
            default:
                break;
        }
        return tlv;
    }

    /**
     * Returns the server content when context is null. Otherwise it tries the localized template
     * and falls back to the server content when getSysMsgTypeText returns "-1" or an empty string.
     */
    public static String getSysMsgContent(Context context, SysMsgInfo sysMsgInfo) {
        String content = "";
        if (context == null)
            content = sysMsgInfo.getContent();
        else {
            String applayContent = sysMsgInfo.getApplayContent();
            content = getSysMsgTypeText(context, applayContent, sysMsgInfo.getLangType());
            if (TextUtils.isEmpty(content) || content.equals("-1")) {
                content = sysMsgInfo.getContent();
            }
        }
        return content;
    }

    /**
     * Used for module 0xa000; the same as applyCommonResult plus code 4 for a user who is not
     * online.
     */
    private TlvSignal applyOnlineResult(TlvSignal tlv, int resultCode) {
        switch (resultCode) {
            case 0:
                tlv.setResultMsg(appContext.getString(R.string.operation_success));
                break;
            case 1:
                tlv.setResultMsg(appContext.getString(R.string.system_error_operat_agin));
                break;
            case 2:
                tlv.setResultMsg(appContext.getString(R.string.data_error_operat_agin));
                break;
            case 3:
                tlv.setResultMsg(appContext.getString(R.string.network_timeout));
                break;
            case 4:
                tlv.setResultMsg(appContext.getString(R.string.user_not_online));
                break;
            default:
                break;
        }
        return tlv;
    }

    /**
     * Used for module 0x2400 and covers only the four codes 0 to 3 that several modules share.
     */
    private TlvSignal applyCommonResult(TlvSignal tlv, int resultCode) {
        switch (resultCode) {
            case 0:
                tlv.setResultMsg(appContext.getString(R.string.operation_success));
                break;
            case 1:
                tlv.setResultMsg(appContext.getString(R.string.system_error_operat_agin));
                break;
            case 2:
                tlv.setResultMsg(appContext.getString(R.string.data_error_operat_agin));
                break;
            case 3:
                tlv.setResultMsg(appContext.getString(R.string.network_timeout));
                break;
            default:
                break;
        }
        return tlv;
    }

    /**
     * Used for module 0x4000. Code 1 is not mapped here, and code 2 gets the system error text,
     * whereas in applyCommonResult 2 gets the data error text.
     */
    private TlvSignal applyConsumeResult(TlvSignal tlv, int resultCode) {
        switch (resultCode) {
            case 0:
                tlv.setResultMsg(appContext.getString(R.string.operation_success));
                break;
            case 2:
                tlv.setResultMsg(appContext.getString(R.string.system_error_operat_agin));
                break;
            case 3:
                tlv.setResultMsg(appContext.getString(R.string.consume_account_not_ok));
                break;
            default:
                break;
        }
        return tlv;
    }

    /**
     * Used for module 0xd000; codes 2 and 8 share the system error text, and 10 and 11 share
     * gift_not_exist.
     */
    private TlvSignal applyGiftResult(TlvSignal tlv, int resultCode) {
        switch (resultCode) {
            case 0:
                tlv.setResultMsg(appContext.getString(R.string.operation_success));
                break;
            case 2:
                tlv.setResultMsg(appContext.getString(R.string.system_error_operat_agin));
                break;
            case 8:
                tlv.setResultMsg(appContext.getString(R.string.system_error_operat_agin));
                break;
            case 10:
                tlv.setResultMsg(appContext.getString(R.string.gift_not_exist));
                break;
            case 11:
                tlv.setResultMsg(appContext.getString(R.string.gift_not_exist));
                break;
            case 13:
                tlv.setResultMsg(appContext.getString(R.string.anchor_not_exist));
                break;
            case 14:
                tlv.setResultMsg(appContext.getString(R.string.live_is_over));
                break;
            case 16:
                tlv.setResultMsg(appContext.getString(R.string.already_pay_for_live));
                break;
            default:
                break;
        }
        return tlv;
    }

    /**
     * Used for module 0x3000. Code 3 here gives request_data_timeout instead of network_timeout,
     * and codes 4 and 5 have social-specific texts.
     */
    private TlvSignal applySocialResult(TlvSignal tlv, int resultCode) {
        switch (resultCode) {
            case 0:
                tlv.setResultMsg(appContext.getString(R.string.operation_success));
                break;
            case 1:
                tlv.setResultMsg(appContext.getString(R.string.system_error_operat_agin));
                break;
            case 2:
                tlv.setResultMsg(appContext.getString(R.string.data_error_operat_agin));
                break;
            case 3:
                tlv.setResultMsg(appContext.getString(R.string.request_data_timeout));
                break;
            case 4:
                tlv.setResultMsg(appContext.getString(R.string.data_duplicated));
                break;
            case 5:
                tlv.setResultMsg(appContext.getString(R.string.you_black_other));
                break;
            default:
                break;
        }
        return tlv;
    }

    /**
     * Used for module 0x2000. Codes between the listed ones, such as 3 to 6, are not mapped and
     * leave the message unchanged.
     */
    private TlvSignal applyRegisterResult(TlvSignal tlv, int resultCode) {
        switch (resultCode) {
            case 0:
                tlv.setResultMsg(appContext.getString(R.string.operation_success));
                break;
            case 1:
                tlv.setResultMsg(appContext.getString(R.string.system_error_operat_agin));
                break;
            case 2:
                tlv.setResultMsg(appContext.getString(R.string.user_have_exist));
                break;
            case 7:
                tlv.setResultMsg(appContext.getString(R.string.verification_code_complete));
                break;
            case 11:
                tlv.setResultMsg(appContext.getString(R.string.user_name_not_exist));
                break;
            case 12:
                tlv.setResultMsg(appContext.getString(R.string.pass_not_ok));
                break;
            case 13:
                tlv.setResultMsg(appContext.getString(R.string.account_verification_code_input_error));
                break;
            case 14:
                tlv.setResultMsg(appContext.getString(R.string.phone_have_registed));
                break;
            case 15:
                tlv.setResultMsg(appContext.getString(R.string.sign_not_ok));
                break;
            case 16:
                tlv.setResultMsg(appContext.getString(R.string.acount_close_contact_manager));
                break;
            case 18:
                tlv.setResultMsg(appContext.getString(R.string.err_sms_overtimes));
                break;
            default:
                break;
        }
        return tlv;
    }

    /**
     * Used for module 0x6000. Code numbers mean different things here than in other modules: 1
     * gives a full-room message and 2 gives request_data_timeout. A code therefore only makes
     * sense within its own module's table.
     */
    private TlvSignal applyLiveRoomResult(TlvSignal tlv, int resultCode) {
        switch (resultCode) {
            case 0:
                tlv.setResultMsg(appContext.getString(R.string.operation_success));
                break;
            case 1:
                tlv.setResultMsg(appContext.getString(R.string.room_person_count_enough));
                break;
            case 2:
                tlv.setResultMsg(appContext.getString(R.string.request_data_timeout));
                break;
            case 3:
                tlv.setResultMsg(appContext.getString(R.string.live_count_null));
                break;
            case 4:
                tlv.setResultMsg(appContext.getString(R.string.system_error_operat_agin));
                break;
            case 5:
                tlv.setResultMsg(appContext.getString(R.string.live_room_charge));
                break;
            case 6:
                tlv.setResultMsg(appContext.getString(R.string.live_dimiss));
                break;
            case 7:
                tlv.setResultMsg(appContext.getString(R.string.over_per_page_size));
                break;
            case 8:
                tlv.setResultMsg(appContext.getString(R.string.system_error_operat_agin));
                break;
            case 9:
                tlv.setResultMsg(appContext.getString(R.string.living_room_only_one));
                break;
            case 10:
                tlv.setResultMsg(appContext.getString(R.string.living_room_person_null));
                break;
            case 13:
                tlv.setResultMsg(appContext.getString(R.string.live_start_tip));
                break;
            default:
                break;
        }
        return tlv;
    }

    /**
     * Used for module 0x5000; only 0, 4 and 7 are mapped.
     */
    private TlvSignal applyChatResult(TlvSignal tlv, int resultCode) {
        switch (resultCode) {
            case 0:
                tlv.setResultMsg(appContext.getString(R.string.operation_success));
                break;
            case 4:
                tlv.setResultMsg(appContext.getString(R.string.rate_fast_please_flowly));
                break;
            case 7:
                tlv.setResultMsg(appContext.getString(R.string.shutup));
                break;
            default:
                break;
        }
        return tlv;
    }

    /**
     * Entry point for localizing a reply. It parses the result code from tlv, picks the table by
     * the header's module id, and lets that table set the message; for module 0x5000 and
     * "result=7" the message becomes the shutup text. With appContext null, a code of -1 or an
     * unlisted module id, the signal comes back untouched. Every path returns the signal passed
     * in.
     */
    public TlvSignal applyResult(TlvSignal tlv, TlvAccessHeader accessHeader) {
        if (appContext != null) {
            // The id is taken as an int value and held in a long for comparing with the hex module
            // ids below.
            long moduleId = accessHeader.getModuleId().intValue();
            int resultCode = parseResultCode(tlv);
            // -1 means the result text was present but not a digit string, so no table is
            // consulted.
            if (resultCode != -1) {
                if (moduleId == 0x6000)
                    tlv = applyLiveRoomResult(tlv, resultCode);
                else if (moduleId == 0x5000)
                    tlv = applyChatResult(tlv, resultCode);
                else if (moduleId == 0x2000)
                    tlv = applyRegisterResult(tlv, resultCode);
                else if (moduleId == 0x3000)
                    tlv = applySocialResult(tlv, resultCode);
                else if (moduleId == 0xd000)
                    tlv = applyGiftResult(tlv, resultCode);
                else if (moduleId == 0x4000)
                    tlv = applyConsumeResult(tlv, resultCode);
                else if (moduleId == 0x2400)
                    tlv = applyCommonResult(tlv, resultCode);
                else if (moduleId == 0xa000)
                    tlv = applyOnlineResult(tlv, resultCode);
                else if (moduleId == 0x8000)
                    tlv = applyRelationResult(tlv, resultCode);
                else if (moduleId == 0x7000)
                    tlv = applyBasicResult(tlv, resultCode);
            }
        }
        return tlv;
    }
}
