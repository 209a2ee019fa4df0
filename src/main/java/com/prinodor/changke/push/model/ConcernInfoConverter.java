package com.prinodor.changke.push.model;

import com.prinodor.changke.network.protocol.push.UserPushInfoToUserResp;
import com.prinodor.changke.network.protocol.push.message.ConcernInfoVo;

/**
 * Push type 4 (关注): the follower's id, nickname and avatar. There is no title, so the notification shows
 * the app name.
 */
public class ConcernInfoConverter implements PushConverter<ConcernInfoVo> {
    @Override
    public PushInfo convert(ConcernInfoVo vo, UserPushInfoToUserResp resp) {
        PushInfo info = new PushInfo();
        info.setType(resp.getType());
        info.setContentType(vo.getContentType());
        if (vo.getUserId() != null) {
            info.setResourceId(String.valueOf(vo.getUserId()));
        }
        info.setContent(vo.getNickname());
        info.setIcon(vo.getUserIcon());
        return info;
    }
}
