/*
 * Builds a PushInfo from a system push: the message type comes from the push, and the content
 * type, resource id, title, text and the message's own icon come from the parsed message; id and
 * readState stay unset.
 */
package com.prinodor.changke.push.model;

import com.prinodor.changke.network.protocol.push.UserPushInfoToUserResp;
import com.prinodor.changke.network.protocol.push.message.SystemInfoVo;

/**
 * Push type 1 (系统消息): the resource id is what the jump opens.
 */
public class SystemInfoConverter implements PushConverter<SystemInfoVo> {
    @Override
    public PushInfo convert(SystemInfoVo vo, UserPushInfoToUserResp resp) {
        PushInfo info = new PushInfo();
        info.setType(resp.getType());
        info.setContentType(vo.getContentType());
        info.setResourceId(vo.getResourcId());
        info.setResourceTitle(vo.getResourcTitle());
        info.setContent(vo.getContent());
        info.setIcon(vo.getIcon());
        return info;
    }
}
