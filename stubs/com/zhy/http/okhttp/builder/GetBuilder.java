// Stand-in for zhy's okhttputils GetBuilder (not served here): builds an okhttp3 GET.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder {
    @Override
    public RequestCall a() {
        return new RequestCall(new Request.Builder().url(url).tag(tag).get().build());
    }
}
