/*
 * Drives sign-in for two roles, members and staff, and then signs the same account into the
 * Tencent IM kit before closing the screen. The role picked in a popup sets currentRole. The login
 * button then sends the typed name and password to either the member or the staff endpoint through
 * HttpMem. A success response is parsed with Gson into a login-info object, whose id and sign
 * become the IM identifier and userSig. Only after the IM login succeeds are the profile fields
 * written to preferences and an EventBus message posted. WeChat and QQ buttons authorize through
 * ShareSDK and feed the member login with loginType 1 or 2, while a background Baidu location
 * client fills the coordinates sent with the member login log.
 */
package com.ralrelix.womenhouse.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.db.PreferenceManager;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.MemLoginInfo;
import com.ralrelix.womenhouse.modle.SysUserLoginInfo;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.EventMessage;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The checked-change callback switches the password field between hidden and visible text, and the
 * TextWatcher, attached to both input fields in initView, shows or hides the clear button.
 */
public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, TextWatcher {
    private static final String TAG = "LoginActivity";

    private EditText usernameEditText;
    private EditText passwordEditText;
    private TextView mLogin;
    private Button mbtnClear;
    /**
     * Coordinates stay 0.0 until the first location callback, and they are sent as strings with
     * the member login log.
     */
    private double mlatitude = 0.0;
    private double mlongitude = 0.0;

    private String userName;
    private String passward;
    private boolean progressShow;
    private Unbinder bind;
    public static final int REQUEST_CODE_SETNICK = 1;
    private ProgressDialog pd;
    /**
     * Both info objects are set in parseSys or parseMem before the IM login starts, and the IM
     * success callbacks read them back to save preferences, so each must be assigned before its
     * tIMLogin call.
     */
    private SysUserLoginInfo sysUserLoginInfo;
    private MemLoginInfo memLoginInfo;
    private AppContext mAppContext;


    /**
     * Address parts stay empty strings until a location fix arrives and are passed to the login
     * log as they are.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private LocationClient mlocationClient;

    /**
     * Filled from the ShareSDK platform data in mobLogin and forwarded to RegisterActivity when
     * the server reports an unknown third-party user; loginAgain also reuses userIdThird.
     */
    private String userIdThird = "";
    private String userIconThird = "";
    private String userNickThird = "";
    private PopupWindow popupWindow;
    RadioButton radioWorker;
    RadioGroup radioGroup;
    TextView txtSelectRole;//选择登录角色
    /**
     * Empty until a role radio button is picked; loginS sends only "wfMember" to the member
     * endpoint and anything else to the staff endpoint, while the login button refuses an empty
     * value.
     */
    private String currentRole = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("登录", "", 0);
        // Binding wires the @OnClick handler below; the returned Unbinder is released in
        // onDestroy.
        bind = ButterKnife.bind(this);
        initView();
        // Location is requested at screen start so coordinates may already be known when a member
        // login reaches loginLog.
        getlocation();
    }

    /**
     * Registers a listener, asks for bd09ll coordinates with address every 5000 ms, and starts the
     * client; the listener stops polling after the first real fix.
     */
    private void getlocation() {
        mlocationClient = new LocationClient(this);
        mlocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                //获取经纬度
                mlatitude = location.getLatitude();
                mlongitude = location.getLongitude();
                //获取省份
                province = location.getProvince();

                city = location.getCity();
                district = location.getDistrict();

                Tips.e("mlatitude 默认 mlatitude4.9E-324" + mlatitude + "");
                Tips.e("mlongitude 默认 mlongitude4.9E-324" + mlongitude + "");


                // The log lines show Double.MIN_VALUE (4.9E-324) as the no-fix value; when both
                // coordinates equal it, the fallback 34.27 / 108.93 is stored and the client is
                // not stopped, so a later callback can still replace the fallback with a real fix.
                if (mlatitude == Double.MIN_VALUE && mlongitude == Double.MIN_VALUE) {//定位失败则使用默认经纬度

                    mlatitude = 34.27;
                    mlongitude = 108.93;

                } else {

                    mlocationClient.stop();
                }

            }
        }); //注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        int span = 5000;
        option.setScanSpan(span);//设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setNeedDeviceDirect(true);//返回的定位结果包含手机机头的方向

        mlocationClient.setLocOption(option);
        mlocationClient.start();
    }

    /**
     * Looks up the views, attaches the text watcher, sets the clear button's first visibility and
     * builds the role popup.
     */
    private void initView() {
        mAppContext = (AppContext) getApplicationContext();
        usernameEditText = findViewById(R.id.et_username);

        passwordEditText = findViewById(R.id.et_password);
        mLogin = findViewById(R.id.btn_ok);
        usernameEditText.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
        mbtnClear = findViewById(R.id.btn_clear);
        // afterTextChanged only fires on later edits, so the clear button's starting state is set
        // here from whatever text the field already holds.
        if (usernameEditText.getText() == null || usernameEditText.getText().toString().trim().isEmpty()) {
            mbtnClear.setVisibility(View.INVISIBLE);
        } else {
            mbtnClear.setVisibility(View.VISIBLE);
        }
        passwordEditText.setEnabled(true);
        mLogin.setEnabled(true);

        getPopupWindow();
    }

    /**
     * 登录，并且跳转
     */
    public void login() {
        userName = usernameEditText.getText().toString().trim();
        passward = passwordEditText.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(passward)) {
            Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        loginS(userName, passward);
    }

    /**
     * progressShow records whether pd is still up; cancelling with the back key clears it, and
     * every later dismissal checks the flag first.
     */
    private void pdShow() {
        progressShow = true;
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d(TAG, "EMClient.getInstance().onCancel");
                progressShow = false;
            }
        });
        pd.setMessage(getString(R.string.Is_landing));
        pd.show();
    }

    // 登录成功，并且处理下一步
    private void afterLogin() {
        // Called from the IM success callback, so the dialog, event and toast are posted to the
        // main thread; finish() is requested outside the Runnable, right after posting it.
        runOnUiThread(new Runnable() {
            public void run() {
                Tips.dismissProgress();
                if (progressShow) {
                    pd.dismiss();
                }
                //发送标识回到我的界面
                EventBus.getDefault().post(new EventMessage("changeIcon"));

                Tips.showToast(LoginActivity.this, "登录成功");

            }
        });
        finish();
    }

    /**
     * Shows the progress dialog, then picks the endpoint by role; the member path uses loginType
     * "0" with an empty third-party id for ordinary name-and-password sign-in.
     */
    private void loginS(String uuid, String password) {
        pdShow();
        if ("wfMember".equals(currentRole)) {
            loginMember(uuid, password, "0", "");
        } else {
            loginWorker(uuid, password);
        }

    }

    /**
     * @param loginType 0 用户名密码正常登录 1微信 2 qq
     */
    private void loginMember(String name, String password, String loginType, String userId) {
        MyStringCallBack loginCall = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                if (progressShow) {
                    pd.dismiss();
                }
            }

            @Override
            public void onResponseM(String response) {
                parseMem(response);
            }
        };
        loginCall.setActivity(this);

        HttpMem httpMem = new HttpMem(this);
        httpMem.loginMem(name, password, loginType, userId, loginCall, this);
    }

    /**
     * Staff login; its response goes to parseSys and an error only dismisses pd.
     */
    private void loginWorker(String uuid, String password) {
        MyStringCallBack loginCall = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                if (progressShow) {
                    pd.dismiss();
                }
            }

            @Override
            public void onResponseM(String response) {
                parseSys(response);
            }
        };
        loginCall.setActivity(this);

        HttpMem httpMem = new HttpMem(this);
        httpMem.loginSys(uuid, password, loginCall, this);
    }

    /**
     * 添加登录日志
     */
    private void loginLog(String memId) {
        MyStringCallBack loginCall = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {

            }

            @Override
            public void onResponseM(String response) {
            }
        };
        loginCall.setActivity(this);

        HttpMem httpMem = new HttpMem(this);
        httpMem.addAppLoginLog(CommonUtils.replaceNull(memId), province, city, district, String.valueOf(mlongitude), String.valueOf(mlatitude), loginCall);
    }

    /**
     * A response counts as success only when its "type" field is the string "true"; the whole
     * response is then mapped to SysUserLoginInfo. Any other type shows the server's "result"
     * text, and unparsable JSON dismisses pd, toasts and closes the screen.
     */
    private void parseSys(String response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);

            if ("true".equals(jsonObject.optString("type"))) {//登录成功
                Gson gson = new Gson();
                sysUserLoginInfo = gson.fromJson(response, SysUserLoginInfo.class);
                String identifier = sysUserLoginInfo.getUeseInfo().getId();
                String userSig = sysUserLoginInfo.getSign();
                Tips.e("identifier--" + identifier);
                // 登录IM后台
                tIMLoginWork(identifier, userSig);

            } else {
                loginError(jsonObject);
            }
        } catch (JSONException e) {
            if (progressShow) {
                pd.dismiss();
            }
            Tips.showToast(mAppContext, "网络连接异常，请稍后重试");
            finish();
        }


    }

    /**
     * Same handling as parseSys for members, except that a failure goes through memLoginFail so
     * code 1102 can lead to registration.
     */
    private void parseMem(String response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);

            if ("true".equals(jsonObject.optString("type"))) {//登录成功
                Gson gson = new Gson();
                memLoginInfo = gson.fromJson(response, MemLoginInfo.class);
                String identifier = memLoginInfo.getUeseInfo().getId();
                String userSig = memLoginInfo.getSign();
                Tips.e("identifier--" + identifier);
                // 登录IM后台
                tIMLoginMember(identifier, userSig);

            } else {
                memLoginFail(jsonObject);
            }
        } catch (JSONException e) {
            if (progressShow) {
                pd.dismiss();
            }
            Tips.showToast(mAppContext, "网络连接异常，请稍后重试");
            finish();
        }

    }

    /**
     * Server code "1102" is handed to userNotExist; every other code just shows the server's
     * message.
     */
    private void memLoginFail(JSONObject jsonObject) {

        switch (jsonObject.optString("code")) {
            case "1102":
                userNotExist(jsonObject);
                break;

            default:
                loginError(jsonObject);
                break;
        }

    }

    private void loginError(JSONObject jsonObject) {
        Tips.showToast(mAppContext, jsonObject.optString("result"));
        if (progressShow) {
            pd.dismiss();
        }
    }

    /**
     * optInt gives 0 when "loginType" is missing, so that case is treated like a password login.
     * For example, {"code":"1102","loginType":2} opens RegisterActivity with loginType "2", while
     * loginType 0 or 5 only shows the error text.
     */
    private void userNotExist(JSONObject jsonObject) {
        int loginType;
        loginType = jsonObject.optInt("loginType");
        Tips.e("userNotExist loginType" + loginType);
        if (loginType == 0) {
            loginError(jsonObject);

        } else if (loginType == 1 || loginType == 2) {//1 微信 2qq
            register(loginType);
        } else {
            loginError(jsonObject);
        }

    }

    /**
     * Hands the third-party id, nickname and icon to the register screen, with loginType as a
     * string, and finishes this screen so the register screen replaces it.
     */
    private void register(int loginType) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("aim", "register");
        intent.putExtra("userIdThird", userIdThird);
        intent.putExtra("userNickThird", userNickThird);
        intent.putExtra("userIconThird", userIconThird);
        intent.putExtra("loginType", loginType + "");
        startActivity(intent);
        finish();
    }

    /**
     * Maps the register stateCode: "0" offers to log in again, 1001 to 1003 report a duplicate
     * phone, email or username, and any other code or bad JSON shows the network error toast.
     */
    private void parseRegister(String response, final String loginType) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            switch (jsonObject.optString("stateCode")) {
                case "0":
                    loginAgain(loginType);
                    break;
                case "1001":
                    Toast.makeText(this, "手机号已存在", Toast.LENGTH_SHORT).show();
                    break;
                case "1002":
                    Toast.makeText(this, "邮箱已存在", Toast.LENGTH_SHORT).show();
                    break;
                case "1003":
                    Toast.makeText(this, "用户名已存在", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    Toast.makeText(this, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (JSONException e) {
            Toast.makeText(this, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On confirm, the member login is repeated with the stored userIdThird and the given
     * loginType; cancel only closes the dialog.
     */
    private void loginAgain(final String loginType) {
        new AlertDialog.Builder(this)
                .setTitle("授权成功，是否登录")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        loginMember("", "", loginType, userIdThird);

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();

    }

    /**
     * Second stage of staff login. IM errors are shown on the main thread. On success the IM login
     * flag is saved, then the staff profile, then afterLogin closes the screen.
     */
    private void tIMLoginWork(final String identifier, final String userSig) {
        TUIKit.login(identifier, userSig, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tips.dismissProgress();
                        if (progressShow) {
                            pd.dismiss();
                        }
                        ToastUtil.toastLongMessage("登录失败, 请您稍后重试。" + errMsg);
                    }
                });
                Tips.e("login tim failed. code: " + errCode + " errmsg: " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                Tips.e("login tim succ");
                //保存用户的IM账号登陆状态
                PreferenceManager.saveTIMLogin();
                savePrefsWork(sysUserLoginInfo);//登录成功后保存用户信息

                afterLogin();
            }
        });
    }

    /**
     * Second stage of member login. On success savePrefMem also sends the login log before
     * afterLogin runs.
     */
    private void tIMLoginMember(final String identifier, final String userSig) {
        TUIKit.login(identifier, userSig, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tips.dismissProgress();
                        if (progressShow) {
                            pd.dismiss();
                        }
                        ToastUtil.toastLongMessage("登录失败, 请您稍后重试。" + errMsg);
                    }
                });
                Tips.e("login tim failed. code: " + errCode + " errmsg: " + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                Tips.e("login tim succ");
                //保存用户的IM账号登陆状态
                PreferenceManager.saveTIMLogin();
                savePrefMem(memLoginInfo);//登录成功后保存用户信息
                afterLogin();
            }
        });
    }

    /**
     * Stores "wfMember" as currentRole and the member profile. The first group is written through
     * the application context and the rest through the activity, and currentUserNick is set on the
     * static AppContext field.
     */
    private void savePrefMem(MemLoginInfo memInfo) {
        Tips.e("保存会员信息");
        PrefUtils.putString(mAppContext, "currentRole", "wfMember");
        MemLoginInfo.UeseInfoBean ueseInfoBean = memInfo.getUeseInfo();
        String nickName = ueseInfoBean.getNickname();
        PrefUtils.putString(mAppContext, "NICKNAME", nickName);
        String uuid = ueseInfoBean.getId();
        PrefUtils.putString(mAppContext, "uuid", uuid);
        PrefUtils.putString(mAppContext, "UserSig", String.valueOf(memInfo.getSign()));
        PrefUtils.putString(mAppContext, "picUrl", ueseInfoBean.getPicUrl());
        PrefUtils.putInt(mAppContext, "isBind", ueseInfoBean.getIsBind());
        PrefUtils.putString(mAppContext, "expertId", ueseInfoBean.getExpertId());


        AppContext.currentUserNick = nickName;
        //会员登录成功后保存会员信息
        PrefUtils.putString(this, "MEM_NAME", ueseInfoBean.getMemName());
        PrefUtils.putString(this, "memSex", ueseInfoBean.getMemSex());
        PrefUtils.putString(this, "memNation", ueseInfoBean.getMemNation());
        PrefUtils.putString(this, "MEM_PHONE", ueseInfoBean.getMemPhone());
        PrefUtils.putString(this, "memIDnumber", ueseInfoBean.getMemIDnumber());
        PrefUtils.putString(this, "orgname", ueseInfoBean.getOrgname());
        PrefUtils.putString(this, "detailAddress", ueseInfoBean.getDetailAddress());
        PrefUtils.putString(this, "postcode", ueseInfoBean.getPostcode());
        PrefUtils.putString(this, "verifyStatus", ueseInfoBean.getVerifyStatus());

        loginLog(uuid);//添加登录日志
    }

    /**
     * Stores "sysUser" as the role and the real name as NICKNAME. picUrl is reset to "" so a
     * member photo from an earlier login does not remain. String.valueOf turns a null id, sign or
     * user name into the text "null". Unlike savePrefMem, no login log is sent here.
     */
    private void savePrefsWork(SysUserLoginInfo sysUserLoginInfo) {
        Tips.e("保存用户信息");
        PrefUtils.putString(mAppContext, "currentRole", "sysUser");
        String realName = sysUserLoginInfo.getUeseInfo().getRealName();
        PrefUtils.putString(mAppContext, "NICKNAME", sysUserLoginInfo.getUeseInfo().getRealName());
        PrefUtils.putString(mAppContext, "job", sysUserLoginInfo.getUeseInfo().getJob());
        PrefUtils.putString(mAppContext, "MEM_PHONE", sysUserLoginInfo.getUeseInfo().getUserPhone());

        String uuid = sysUserLoginInfo.getUeseInfo().getId();
        PrefUtils.putString(mAppContext, "uuid", String.valueOf(uuid));
        PrefUtils.putString(mAppContext, "UserSig", String.valueOf(sysUserLoginInfo.getSign()));

        PrefUtils.putString(mAppContext, "MEM_NAME", String.valueOf(sysUserLoginInfo.getUeseInfo().getUserName()));
        PrefUtils.putString(mAppContext, "picUrl", "");


        AppContext.currentUserNick = realName;


    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Both fields share this watcher, so visibility follows the field just edited; typing a
     * password while the username is empty still shows the clear button.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null || "".equals(editable.toString())) {
            mbtnClear.setVisibility(View.INVISIBLE);
        } else {
            mbtnClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checked shows the password as plain text and unchecked masks it. The cursor goes to the
     * trimmed length, so with "abc  " it lands at 3, before the trailing spaces.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        passwordEditText.setSelection(passwordEditText.getText().toString().trim().length());
    }

    /**
     * Cancels OkHttpUtils requests tagged with this activity and stops location updates, so no
     * callbacks touch the closing screen; the ButterKnife bindings are released last.
     */
    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        if (mlocationClient != null) {
            mlocationClient.stop();
        }
        super.onDestroy();
        bind.unbind();
    }

    /**
     * The WeChat and QQ buttons show a Tips progress that the error and cancel paths dismiss. The
     * login button needs a chosen role; both roles call login(), and loginS then picks the
     * endpoint.
     */
    @OnClick({R.id.btn_ok_qq, R.id.btn_ok_wx, R.id.btn_ok, R.id.btn_clear, R.id.txt_find_password, R.id.txt_to_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear://清除输入框内容
                usernameEditText.setText("");
                break;
            case R.id.btn_ok_wx://微信第三方登录
                Tips.showProgress(this, "加载中...");
                wxLogin();
                break;
            case R.id.btn_ok_qq://QQ第三方登录
                Tips.showProgress(this, "加载中...");
                qqLogin();
                break;
            case R.id.txt_find_password://找回密码
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.txt_to_register://用户注册
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("aim", "register");
                startActivity(intent);
                break;
            case R.id.btn_ok://账号登录
                //判断下当前选中的角色

                if ("wfMember".equals(currentRole)) {
                    login();


                } else if ("sysUser".equals(currentRole)) {
                    login();
                } else {
                    Tips.showToast(this, "请选择登录角色");
                }
                break;
        }
    }

    /**
     * loginType "1" selects WeChat on the server side, matching the loginMember doc comment.
     */
    private void wxLogin() {
        String loginType = "1";
        String provider = Wechat.NAME;
        mobLogin(provider, loginType);
    }

    /**
     * loginType "2" selects QQ.
     */
    private void qqLogin() {
        String loginType = "2";
        String provider = QQ.NAME;
        mobLogin(provider, loginType);
    }

    /**
     * If the platform already holds a valid authorization with a non-null user id, the member
     * login starts at once with that id, and the stored icon and nickname are not refreshed.
     * Otherwise the listener handles the result: only ACTION_USER_INFOR completions copy the
     * profile and post the member login to the main thread, while errors and cancels just drop the
     * progress.
     */
    private void mobLogin(String provider, final String loginType) {
        Platform platform = ShareSDK.getPlatform(provider);
        if (platform.isAuthValid()) {
            Toast.makeText(this, "已经授权过了", Toast.LENGTH_LONG).show();
            userIdThird = platform.getDb().getUserId();
            if (userIdThird != null) {
                loginMember("", "", loginType, userIdThird);
                return;
            }
        }

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Tips.e("currentThread===" + Thread.currentThread().getName());
                Tips.showToast(LoginActivity.this, "授权成功");
                if (i == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();//获取平台数据DB
                    String token = platDB.getToken();
                    String gender = platDB.getUserGender();
                    userIconThird = platDB.getUserIcon();
                    userIdThird = platDB.getUserId();
                    Tips.e("userIdThird=====" + userIdThird);
                    userNickThird = platDB.getUserName();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginMember("", "", loginType, userIdThird);
                        }
                    });

                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Tips.dismissProgress();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Tips.dismissProgress();
            }
        });
        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        platform.showUser(null);//授权并获取用户信息

    }


    /**
     * The popup is fixed at 500 by 300 pixels. Because it is focusable and outside-touchable with
     * a background set, a tap outside closes it. Choosing a radio button sets currentRole and the
     * label text, then closes the popup.
     */
    private void getPopupWindow() {
        View childView = LayoutInflater.from(this).inflate(R.layout.view_popu_role, null);
        popupWindow = new PopupWindow(childView);
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int width = getWindowManager().getDefaultDisplay().getWidth();

        popupWindow.setWidth(500);
        popupWindow.setHeight(300);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        //设置背景
        ColorDrawable colorDrawable = new ColorDrawable(0x90000000);
        popupWindow.setBackgroundDrawable(colorDrawable);


        ((RadioGroup) childView.findViewById(R.id.radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_worker:
                        currentRole = "sysUser";
                        txtSelectRole.setText("工作人员");
                        break;
                    case R.id.radio_mem:
                        currentRole = "wfMember";
                        txtSelectRole.setText("会员");
                        break;
                    default:
                        currentRole = "";
                        txtSelectRole.setText("");
                        break;
                }
                popupWindow.dismiss();

            }
        });

    }

    /**
     * Toggles the role popup, anchoring it directly below txtSelectRole when it opens.
     */
    public void onViewClicked() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(txtSelectRole, 0, 0);
        }
    }
}
