/*
 * Stand-in for Tencent's TUIKit (no registry serves it, and the IM service is out of reach): set-up,
 * sign-in through the TIMManager stand-in (answered on the main thread) and the registry of IM
 * event listeners, told of the messages the TIMManager stand-in reports.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.List;

/**
 * init keeps only the application context, so getConfigs returns its own empty TUIKitConfigs
 * rather than the configs passed to init, as the real TUIKit does; the app id is dropped too.
 */
public class TUIKit {
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();
    private static final List<IMEventListener> LISTENERS = new ArrayList<>();
    private static Context appContext;

    static {
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                for (IMEventListener listener : LISTENERS) {
                    listener.onNewMessages(msgs);
                }
                return false;
            }
        });
    }

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        LISTENERS.remove(listener);
    }
}
