/*
 * Lazily created singleton that answers two login questions and starts the IM login. App login is
 * judged by a non-empty uuid in PrefUtils, and IM login by the IM SDK's current login user.
 * loginTIM reads the uuid and UserSig saved in the same store, so it only makes sense after both
 * have been stored.
 */
package com.ralrelix.womenhouse.util;

import android.content.Context;

import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * 登录状态
 */
public class LoginIf {

    private static LoginIf instance;

    /**
     * synchronized so two threads cannot each create an instance.
     */
    public static synchronized LoginIf getInstance() {
        if (instance == null) {
            instance = new LoginIf();
        }
        return instance;
    }

    /**
     * 登录后保存了用户uuid
     */
    public boolean isLoggedIn() {
        return !PrefUtils.getString(AppContext.getContext(), "uuid", "").isEmpty();
    }

    /**
     * IM是否已登录
     */
    public boolean isLoggedInTim() {
        String loginUser = TIMManager.getInstance().getLoginUser();
        return loginUser != null && !loginUser.isEmpty();
    }

    /**
     * 用保存的uuid和UserSig登录IM
     */
    public void loginTIM() {
        Context context = AppContext.getContext();
        // Asynchronous; the result is only logged, so a caller learns nothing from this call and
        // has to check isLoggedInTim afterwards.
        TUIKit.login(PrefUtils.getString(context, "uuid", ""), PrefUtils.getString(context, "UserSig", ""), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Tips.e("login tim succ");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Tips.e("login tim failed. code: " + errCode + " errmsg: " + errMsg);
            }
        });
    }
}
