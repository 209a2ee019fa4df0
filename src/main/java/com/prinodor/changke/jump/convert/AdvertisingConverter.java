/*
 * Maps an advertising item to a jump under the advertising category, using its go-to type as the
 * handler type and its go-to link as the data string.
 */
package com.prinodor.changke.jump.convert;

import com.prinodor.changke.jump.AdapterTypes;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.network.protocol.model.AdvertisingInfo;

 public final class AdvertisingConverter implements Converter<AdvertisingInfo, JumpInfo> {
    @Override
    public JumpInfo convert(AdvertisingInfo obj) {
        return new JumpInfo(AdapterTypes.ADVERTISING, obj.getGoToType(), obj.getGoToLink());
    }
}
