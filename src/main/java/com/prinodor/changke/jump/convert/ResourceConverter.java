/*
 * Builds a push-category jump from a push message, unboxing its content type for the handler type
 * and passing its resource id unchanged as the data.
 */
package com.prinodor.changke.jump.convert;

import com.prinodor.changke.jump.AdapterTypes;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.push.model.PushInfo;

public class ResourceConverter implements Converter<PushInfo, JumpInfo> {
    @Override public JumpInfo convert(PushInfo info) {
        return new JumpInfo(AdapterTypes.PUSH, info.getContentType().intValue(),
                info.getResourceId());
    }
}
