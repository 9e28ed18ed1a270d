// Stand-in for okhttputils (com.zhy.http.okhttp): one built request; runs it on okhttp's dispatcher
// and hands the outcome to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RequestCall {

    private final Request request;
    private long connTimeOut, readTimeOut, writeTimeOut;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    /**
     * Only this asynchronous form exists here; okhttputils' RequestCall also has a no-argument
     * execute that returns the Response.
     */
    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            client = client.clone(); // shares the dispatcher, so cancelTag still reaches this call
            if (connTimeOut > 0) client.setConnectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) client.setReadTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) client.setWriteTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        call = client.newCall(request);
        // Only parseNetworkResponse, onResponse and onError reach the callback in this stub;
        // okhttputils also calls onBefore before sending and onAfter once the result is delivered.
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(final Request r, final IOException e) {
                OkHttpUtils.deliver(() -> callback.onError(r, e));
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    final Object result = callback.parseNetworkResponse(response);
                    OkHttpUtils.deliver(() -> callback.onResponse(result));
                } catch (Exception e) {
                    final Exception error = call.isCanceled() ? new IOException("Canceled") : e;
                    OkHttpUtils.deliver(() -> callback.onError(request, error));
                } finally {
                    try {
                        response.body().close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    public void cancel() {
        if (call != null)
            call.cancel();
    }
}
