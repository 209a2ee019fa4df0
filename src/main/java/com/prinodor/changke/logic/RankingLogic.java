/*
 * Posts ranking queries: detail queries, whose expected response type depends on the DataType, and
 * a home-page query. DataType supplies both type and mark, targetId is sent as the user id, and
 * length as the page depth. The two queryRankingData overloads differ only in where msgId comes
 * from and in whether the request is logged.
 */
package com.prinodor.changke.logic;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.network.protocol.ranking.QueryRankingDataReq;
import com.prinodor.changke.network.protocol.ranking.QueryRankingHomeDataReq;
import com.prinodor.changke.network.protocol.ranking.QueryRankingHomeDataResp;
import com.prinodor.changke.network.protocol.ranking.QueryRankingMVDataResp;
import com.prinodor.changke.network.protocol.ranking.QueryRankingMusicianDataResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 榜单业务逻辑请求.
 */
public final class RankingLogic {

    /**
     * 查询排行详情.
     *
     * @param type     类型
     * @param page     页数
     * @param length   页深
     * @param targetId 被查询对象id
     */
    public static void queryRankingData(DataType type, Short page, Short length, Long targetId) {

        QueryRankingDataReq queryRankingDataReq = new QueryRankingDataReq();

        // type must not be null; its type and mark are read here and its type again below to
        // choose the response.
        queryRankingDataReq.setType(type.getType());
        queryRankingDataReq.setMark(type.getMark());
        queryRankingDataReq.setUserid(targetId);
        queryRankingDataReq.setPage(page);
        queryRankingDataReq.setLenght(length);
        byte msgId = MidUtil.getMsgId();
        queryRankingDataReq.setHeader(TlvUtil.buildHeader(TlvUtil
                .getModuleId(queryRankingDataReq), TlvUtil.getMsgCode(queryRankingDataReq), msgId));

        // Type 0x01 or 0x03 registers an MV response and 0x02 a musician response. Any other type,
        // say 0x04, registers no timeout, but the request is still posted below.
        if (type.getType() == 0x01 || type.getType() == 0x03) {
            TimeoutUtil.createTimeoutEvent(msgId, new QueryRankingMVDataResp());

        } else if (type.getType() == 0x02) {

            TimeoutUtil.createTimeoutEvent(msgId, new QueryRankingMusicianDataResp());

        }
        EventBus.getDefault().post(queryRankingDataReq);
    }

    /**
     * Same as the overload above, except msgId is supplied by the caller.
     */
    public static void queryRankingData(DataType type, Short page, Short length, Long targetId, byte msgId) {

        QueryRankingDataReq queryRankingDataReq = new QueryRankingDataReq();

        queryRankingDataReq.setType(type.getType());
        queryRankingDataReq.setMark(type.getMark());
        queryRankingDataReq.setUserid(targetId);
        queryRankingDataReq.setPage(page);
        queryRankingDataReq.setLenght(length);
        queryRankingDataReq.setHeader(TlvUtil.buildHeader(TlvUtil
                .getModuleId(queryRankingDataReq), TlvUtil.getMsgCode(queryRankingDataReq), msgId));

        if (type.getType() == 0x01 || type.getType() == 0x03) {
            TimeoutUtil.createTimeoutEvent(msgId, new QueryRankingMVDataResp());

        } else if (type.getType() == 0x02) {

            TimeoutUtil.createTimeoutEvent(msgId, new QueryRankingMusicianDataResp());

        }
        // Only this overload logs the request before posting.
        LogUtils.d(queryRankingDataReq);
        EventBus.getDefault().post(queryRankingDataReq);
    }

    /**
     * 榜单首页查询.
     *
     * @param type     类型
     * @param page     页数
     * @param length   页深
     * @param targetId 被查询对象id
     */
    public static void queryRankingHomeData(DataType type, Short page, Short length, Long targetId) {
        QueryRankingHomeDataReq queryRankingHomeDataReq = new QueryRankingHomeDataReq();

        queryRankingHomeDataReq.setType(type.getType());
        queryRankingHomeDataReq.setMark(type.getMark());
        queryRankingHomeDataReq.setUserid(targetId);
        queryRankingHomeDataReq.setPage(page);
        queryRankingHomeDataReq.setLenght(length);
        byte msgId = MidUtil.getMsgId();
        queryRankingHomeDataReq.setHeader(TlvUtil.buildHeader(TlvUtil
                .getModuleId(queryRankingHomeDataReq), TlvUtil.getMsgCode(queryRankingHomeDataReq), msgId));
        // The home query registers QueryRankingHomeDataResp whatever the DataType, unlike the
        // detail queries above.
        TimeoutUtil.createTimeoutEvent(msgId, new QueryRankingHomeDataResp());
        EventBus.getDefault().post(queryRankingHomeDataReq);
    }
}
