/*
 * Builds a system-category jump from a system message, taking its advice type as the handler type
 * and its URL-or-id field as the raw data string.
 */
package com.prinodor.changke.jump.convert;

import com.prinodor.changke.jump.AdapterTypes;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.network.protocol.model.SysMsgInfo;

public class SysMsgConverter implements Converter<SysMsgInfo, JumpInfo> {
    @Override public JumpInfo convert(SysMsgInfo sysMsgInfo) {
        String data = sysMsgInfo.gethUrlOrId();
        return new JumpInfo(AdapterTypes.SYSTEM, sysMsgInfo.getAdvicesType(), data);
    }
}
