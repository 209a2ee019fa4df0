// Stand-in for com.apkfuns:LogUtils (its log configuration, reached through LogUtils.getLogConfig()); not the real library.
package com.apkfuns.logutils;

public final class LogConfig {

    static final LogConfig INSTANCE = new LogConfig();

    boolean allowLog = true;
    String tag = LogUtils.TAG;

    private LogConfig() {
    }

    /** Allow logging. */
    public LogConfig configAllowLog(boolean allow) {
        allowLog = allow;
        return this;
    }

    /** Tag prefix. */
    public LogConfig configTagPrefix(String tagPrefix) {
        if (tagPrefix != null && tagPrefix.length() > 0) {
            tag = tagPrefix;
        }
        return this;
    }

    /** Border around messages (not drawn by the stand-in). */
    public LogConfig configShowBorders(boolean showBorder) {
        return this;
    }

    /** Line format (not used by the stand-in). */
    public LogConfig configFormatTag(String formatter) {
        return this;
    }

    /** Lowest level logged (not used by the stand-in). */
    public LogConfig configLevel(int value) {
        return this;
    }
}
