// Stand-in for the request parameters (com.a.a.d.d) of the obfuscated HTTP library that older
// classes name (not served here): form fields handed on to okhttp3 as a form body.
package com.a.a.d;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class d {
    private final Map<String, String> bodyParams = new LinkedHashMap<>();

    public void addBodyParameter(String name, String value) {
        if (name != null && value != null) {
            bodyParams.put(name, value);
        }
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    public RequestBody toRequestBody() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : bodyParams.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return form.build();
    }
}
