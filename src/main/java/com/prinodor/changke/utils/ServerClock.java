/*
 * Returns as the server time the incrementAndGet result of one static LongCounter shared by all
 * callers.
 */
package com.prinodor.changke.utils;

/**
 * @description：逻辑服务器时钟
 */
public class ServerClock {

    private static LongCounter serverClock = new LongCounter();
    private static LongCounter localClock = new LongCounter();

    public static long getServerTime() {
        return serverClock.incrementAndGet();
    }

}
