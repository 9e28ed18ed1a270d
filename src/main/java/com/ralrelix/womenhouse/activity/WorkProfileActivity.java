/*
 * Shows a member's profile form and lets the member replace the avatar or sign out. On creation,
 * the name, phone and job fields are filled from stored preferences. A member-info JSON response
 * can fill every field and write a subset back to preferences. Changing the avatar runs as a chain
 * through onActivityResult: a camera shot is scaled and rotated, or a gallery image is cropped,
 * and then the bitmap is written to an internal PNG and uploaded. The upload response updates
 * fileId and picUrl, which the member-info parse also sets. Sign-out ends the TIM session first,
 * then clears preferences, restarts MainActivity in a new task and posts an EventBus message.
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
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.ralrelix.womenhouse.util.EventMessage;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class WorkProfileActivity extends BaseActivity implements View.OnClickListener {

    // 用来标识请求照相功能的activity
    public static final int PHOTO_REQUEST_CAMERA = 111;
    // 用来标识从SD卡中加载照片
    private static final int REQUESTCODE_PICK = 1;
    // 用来标识请求裁剪图片后的activity
    private static final int REQUESTCODE_CUTTING = 2;
    /**
     * Row containers and inputs are bound by ButterKnife in onCreate; among the rows, only
     * rl_change_psw has a handler here, through onViewClicked.
     */
    @BindView(R.id.rl_name)
    LinearLayout rlName;
    @BindView(R.id.rl_gender)
    LinearLayout rlGender;
    @BindView(R.id.rl_nation)
    LinearLayout rlNation;
    @BindView(R.id.rl_phonenum)
    LinearLayout rlPhonenum;
    @BindView(R.id.rl_identity_card_num)
    LinearLayout rlIdentityCardNum;
    @BindView(R.id.rl_nickname)
    LinearLayout rlNickname;
    @BindView(R.id.rl_link_adress)
    LinearLayout rlLinkAdress;
    @BindView(R.id.rl_detail_adress)
    LinearLayout rlDetailAdress;
    @BindView(R.id.rl_postcode)
    LinearLayout rlPostcode;
    @BindView(R.id.rl_qq)
    LinearLayout rlQq;
    @BindView(R.id.rl_email)
    LinearLayout rlEmail;
    @BindView(R.id.rl_fax)
    LinearLayout rlFax;
    @BindView(R.id.rl_job)
    LinearLayout rlJob;
    @BindView(R.id.rl_mem_edu)
    LinearLayout rlMemEdu;
    @BindView(R.id.rl_appellation)
    LinearLayout rlAppellation;
    @BindView(R.id.rl_political_status)
    LinearLayout rlPoliticalStatus;
    @BindView(R.id.rl_height)
    LinearLayout rlHeight;
    @BindView(R.id.rl_weight)
    LinearLayout rlWeight;
    @BindView(R.id.rl_academic_title)
    LinearLayout rlAcademicTitle;
    @BindView(R.id.rl_remark)
    LinearLayout rlRemark;
    @BindView(R.id.rl_change_psw)
    LinearLayout rlChangePsw;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_nickname)
    EditText userNickname;
    @BindView(R.id.user_phonenum)
    EditText userPhonenum;
    @BindView(R.id.user_identity_card_num)
    EditText userIdentityCardNum;
    @BindView(R.id.user_job)
    EditText userJob;
    @BindView(R.id.user_link_adress)
    EditText userLinkAdress;
    @BindView(R.id.user_detail_adress)
    EditText userDetailAdress;
    @BindView(R.id.user_postcode)
    EditText userPostcode;
    @BindView(R.id.user_qq)
    EditText userQq;
    @BindView(R.id.user_email)
    EditText userEmail;
    @BindView(R.id.user_fax)
    EditText userFax;
    @BindView(R.id.user_mem_edu)
    EditText userMemEdu;
    @BindView(R.id.user_appellation)
    EditText userAppellation;
    @BindView(R.id.user_political_status)
    EditText userPoliticalStatus;
    @BindView(R.id.user_nation)
    EditText userNation;
    @BindView(R.id.rbtn_woman)
    RadioButton rbtnWoman;
    @BindView(R.id.rbtn_man)
    RadioButton rbtnMan;
    @BindView(R.id.user_height)
    EditText userHeight;
    @BindView(R.id.user_weight)
    EditText userWeight;
    @BindView(R.id.user_academic_title)
    EditText userAcademicTitle;
    @BindView(R.id.user_remark)
    EditText userRemark;
    Button btnLogout;
    private MemLoginInfo.UeseInfoBean infos;

    /**
     * Camera output file in the external storage root; uploadHeadPhoto and the camera branch of
     * onActivityResult each rebuild this same path, so both must keep using this name.
     */
    private static final String PHOTO_FILE_NAME = "header_temp_photo.jpg";

    private AppContext mAppContext;
    private ProgressDialog dialog;
    /**
     * Looked up with findViewById rather than bound, and wired to this activity so its clicks
     * reach the onClick switch.
     */
    private Button btn_logout;

    /**
     * Current avatar URL and file id, set from member info in setHintText and replaced only after
     * a successful upload; fileId is sent along with every upload.
     */
    private String picUrl = "";
    private String fileId = "";
    private Unbinder bind;
    /**
     * Last parsed member record, replaced on each parse.
     */
    private MemLoginInfo.UeseInfoBean memLoginInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_work_profile, 1, 0);
        setTitle("个人资料", "", 0);
        // Binding must follow setContentViewWithDefaultTitle and precede initView, because
        // setBaseInfo writes into the bound EditTexts.
        bind = ButterKnife.bind(this);
        mAppContext = (AppContext) getApplicationContext();

        initView();

        initListener();
    }

    private void initView() {

        btn_logout = findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(this);
        setBaseInfo();
    }

    /**
     * Fills fields from preferences so cached values show without a request; the name field reads
     * the NICKNAME key and the phone reads MEM_PHONE, keys that saveInfosToSp writes.
     */
    private void setBaseInfo() {
        userName.setText(getSpStringByName("NICKNAME"));
        userPhonenum.setText(getSpStringByName("MEM_PHONE"));
        userJob.setText(getSpStringByName("job"));
    }


    private void initListener() {
        findViewById(R.id.user_head_avatar).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    private void getMemInfos(String memId) {
        // The response is handed straight to parse, which fills the form and saves preferences.
        MyStringCallBack callback = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                parse(response);
            }
        };
        callback.setActivity(this);
        OkHttpUtils
                .post()
                .url("")
                .addParams("platId", "3")
                .addParams("memId", memId)
                .build()
                .execute(callback);
    }

    /**
     * Sends the file under the field name workerHeadIconImg together with the current fileId; on a
     * response the callback first dismisses the progress that savaUserIconToServer showed, then
     * parses.
     */
    private void uploadpic(File file) {
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String s) {
                Tips.dismissProgress();
                parseUploadPic(s);
            }
        };
        callBack.setActivity(this);
        HttpMem httpMem = new HttpMem(this);
        httpMem.uploadPic(file, "workerHeadIconImg", fileId, callBack);
    }

    private void parseUploadPic(String s) {
        // Gson returns null for empty input, so a null model is treated like a failure.
        UploadPicModel uploadPicModel = new Gson().fromJson(s, UploadPicModel.class);
        // Only a result string exactly equal to "true" counts as success; any other result shows a
        // toast and leaves fileId and picUrl unchanged.
        if (uploadPicModel != null && "true".equals(uploadPicModel.getResult())) {
            fileId = uploadPicModel.getFileInfo().getFileId();
            picUrl = uploadPicModel.getFileInfo().getUrl();
        } else {
            Toast.makeText(mAppContext, "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存裁剪后的图片到本地，然后上传
     */
    private void savaUserIconToServer(Bitmap bitmap) {
        // The progress shown here is dismissed in the uploadpic callback once a response arrives.
        Tips.showProgress(this, "上传中...");
        // Always writes to images/icon.png under the internal files directory, so each new avatar
        // overwrites the previous one.
        String pathPath = getFilesDir().toString() + "/images/";
        String filePath = pathPath + "icon.png";
        File f = new File(pathPath);
        File file = new File(filePath);
        FileOutputStream outputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            if (!f.exists()) {
                // mkdir creates a single level, which is enough because the files directory itself
                // already exists.
                f.mkdir();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            outputStream = new FileOutputStream(file);
            outputStream.write(baos.toByteArray());
            outputStream.flush();

        } catch (Exception e1) {
            e1.printStackTrace();
            Tips.dismissProgress();
            return;
        } finally {
            // Both streams are closed in every case; closing the ByteArrayOutputStream has no
            // effect on its data.
            try {
                if (baos != null) baos.close();
                if (outputStream != null) {
                    outputStream.close();
                }

            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }
        uploadpic(new File(filePath));
    }

    private void parse(String response) {
        // The whole response body is deserialized directly as the member bean, with no wrapper
        // object.
        memLoginInfo = new Gson().fromJson(response, MemLoginInfo.UeseInfoBean.class);

        setHintText(memLoginInfo);
    }

    /**
     * 用会员信息填充所有的输入框
     *
     * @param memLoginInfo
     */
    private void setHintText(MemLoginInfo.UeseInfoBean memLoginInfo) {
        userAcademicTitle.setText(memLoginInfo.getAcademicTitle());
        userAppellation.setText(memLoginInfo.getAppellation());
        userDetailAdress.setText(memLoginInfo.getDetailAddress());
        userEmail.setText(memLoginInfo.getMemEmail());
        userFax.setText(memLoginInfo.getFax());
        userMemEdu.setText(memLoginInfo.getMemEdu());
        userPoliticalStatus.setText(memLoginInfo.getPoliticalStatus());
        // Only the string "1" selects man; any other value, including null, checks woman.
        if ("1".equals(memLoginInfo.getMemSex())) {
            rbtnMan.setChecked(true);
        } else {
            rbtnWoman.setChecked(true);
        }
        userHeight.setText(memLoginInfo.getMemHeight());
        userIdentityCardNum.setText(memLoginInfo.getMemIDnumber());
        userJob.setText(memLoginInfo.getJob());
        userLinkAdress.setText(memLoginInfo.getMemAddress());
        userName.setText(memLoginInfo.getMemName());
        userPhonenum.setText(memLoginInfo.getMemPhone());
        userPostcode.setText(memLoginInfo.getPostcode());
        userQq.setText(memLoginInfo.getQq());
        userRemark.setText(memLoginInfo.getRemark());
        userWeight.setText(memLoginInfo.getMemWeight());

        // The server path is prefixed with the host here; saveInfosToSp adds the prefix only when
        // the value does not already begin with "http", so it is not added a second time.
        picUrl = memLoginInfo.getPicUrl();
        fileId = memLoginInfo.getHeadPicId();
        picUrl = Urls.URL_API_HOST + picUrl;

        // 保存基本信息至SP
        saveInfosToSp(memLoginInfo);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the logout case asks for confirmation before anything is cleared.
        switch (v.getId()) {
            case R.id.user_head_avatar:// 更改头像
                uploadHeadPhoto();
                break;

            case R.id.btn_logout:
                // 退出登录
                // 创建退出对话框
                final AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("退出登录").create();
                // Cancel only closes the dialog and leaves the session untouched.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                // Logout runs asynchronously, so this dialog closes before the sign-out finishes;
                // logout's own progress dialog covers the wait.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "退出", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 退出操作
                        logout();
                        alertDialog.dismiss();
                    }
                });
                // 显示对话框
                alertDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Keys mix upper-case and camelCase names, and readers must use the exact strings; for
     * example, setBaseInfo reads NICKNAME and MEM_PHONE.
     */
    private void saveInfosToSp(MemLoginInfo.UeseInfoBean memLoginInfo) {
        putSpString("MEM_NAME", memLoginInfo.getMemName());
        putSpString("memSex", memLoginInfo.getMemSex());
        putSpString("memNation", memLoginInfo.getMemNation());
        putSpString("MEM_PHONE", memLoginInfo.getMemPhone());
        putSpString("memIDnumber", memLoginInfo.getMemIDnumber());
        putSpString("orgname", memLoginInfo.getOrgname());
        putSpString("detailAddress", memLoginInfo.getDetailAddress());
        putSpString("postcode", memLoginInfo.getPostcode());
        putSpString("NICKNAME", memLoginInfo.getNickname());
        // Normalises picUrl so the stored value is always an absolute URL beginning with http.
        if (!picUrl.startsWith("http")) {
            picUrl = Urls.URL_API_HOST + picUrl;
        }
        putSpString("picUrl", picUrl);
    }

    /**
     * 点击更改头像
     */
    private void uploadHeadPhoto() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dl_title_upload_photo);

        // Item order fixes the which index: 0 is the camera and 1 is the local gallery.
        builder.setItems(new String[]{getString(R.string.dl_msg_take_photo), getString(R.string.dl_msg_local_upload)},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // 判断存储卡是否可以用，可用进行存储
                                if (hasSdcard()) {
                                    // With storage mounted, the camera writes a full-size image to
                                    // the temp file that the PHOTO_REQUEST_CAMERA branch later
                                    // reads; without storage, no output file is requested.
                                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
                                }

                                startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAMERA);
                                break;
                            case 1:
                                // The gallery result returns as REQUESTCODE_PICK and is then sent
                                // to the crop step.
                                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                                intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intentFromGallery, REQUESTCODE_PICK);

                                break;
                            default:
                                break;
                        }
                    }
                });
        builder.create().show();
    }

    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Returns true only for MEDIA_MOUNTED; read-only or removed storage counts as absent.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is checked only for the camera; a cancelled pick or crop is detected only by null data.
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                if (data == null || data.getData() == null) {
                    return;
                }
                // The crop result comes back later as REQUESTCODE_CUTTING.
                startPhotoZoom(data.getData());
                break;

            case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                if (data != null) {
                    setPicToView(data);
                }
                break;

            case PHOTO_REQUEST_CAMERA:// 相机拍照
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (hasSdcard()) {
                    final Uri tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME));
                    // 只读取图片尺寸，不加载图片
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode fills outHeight and outWidth without allocating pixels,
                    // so the size can be checked cheaply.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(tempUri.getPath(),
                            options);
                    int height = options.outHeight;
                    int width = options.outWidth;
                    // Only photos taller than 960 or wider than 640 are downsampled below.
                    if (height > 960 || width > 640) {
                        // 压缩次数
                        // Example: a 3000-wide by 4000-high photo against reqWidth 480 and
                        // reqHeight 800 gives ratios round(5.0)=5 and round(6.25)=6, so
                        // inSampleSize is 5 and the photo decodes at about 600x800.
                        options.inSampleSize = calculateInSampleSize(options, 480, 800);
                    }
                        // Switching back to a full decode is needed, or decodeFile would again
                        // return only bounds.
                        options.inJustDecodeBounds = false;
                        final Bitmap bitmap = BitmapFactory.decodeFile(
                                tempUri.getPath(), options);
                        if (bitmap == null) {
                            break;
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                        File file = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                        try {
                            // The Handler posts to the main thread with a 1000 ms delay; the
                            // rotation degree is read from the temp file's path, applied to the
                            // decoded bitmap by rotaingImageView, and the result is saved and
                            // uploaded.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int degree = BitmapAndStringUtils.readPictureDegree(tempUri.getPath());
                                    Bitmap bit = BitmapAndStringUtils.rotaingImageView(degree, bitmap);
                                    savaUserIconToServer(bit);
                                }
                            }, 1000);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                } else {
                    Toast.makeText(mAppContext, "未发现SD卡", Toast.LENGTH_SHORT).show();
                }
                break;

        }

        // The superclass is called for every request code, after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returns 1 when both dimensions are within the target. Example: 1000 high and 500 wide
     * against 480x800 gives round(1.25)=1 and round(1.04)=1, so the result is 1. Rounding means a
     * ratio below 1.5 never halves the image.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Uses the crop action string; setPicToView later reads the 300x300 bitmap from the "data"
        // extra of the result, because return-data is set.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 开启裁剪：打开的Intent所显示的View可裁剪
        intent.putExtra("crop", true);
        // 裁剪宽高的比例：这里的比例是1:1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪输出大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data为true时，会直接返回bitmap数据
        intent.putExtra("return-data", true);
        // An extra passed to the crop activity under the key noFaceDetection, with the value true.
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // The cropped bitmap arrives in the result extras under the key "data".
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            new BitmapDrawable(getResources(), photo);

            // Reaches the same save-and-upload path that the camera branch uses.
            savaUserIconToServer(photo);
        }
    }


    /**
     * 退出
     */
    private void logout() {

        // Touching outside cannot dismiss this progress dialog; timLogout dismisses it on every
        // branch.
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.Are_logged_out));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        timLogout(pd);
    }

    private void timLogout(final ProgressDialog pd) {
        TIMManager instance = TIMManager.getInstance();
        String loginUser = instance.getLoginUser();
        Tips.e("loginUser" + loginUser);
        // TIM sign-out is attempted only when a login user is present; otherwise local cleanup
        // runs at once.
        if (!(loginUser == null || loginUser.isEmpty())) {
            instance.logout(new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    // On error, afterLogout is not called, so preferences stay intact and the
                    // screen remains open.
                    pd.dismiss();
                    Tips.e("logout failed. code: " + i + " errmsg: " + s);
                }

                @Override
                public void onSuccess() {
                    pd.dismiss();
                    Tips.e("logout .onSuccess ");
                    afterLogout();
                }
            });
        } else {
            pd.dismiss();
            afterLogout();
        }
    }

    private void afterLogout() {
        // Clearing preferences drops the stored profile fields and picUrl that saveInfosToSp
        // wrote.
        PrefUtils.clearSP(mAppContext);
        Intent intent = new Intent(mAppContext, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the whole back stack, so Back cannot return to
        // this profile.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        this.finish();
        // Subscribers receive the message string changeIcon after this activity has been told to
        // finish.
        EventBus.getDefault().post(new EventMessage("changeIcon"));
    }


    /**
     * Encodes the bitmap as PNG in memory and returns the bytes.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * ButterKnife binds this to the change-password row, with no entry in the onClick switch.
     */
    @OnClick(R.id.rl_change_psw)
    public void onViewClicked() {
        toChangePwd();
    }

    /**
     * 跳转到修改密码的页面
     */
    private void toChangePwd() {
        Intent intent = new Intent(this, ChangePswdActivity.class);
        // Passes the extra aim with the value changePwd to ChangePswdActivity.
        intent.putExtra("aim", "changePwd");
        startActivity(intent);
    }
}
