/*
 * Builds the user's profile menu. It shows the name and round avatar from stored preferences,
 * shows or hides menu rows by the stored role, and turns each row click into an activity launch.
 * Many launches first send a logged-out user to LoginActivity, and many also refuse or require the
 * "wfMember" role. The stored role, verification status and avatar URL are the shared state those
 * checks read. The fragment registers with EventBus when its view is created and unregisters when
 * the view is destroyed, redrawing the header and rows on a "changeIcon" message.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.AboutUsActivity;
import com.ralrelix.womenhouse.activity.AgencyCertificationActivity;
import com.ralrelix.womenhouse.activity.ArticleTabActivity;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.activity.ChangePswdActivity;
import com.ralrelix.womenhouse.activity.DatabaseActivity;
import com.ralrelix.womenhouse.activity.FileActivity;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.MaterialTabActivity;
import com.ralrelix.womenhouse.activity.MyFunctionTabActivity;
import com.ralrelix.womenhouse.activity.MyInteractListAllTabActivity;
import com.ralrelix.womenhouse.activity.MyLiveListActivity;
import com.ralrelix.womenhouse.activity.OfficeAttendanceActivity;
import com.ralrelix.womenhouse.activity.SelectOrgActivity;
import com.ralrelix.womenhouse.activity.SettingFontActivity;
import com.ralrelix.womenhouse.activity.UpdateActivity;
import com.ralrelix.womenhouse.activity.UserProfileActivity;
import com.ralrelix.womenhouse.activity.WorkProfileActivity;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.http.HttpServieProvider;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.utils.TIMConstants;
import com.ralrelix.womenhouse.util.EventMessage;
import com.ralrelix.womenhouse.util.LoginIf;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.widget.GlideCircleTransform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {
    /**
     * Looked up by hand in initViews rather than bound, so it is only valid after the view is
     * inflated.
     */
    private TextView tv_name;
    @BindView(R.id.iv_user_icon)
    ImageView ivImage;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.find_pwd_box)
    RelativeLayout findPwdBox;
    @BindView(R.id.teacher_live_box)
    RelativeLayout teacherLiveBox;
    @BindView(R.id.live_box)
    RelativeLayout liveBox;
    @BindView(R.id.office_attendance_box)
    RelativeLayout officeAttendanceBox;
    @BindView(R.id.rl_agency_certification)
    RelativeLayout rlAgencyCertification;
    @BindView(R.id.rl_my_function)
    RelativeLayout rlMyFunction;
    @BindView(R.id.rl_my_database)
    RelativeLayout rlMyDatabase;
    @BindView(R.id.rl_public_database)
    RelativeLayout rlPublicDatabase;
    @BindView(R.id.rl_file_transfer)
    RelativeLayout rlFileTransfer;


    Unbinder unbinder;

    private View view;
    private AppContext mAppContext;
    private BaseActivity baseActivity;
    private String oaUrl = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the application object to be an AppContext; otherwise this cast throws.
        mAppContext = (AppContext) context.getApplicationContext();
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_my, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Registration comes after binding because setNameEvent writes to the bound views, and the
        // matching unregister in onDestroyView keeps the pair balanced across view re-creation.
        EventBus.getDefault().register(this);
        return view;
    }


    public void initViews() {
        tv_name = view.findViewById(R.id.user_name);
        // Both steps read only stored preferences, so drawing this screen needs no network
        // request.
        hideView();
        setHeadAndName();
    }

    private void hideView() {
        // Only "sysUser" and "wfMember" show any rows; any other role, including a missing one,
        // hides all nine, and rl_my_function is hidden in every branch.
        if ("sysUser".equals(getSpStringByName("currentRole"))) {
            //展示我的直播
            liveBox.setVisibility(View.VISIBLE);
            //展示教师直播
            teacherLiveBox.setVisibility(View.VISIBLE);
            //展示考勤
            officeAttendanceBox.setVisibility(View.VISIBLE);
            //隐藏忘记密码
            findPwdBox.setVisibility(View.GONE);
            //隐藏我的认证
            rlAgencyCertification.setVisibility(View.GONE);
            //隐藏我的功能
            rlMyFunction.setVisibility(View.GONE);
            //显示我的资料库
            rlMyDatabase.setVisibility(View.VISIBLE);
            //显示公共资料库
            rlPublicDatabase.setVisibility(View.VISIBLE);
            //显示文件传输
            rlFileTransfer.setVisibility(View.VISIBLE);
        } else if ("wfMember".equals(getSpStringByName("currentRole"))) {//会员身份
            //隐藏我的直播
            liveBox.setVisibility(View.GONE);
            //隐藏教师直播
            teacherLiveBox.setVisibility(View.GONE);
            //隐藏我的资料库
            rlMyDatabase.setVisibility(View.GONE);
            //隐藏公共资料库
            rlPublicDatabase.setVisibility(View.GONE);
            //隐藏考勤
            officeAttendanceBox.setVisibility(View.GONE);
            //隐藏文件传输
            rlFileTransfer.setVisibility(View.GONE);
            //展示忘记密码
            findPwdBox.setVisibility(View.VISIBLE);
            //显示我的认证
            rlAgencyCertification.setVisibility(View.VISIBLE);
            //隐藏我的功能
            rlMyFunction.setVisibility(View.GONE);
        } else {
            //隐藏我的直播
            liveBox.setVisibility(View.GONE);
            //隐藏教师直播
            teacherLiveBox.setVisibility(View.GONE);
            //隐藏我的资料库
            rlMyDatabase.setVisibility(View.GONE);
            //隐藏公共资料库
            rlPublicDatabase.setVisibility(View.GONE);
            //隐藏考勤
            officeAttendanceBox.setVisibility(View.GONE);
            //隐藏忘记密码
            findPwdBox.setVisibility(View.GONE);
            //隐藏我的认证
            rlAgencyCertification.setVisibility(View.GONE);
            //隐藏我的功能
            rlMyFunction.setVisibility(View.GONE);
            //隐藏文件传输
            rlFileTransfer.setVisibility(View.GONE);
        }
    }

    private void setHeadAndName(){
        String userName = "";
        // A logged-out user sees a fixed label; otherwise the nickname is used, with the stored
        // member name as its default.
        if(!LoginIf.getInstance().isLoggedIn()){
            tv_name.setText("未登录");
        }else{
            userName = getSpStringByName("NICKNAME",getSpStringByName("MEM_NAME"));
            tv_name.setText(userName);
        }
        // The avatar is loaded whether or not the user is logged in, cropped to a circle and
        // cached on disk. The same URL is also stored under "icon_url" through TIMConstants.
        String picUrl = getSpStringByName("picUrl","");
        Glide.with(getContext()).load(picUrl).
                transform(new GlideCircleTransform(getActivity())).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImage);
        TIMConstants.putString(getActivity(),"icon_url",picUrl);
    }

    /**
     * Delivered on the main thread, which the view updates below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNameEvent(EventMessage rxBusMsg) {
        // Only "changeIcon" is handled, redrawing both the header and the role-based rows; other
        // messages are ignored.
        if ("changeIcon".equals(rxBusMsg.getMsg())) {
            setHeadAndName();
            hideView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering here stops setNameEvent from running against views that unbind has just
        // cleared.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.change_area_box, R.id.rb_my_set,R.id.live_box, R.id.material_box, R.id.rb_my_collect, R.id.rb_my_comment, R.id.service_box,R.id.user_name,
            R.id.iv_user_icon, R.id.teacher_live_box, R.id.find_pwd_box, R.id.office_attendance_box, R.id.rl_agency_certification, R.id.rl_my_function
        , R.id.rl_my_database, R.id.rl_public_database, R.id.rl_file_transfer, R.id.update_box})
    public void onViewClicked(View view) {
        // Several ids share a handler: name and avatar both open the profile, rb_my_comment and
        // rl_my_function both go to toMyFunction, and the two live rows differ only in the isOwner
        // flag.
        switch (view.getId()) {
            case R.id.change_area_box://切换教学区域
                startActivity(new Intent(getActivity(), SelectOrgActivity.class));
                break;
            case R.id.rb_my_set://设置
                toSetting();
                break;
            case R.id.live_box://我的直播
                workerIntent(true);
                break;
            case R.id.material_box://我的资料
                toMaterial();
                break;
            case R.id.rb_my_collect://我的收藏
                toInteract();
                break;
            case R.id.rb_my_comment://文章管理
                toMyFunction();
                break;
            case R.id.service_box://联系我们
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.user_name://用户昵称
            case R.id.iv_user_icon://用户头像
                toUserInfo();
                break;
            case R.id.teacher_live_box://老师直播控制
                workerIntent(false);
                break;
            case R.id.find_pwd_box://修改密码
                // The password row checks login here because toChangePwd does no check of its own.
                if(!LoginIf.getInstance().isLoggedIn()){
                    Tips.showToast(getContext(),"请先登录");
                    toLogin(getActivity());
                    return;
                }
                toChangePwd();
                break;
            case R.id.office_attendance_box://行政考勤
                // Uses the Class overload, which turns a member away silently, without the toast
                // the boolean overload shows.
                workerIntent(OfficeAttendanceActivity.class, null);
                break;
            case R.id.rl_agency_certification://我的认证
                toAgencyCertification();
                break;
            case R.id.rl_my_function://我的功能
                toMyFunction();
                break;
            case R.id.rl_my_database://我的资料库
                // "2" and "1" are passed on unchanged as the dataOwn extra.
                toDatabase("2");
                break;
            case R.id.rl_public_database://公共资料库
                toDatabase("1");
                break;
            case R.id.rl_file_transfer://文件传输
                toFileTransfer();
                break;
            case R.id.update_box://版本更新
                startActivity(new Intent(getActivity(), UpdateActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 进入我的收藏页面
     */
    private void toInteract() {
        // Only login is checked, so any role may open the collection tabs.
        if (!LoginIf.getInstance().isLoggedIn()) {
            Tips.showToast(getContext(), "请先登录");
            toLogin(getActivity());
        } else {
            startActivity(new Intent(getActivity(), MyInteractListAllTabActivity.class));
        }
    }

    /**
     * 进入我的文章页面
     */
    private void toArticle() {
        if (!LoginIf.getInstance().isLoggedIn()) {
            Tips.showToast(getContext(), "请先登录");
            toLogin(getActivity());
        } else {
            // Only members reach ArticleTabActivity; other roles get a toast after passing the
            // login check.
            if ("wfMember".equals(getSpStringByName("currentRole", ""))) {
                startActivity(new Intent(getActivity(), ArticleTabActivity.class));
            } else {
                Tips.showToast(getContext(), "会员有此模块");
            }
        }
    }

    /**
     * 进入资料库
     */
    private void toDatabase(String dataOwn) {
        // The application context only names the target component, while the launch goes through
        // the fragment's startActivity; a logged-out user is sent to login with no toast.
        Context mContext = AppContext.getContext();
        if (!LoginIf.getInstance().isLoggedIn()) {
            toLogin(mContext);
            return;
        }else {
            // The check is on role only: any role other than "wfMember", including an empty one,
            // is let through.
            if ("wfMember".equals(getSpStringByName("currentRole", ""))) {
                Tips.showToast(getContext(), "工作人员才能查看此模块");
                return;
            }
        }
        Intent intent = new Intent(getContext(), DatabaseActivity.class);
        intent.putExtra("dataOwn",dataOwn);
        startActivity(intent);
    }

    /**
     * 进入文件传输
     */
    private void toFileTransfer(){
        Context mContext = AppContext.getContext();
        if (!LoginIf.getInstance().isLoggedIn()) {
            toLogin(mContext);
            return;
        } else {
            if ("wfMember".equals(getSpStringByName("currentRole", ""))) {
                Tips.showToast(getContext(), "工作人员才能查看此模块");
                return;
            }
        }
        startActivity(new Intent(getContext(), FileActivity.class));
    }

    /**
     * 进入代理商认证
     */
    private void toAgencyCertification(){
        Context mContext = AppContext.getContext();
        if (!LoginIf.getInstance().isLoggedIn()) {
            toLogin(mContext);
            return;
        }else {
            // Only members may certify. A stored status of "3" or "1" blocks a second attempt,
            // while any other value, including empty, opens the certification screen.
            if ("wfMember".equals(getSpStringByName("currentRole", ""))) {//身份为会员才能进行认证
                String verifyStatus = getSpStringByName("verifyStatus","");
                if("3".equals(verifyStatus) || "1".equals(verifyStatus)){
                    Tips.showToast(getContext(), "您已认证，请勿重复认证");
                    return;
                }
            } else {
                Tips.showToast(getContext(), "会员才能查看此模块");
                return;
            }
        }
        startActivity(new Intent(mContext, AgencyCertificationActivity.class));
    }

    /**
     * 进入我的功能
     */
    private void toMyFunction(){
        if (!LoginIf.getInstance().isLoggedIn()) {
            toLogin(getActivity());
            return;
        }else{
            // Members only. The verification status is then fetched from the server on each tap,
            // and the decision waits for the response in verifyStatus.
            if(!"wfMember".equals(getSpStringByName("currentRole", ""))){
                Tips.showToast(getContext(), "会员才能查看此模块");
                return;
            }
        }
        //请求接口判断是否完成认证
        HttpMem.getVerifyStatus(new MyStringCallBack(){

            @Override
            public void onResponseM(String response) throws JSONException {
                JSONObject jb = new JSONObject(response);
                // optString gives an empty string when "result" is missing, and verifyStatus then
                // stores it and refuses entry.
                String result = jb.optString("result");
                verifyStatus(result);
            }
        },this);
    }

    /**
     * 进入我的功能之前判断是否完成代理商认证
     * @param result
     */
    private void verifyStatus(String result){
        // The server value is written to preferences first, so toAgencyCertification sees it too.
        // For example, a result of "1" gets the certify-first toast here, and afterwards it blocks
        // the certification screen as already certified.
        putSpString("verifyStatus",result);
        if ("3".equals(getSpStringByName("verifyStatus", ""))){//完成认证
            startActivity(new Intent(getActivity(), MyFunctionTabActivity.class));
        }else {
            Tips.showToast(getContext(), "请先完成认证");
        }
    }


    /**
     * 进入字体设置
     */
    private void toSetting() {
        startActivity(new Intent(getContext(), SettingFontActivity.class));
    }

    /**
     * 进入会员信息
     */
    private void toUserInfo() {
        if (!LoginIf.getInstance().isLoggedIn()) {
            toLogin(getActivity());
        } else {
            //判断身份   wfMember 会员身份  用户信息中有更多字段
            if ("wfMember".equals(getSpStringByName("currentRole", ""))) {
                Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                // The on-screen label is passed as "username", so it carries the nickname or
                // member-name fallback from setHeadAndName.
                intent.putExtra("username", tv_name.getText().toString());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), WorkProfileActivity.class);
                intent.putExtra("username", tv_name.getText().toString());
                startActivity(intent);
            }
        }
    }

    /**
     * 进入登录页面
     */
    private void toLogin(Context context) {
        // The given context only resolves the LoginActivity component; callers pass either the
        // activity or the application context.
        startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 识别身份
     *
     * @param owner 当前是否为我自己的直播
     */
    private void workerIntent(boolean owner) {
        Context mContext = AppContext.getContext();
        if (!LoginIf.getInstance().isLoggedIn()) {
            toLogin(mContext);
            return;
        } else {
            if ("wfMember".equals(getSpStringByName("currentRole", ""))) {//不让会员查看下面模块
                Tips.showToast(getContext(), "工作人员才能查看此模块");
                return;
            }
        }
        // isOwner is true from live_box and false from teacher_live_box.
        Intent intent = new Intent(mContext, MyLiveListActivity.class);
        intent.putExtra("isOwner", owner);
        startActivity(intent);
    }

    /**
     * 判断是否工作人员，进入模块
     */
    private void workerIntent(Class cls, Bundle bundle) {
        if (!LoginIf.getInstance().isLoggedIn()) {
            toLogin(getActivity());
            return;
        } else {
            if ("wfMember".equals(getSpStringByName("currentRole", ""))) {//不让会员查看下面模块
                return;
            }
        }

        Intent intent = new Intent(getActivity(), cls);
        if (null != bundle) {
            // The bundle is nested as one extra named "bundle" rather than merged into the
            // intent's extras.
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    /**
     * 进入修改密码页面
     */
    private void toChangePwd() {
        Intent intent = new Intent(getActivity(), ChangePswdActivity.class);
        intent.putExtra("aim", "changePwd");
        startActivity(intent);
    }
    /**
     * 进入我的资料页面
     */
    private void toMaterial() {
        // Opened with no login or role check.
        startActivity(new Intent(getActivity(), MaterialTabActivity.class));
    }

    /**
     * 获取OA考勤URL
     */
    private void getOaUrlRequire() {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // Stores the returned "url" in oaUrl, or an empty string if the field is absent,
                // and logs it.
                oaUrl = jsonObject.optString("url");
                Tips.e("oaUrl===" + oaUrl);
            }
        };
        myStringCallBack.setActivity(getActivity());
        new HttpServieProvider().getOAUrl(myStringCallBack);
    }

}
