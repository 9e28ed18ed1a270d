/*
 * Opens the ShareSDK one-key share panel for a link, using the same string as title and text. It
 * toasts the success or failure reported by the chosen platform. shareApp is a shortcut that
 * shares the app download URL under the app name.
 */
package com.ralrelix.womenhouse.util.share;

import android.app.Activity;
import android.widget.Toast;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.Urls;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 一键分享
 */
public class ShareContent {

    /**
     * 分享应用下载地址
     */
    public void shareApp(Activity activity) {
        showShare(activity, Urls.APK_DOWNLOAD_URL, activity.getString(R.string.app_name));
    }

    /**
     * 分享链接，标题为空时用应用名
     */
    public void showShare(final Activity activity, String url, String title) {
        // A null or empty title falls back to the app name, so the panel never shows a blank
        // title.
        if (title == null || title.isEmpty()) {
            title = activity.getString(R.string.app_name);
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(title);
        oks.setUrl(url);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            // Cancelling is silent.
            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        oks.show(activity);
    }
}
