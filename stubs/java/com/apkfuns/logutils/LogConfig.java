// Stand-in for com.apkfuns:LogUtils (its log configuration, reached through d.a()); not the real library.
package com.apkfuns.logutils;

public final class LogConfig {

    static final LogConfig INSTANCE = new LogConfig();

    boolean allowLog = true;
    String tag = d.TAG;

    private LogConfig() {
    }

    /** Allow logging. */
    public LogConfig a(boolean allow) {
        allowLog = allow;
        return this;
    }

    /** Tag prefix. */
    public LogConfig a(String tagPrefix) {
        if (tagPrefix != null && tagPrefix.length() > 0) {
            tag = tagPrefix;
        }
        return this;
    }

    /** Border around messages (not drawn by the stand-in). */
    public LogConfig b(boolean showBorder) {
        return this;
    }

    /** Line format (not used by the stand-in). */
    public LogConfig b(String formatter) {
        return this;
    }

    /** Method offset / level (not used by the stand-in). */
    public LogConfig a(int value) {
        return this;
    }
}
