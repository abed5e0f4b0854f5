package com.veltenex.config;

public final class AppConfig {
    public static boolean testMode = false;
    public static boolean skipVerticalOffset = false;

    /** The app server's address: a setting that defaults to this machine. */
    public static String serverHost = System.getProperty("app.server.host", "localhost");
    public static int serverPort = Integer.getInteger("app.server.port", 9300);

    private AppConfig() {
    }
}
