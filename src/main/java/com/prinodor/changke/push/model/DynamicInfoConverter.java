/*
 * Builds a PushInfo from a dynamic push: the message type comes from the push, and the content
 * type, post id, title, text and poster's avatar come from the parsed message, while id and
 * readState stay unset.
 */
package com.prinodor.changke.push.model;

import com.prinodor.changke.network.protocol.push.UserPushInfoToUserResp;
import com.prinodor.changke.network.protocol.push.message.DynamicInfoVo;

/**
 * Push type 5 (动态): the post's id, title and text, with the poster's avatar.
 */
public class DynamicInfoConverter implements PushConverter<DynamicInfoVo> {
    @Override
    public PushInfo convert(DynamicInfoVo vo, UserPushInfoToUserResp resp) {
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
