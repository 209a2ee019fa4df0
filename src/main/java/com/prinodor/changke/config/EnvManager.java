/*
 * Holds one shared environment choice and forwards each setting read to it. switchEnv must run
 * before any getter, because env starts null and every getter calls it directly.
 */
package com.prinodor.changke.config;

public class EnvManager {
    private static EnvManager instance;
    private EnvConfig env;

    private EnvManager() {
    }

    /**
     * The method is already synchronized, so the inner locked check only repeats the outer one.
     * The constructor is private, so at most one instance is ever created.
     */
    public static synchronized EnvManager getInstance() {
        if (instance == null) {
            synchronized (EnvManager.class) {
                if (instance == null) {
                    instance = new EnvManager();
                }
            }
        }
        return instance;
    }

    public void switchEnv(String env) {
        // A set local environment wins over any name passed in. Otherwise null, and any name
        // except test (matched ignoring case), selects production.
        if (LocalEnv.isSet()) {
            getInstance().env = new LocalEnv();
        } else if (env == null) {
            getInstance().env = new ProductionEnv();
        } else {
            if ("test".equalsIgnoreCase(env)) {
                getInstance().env = new TestEnv();
            } else if ("product".equalsIgnoreCase(env)) {
                getInstance().env = new ProductionEnv();
            } else {
                getInstance().env = new ProductionEnv();
            }
        }
    }

    public String getHost() {
        return env.getHost();
    }

    public int getPort() {
        return env.getPort();
    }

    public String getStorageDir() {
        return env.getStorageDir();
    }

    public boolean isTestEnv() {
        return env.isTestEnv();
    }

    public String getOrderUrl() {
        return env.getOrderUrl();
    }

    public String getUploadUrl() {
        return env.getUploadUrl();
    }
}
