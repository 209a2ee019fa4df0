/*
 * Declares the server, storage, address and test-flag settings every environment class must
 * supply.
 */
package com.prinodor.changke.config;

abstract class EnvConfig {

    public abstract String getHost();

    public abstract int getPort();

    public abstract String getStorageDir();

    public abstract String getOrderUrl();

    public abstract String getUploadUrl();

    public abstract boolean isTestEnv();

}
