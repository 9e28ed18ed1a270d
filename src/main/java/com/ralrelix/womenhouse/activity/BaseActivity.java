/*
 * Base activity whose content is a title-bar layout with an inner container that subclasses fill
 * through setContentViewWithDefaultTitle. onCreate looks up the title views, loads the
 * progress-message strings, builds a shared ProgressDialog and registers an IM listener that logs
 * the user out when the account is forced offline. Subclasses must call super.onCreate before any
 * title or content helper, because those helpers use views and strings assigned there. logout
 * clears both stored preference sets, reopens MainActivity with a "logout" extra and posts a
 * "changeIcon" event.
 */
package com.ralrelix.womenhouse.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.db.PreferenceManager;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.utils.TIMConstants;
import com.ralrelix.womenhouse.util.EventMessage;
import com.ralrelix.womenhouse.util.Tips;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity {
    private LinearLayout ll_right;
    private ImageView iv_right;
    private TextView tv_right;
    private TextView tv_left;
    private TextView tv_name;
    private LinearLayout ll_content;
    private RelativeLayout rl_title;
    /**
     * Built in onCreate with the loading message; show and dismiss are the guarded ways to use it.
     */
    public ProgressDialog proDialog;
    protected InputMethodManager inputMethodManager;

    /**
     * These progress messages are read from string resources in onCreate and are null until
     * super.onCreate has run.
     */
    public String STR_PRO_LOAD;
    public String STR_PRO_LOGIN;
    public String STR_PRO_LOGOUT;
    public String STR_PRO_REGISTER;
    public String STR_PRO_HANDLE;
    public String STR_PRO_CHECK_UPDATE;
    public String STR_PRO_UPDATE;
    public String STR_PRO_ADD;
    public String STR_PRO_MODIFY;
    public String STR_PRO_DELETE;
    public String STR_PRO_SAVE;
    public String STR_PRO_UPLOAD;
    public String STR_PRO_SUBMIT;
    public String STR_PRO_DOWNLOAD;

    /**
     * Preference helpers that delegate to PreferenceManager so subclasses can read and write
     * stored strings by name.
     */
    protected static String getSpStringByName(String name) {
        return PreferenceManager.getStringByName(name);
    }

    protected static String getSpStringByName(String name, String defaultValue) {
        return PreferenceManager.getStringByName(name, defaultValue);
    }

    protected static String getSpStringByName(Context mContext, String name, String defaultValue) {
        return PreferenceManager.getStringByName(name, defaultValue);
    }

    protected static void putSpString(String name, String value) {
        PreferenceManager.putStringByName(name, value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is the whole content view, so a subclass that calls setContentView itself
        // replaces the title bar; subclass layouts belong in ll_content.
        setContentView(R.layout.title_bar);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        rl_title = findViewById(R.id.rl_title);
        ll_content = findViewById(R.id.ll_content);
        ll_right = findViewById(R.id.ll_right);
        tv_right = findViewById(R.id.tv_right);
        iv_right = findViewById(R.id.iv_right);
        tv_name = findViewById(R.id.tv_title_name);
        tv_left = findViewById(R.id.tv_left);

        STR_PRO_LOAD = getString(R.string.pro_load);
        STR_PRO_LOGIN = getString(R.string.pro_login);
        STR_PRO_LOGOUT = getString(R.string.pro_logout);
        STR_PRO_REGISTER = getString(R.string.pro_register);
        STR_PRO_HANDLE = getString(R.string.pro_handle);
        STR_PRO_CHECK_UPDATE = getString(R.string.pro_check_update);
        STR_PRO_UPDATE = getString(R.string.pro_update);
        STR_PRO_ADD = getString(R.string.pro_add);
        STR_PRO_MODIFY = getString(R.string.pro_modify);
        STR_PRO_DELETE = getString(R.string.pro_delete);
        STR_PRO_SAVE = getString(R.string.pro_save);
        STR_PRO_UPLOAD = getString(R.string.pro_upload);
        STR_PRO_SUBMIT = getString(R.string.pro_submit);
        STR_PRO_DOWNLOAD = getString(R.string.pro_download);

        proDialog = new ProgressDialog(this);
        proDialog.setMessage(STR_PRO_LOAD);

        initTim();
    }

    /**
     * Replaces whatever is in ll_content with the inflated layout at full size. left and right are
     * flags: 0 hides the back text or the right container, and any other value leaves them as they
     * are. For example, (view_lst, 1, 0) keeps the back button and hides the right side.
     */
    public void setContentViewWithDefaultTitle(int layout,int left,int right){

        ll_content.removeAllViews();
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // MATCH_PARENT params below take their place.
        View view=getLayoutInflater().inflate(layout, null);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_content.addView(view, params);
        showView(left, right);

    }

    /**
     * Does nothing while the dialog is already showing. A null or empty message keeps the dialog's
     * previous text, which starts as STR_PRO_LOAD.
     */
    public void show(String message){
        if(proDialog!=null&&!proDialog.isShowing()){
            if (!TextUtils.isEmpty(message)){
                proDialog.setMessage(message);
            }
            proDialog.show();
        }
    }
    public void dismiss(){
        if(proDialog!=null&&proDialog.isShowing()){
            proDialog.dismiss();
        }
    }

    /**
     * Only hides views and never makes them visible again. The back listener is set whether or not
     * tv_left is visible.
     */
    private void showView(int left,int right){
        if(left==0){
            tv_left.setVisibility(View.GONE);
        }
        if(right==0){
            ll_right.setVisibility(View.GONE);
        }
        tv_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();

            }
        });
    }

    /**
     * rightImg 0 hides the right icon. Any other value sets the image but does not restore
     * visibility after an earlier hide. rightText is set even when it is empty.
     */
    protected void setTitle(String name,String rightText,int rightImg){
        setTitle(name);
        if(rightImg==0){
            iv_right.setVisibility(View.GONE);
        }else{
            iv_right.setImageResource(rightImg);
        }
        tv_right.setText(rightText);
    }
    protected void setTitle(String name){
        tv_name.setText(name);
    }

    protected void hideTitle(boolean b){
        rl_title.setVisibility(b? View.GONE:View.VISIBLE);
    }

    public TextView getLeftBtn(){
        return tv_left;
    }
    public LinearLayout getRightBtn(){
        return ll_right;
    }

    /**
     * Context may be the application context (as onForceOffline passes), and starting an activity
     * from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. MainActivity receives the "logout"
     * extra set to true.
     */
    public static void logout(Context context, boolean SESSION_TIMEOUT) {
        Tips.e("logout");
        PrefUtils.clearSP(AppContext.getContext());
        TIMConstants.clearSP(AppContext.getContext());

        Intent intent = new Intent(context, MainActivity.class); //直接切换到主页面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("logout",true);
        context.startActivity(intent);
        EventBus.getDefault().post(new EventMessage("changeIcon"));
    }

    /**
     * Static, so one listener object is shared by every BaseActivity. It uses the application
     * context so it never holds a particular activity.
     */
    private static IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
            logout(AppContext.getContext(), false);
        }

    };

    /**
     * Runs on every BaseActivity onCreate and passes the same static listener to TUIKit each time.
     */
    private void initTim() {
        Tips.e("onCreate");
        if (Build.VERSION.SDK_INT >= 21) {
        }

        TUIKit.addIMEventListener(mIMEventListener);

    }




    /**
     * Only logs, then defers to the framework's onStart.
     */
    @Override
    protected void onStart() {
        Tips.e("onStart");
        super.onStart();
    }

}
