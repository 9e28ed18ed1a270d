/*
 * Wraps the okhttp-utils string callback so every request gets the same handling: the progress
 * indicator is dismissed, the response or error is logged, and a toast is shown for network
 * failures or JSON parse exceptions before control passes to the abstract onResponseM or the
 * optional onErrorM hook. The toast context comes from one of the two setActivity overloads, so
 * callers set it before the request completes.
 */
package com.ralrelix.womenhouse.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonParseException;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

/**
 * 基于okhttp-utils提供的网络请求回调
 */
public abstract class MyStringCallBack extends StringCallback {

    /**
     * Set only by setActivity(Activity); tokenError returns without doing anything while this is
     * null.
     */
    private Activity activity;
    private Context context;

    /**
     * 一定要设置此方法
     *
     * @param activity 构造方法传过来的上下文
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        // Toasts then go through the application context even though an activity was supplied.
        this.context = AppContext.getContext();
    }

    /**
     * 一定要设置此方法
     *
     * @param context 构造方法传过来的上下文
     */
    public void setActivity(Context context) {
        // Once an activity is stored, the Context argument is ignored and the activity becomes the
        // toast context, so calling the Activity overload and then this one leaves context equal
        // to the activity.
        if (activity == null)
            this.context = context;
        else
            this.context = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        Tips.dismissProgress();
        Tips.e("MyCallBack---onError" + request.toString() + "-----" + e.getMessage());
        e.printStackTrace();

        // A cancelled call returns here before any toast or onErrorM, so subclasses never see
        // cancellations.
        if (e.getMessage() != null && "Canceled".equalsIgnoreCase(e.getMessage()))
            return;
        if (e instanceof ConnectException) {
            Tips.showToast(context, "服务器断开连接，请稍后重试...");
        }
        else if (e instanceof SocketTimeoutException) {
            Tips.showToast(context, "网络连接超时，请稍后重试...");
        }
        else {
            Tips.showToast(context, "网络请求出错，请稍后重试...");
        }
        onErrorM(request, e);
    }

    @Override
    public void onResponse(String response) {
        Tips.dismissProgress();
        Tips.e("MyCallBack--response:" + response);
        try {
            onResponseM(response);
        }
        catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            // Only JSON parse failures are caught here; the toast falls back to the application
            // context when neither setter was called.
            Tips.showToast(context != null ? context : AppContext.getContext(), "数据解析出错，请稍后重试...");
        }
    }


    /**
     * 令牌失效时清除登录信息并跳转到登录页
     */
    private void tokenError() {
        if (activity == null) {
            return;
        }
        PrefUtils.clearSP(activity.getApplicationContext());
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);// 清空任务栈后打开登录页
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 处理返回数据
     *
     * @param response 服务器返回的字符串
     */
    public abstract void onResponseM(String response) throws JSONException;


    /**
     * 网络请求错误处理，子类可重写
     */
    public void onErrorM(Request request, Exception e) {
    }
}
