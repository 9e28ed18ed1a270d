// Stand-in for okhttputils (com.zhy.http.okhttp): form POST, url-encoded, or multipart when files are added.
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String fileName, File file) {
        files.add(new Object[]{name, fileName, file});
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, String> e : params.entrySet())
                form.add(e.getKey(), e.getValue());
            body = form.build();
        } else {
            MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (Map.Entry<String, String> e : params.entrySet())
                multipart.addFormDataPart(e.getKey(), e.getValue());
            for (Object[] f : files) {
                String type = URLConnection.guessContentTypeFromName((String) f[1]);
                // No upload progress is reported here, unlike okhttputils, which wraps the body so
                // that the callback's inProgress is told how much has been sent.
                multipart.addFormDataPart((String) f[0], (String) f[1], RequestBody.create(
                        MediaType.parse(type == null ? "application/octet-stream" : type), (File) f[2]));
            }
            body = multipart.build();
        }
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(body).build());
    }
}
