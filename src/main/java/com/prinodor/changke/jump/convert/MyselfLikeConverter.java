package com.prinodor.changke.jump.convert;

import com.prinodor.changke.jump.JumpScenes;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.network.protocol.model.MyselfLikeInfo;

public class MyselfLikeConverter implements Converter<MyselfLikeInfo, JumpInfo> {
    @Override public JumpInfo convert(MyselfLikeInfo myselfLikeInfo) {
        // Same mapping as comments, but under NOTICE_LIKE, with the id passed as a string.
        return new JumpInfo(JumpScenes.NOTICE_LIKE, myselfLikeInfo.getConmentType(),
                String.valueOf(myselfLikeInfo.getResouceId()));
    }
}
