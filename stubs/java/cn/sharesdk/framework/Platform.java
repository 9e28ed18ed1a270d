/*
 * Stand-in for ShareSDK's Platform (no registry serves ShareSDK, and the platforms' sign-in is out
 * of reach). showUser signs in at once as a user built from the platform name (id
 * "<name>_openid", nickname "<name> user", icon "<name>_icon.png", gender "0") and reports
 * ACTION_USER_INFOR done to the listener on the main thread; removeAccount signs out.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        db.userId = name + "_openid";
        db.userName = name + " user";
        db.userIcon = name + "_icon.png";
        db.userGender = "0";
        db.token = name + "_token";
        HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", db.userName);
        res.put("icon", db.userIcon);
        complete(ACTION_USER_INFOR, res);
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
        db.userGender = null;
        db.token = null;
    }

    /** Reports the action done to the listener, on the main thread. */
    public void complete(final int action, final HashMap<String, Object> res) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }
}
