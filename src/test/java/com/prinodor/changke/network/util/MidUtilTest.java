package com.prinodor.changke.network.util;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class MidUtilTest {

    /** Replies are matched by msgId, so a full cycle must hand out 255 distinct ids and then repeat. */
    @Test
    public void idsCycleThroughSignedByteWithoutRepeating() {
        Set<Byte> seen = new HashSet<>();
        Byte first = MidUtil.getMsgId();
        seen.add(first);
        for (int i = 1; i < 255; i++) {
            seen.add(MidUtil.getMsgId());
        }
        assertEquals(255, seen.size());
        assertEquals(first, MidUtil.getMsgId());
    }
}
