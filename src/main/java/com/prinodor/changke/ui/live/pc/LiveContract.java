/*
 * Pairs a live-room screen with the object that drives it, as two nested interfaces. The Presenter
 * side takes user actions: entering and leaving the room, chat, @-mentions, gifts, balance and
 * rank queries, and force toggles. The View side receives the results to display, such as names,
 * balances, counts, message lists, gift animations and member lists. The pairing is only by method
 * signature, with no state held here.
 */
package com.prinodor.changke.ui.live.pc;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.event.ATEvent;
import com.prinodor.changke.network.protocol.model.MessageItem;
import com.prinodor.changke.network.protocol.model.RoomHistoryMsg;
import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.network.protocol.room.GiverInfo;
import com.prinodor.changke.network.protocol.room.MemberInfo;

import java.util.List;

public class LiveContract {
    /**
     * Implemented by the screen; BaseView is parameterised with the Presenter interface below.
     */
    interface View extends BaseView<Presenter> {
        void setAnchorName(String name);
        void setAnchorIcon(String url);
        void showToast(String text);
        void setBanlance(long newBalance);
        void showGiftAnim(ConsumeNotifyInfo info);
        void sendGiftSuccess(int coin);
        void setGiftListInfo(List<GiftInfo> giftListInfo);
        void loadVicterPeople(long number);
        void loadOnlinePeople(long number);
        void at(ATEvent event);
        void setForceState(int forceState);
        void showExit(String text);
        void addMessage(MessageItem messageItem);
        /**
         * Takes a whole list of room history messages, while addMessage takes one item at a time.
         */
        void showInitChatMsg(List<RoomHistoryMsg> roomHistoryMsgList);
        void showPaopao();
        void loadHelpList(List<GiverInfo> giverInfoList);
        /**
         * Updates a single user, identified by a long id, to an int state instead of reloading the
         * whole list.
         */
        void updateHelpState(long userId, int state);
        void loadMemberList(List<MemberInfo> memberInfoList);
        void loadMemberLoadComplete();
    }

    interface Presenter extends BasePresenter {
        void sendMessage(String message);
        void getAnchorInfo();
        void getBalance();
        void loginRoom();
        boolean isShutup();
        void logoutRoom();
        /**
         * toUserId is a boxed Integer, so callers can pass null where a primitive int could not.
         */
        void giveGift(GiftInfo giftInfo, int giftNum, Integer toUserId);
        void loadRankList();
        void at(String nickName, long id, String msg);
        /**
         * One method covers both directions, chosen by the isForce flag, for the given user id.
         */
        void force(long userId, boolean isForce);
    }
}
