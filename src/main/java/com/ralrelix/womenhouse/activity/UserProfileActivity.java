/*
 * Shows and edits the signed-in member's profile, replaces the avatar, and logs the member out. On
 * create it fetches the member record by the stored uuid. parse turns the JSON into memLoginInfo,
 * and setHintText fills the form, loads the avatar with Glide and caches selected fields in shared
 * preferences. Saving runs getInfos, which checks the form and copies it into that same
 * memLoginInfo object, after which modifyInfo sends it along with the current picUrl and fileId.
 * The avatar path runs from a choice dialog to the camera or gallery, then a crop intent, a
 * decode-and-compress step, a file in private storage and the upload, whose response replaces
 * picUrl and fileId so the next save carries the new picture. Logout ends the chat-service session
 * first, then clears preferences, restarts MainActivity in a fresh task and drops third-party
 * authorisations.
 */
package com.ralrelix.womenhouse.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.http.Urls;
import com.ralrelix.womenhouse.modle.MemLoginInfo;
import com.ralrelix.womenhouse.modle.UploadPicModel;
import com.ralrelix.womenhouse.util.BitmapAndStringUtils;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.EventMessage;
import com.ralrelix.womenhouse.util.RegexMatches;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The avatar, the logout button and the title bar's right button are routed through onClick; the
 * row clicks go through onViewClicked instead.
 */
public class UserProfileActivity extends BaseActivity implements View.OnClickListener {

    private ImageView headAvatar;
    private ImageView headPhotoUpdate;
    private TextView tvUsername;

    private Unbinder bind;
    private ProgressDialog dialog;
    /**
     * All three request codes are dispatched in onActivityResult, so they must stay distinct or
     * one result would be handled as another.
     */
    private static final int REQUESTCODE_PICK = 1;        // 相册选图标记
    private static final int REQUESTCODE_CUTTING = 2;    // 图片裁切标记
    public static final int PHOTO_REQUEST_CAMERA = 111;    // 拍照标记
    /**
     * The camera writes to this file in the external storage root, and onActivityResult reads it
     * back from the same place to start cropping.
     */
    private static final String PHOTO_FILE_NAME = "header_temp_photo.png"; // 调用照相机返回图片文件
    /**
     * The crop activity is told to write here through uriAfterCropImg, and setPicToView decodes it
     * afterwards.
     */
    private static final String PHOTO_FILE_AFTER_CROP = "header_crop_photo.png"; // 裁剪后的图片文件

    /**
     * Reassigned each time an option is picked in the photo dialog, before either the camera or
     * the gallery starts, so startPhotoZoom always has a crop target.
     */
    private File fileAfterCropImg;                // 裁剪后的图片的路径和名字
    private Uri uriAfterCropImg;                // 裁剪后的图片的Uri
    /**
     * Start empty and are overwritten by the loaded profile in setHintText and by each successful
     * upload; modifyInfo sends these fields rather than the values held in infos. picUrl may be
     * relative, in which case it is prefixed with Urls.URL_API_HOST, or already absolute.
     */
    private String picUrl = "";
    private String fileId = "";
    private AppContext mAppContext;
    private Button btn_logout;
    Button btnLogout;
    /**
     * The parsed member record. getInfos edits it in place and also aliases it as infos, so after
     * a save attempt both names refer to one object.
     */
    private MemLoginInfo.UeseInfoBean memLoginInfo;
    /**
     * 是否进行了修改手机号码
     */
    private boolean isChangePhonenum = false;
    /**
     * 手机号码
     */
    private String memPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_user_profile, 1, 1);
        setTitle("个人资料", "修改", 0);
        bind = ButterKnife.bind(this);
        mAppContext = (AppContext) getApplicationContext();
        initView();
        // The uuid kept in shared preferences is the member id for the profile request.
        getMemInfos(getSpStringByName("uuid"));
    }



    @Override
    protected void onResume() {
        super.onResume();
        // loadAgain is set only when leaving for the phone-change screen and is cleared by parse,
        // so coming back from any other screen does not trigger a refetch.
        if (loadAgain){
            getMemInfos(getSpStringByName("uuid"));
        }
    }

    /**
     * @title 初始化控件
     */
    private void initView() {
        headAvatar = findViewById(R.id.user_head_avatar);
        headAvatar.setOnClickListener(this);
        headPhotoUpdate = findViewById(R.id.user_head_headphoto_update);

        tvUsername = findViewById(R.id.user_username);
        // logout button
        btn_logout = findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(this);
        // The title bar's right button, labelled for modifying, matches R.id.ll_right in onClick
        // and starts the save.
        getRightBtn().setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttp requests tagged with this activity before teardown, so a late response
        // does not reach views that are being destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }

    /**
     * 获取个人信息
     */
    private void getMemInfos(String memId) {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                parse(response);
            }
        };
        myStringCallBack.setActivity(this);
        // The response body goes straight to parse; HttpMem builds the actual request.
        new HttpMem(this).getMemInfos(memId, myStringCallBack, this);

    }

    /**
     * 上传图片
     */
    private void uploadpic(File image) {
        // The progress shown by savaUserIconToServer is dismissed here, once the upload response
        // arrives.
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseUploadPic(response);
            }
        };
        myStringCallBack.setActivity(this);
        // Sends the current fileId, with null passed through CommonUtils.replaceNull, together
        // with the form field name userHeadPic.
        new HttpMem(this).uploadPic(image, "userHeadPic", CommonUtils.replaceNull(fileId),
                myStringCallBack);
    }

    private void parseUploadPic(String response) {
        // Gson returns null for an empty body, and that case falls into the failure toast like any
        // result other than "true".
        UploadPicModel uploadPicModel = new Gson().fromJson(response, UploadPicModel.class);
        if (uploadPicModel != null && "true".equals(uploadPicModel.getResult())){
            fileId = uploadPicModel.getFileInfo().getFileId();
            picUrl = uploadPicModel.getFileInfo().getNewurl();
            // When the stored verifyStatus is "3", the vipurl from the response replaces newurl as
            // the picture to show and later save.
            if ("3".equals(getSpStringByName("verifyStatus"))){
                picUrl = uploadPicModel.getFileInfo().getVipurl();
            }
            // A relative path is joined to the API host before loading. For example,
            // "/upload/a.png" becomes Urls.URL_API_HOST + "/upload/a.png". Absolute URLs and null
            // go through the else branch unchanged.
            if (picUrl !=null&& !picUrl.startsWith("http")){
                Glide.with(this)
                        .load(Urls.URL_API_HOST + picUrl)
                        .placeholder(R.mipmap.em_default_avatar)
                        .error(R.mipmap.em_default_avatar)
                        .into(headAvatar);
            }else {
                Glide.with(this)
                        .load(picUrl)
                        .placeholder(R.mipmap.em_default_avatar)
                        .error(R.mipmap.em_default_avatar)
                        .into(headAvatar);
            }
        }else {
            Toast.makeText(mAppContext, "图片上传失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 将Bitmap转换为File
     *
     * @param bitmap
     */
    private void savaUserIconToServer(Bitmap bitmap) {
        // The progress stays up until either the upload callback or the write-failure branch below
        // dismisses it.
        Tips.showProgress(this, "上传中...");
        // Always the same file, images/icon.png under the app's private files directory, so each
        // new avatar overwrites the previous one.
        String pathQ = getFilesDir().toString() + "/images/";
        String pathQU = pathQ + "icon.png";
        File fileDirQ = new File(pathQ);
        File removableQ = new File(pathQU);
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            if (!fileDirQ.exists()) {
                fileDirQ.mkdir();
            }
            if (!removableQ.exists()) {
                removableQ.createNewFile();
            }
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            fos = new FileOutputStream(removableQ);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Tips.dismissProgress();
            Toast.makeText(mAppContext, "图片上传失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs after the finally block has closed both streams, so the file is fully flushed when
        // it is handed to the upload.
        uploadpic(new File(pathQU));
    }

    /**
     * 解析
     *
     * @param response
     */
    private void parse(String response) {
        // Clears the refetch request that onViewClicked set before opening the phone-change
        // screen.
        loadAgain = false;
        Gson gson=new Gson();
        // The body is parsed directly as UeseInfoBean; a null result reaches setHintText and only
        // produces the "数据异常" toast.
        memLoginInfo = gson.fromJson(response, MemLoginInfo.UeseInfoBean.class);
        setHintText(memLoginInfo);
    }

    /**
     * Form fields that setHintText fills and getInfos reads back, each paired with one member
     * attribute.
     */
    EditText userAcademicTitle;// 职称编辑
    EditText userAppellation;// 称谓编辑
    EditText userDetailAdress;// 详细地址编辑
    EditText userNickname;// 昵称编辑
    EditText userEmail;// 电子邮箱编辑
    EditText userFax;// 传真编辑
    RadioButton rbtnMan;// 性别男
    RadioButton rbtnWoman;// 性别女
    EditText userHeight;// 身高编辑
    EditText userIdentityCardNum;// 身份证号码编辑
    EditText userJob;// 工作单位编辑
    EditText userLinkAdress;// 联系地址编辑
    EditText userName;// 姓名编辑
    EditText userPhonenum;// 电话号码编辑
    EditText userPostcode;// 邮政编码编辑
    EditText userQq;// QQ编辑
    EditText userRemark;// 备注编辑
    TextView userUsername;// 用户姓名
    EditText userWeight;// 体重编辑
    EditText user_nation;// 民族编辑
    EditText userMemEdu;// 学历编辑
    EditText userPoliticalStatus;// 政治面貌

    /**
     * 设置提示文字及读取信息
     */
    private void setHintText(MemLoginInfo.UeseInfoBean mLoginInfo) {
        // With no record, the form keeps whatever it showed before and nothing is cached.
        if (mLoginInfo == null) {
            Tips.showToast(this,"数据异常");
        } else {
            userAcademicTitle.setText(CommonUtils.replaceNull(mLoginInfo.getAcademicTitle()));// 职称
            userAppellation.setText(CommonUtils.replaceNull(mLoginInfo.getAppellation()));// 称谓
            userDetailAdress.setText(CommonUtils.replaceNull(mLoginInfo.getDetailAddress()));// 详细地址
            userEmail.setText(CommonUtils.replaceNull(mLoginInfo.getMemEmail()));// 电子邮箱
            userFax.setText(CommonUtils.replaceNull(mLoginInfo.getFax()));// 传真
            userMemEdu.setText(CommonUtils.replaceNull(mLoginInfo.getMemEdu()));// 学历
            // 政治面貌
            userPoliticalStatus.setText(CommonUtils.replaceNull(mLoginInfo.getPoliticalStatus()));
            // 性别：1-男性、0-女性
            if ("1".equals(mLoginInfo.getMemSex())) {
                rbtnMan.setChecked(true);
            } else {
                rbtnWoman.setChecked(true);
            }
            userHeight.setText(mLoginInfo.getMemHeight());//身高
            userIdentityCardNum.setText(mLoginInfo.getMemIDnumber());// 身份证号码
            userJob.setText(mLoginInfo.getJob());//工作单位
            userLinkAdress.setText(mLoginInfo.getMemAddress());//联系地址
            userName.setText(mLoginInfo.getMemName());//姓名
            userNickname.setText(mLoginInfo.getNickname());//昵称
            // Kept in the field so toChangePhoneNum can pass the loaded number to the phone-change
            // screen.
            memPhone = mLoginInfo.getMemPhone();
            userPhonenum.setText(memPhone);//手机号码
            userPostcode.setText(mLoginInfo.getPostcode());//邮政编码
            userQq.setText(mLoginInfo.getQq());//QQ号码
            userRemark.setText(mLoginInfo.getRemark());//备注
            userWeight.setText(mLoginInfo.getMemWeight());// 体重
            user_nation.setText(mLoginInfo.getMemNation());// 民族
            // Adopting the server's picture and id means a save without a new avatar sends the
            // current ones back unchanged.
            picUrl = mLoginInfo.getPicUrl();
            fileId = mLoginInfo.getHeadPicId();
            if (picUrl !=null&& !picUrl.startsWith("http")) {
                Glide.with(this)
                        .load(Urls.URL_API_HOST + picUrl)
                        .placeholder(R.mipmap.em_default_avatar) //占位图
                        .error(R.mipmap.em_default_avatar) //错误图
                        .into(headAvatar);

            } else {
                Glide.with(this)
                        .load(picUrl)
                        .placeholder(R.mipmap.em_default_avatar) //占位图
                        .error(R.mipmap.em_default_avatar) //错误图
                        .into(headAvatar);
            }
            // Caches the loaded values at once, so the preference copies match what the form
            // shows.
            saveInfosToSp(mLoginInfo);
            //当前账号是专家，显示专家答复列表
            if (1==memLoginInfo.getIsBind()){
                rlExpertAnswer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 个人信息对象
     */
    private MemLoginInfo.UeseInfoBean infos;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout: {
                // Logout is confirmed first; only the positive button calls logout, which shows
                // its own progress dialog.
                final AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("退出登录").create();
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                break;
            }
            case R.id.user_head_avatar: {
                uploadHeadPhoto();
                break;
            }
            case R.id.ll_right: {
                modifyInfo();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 修改个人信息接口
     */
    private void modifyInfo() {
        // getInfos has already shown a toast for whichever check failed, so this branch just
        // stops.
        if (!getInfos()) {
            return;
        }
        // This local shadows the memPhone field and holds the trimmed phone just read from the
        // form, not the number loaded from the server.
        final String memPhone = infos.getMemPhone();
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                parseModify(response);
            }
        };
        myStringCallBack.setActivity(this);
        // 请求修改个人信息接口
        new HttpMem(this).modifyMemInfo(infos.getId(),
                memPhone,
                infos.getMemName(),
                infos.getMemEmail(),
                infos.getMemSex(),
                infos.getNickname(),
                infos.getMemHeight(),
                infos.getMemWeight(),
                infos.getMemIDnumber(),
                infos.getMemAddress(),
                infos.getDetailAddress(),
                picUrl,//头像
                fileId,
                infos.getFax(),
                infos.getPostcode(),
                infos.getQq(),
                infos.getJob(),
                infos.getAcademicTitle(),
                infos.getAppellation(),
                infos.getToken(),
                infos.getRemark(),
                "1",
                infos.getMemNation(),// 民族
                infos.getMemEdu(),// 学历
                infos.getPoliticalStatus(),// 政治面貌
                myStringCallBack);
    }

    /**
     * 修改个人信息解析
     *
     * @param response
     */
    private void parseModify(String response) {
        // optString gives "" when stateCode is missing, which lands in the default branch, and a
        // body that is not JSON lands in the catch; both show the same network-error toast.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String stateCode = jsonObject.optString("stateCode");
            switch (stateCode) {
                case "0":// 修改成功
                    // The extra dialog appears only when isChangePhonenum is true; the success
                    // toast, re-caching and finish follow either way.
                    if (isChangePhonenum){
                        new AlertDialog.Builder(UserProfileActivity.this).setMessage("您已完善手机号，也可以使用手机号进行登录，密码为：111111").show();

                    }
                    Toast.makeText(UserProfileActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    // 修改成功后，重新保存
                    putSpString("NICKNAME",infos.getNickname());
                    saveInfosToSp(infos);
                    EventBus.getDefault().post(new EventMessage("changeIcon"));
                    finish();
                    break;
                case "1001":// 手机号已存在
                    Toast.makeText(UserProfileActivity.this, "手机号已存在", Toast.LENGTH_SHORT).show();
                    break;
                case "1002":// 邮箱已存在
                    Toast.makeText(UserProfileActivity.this, "邮箱已存在", Toast.LENGTH_SHORT).show();
                    break;
                case "1003":// 用户名已存在
                    Toast.makeText(UserProfileActivity.this, "用户名已存在", Toast.LENGTH_SHORT).show();
                    break;
                default:// 网络连接异常
                    Toast.makeText(UserProfileActivity.this, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (JSONException e) {
            Toast.makeText(UserProfileActivity.this, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存信息到sp
     *
     * @param mLoginInfo
     */
    private void saveInfosToSp(MemLoginInfo.UeseInfoBean mLoginInfo) {
        // Some keys are upper case and others camel case; readers of these preferences depend on
        // the exact spelling, so keep each key as it is.
        putSpString("MEM_NAME", mLoginInfo.getMemName());// 名字
        putSpString("memSex", mLoginInfo.getMemSex());
        putSpString("memNation", mLoginInfo.getMemNation());
        putSpString("MEM_PHONE", mLoginInfo.getMemPhone());// 手机号码
        putSpString("memIDnumber", mLoginInfo.getMemIDnumber());// 身份证号
        // The organisation name from the record is cached under orgname; the job field edited on
        // this form is not cached.
        putSpString("orgname", mLoginInfo.getOrgname());// 工作单位
        putSpString("detailAddress", mLoginInfo.getDetailAddress());// 详细地址
        putSpString("postcode", mLoginInfo.getPostcode());// 邮政编码
        putSpString("NICKNAME",mLoginInfo.getNickname());
        // The stored picUrl is always absolute. For example, a relative "/a.png" is saved as
        // Urls.URL_API_HOST + "/a.png", and a null picUrl leaves the old preference in place.
        if (picUrl != null) {
            if (picUrl.startsWith("http")) {
                putSpString("picUrl", picUrl);
            } else {
                putSpString("picUrl", Urls.URL_API_HOST + picUrl);
            }
        }
    }

    /**
     * 获取个人信息
     *
     * @return
     */

    private boolean getInfos() {
        // Copies the form into memLoginInfo in order. A failed check returns false, but setters
        // that ran before it have already changed the record.
        if (memLoginInfo == null) {
            Tips.showToast(getApplicationContext(),"数据异常");
            return false;
        }
        infos = memLoginInfo;
        infos.setAcademicTitle(userAcademicTitle.getText().toString().trim());//职称
        infos.setAppellation(userAppellation.getText().toString().trim());//称谓
        infos.setDetailAddress(userDetailAdress.getText().toString().trim());//详细地址
        String temp = userEmail.getText().toString().trim();//电子邮箱
        String userPhonenumStr = userPhonenum.getText().toString().trim();
        // An empty email is accepted. Otherwise it needs one @ with a label before it, a label
        // after it, and at least one dot-separated label following, so a domain without a dot
        // fails.
        if ((!temp.matches("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")) && (!temp.isEmpty())) {
            Toast.makeText(mAppContext, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            infos.setMemEmail(temp);
        }
        temp = userFax.getText().toString().trim();//传真
        // Fax follows the same rule: empty passes, and anything else must satisfy
        // RegexMatches.checkFax.
        if (!RegexMatches.checkFax(temp)&&!temp.isEmpty()) {
            Toast.makeText(mAppContext, "请输入正确的传真号", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            infos.setFax(temp);
        }
        // Writes "1" for male and "0" otherwise, the same encoding setHintText reads.
        infos.setMemSex(rbtnMan.isChecked() ? "1" : "0");//性别
        infos.setMemHeight(userHeight.getText().toString().trim());//身高
        temp = userIdentityCardNum.getText().toString().trim();//身份证号码
        // Accepts 15 characters (14 digits plus one alphanumeric) or 18 characters (17 digits plus
        // one alphanumeric), or an empty field. For example, 17 digits followed by X passes, while
        // 16 digits followed by X does not.
        if ((!temp.matches("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])")) && (!temp.isEmpty())) {
            Toast.makeText(mAppContext, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            infos.setMemIDnumber(temp);
        }
        infos.setJob(userJob.getText().toString().trim());//工作单位
        infos.setMemAddress(userLinkAdress.getText().toString().trim());//联系地址
        infos.setMemName(userName.getText().toString().trim());//姓名
        infos.setNickname(userNickname.getText().toString().trim());//昵称
        infos.setMemPhone(userPhonenum.getText().toString().trim());//手机号码
        infos.setPostcode(userPostcode.getText().toString().trim());//邮政编码
        temp = userQq.getText().toString().trim();
        // QQ numbers are checked by RegexMatches.checkQQ, and an empty field passes as with the
        // other optional checks.
        if (!RegexMatches.checkQQ(temp)&&!temp.isEmpty()) {
            Toast.makeText(mAppContext, "请输入正确的QQ号", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            infos.setQq(temp);
        }
        infos.setRemark(userRemark.getText().toString().trim());//备注
        infos.setMemWeight(userWeight.getText().toString().trim());//体重
        infos.setMemNation(user_nation.getText().toString().trim());// 民族
        infos.setMemEdu(userMemEdu.getText().toString().trim());// 学历
        // 政治面貌
        infos.setPoliticalStatus(userPoliticalStatus.getText().toString().trim());
        return true;
    }

    /**
     * 拍照上传
     */
    private void uploadHeadPhoto() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
        builder.setTitle(R.string.dl_title_upload_photo);
        builder.setItems(new String[]{
                        getString(R.string.dl_msg_take_photo),
                        getString(R.string.dl_msg_local_upload)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Both options share this crop target, set before the camera or gallery
                        // starts so the later crop step can write to it.
                        fileAfterCropImg = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_AFTER_CROP);
                        uriAfterCropImg = Uri.fromFile(fileAfterCropImg);
                        switch (which) {
                            case 0:
                                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // 判断存储卡是否可以用，可用进行存储
                                if (hasSdcard()) {
                                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
                                }
                                startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAMERA);
                                break;
                            case 1:

                                // The gallery returns the chosen image as a content Uri in the
                                // result's data, which the pick case hands to cropping.
                                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                                intentFromGallery.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intentFromGallery, REQUESTCODE_PICK);
                                break;
                            default:
                                break;
                        }
                    }
                }
        );

        builder.create().show();
    }

    private boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    // 当Activity执行结束返回时调用该方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUESTCODE_PICK:// 如果是直接从相册获取
                // A cancelled pick arrives with null data, and returning here also skips the
                // super.onActivityResult call below.
                if (data == null || data.getData() == null) {
                    return;
                } else {
                    startPhotoZoom(data.getData());
                }
                break;
            case REQUESTCODE_CUTTING:// 如果是裁剪完成
                // Only a successful crop leads to decoding and upload; a cancelled crop leaves the
                // avatar unchanged.
                if (resultCode == RESULT_OK) {
                    setPicToView();
                }
                break;
            case PHOTO_REQUEST_CAMERA:// 如果是调用相机拍照时
                if (resultCode != RESULT_OK) {
                    break;
                }
                // With EXTRA_OUTPUT set, the camera leaves no image in data, so the photo is read
                // back from the temp file it was told to write.
                File tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                startPhotoZoom(Uri.fromFile(tempFile));
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Asks for a square 640x640 PNG crop. With return-data false, the result is written to
        // uriAfterCropImg instead of being returned in the intent, so setPicToView reads that Uri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", true);
        // 裁剪宽高比为1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 640);// 输出图片大小
        intent.putExtra("outputY", 640);
        intent.putExtra("circleCrop", "false");
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriAfterCropImg);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void setPicToView() {
        // The cropped bitmap is shown at once, before the upload finishes; parseUploadPic then
        // reloads the avatar from the server's URL on success.
        Bitmap bitmap = decodeUriAsBitmap(uriAfterCropImg);
        BitmapDrawable drawable = new BitmapDrawable(this.getResources(), bitmap);
        headAvatar.setImageDrawable(drawable);
        savaUserIconToServer(bitmap);
    }

    /**
     * Decodes the cropped image, has BitmapAndStringUtils.compressBitmap write it to
     * imgAfterCompass.png in external storage, and decodes that file, so the bitmap uploaded is
     * the compressed version. Only FileNotFoundException is caught here, giving null.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = this.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
            File f = new File(Environment.getExternalStorageDirectory(), "imgAfterCompass.png");
            BitmapAndStringUtils.compressBitmap(bitmap, f);
            bitmap = BitmapFactory.decodeFile(f.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 退出登录，先退出聊天服务
     */
    private void logout() {
        // The dialog cannot be dismissed by an outside touch; every branch of timLogout dismisses
        // it before afterLogout.
        final ProgressDialog pd = new ProgressDialog(UserProfileActivity.this);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        timLogout(pd);

    }

    private void timLogout(final ProgressDialog pd) {
        TIMManager instance = TIMManager.getInstance();
        String loginUser = instance.getLoginUser();
        Tips.e("loginUser"+loginUser);
        // With no chat user signed in, there is no session to end, so local logout proceeds at
        // once.
        if (loginUser == null || loginUser.isEmpty()) {
            pd.dismiss();
            afterLogout();
        } else {
            // Both onError and onSuccess run afterLogout, so the local logout still happens when
            // ending the chat session fails.
            instance.logout(new TIMCallBack() {
                @Override
                public void onError(int code, String message) {
                    // 退出失败
                    pd.dismiss();
                    Tips.e("logout failed. code: " + code + " errmsg: " + message);
                    afterLogout();
                }

                @Override
                public void onSuccess() {
                    // 退出成功
                    pd.dismiss();
                    Tips.e("logout .onSuccess ");
                    //清理缓存
                    afterLogout();
                }
            });
        }
    }

    /**
     * 退出后清理登录数据并返回主界面
     */
    private void afterLogout() {
        // Preferences are cleared before MainActivity starts, so it starts with no stored login.
        PrefUtils.clearSP(mAppContext);// 清空登录所得userinfo(sharepreference)

        Intent intent = new Intent(mAppContext, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back cannot return to this
        // signed-out profile.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        /**
         * 改变主界面显示状态
         */
        EventBus.getDefault().post(new EventMessage("changeIcon"));
        /**
         * 删除第三方登录信息
         */
        removeMob();

    }

    /**
     * 移除第三方登录信息
     */
    private void removeMob() {
        // Drops any stored authorisation for both third-party login platforms, so the next login
        // through them asks again.
        remove(QQ.NAME);
        remove(Wechat.NAME);
    }

    private void remove(String name) {
        Platform platform = ShareSDK.getPlatform(name);
        // Only a platform that holds a valid authorisation is cleared; removeAccount(true) also
        // removes its local cache.
        if (platform.isAuthValid()) {//判断是否存在授权凭条的客户端
            platform.removeAccount(true);//移除授权状态和本地缓存，下次授权会重新授权
        }
    }


    /**
     * Encodes the bitmap as PNG in memory and returns the bytes, the same encoding
     * savaUserIconToServer writes to disk.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    LinearLayout rlNickname;

    LinearLayout rlName;

    LinearLayout rlGender;

    LinearLayout rlHeight;

    LinearLayout rlWeight;

    LinearLayout rlLinkAdress;

    LinearLayout rlDetailAdress;

    LinearLayout rlPostcode;

    LinearLayout rlIdentityCardNum;

    LinearLayout rlJob;

    LinearLayout rlAppellation;

    LinearLayout rlAcademicTitle;

    LinearLayout rlEmail;

    LinearLayout rlFax;

    LinearLayout rlQq;

    LinearLayout rlRemark;

    LinearLayout rlChangePsw;

    /**
     * Made visible by setHintText when the loaded member has isBind equal to 1; clicking it opens
     * toRequireLst.
     */
    LinearLayout rlExpertAnswer;

    private void toChangePwd() {
        Intent intent = new Intent(this, ChangePswdActivity.class);
        intent.putExtra("aim", "changePwd");
        startActivity(intent);
    }

    private void toChangePhoneNum() {
        Intent intent = new Intent(this, ChangeMemPhoneActivity.class);
        // Passes the number loaded by setHintText, which is still "" if the profile has not
        // loaded.
        intent.putExtra("phone",memPhone);
        startActivity(intent);

    }

    LinearLayout rlPhonenum;

    private void toMyInteract() {
        Intent intent = new Intent(this, MyInteractListTabActivity.class);
        startActivity(intent);
    }
    /**
     * Set only by the phone-change click, checked in onResume, and cleared in parse once the
     * refetched profile arrives.
     */
    private boolean loadAgain = false;
    /**
     * Handles the row clicks that onClick does not route: phone change, password, interactions and
     * expert answers.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_exchange_phone_num:
                // Set before leaving so that onResume reloads the profile and shows a phone number
                // that may have changed.
                loadAgain = true;
                toChangePhoneNum();
                break;
            case R.id.rl_change_psw:
                toChangePwd();
                break;
            case R.id.rl_my_interact:
                toMyInteract();
                break;
            case R.id.rl_expert_answer:
                toRequireLst();
                break;
            default:
                break;
        }
    }

    private void toRequireLst() {
        Intent intent = new Intent(this, MyInteractListActivity.class);
        intent.putExtra("commentType", "7");
        intent.putExtra("objId","");
        // Reads memLoginInfo, so this needs the profile to have been parsed before the row is
        // clicked.
        intent.putExtra("receiveId", memLoginInfo.getExpertId());
        intent.putExtra("isExpertLst",true);
        startActivity(intent);
    }
}
