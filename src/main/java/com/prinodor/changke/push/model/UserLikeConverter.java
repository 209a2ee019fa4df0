package com.prinodor.changke.push.model;

import com.prinodor.changke.network.protocol.push.UserPushInfoToUserResp;
import com.prinodor.changke.network.protocol.push.message.UserLikeInfoVo;

/**
 * Push type 3 (点赞): the liked resource's title, the liker's nickname as the text and avatar as the icon.
 */
public class UserLikeConverter implements PushConverter<UserLikeInfoVo> {
    @Override
    public PushInfo convert(UserLikeInfoVo vo, UserPushInfoToUserResp resp) {
        PushInfo info = new PushInfo();
        info.setType(resp.getType());
        info.setContentType(vo.getContentType());
        info.setResourceId(vo.getResourcId());
        info.setResourceTitle(vo.getResourcTitle());
        info.setContent(vo.getNickname());
        info.setIcon(vo.getUserIcon());
        return info;
    }
}
