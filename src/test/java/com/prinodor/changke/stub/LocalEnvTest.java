package com.prinodor.changke.stub;

import static org.junit.Assert.assertEquals;

import com.prinodor.changke.config.EnvManager;

import org.junit.After;
import org.junit.Test;

/**
 * EnvManager.switchEnv points the app at the stand-in on loopback when changke.host is set.
 */
public class LocalEnvTest {

    @After
    public void clear() {
        System.clearProperty("changke.host");
        System.clearProperty("changke.port");
    }

    @Test
    public void switchEnvPicksLocalEnvWhenHostPropertySet() {
        System.setProperty("changke.host", "127.0.0.1");
        System.setProperty("changke.port", "17777");
        EnvManager.getInstance().switchEnv("product");
        assertEquals("127.0.0.1", EnvManager.getInstance().getHost());
        assertEquals(17777, EnvManager.getInstance().getPort());
        assertEquals("http://127.0.0.1:16667/small/file/upload", EnvManager.getInstance().getUploadUrl());
        assertEquals("http://127.0.0.1:16667/order/request.do", EnvManager.getInstance().getOrderUrl());
    }
}
