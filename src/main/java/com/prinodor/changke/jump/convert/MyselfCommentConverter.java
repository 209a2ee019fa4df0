/*
 * Builds a notice-comment jump from a comment item: the comment type becomes the handler type, and
 * the resource id is passed through String.valueOf to become the data string.
 */
package com.prinodor.changke.jump.convert;

import com.prinodor.changke.jump.AdapterTypes;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.network.protocol.model.MyselfConmentInfo;

public class MyselfCommentConverter implements Converter<MyselfConmentInfo, JumpInfo> {
    @Override public JumpInfo convert(MyselfConmentInfo myselfConmentInfo) {
        return new JumpInfo(AdapterTypes.NOTICE_COMMENT, myselfConmentInfo.getConmentType(),
                String.valueOf(myselfConmentInfo.getResouceId()));
    }
}
