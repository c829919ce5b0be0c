package com.iot.glb.net;

/**
 * Points the app's server addresses at another server, such as a local API stand-in.
 * When the system property glb.server (for example "http://127.0.0.1:8080") is set, it replaces
 * the scheme, host and port of each URL passed through here and keeps the path and query.
 * Unset or empty, every URL stays as given.
 */
public final class ServerUrl {

    public static final String PROPERTY = "glb.server";

    private ServerUrl() {
    }

    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().isEmpty() || url == null) {
            return url;
        }
        server = server.trim();
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        return path < 0 ? server : server + url.substring(path);
    }
}
