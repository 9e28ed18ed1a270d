/*
 * Runs the startup screen: it clears this app's notifications and asks the server for the current
 * version number, then compares that number with the installed versionCode. If the app is up to
 * date, or the check cannot be parsed, the user goes to the main screen after a two-second delay.
 * Otherwise the update path runs: it fetches the package URL, makes sure storage permission is
 * held, shows a non-cancelable update dialog, downloads the package with a progress dialog and
 * hands the file to the system. isMustUpdate is set during the version check and decides whether
 * the dialog lets the user skip the update. The class also implements TIMCallBack and turns IM
 * login error codes into toasts.
 */
package com.ralrelix.womenhouse.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.okhttp.Request;
import com.tencent.imsdk.TIMCallBack;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.Constant;
import com.ralrelix.womenhouse.http.HttpVersion;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.runtimepermissions.PermissionsManager;
import com.ralrelix.womenhouse.runtimepermissions.PermissionsResultAction;
import com.ralrelix.womenhouse.util.LoginIf;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStartActivity extends AppCompatActivity implements TIMCallBack{

    private final static String TAG = AppStartActivity.class.getSimpleName();
    private Unbinder bind;
    private int LOGIN_RESULT_CODE = 100;
    /*
    确定是否必须升级
     */
    private boolean isMustUpdate;

    private ProgressDialog mProDialog;
    /**
     * 更新信息对话框
     */
    private AlertDialog mUpdateInfoDialog;
    /**
     * 这是最新版界面
     */
    private AlertDialog mNewestDialog;
    /**
     * Gates the already-newest dialog; when it is false, showVersionNewestDialog goes straight to
     * login without any message.
     */
    private boolean mShow = false;
    private boolean isCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);
        // Binding happens before checkVer, so the click on the start image works while the version
        // request is in flight; onDestroy releases it.
        bind = ButterKnife.bind(this);
        //检查版本
        checkVer();
        //清空通知栏消息
        clearNotification();
    }

    /**
     * 请求权限，有更新信息时弹出升级框
     * @param updateInfo
     */
    private void requestPermissions(final String updateInfo) {


            // Requests every manifest permission not yet granted; the callbacks only log and, on
            // denial, toast the permission name, so they do not control the update flow.
            PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    Tips.e("All permissions have been granted");
                }

                @Override
                public void onDenied(String permission) {
                    Tips.e("Permission " + permission + " has been denied");
                    Tips.showToast(getApplicationContext(),"获取"+permission+"权限失败，请在设置中开启权限后再次进入应用。");
                }
            });

            // The update dialog opens right after the request is issued, not from the grant
            // callbacks; a null or empty URL skips it.
            if (updateInfo!=null && !updateInfo.isEmpty()) {
                showNoticeDialog("应用优化",updateInfo);
            }
    }


    //登录
    private void login() {
        //用户已经登录时登录IM
        if (LoginIf.getInstance().isLoggedIn())
            LoginIf.getInstance().loginTIM();

        //2秒后进入首页
        Timer timer = new Timer();
        // After 2000 ms the timer thread opens MainActivity and finishes this screen, so Back does
        // not return here; if the user was already logged in, the IM login has been started just
        // before.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(AppStartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    private void checkVer() {
        loadData();
    }

    private void loadData() {
        // Only the appversion field is read; a missing field gives an empty string, which makes
        // Integer.parseInt in parseData throw, and the generic catch there then calls login.
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String listStr) throws JSONException {
                JSONObject jsonObject = new JSONObject(listStr);
                //服务器端版本号
                String appversion = jsonObject.optString("appversion");
                parseData(appversion);
            }
        };
        callBack.setActivity(this);
        new HttpVersion(this).getVersion(callBack);
    }

    private void parseData(String appversion) {
        // A non-numeric version string throws inside this try and reaches the generic catch, which
        // still moves on to the main screen; a NameNotFoundException for the app's own package
        // only prints the trace and leaves the user on this screen.
        try {
            PackageManager packageManager = this.getPackageManager();
            String packageName = this.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);


            //更新渠道包
            if (packageInfo.versionCode < Integer.parseInt(appversion)) {
                //服务器当前版本号
                int serVer = Integer.parseInt(appversion);
                //本地当前版本号
                int newVer = packageInfo.versionCode;
                //服务器端版本号 - 本地版本号 》 两个
                int diff = serVer - newVer;
                // Example: installed 10 and server 12 give a diff of 2, so the update is forced
                // and has no later button; server 11 gives a diff of 1 and the update is optional;
                // server 10 or lower takes the newest-version branch instead.
                isMustUpdate = diff >= 2;
                Tips.e(isMustUpdate + "---版本号：" + diff);

                // The flag is stored in the field first because showNoticeDialog reads the field,
                // not this parameter.
                getDownloadUrl(isMustUpdate);

            } else {
                showVersionNewestDialog();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            login();
        }

    }

    private void getDownloadUrl(boolean isMustUpdate) {
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String listStr) throws JSONException {
                JSONObject jsonObject = new JSONObject(listStr);
                // appUrl becomes the download address that is carried through the dialogs; if
                // write permission for storage is already held, the dialog opens at once,
                // otherwise permissions are requested first.
                final String pkgUrl = jsonObject.optString("appUrl");


                if (PermissionsManager.getInstance().hasPermission(getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    showNoticeDialog("应用优化",pkgUrl);
                }else {
                    requestPermissions(pkgUrl);
                }

            }
        };
        callBack.setActivity(this);
        new HttpVersion(this).getPkgUrl(callBack);
    }

    /**
     * 显示安装包信息对话框
     * @param msg
     */
    private void showNoticeDialog(String title,String msg) {
        //不显示 对话框 || 对话框不处于show状态
        if (mUpdateInfoDialog == null || !mUpdateInfoDialog.isShowing()) {
            // The null-or-not-showing check keeps repeated calls from stacking a new dialog over
            // one already on screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.update_version_title);
            // The title argument is shown as the message body; msg is not displayed, it is the
            // download URL used by the positive button.
            builder.setMessage(title);
            builder.setPositiveButton(R.string.update_version_ok, new DialogInterface.OnClickListener() {
                                          @Override
                                          public void onClick(DialogInterface dialog, int which) {
                                              //更新
                                              try {
                                                  // Creating the save folder or the empty target file
                                                  // can throw IOException; the fallback requests
                                                  // permissions again, and that reopens this dialog
                                                  // with the same URL.
                                                  showDownloadDialog(msg);
                                              } catch (IOException e) {
                                                  e.printStackTrace();
                                                  requestPermissions(msg);
                                              }
                                          }
                                      }
            );
            //不是强制升级
            if (!isMustUpdate) {
                // Only an optional update, with the server exactly one version ahead, gets this
                // button; it dismisses the dialog and continues to the main screen.
                builder.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        login();
                    }
                });
            }
            mUpdateInfoDialog = builder.create();
            // The dialog is not cancelable, so Back cannot close it; its buttons are the only way
            // out, and a forced update offers only the install button.
            mUpdateInfoDialog.setCancelable(false);
            //显示版本更新对话框
            mUpdateInfoDialog.show();
        }
    }

    /**
     * 打开文件
     */
    public void openFile(File file, Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the view intent be started from any Context that is passed in, not only
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);

        //7.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果 SDK 版本>=24，即：Build.VERSION.SDK_INT >= 24，使用FileProvider兼容安装app
            Uri apkUri = FileProvider.getUriForFile(
                    context,
                    context.getApplicationContext().getPackageName() + ".provider",
                    file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, context.getContentResolver().getType(apkUri));
        } else {
            //设置Uri和Type
            intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
        }

        // If no app can handle the Uri, the failure is caught and shown as a toast instead of
        // crashing.
        try {
            //跳转页面
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取文件mimetype
     *
     * @param file
     * @return
     */
    public String getMIMEType(File file) {
        String extension;
        String type = null;
        // Takes the text after the last dot, lowercased, so app.APK gives apk; a name with no dot
        // has lastIndexOf -1, so the whole name is looked up. The result is null when MimeTypeMap
        // does not know the extension.
        String fName = file.getName();
        //获取文件后缀名
        extension = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

        //根据后缀，从“资源类型映射表”获取对应的type
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type;
    }



    /**
     * 显示已经是最新版对话框
     */
    private void showVersionNewestDialog() {
        //用户点击了检查新版本 mShow

        if (mShow) {
            // The dialog is shown only when mShow is set and no such dialog is already visible;
            // login runs in either case, so the screen still moves on after two seconds.
            if (mNewestDialog == null || !mNewestDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.update_version_newest);
                mNewestDialog = builder.create();
                mNewestDialog.show();
            }
        }
        login();
    }

    /**
     * 显示版本下载进度对话框
     */
    private void showDownloadDialog(final String appUrl) throws IOException {
        final ProgressDialog downloadDialog = new ProgressDialog(this);
        downloadDialog.setTitle(R.string.update_version_title);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCanceledOnTouchOutside(false);
        // The bar runs from 0 to 100; the download fraction is scaled in inProgress, so 0.375
        // becomes 37 after the int cast truncates it.
        downloadDialog.setMax(100);
        //设置点击取消为不可取消
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
        // The folder at Constant.PATH_APK_SAVE is created if needed, and the target file, named
        // after the package with .apk appended, is created empty before the download; either step
        // can throw IOException to the dialog's button handler.
        String destPath = Constant.PATH_APK_SAVE;
        File file = new File(destPath);
        if (!file.exists())
            file.mkdirs();

        String destFilePackageName = getPackageName() + ".apk";
        File apkFile = new File(destPath, destFilePackageName);
        if (!apkFile.exists())
            apkFile.createNewFile();


        // Connect, read and write timeouts are each 300000 ms, that is five minutes; FileCallBack
        // writes into the folder and file name prepared above.
        OkHttpUtils.get()//
                .url(appUrl)//
                .build()
                .connTimeOut(300000)
                .readTimeOut(300000)
                .writeTimeOut(300000)
                .execute(new FileCallBack(file.getAbsolutePath(), apkFile.getName())//
                {

                    @Override
                    public void inProgress(float progress) {
                        //下载进度
                        downloadDialog.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the progress dialog closes and the update dialog is shown
                        // again with the same URL, so the user can retry.
                        downloadDialog.dismiss();
                        Tips.e(e.toString());
                        Tips.showToast(AppStartActivity.this, "下载失败");
                        showNoticeDialog("应用优化", appUrl);
                    }

                    @Override
                    public void onResponse(File response) {
                        // The finished file goes to openFile, which starts an ACTION_VIEW for it;
                        // for an .apk file this opens the package installer.
                        downloadDialog.dismiss();
                        openFile(response, AppStartActivity.this);
                    }
                });

    }


    private void clearNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, and then there is nothing to clear; otherwise
        // cancelAll removes every notification this app has posted.
        if (manager == null) {
            return;
        }
        manager.cancelAll();
    }

    /**
     * Maps IM login failure codes to messages: 6200 shows the timeout string, 6208 shows the
     * kicked-out string, and any other code shows the generic login error.
     */
    @Override
    public void onError(int code, String s) {
        Tips.e("login error : code " + code + " " + s);
        switch (code) {
            case 6200:
                Tips.showToast(this, getString(R.string.login_error_timeout));
                break;
            case 6208:
                Tips.showToast(this, getString(R.string.kick_logout));
                break;
            default:
                Tips.showToast(this, getString(R.string.login_error));
                break;

        }
    }

    @Override
    public void onSuccess() {
        Tips.e("imsdk登录成功后回调");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request code; no result is acted on.
        Log.d(TAG, "onActivityResult code:" + requestCode);
    }

    /**
     * 判断当前进程是否为主进程
     */
    private boolean shouldMiInit() {
        // Returns true only when a running process has this process's pid and a name equal to the
        // package name, which is the app's default main process.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = this.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Runs when the start image is tapped, through AppStartActivity_ViewBinding, and takes the
     * same login path as the timed start.
     */
    public void onViewClicked() {
        login();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the click binding made in onCreate.
        bind.unbind();
    }
}
