// Stand-in for okhttputils (com.zhy.http.okhttp): GET request, params in the query string.
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet())
            httpUrl.addQueryParameter(e.getKey(), e.getValue());
        return new RequestCall(new Request.Builder().url(httpUrl.build()).tag(tag).build());
    }
}
