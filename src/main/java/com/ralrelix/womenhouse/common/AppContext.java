/*
 * Application subclass that sets up shared services at process start and tells the Tencent IM SDK
 * whether the app is in the foreground. onCreate stores the application context for getContext,
 * sets the HTTP connect timeout, then initializes the Mob, IM, streaming and Baidu map SDKs in
 * that order. In the main process a lifecycle callback counts started activities. The first start
 * calls doForeground and removes the notification listener. The last stop sends the total unread
 * count through doBackground and adds the listener, so messages that arrive while the app is in
 * the background become system notifications.
 */
package com.ralrelix.womenhouse.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.mob.MobSDK;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.selvalio.ulive.UStreamingContext;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.SplashActivity;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppContext extends Application{
    /**
     * Set once in onCreate, so getContext returns null if called earlier. It holds the application
     * context rather than an activity, so it outlives every screen.
     */
    private static Context context;
    //当前聊天好友
    public static String currentUserNick = "";

    /**
     * 上下文对象
     * @return
     */
    public static Context getContext(){
        return context;
    }

    /**
     * 在Application中实现方法统一初始化相关配置
     */
    @Override
    public void onCreate() {
        // Installed first so that classes in secondary dex files can be loaded by everything
        // initialized below.
        MultiDex.install(this);
        super.onCreate();

        // Assigned before the SDK setup below, so code that reaches getContext during that setup
        // gets a non-null value.
        context = getApplicationContext();

        //初始化OKHttp参数设置
        initHttpClient();

        // An empty builder gives a VM policy with no checks, replacing any policy set earlier in
        // the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        MobSDK.init(this);

        // Registers the foreground/background tracker, but only when running in the main process.
        initTIM();
        // 初始化推流服务
        UStreamingContext.init(getApplicationContext(), "YOUR_ULIVE_APP_KEY");

        //百度地图
        SDKInitializer.initialize(this);
    }

    /**
     * 初始化okHttp参数
     */
    private void initHttpClient(){
        //超时时间
        OkHttpUtils.getInstance().getOkHttpClient().setConnectTimeout(6000, TimeUnit.MILLISECONDS);
    }

    /**
     * 腾讯IM初始化的详情
     */
    private void initTIM()
    {
        // The config objects are filled before TUIKit.init, which receives this same configs
        // instance. The same numeric app id goes into both the SDK config and the init call.
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new TIMSdkConfig(1400099145));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());

        // Android also creates this Application in any secondary process of the app. This check
        // limits TUIKit init and the lifecycle tracker to the main process.
        if (SessionWrapper.isMainProcess(getApplicationContext()))
        {
            TUIKit.init(this, 1400099145, configs);
            registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
        }
    }

    /**
     * Declared as an inner class so its callbacks can reach mIMEventListener and startActivity on
     * the enclosing Application.
     */
    class StatisticActivityLifecycleCallback implements ActivityLifecycleCallbacks
    {

        /**
         * Counts activities that are between onStart and onStop. A value of 0 means no activity of
         * the app is visible.
         */
        private int foregroundActivities = 0;
        /**
         * Records whether the last stopped activity is being recreated for a configuration change.
         * The restart after a rotation is then not treated as entering the foreground.
         */
        private boolean isChangingConfiguration;
        /**
         * Becomes true after the first onActivityCreated in this process and stays true.
         */
        private boolean hasActivityCreated;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle)
        {
            Tips.i("onActivityCreated bundle: " + bundle);
            // A non-null bundle on the first activity created in this process means a saved
            // activity is being restored into a new process. In that case the app launches
            // SplashActivity.
            if (bundle != null && !hasActivityCreated)
            {
                Intent intent = new Intent(activity, SplashActivity.class);
                // NEW_TASK is needed because startActivity is called on the Application context,
                // not on an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.this.startActivity(intent);
            }
            hasActivityCreated = true;
        }

        @Override
        public void onActivityStarted(Activity activity)
        {
            foregroundActivities++;
            // Fires only on the step from 0 to 1. For example, opening B over A runs A started
            // (1), B started (2), A stopped (1), so nothing repeats. The start that follows a
            // configuration change is skipped.
            if (foregroundActivities == 1 && !isChangingConfiguration)
            {
                // 应用切到前台处理
                Tips.i("application enter foreground");
                TIMManager.getInstance().doForeground(new TIMCallBack()
                {
                    @Override
                    public void onError(int code, String desc)
                    {
                        Tips.e("doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess()
                    {
                        Tips.i("doForeground success");
                    }
                });
                // The listener is removed while the app is in the foreground, so incoming messages
                // are not turned into notifications.
                TUIKit.removeIMEventListener(mIMEventListener);
            }
            // Cleared on every start, so the configuration-change skip covers only one start.
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityStopped(Activity activity)
        {
            foregroundActivities--;
            // Reached only when the last visible activity stops. Switching between activities
            // never reaches 0, because the next activity starts before the previous one stops.
            if (foregroundActivities == 0)
            {
                // 应用切到后台处理
                Tips.i("application enter background");

                // Sums the unread counts of all conversations. For example, conversations with 2
                // and 3 unread report 5 as the C2C unread count passed to doBackground.
                int unReadCount = 0;
                List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
                for (TIMConversation conversation : conversations)
                {
                    unReadCount += conversation.getUnreadMessageNum();
                }
                TIMBackgroundParam param = new TIMBackgroundParam();
                param.setC2cUnread(unReadCount);
                TIMManager.getInstance().doBackground(param, new TIMCallBack()
                {
                    @Override
                    public void onError(int code, String desc)
                    {
                        Tips.e("doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess()
                    {
                        Tips.i("doBackground success");
                    }
                });
                // With the listener added, onNewMessages posts a notification for each message
                // received in the background.
                TUIKit.addIMEventListener(mIMEventListener);
            }
            // Read from the stopping activity. It is true when the activity stops only to be
            // recreated, and the next onActivityStarted checks it.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {

        }

        @Override
        public void onActivityResumed(Activity activity)
        {

        }

        @Override
        public void onActivityPaused(Activity activity)
        {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
        {

        }

    }

    /**
     * 离线推送信息展示
     */
    private IMEventListener mIMEventListener = new IMEventListener(){
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            // Each message gets its own notification, and all of them use the default user icon
            // drawable.
            for (TIMMessage timMessage : msgs) {

                TIMOfflinePushNotification notification = new TIMOfflinePushNotification(AppContext.this,timMessage);
                notification.doNotify(AppContext.this, R.drawable.default_user_icon);
            }
        }
    };
}
