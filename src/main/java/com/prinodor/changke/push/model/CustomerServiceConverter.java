package com.prinodor.changke.push.model;

import com.prinodor.changke.network.protocol.push.UserPushInfoToUserResp;
import com.prinodor.changke.network.protocol.push.message.CustomerServiceVo;

/**
 * Push type 6 (客服): a reply from customer service; it carries no resource to open.
 */
public class CustomerServiceConverter implements PushConverter<CustomerServiceVo> {
    @Override
    public PushInfo convert(CustomerServiceVo vo, UserPushInfoToUserResp resp) {
        PushInfo info = new PushInfo();
        info.setType(resp.getType());
        info.setContentType(vo.getContentType());
        info.setResourceTitle(vo.getResourcTitle());
        info.setContent(vo.getContent());
        info.setIcon(vo.getIcon());
        return info;
    }
}
