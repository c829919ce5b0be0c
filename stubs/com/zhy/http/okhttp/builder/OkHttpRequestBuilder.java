// Stand-in for zhy's okhttputils request builder (not served here): url, tag and build under the
// obfuscated names the app's lines use.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;

    /** url(String) */
    public OkHttpRequestBuilder a(String url) {
        this.url = url;
        return this;
    }

    /** tag(Object) */
    public OkHttpRequestBuilder a(Object tag) {
        this.tag = tag;
        return this;
    }

    /** build() */
    public abstract RequestCall a();
}
