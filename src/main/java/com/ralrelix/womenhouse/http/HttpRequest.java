/*
 * Base for the request classes; it builds okhttputils request builders that already carry the
 * fields every call sends. urlOA adds only the app version. url(String, boolean) adds platform "3"
 * and the stored role on top of that, and, when the flag is false, the stored orgId (default "5").
 * The other url overloads route through these or repeat them for GET or for an explicit Context,
 * and getString exposes stored preferences to subclasses.
 */
package com.ralrelix.womenhouse.http;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.db.PreferenceManager;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 网络请求的基础配置类
 *
 */
public class HttpRequest {

    protected static String getString(String name) {
        return PreferenceManager.getStringByName(name);
    }

    public OkHttpRequestBuilder url(String url) {
        return url(url, false);
    }

    public OkHttpRequestBuilder url(String url, Object tag) {
        return url(url).tag(tag);
    }

    /**
     * With isGet true, the same four common fields become query parameters of a GET; otherwise it
     * falls back to the POST builder with the tag.
     */
    public OkHttpRequestBuilder url(String url, Object tag, boolean isGet) {
        if (isGet) {
            return OkHttpUtils.get().url(url).tag(tag)
                    .addParams("sflAppVersion", getVersion())
                    .addParams("platId", "3")
                    .addParams("userType", PrefUtils.getString(AppContext.getContext(), "currentRole", ""))
                    .addParams("orgId", PrefUtils.getString(AppContext.getContext(), "orgId", "5"));
        } else {
            return url(url).tag(tag);
        }
    }

    public PostFormBuilder urlOA(String url) {
        return OkHttpUtils.post().url(url).addParams("sflAppVersion", getVersion());
    }

    /**
     * needParams true leaves orgId out; false, which is what url(String) passes, adds it.
     */
    public PostFormBuilder url(String url, boolean needParams) {
        Tips.e("网络请求:" + url);
        PostFormBuilder post = urlOA(url)
                .addParams("platId", "3")
                .addParams("userType", PrefUtils.getString(AppContext.getContext(), "currentRole", ""));
        return needParams ? post :
                post.addParams("orgId", PrefUtils.getString(AppContext.getContext(), "orgId", "5"));
    }

    private String getVersion() {
        Context context = AppContext.getContext();
        String verName ="";
        try {
            // The versionCode, e.g. 12, is sent as "12"; if the package lookup fails, the field is
            // sent as an empty string.
            verName = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Same fields as url(String), but the preferences are read through the given Context and no
     * log line is written.
     */
    public PostFormBuilder url(Context context, String url) {
        String userType = PrefUtils.getString(context, "currentRole", "");
        return OkHttpUtils.post().url(url).addParams("platId", "3").addParams("sflAppVersion", getVersion()).
                addParams("userType", userType)
                .addParams("orgId", PrefUtils.getString(context, "orgId", "5"));

    }
}
