// Stand-in for OkGo's PostRequest: a POST of form fields and files (multipart when asked) run by okhttp3.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private final String url;
    private final Headers.Builder headers = new Headers.Builder();
    private final List<Object[]> params = new ArrayList<>();
    private boolean multipart;
    private Object tag;
    private Converter<T> converter;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> headers(String name, String value) {
        headers.set(name, value);
        return this;
    }

    /**
     * Each call appends another pair, so a repeated name is sent twice. OkGo replaces the earlier
     * value for that name by default.
     */
    public PostRequest<T> params(String name, String value) {
        params.add(new Object[]{name, value});
        return this;
    }

    public PostRequest<T> params(String name, int value) {
        return params(name, String.valueOf(value));
    }

    public PostRequest<T> params(String name, File file) {
        params.add(new Object[]{name, file});
        return this;
    }

    public PostRequest<T> converter(Converter<T> converter) {
        this.converter = converter;
        return this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public <R> R adapt(CallAdapter<T, R> adapter) {
        return adapter.adapt(this);
    }

    /** Sends the request and waits for the answer. */
    public okhttp3.Response execute() throws IOException {
        Request request = new Request.Builder().url(url).headers(headers.build()).tag(tag).post(buildBody()).build();
        return OkGo.getOkHttpClient().newCall(request).execute();
    }

    private RequestBody buildBody() {
        // Without isMultipart(true), a File parameter goes into the plain form as its path text.
        // OkGo switches to multipart whenever a file is added.
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] param : params) {
                form.add((String) param[0], String.valueOf(param[1]));
            }
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] param : params) {
            if (param[1] instanceof File) {
                File file = (File) param[1];
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                body.addFormDataPart((String) param[0], file.getName(), RequestBody.create(mediaType, file));
            } else {
                body.addFormDataPart((String) param[0], String.valueOf(param[1]));
            }
        }
        return body.build();
    }
}
