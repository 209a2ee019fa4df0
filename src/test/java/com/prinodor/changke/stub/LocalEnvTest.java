/*
 * Checks that EnvManager.switchEnv takes host and port from the changke.host and changke.port
 * properties. The upload and order URLs are derived from the host on port 16667 and are checked
 * only when no property overrides them. The values the properties had before the test are put back
 * afterwards.
 */
package com.prinodor.changke.stub;

import static org.junit.Assert.assertEquals;

import com.prinodor.changke.config.EnvManager;

import org.junit.After;
import org.junit.Test;

/**
 * EnvManager.switchEnv points the app at the stand-in on loopback when changke.host is set.
 */
public class LocalEnvTest {

    /**
     * Read when the test instance is built, before the test sets them, so restore can put the
     * previous values back.
     */
    private final String host = System.getProperty("changke.host");
    private final String port = System.getProperty("changke.port");

    @After
    public void restore() {
        restore("changke.host", host);
        restore("changke.port", port);
    }

    private static void restore(String key, String value) {
        // null means the property was absent, so it is cleared rather than set.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    @Test
    public void switchEnvPicksLocalEnvWhenHostPropertySet() {
        System.setProperty("changke.host", "127.0.0.1");
        System.setProperty("changke.port", "17777");
        EnvManager.getInstance().switchEnv("product");
        assertEquals("127.0.0.1", EnvManager.getInstance().getHost());
        assertEquals(17777, EnvManager.getInstance().getPort());
        if (System.getProperty("changke.uploadUrl") == null) {
            assertEquals("http://127.0.0.1:16667/small/file/upload", EnvManager.getInstance().getUploadUrl());
        }
        if (System.getProperty("changke.orderUrl") == null) {
            assertEquals("http://127.0.0.1:16667/order/request.do", EnvManager.getInstance().getOrderUrl());
        }
    }
}
