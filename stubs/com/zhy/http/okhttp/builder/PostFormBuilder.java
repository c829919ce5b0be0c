// Stand-in for zhy's okhttputils PostFormBuilder (not served here): form fields, and files as a
// multipart body, built into an okhttp3 POST.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String[]> fileNames = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    /** params(Map) */
    public PostFormBuilder a(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /** addFile(name, filename, file) */
    public PostFormBuilder a(String name, String filename, File file) {
        fileNames.add(new String[]{name, filename});
        files.add(file);
        return this;
    }

    /** files(key, Map of file name to file) */
    public PostFormBuilder a(String key, Map<String, File> fileMap) {
        if (fileMap != null) {
            for (Map.Entry<String, File> e : fileMap.entrySet()) {
                a(key, e.getKey(), e.getValue());
            }
        }
        return this;
    }

    @Override
    public RequestCall a() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    multi.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            MediaType stream = MediaType.parse("application/octet-stream");
            for (int i = 0; i < files.size(); i++) {
                String[] n = fileNames.get(i);
                multi.addFormDataPart(n[0], n[1], RequestBody.create(stream, files.get(i)));
            }
            body = multi.build();
        }
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(body).build());
    }
}
