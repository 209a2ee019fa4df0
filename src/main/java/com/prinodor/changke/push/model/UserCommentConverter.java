package com.prinodor.changke.push.model;

import com.prinodor.changke.network.protocol.push.UserPushInfoToUserResp;
import com.prinodor.changke.network.protocol.push.message.UserCommentInfoVo;

/**
 * Push type 2 (评论): the comment text under the commented resource's title, with the commenter's avatar.
 */
public class UserCommentConverter implements PushConverter<UserCommentInfoVo> {
    @Override
    public PushInfo convert(UserCommentInfoVo vo, UserPushInfoToUserResp resp) {
        PushInfo info = new PushInfo();
        info.setType(resp.getType());
        info.setContentType(vo.getContentType());
        info.setResourceId(vo.getResourcId());
        info.setResourceTitle(vo.getResourcTitle());
        info.setContent(vo.getContent());
        info.setIcon(vo.getUserIcon());
        return info;
    }
}
