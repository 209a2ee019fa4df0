package com.prinodor.changke.ui.status.util;

import com.prinodor.changke.logic.StatusLogic;
import com.prinodor.changke.network.protocol.model.FeedInfo;

/**
 * Sends the like or unlike of a feed. The reply comes back as a DynamicLiveResp on EventBus, and
 * the screens flip the row there.
 */
public class FeedLikeUtil {

    /**
     * state is the feed's current isLike (1 = liked). DynamicLiveReq's isLike means 0 like and 1
     * cancel, so a liked feed sends 1 (cancel) and any other state sends 0 (like).
     */
    public static void setLike(int state, FeedInfo feed, Long userId) {
        StatusLogic.likeSomeBody(feed.getResouceId(), userId, state == 1 ? 1 : 0);
    }
}
