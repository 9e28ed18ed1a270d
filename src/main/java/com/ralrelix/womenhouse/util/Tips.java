/*
 * One place for toasts, a single shared progress dialog, and error or info logs under the app's
 * common tag. The progress dialog lives in a static field, so showProgress and dismissProgress act
 * on the same dialog from any screen and belong on the UI thread.
 */
package com.ralrelix.womenhouse.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralrelix.womenhouse.common.Constant;

/**
 * 提示：吐司、全局进度框、日志
 */
public class Tips {

    private static ProgressDialog progressDialog;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示进度框，同一时间只有一个
     */
    public static void showProgress(Context context, String msg) {
        // Any earlier dialog is closed first, so at most one is ever held.
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        // Touches outside do not close it; the back key can still cancel it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even when already hidden, so the static field stops holding the dialog and
            // its Context.
            progressDialog = null;
        }
    }

    public static void e(String msg) {
        Log.e(Constant.TAG, msg);
    }

    public static void i(String msg) {
        Log.i(Constant.TAG, msg);
    }
}
