/*
 * Declares the contract between a live-room presenter and its screen. Presenter lists the requests
 * the screen can make: opening the room, follow relation and balance, room info, logging in and
 * out, starting and stopping a live, online members, chat messages and gifts. View lists the
 * callbacks through which results, exits, dialogs, toasts and animations come back. Both
 * interfaces are package-private, so only classes in this package can implement them.
 */
package com.prinodor.changke.ui.live.phone;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.model.MessageItem;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.network.protocol.room.MemberInfo;
import com.prinodor.changke.network.protocol.room.RoomHistoryResp;

import java.util.List;

public class RoomConstract {

    interface Presenter extends BasePresenter {

        void roomOpenReq(String mapUrl);

        /**
         * 获取注意关系
         */
        void getReletion();

        void getBalance();

        /**
         * 加载房间信息
         */
        void getRoomInfor();

        /**
         * 登录房间
         */
        void loginRoom();

        /**
         * 开始直播的准备工作
         */
        void starLive();

        /**
         * 获取初始在线用户列表
         */
        void getInitMembers();

        void force(boolean open);

        /**
         * 获取更多在线用户
         */
        void getMoreMembers();

        /**
         * 停止直播
         */
        void stopLive();

        void loginOutRoom();

        /**
         * 发送消息
         */
        void sendMessage(String message);

        /**
         * 获取礼物列表
         */
        void getGfitList();

        void at(String id , long groupRole, final String nickName);

        /**
         * comboCount is a boxed Integer, so by its type a caller may pass null, unlike the plain
         * int Num.
         */
        void sendGfit(GiftInfo giftInfo, int Num , Integer comboCount);
    }

    /**
     * The view is typed to the concrete RoomPresent class and not to the Presenter interface.
     */
    interface View extends BaseView<RoomPresent> {

        void onKeyBack();

        /**
         * The start flag is passed along with the message and lets the implementation tell two
         * kinds of tip dialog apart.
         */
        void showTipcDialog(String msg , boolean start);


        /**
         * 房间初始成员列表获取成功
         */
        void getInitMembersSucess(List<MemberInfo> userInfos);

        void getMoreMembersSucess(List<MemberInfo> userInfos);
        /**
         * 获取房间详细信息成功
         */
        void getRoomInfoSucess(RoomInfo roomInfo);

        void liveExit(String msg);

        void playExit(String msg);

        /**
         * 主播停止直播成功
         */
        void stopLiveSucess(RoomHistoryResp roomHistoryResp);

        void addMessage(MessageItem messageItem);

        void finish();

        void showExitActivity();

        /**
         * 礼物列表获取成功
         */
        void getGfitListSucess(List giftInfos);

        void showToast(String err);

        /**
         * Success is reported through isSuc, so gold is not the only sign of failure, and an
         * implementation should check the flag first.
         */
        void queryUserGoldCompelet(Long gold, boolean isSuc);

        void roomOpenSucess(String msg);

        /**
         * 关注
         */
        void concernRespCompelet(ConcernResp concernResp, boolean isSuc);
        /**
         * 进入房间
         * @param user
         */
        void addUserInData(UserInfo user);
        /**
         * 显示礼物动画
         */
        void showGiftAnim(ConsumeNotifyInfo consumeNotifyInfo);

        void addPaopaoData(int user);

        void onLinDown(String userId,boolean isLogindown,boolean talk);
    }
}
