package com.prinodor.changke.config;

/**
 * Stand-in backend on this machine, chosen by EnvManager.switchEnv when the system property
 * changke.host is set (changke.port, changke.uploadUrl, changke.orderUrl optional). Storage as
 * TestEnv.
 */
class LocalEnv extends TestEnv {

    static boolean isSet() {
        return System.getProperty("changke.host") != null;
    }

    @Override
    public String getHost() {
        return System.getProperty("changke.host");
    }

    @Override
    public int getPort() {
        return Integer.getInteger("changke.port", 16666);
    }

    @Override
    public String getOrderUrl() {
        return System.getProperty("changke.orderUrl", "http://" + getHost() + ":16667/order/request.do");
    }

    @Override
    public String getUploadUrl() {
        return System.getProperty("changke.uploadUrl", "http://" + getHost() + ":16667/small/file/upload");
    }
}
