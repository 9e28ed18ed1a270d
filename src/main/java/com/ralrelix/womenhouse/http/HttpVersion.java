/*
 * Fetches the latest version code and the package download address, binding each callback to the
 * held Activity before its request runs.
 */
package com.ralrelix.womenhouse.http;

import android.app.Activity;

public class HttpVersion extends HttpRequest {
    private Activity activity;

    public HttpVersion(Activity activity) {
        this.activity = activity;
    }

    public void getVersion(MyStringCallBack callback) {
        callback.setActivity(activity);
        new HttpRequest().url(Urls.GET_VERSION_CODE).build().execute(callback);
    }

    /**
     * 获取下载地址
     * @param callback
     */
    public void getPkgUrl(MyStringCallBack callback) {
        callback.setActivity(activity);
        new HttpRequest().url(Urls.APK_DOWNLOAD_URL).build().execute(callback);
    }
}
