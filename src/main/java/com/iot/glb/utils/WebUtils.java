/*
 * Helpers for the web dialog: one writes a key and value into a WebView's localStorage, and the
 * other checks whether two URLs share an origin.
 */
package com.iot.glb.utils;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import java.util.Map;
import java.util.WeakHashMap;

public class WebUtils {
    /**
     * Last script run for each WebView on older systems. Weak keys let an entry go once its view
     * is no longer referenced.
     */
    private static final Map<WebView, String> RELOADED = new WeakHashMap<WebView, String>();
    /**
     * 版本号19开始H5本地存储
     *
     * @param webView
     */
    public static void localStorage(WebView webView,String tokenKey,String token) {
        // The key and token are inserted verbatim between single quotes in both scripts.
        String have = "window.localStorage.setItem('"+tokenKey+"','"+token+"');";
        String old = "javascript:(function(){ var localStorage = window.localStorage; localStorage.setItem('"+tokenKey+"','"+token+"')})()";

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 19) {
            webView.evaluateJavascript(have, null);
        } else {
            webView.loadUrl(old);
            // put returns the previous script, so the page reloads only when this script differs
            // from the last one for this view. After that reload, onPageFinished calls here again
            // with the same script, and no further reload happens.
            if (!old.equals(RELOADED.put(webView, old))) {
                webView.reload();
            }
        }
    }

    /** Whether url has the scheme, host and port of home. */
    public static boolean sameOrigin(String url, String home) {
        Uri page = Uri.parse(url);
        Uri start = Uri.parse(home);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(start.getHost())
                && String.valueOf(page.getScheme()).equalsIgnoreCase(start.getScheme())
                && page.getPort() == start.getPort();
    }
}
