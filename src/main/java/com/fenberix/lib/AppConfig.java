package com.fenberix.lib;

/**
 * SDK settings. The promotion server's address is not part of the code: it is read from the Java
 * system property {@link #SERVER_PROPERTY} (e.g. -Dfenberix.server=http://127.0.0.1:8090); while it
 * is unset the SDK posts nothing.
 */
public class AppConfig {

    /** Logger writes only while this is true. */
    public static boolean debug = false;

    public static final String SERVER_PROPERTY = "fenberix.server";

    /**
     * @return the server's base url without a trailing slash, or null when none is set
     */
    public static String getServerUrl() {
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null || url.trim().length() == 0) {
            return null;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
