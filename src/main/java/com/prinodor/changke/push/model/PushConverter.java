package com.prinodor.changke.push.model;

import com.prinodor.changke.network.protocol.push.UserPushInfoToUserResp;

/**
 * Turns the parsed message of a push into the PushInfo that is stored. There is one converter per
 * message class; the push itself gives the message type.
 */
public interface PushConverter<T> {

    PushInfo convert(T vo, UserPushInfoToUserResp resp);
}
