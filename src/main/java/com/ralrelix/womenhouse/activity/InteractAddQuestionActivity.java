/*
 * Lets a logged-in member write a question with a title, body text and any number of images, then
 * submits it to the server. Images come from the camera or the gallery. Gallery picks go through a
 * 300x300 crop, and large camera shots are downsampled and rotated. Each resulting bitmap is
 * written to one internal file and uploaded. Every successful upload appends its URL to picurls,
 * and sendQuestion later folds the body text and those URLs into one HTML string through
 * getContent. Views and click handling are wired by the generated binding in onCreate, and
 * onActivityResult routes each result by its request code.
 */
package com.ralrelix.womenhouse.activity;

import android.app.AlertDialog;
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpInteractionAskQuestion;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.UploadPicModel;
import com.ralrelix.womenhouse.util.BitmapAndStringUtils;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractAddQuestionActivity extends BaseActivity {
    EditText etTitle;
    Button imgAddImg;
    EditText etContent;
    /**
     * URLs of uploaded images, in upload order. Nothing here removes entries, so every image
     * uploaded while the screen is open is embedded in the question.
     */
    List<String> picurls = new ArrayList<>();
    Button btnSendComment;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_interact_detail,1,0);
        setTitle("提问", "", 0);
        // The binding must come after the content view is set, because the generated binding looks
        // up views under the window's decor view.
        bind = ButterKnife.bind(this);
        getExtra();

    }
    /**
     * Stays "-1" when the launching intent carries no commentType, so the request never receives
     * null for it.
     */
    private String commentType = "-1";
    private String objId = "";

    private String receiveId = "";
    private void getExtra() {
        Intent intent = getIntent();
        commentType = intent.getStringExtra("commentType");
        if (commentType==null) commentType = "-1";
        objId =  CommonUtils.replaceNull(intent.getStringExtra("objId"));
        receiveId =  CommonUtils.replaceNull(intent.getStringExtra("receiveId"));
        Tips.e("objId========="+objId);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * Reached through the debounced click listeners that the generated binding attaches to the
     * add-image and send buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add_img:
                uploadPic();
                break;
            case R.id.btn_send_comment:
                beforeSend();
                break;
        }
    }

    /**
     * Only a non-empty stored uuid counts as logged in, and among logged-in users only the role
     * "wfMember" may ask. Other roles get a toast, and a missing uuid opens LoginActivity instead
     * of sending.
     */
    private void beforeSend() {
        String uuid = PrefUtils.getString(getApplicationContext(),"uuid","");
        if (uuid!=null&&!uuid.isEmpty()){
            //login,check role
            String currentRole = PrefUtils.getString(getApplicationContext(),"currentRole","");
            // The constant-first equals gives false rather than throwing if the stored role is
            // null.
            if ("wfMember".equals(currentRole)){
                sendQuestion();
            }else {
                Tips.showToast(getApplicationContext(),"会员帐号可以进行提问");
            }

        }else {
            //let him to login
            Tips.showToast(getApplicationContext(),"请先登录");
            startActivity(new Intent(this,LoginActivity.class));
        }
    }

    private void sendQuestion() {
        String title = etTitle.getText().toString().trim();
        String etString = etContent.getText().toString().trim();
        // The title is the only required field; an empty body still sends, as long as images or
        // nothing make up the content.
        if (title.isEmpty()){
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // Built at send time, so images uploaded after the text was typed are still included.
        String content = getContent(etString);

        String uuid = PrefUtils.getString(this, "uuid", "");
        Tips.e("uuid========"+uuid);
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                parseAdd(response);
            }
        };
        myStringCallBack.setActivity(this);
        // The progress dialog is shown before the request starts, so it covers the whole network
        // call.
        Tips.showProgress(this,"数据上传中，请稍后...");
        // objId, receiveId and commentType are passed on unchanged from the launching intent.
        new HttpInteractionAskQuestion().sendQuestionAnswer("0", title, uuid,content,receiveId,commentType,objId,myStringCallBack);
    }

    /**
     * A state of "true" shows a confirmation and closes the screen; any other state shows the
     * server's result text. A body that is not JSON only prints a stack trace, and the screen
     * stays open.
     */
    private void parseAdd(String response) {
        try {
            JSONObject j = new JSONObject(response);
            String state = j.optString("state");//true 成功  /false 失败
            String result = j.optString("result");
            if ("true".equals(state)){
                Tips.showToast(getApplicationContext(),"您的问题已收到，我们会尽快回复您。");
                finish();
            }else{
                Tips.showToast(getApplicationContext(),result);
            }
        }catch (NullPointerException e){

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the text in a paragraph, then adds one centered img paragraph per URL. For example,
     * "hi" with picurls ["u1"] gives <p>hi</p><p style="text-align: center"> <img src="u1"/></p>.
     * Blank text with no images gives an empty string.
     */
    public String getContent(String at) {
        StringBuilder sb = new StringBuilder();
        if (!at.trim().isEmpty()) {
            sb.append("<p>");
            sb.append(at);
            sb.append("</p>");
        }

        // With no uploaded images, the content is only the text paragraph, or empty.
        if (picurls == null || picurls.size() == 0) {
            return sb.toString();
        }
        for (int j = 0; j < picurls.size(); j++) {
            sb.append("<p style=\"text-align: center\"> <img src=\"");
            sb.append(picurls.get(j));
            sb.append("\"/>");
            sb.append("</p>");
        }

        return sb.toString();
    }

    /**
     * The item order in the dialog defines the switch index below: 0 is the camera and 1 is the
     * gallery.
     */
    private void uploadPic() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dl_title_upload_img);
        String[] items = {getString(R.string.dl_msg_take_photo),
                getString(R.string.dl_msg_local_upload)};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                switch (i) {
                    case 0:
                        Intent cameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // The photo is written to a fixed file on external storage only when that
                        // storage is mounted. The camera result handler reads only that file, so
                        // without storage it just shows a toast.
                        if (hasSdcard()) {
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                                    .fromFile(new File(Environment.getExternalStorageDirectory()+"",
                                            PHOTO_FILE_NAME)));// 保存到SD卡
                        }
                        // The camera result returns under PHOTO_REQUEST_CAMERA, which
                        // onActivityResult handles by reading the saved file.
                        startActivityForResult(cameraIntent, PHOTO_REQUEST_CAMERA);
                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");//相片类型
                        // The gallery result returns under REQUESTCODE_PICK and is sent on to the
                        // crop step.
                        startActivityForResult(intent, REQUESTCODE_PICK);
                        break;
                }
            }
        });
        builder.create().show();

    }

    /**
     * These request codes tell results apart in onActivityResult. The chain is pick (1), then crop
     * (2), and separately the camera (111).
     */
    public static final int PHOTO_REQUEST_CAMERA = 111;// 拍照
    private static final String PHOTO_FILE_NAME = "header_temp_photo.jpg";
    private static final int REQUESTCODE_PICK = 0x01;// 从相册取图片
    private static final int REQUESTCODE_CUTTING = 2;// 图片切割
    /**
     * 判断是否有外部存储设备sdcard
     *
     * @return true | false
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Every path ends in savaUserIconToServer: a pick leads to a crop, the crop returns a bitmap,
     * and a camera shot is read back from the file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUESTCODE_PICK:
                // A cancelled or empty pick returns early and skips the super call.
                if (data == null || data.getData() == null) {
                    return;
                }
                startPhotoZoom(data.getData());
                break;
            case REQUESTCODE_CUTTING:
                // The crop result carries the bitmap itself in its extras, because startPhotoZoom
                // asks for return-data.
                if (data != null) {
                    setPicToView(data);
                }
                break;
            case PHOTO_REQUEST_CAMERA:
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (hasSdcard()) {
                    // The same path the camera was told to write to in uploadPic.
                    Uri tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"", PHOTO_FILE_NAME));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // 不去真的解析图片，只是获取头信息, 得到是的宽和高
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(tempUri.getPath(), options);// 路径为file路径
                        // The request is for a width of 480 and a height of 800. A 2000x3000 shot
                        // (width by height) gets ratios round(3000/800)=4 and round(2000/480)=4,
                        // so one pixel in 4 is kept along each side.
                        options.inSampleSize = InteractAddQuestionActivity.calculateInSampleSize(options, 480, 800);
                        options.inJustDecodeBounds = false;
                        final Bitmap bitmap = BitmapFactory.decodeFile(tempUri.getPath(), options);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                        File outputImage = new File(Environment
                                .getExternalStorageDirectory(), PHOTO_FILE_NAME);
                        try {
                            // The bitmap is final so the delayed task can capture it. The task
                            // runs on this thread's looper after 1000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String path = tempUri.getPath();
                                    // Rotates the decoded bitmap by the orientation that
                                    // BitmapAndStringUtils reads from the file, before uploading
                                    // it.
                                    int degree = BitmapAndStringUtils.readPictureDegree(path);
                                    Bitmap bitmap1 = BitmapAndStringUtils.rotaingImageView(degree, bitmap);
                                    savaUserIconToServer(bitmap1);
                                }
                            }, 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "未发现SD卡", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 采样率压缩
     *
     * @param options 参数
     * @param reqWidth 目标的宽度
     * @param reqHeight 目标的高度
     * @return 采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 1 means no downsampling; it is returned whenever the image already fits within both
        // targets.
        int inSampleSize = 1;
        // 计算出实际宽高和目标宽高的比率
        if (height > reqHeight || width > reqWidth) {
            // Rounded ratios. For a 1200x1600 image against 480x800, the height ratio is
            // round(2.0)=2 and the width ratio is round(2.5)=3, so the smaller value, 2, is
            // chosen.
            final int heightRatio = Math.round((float) height
                    / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // The crop intent asks for a 300x300 result returned as data. setPicToView then reads it
        // from the "data" extra instead of from a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);

        intent.putExtra("outputX", 300);// 设置裁剪后的图片大小
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    // 从新设置图片
    private void setPicToView(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            // The bitmap is read from the "data" extra, which startPhotoZoom requested through
            // return-data.
            Bitmap photo = bundle.getParcelable("data");
            new BitmapDrawable(this.getResources(), photo);
            savaUserIconToServer(photo);

        }
    }

    /**
     * Every image goes through one fixed file, images/icon.png under the app's internal files
     * directory, and each new image overwrites it. The progress dialog shown here is dismissed by
     * the upload callback in uploadpic.
     */
    private void savaUserIconToServer(Bitmap photo ) {
        Tips.showProgress(this,"上传中...");
        // 保存Bitmap对象file文件类型
        String photoDir = getFilesDir()+"/";
        String photoPath = photoDir + "images/";
        String photoName = photoDir + "images/icon.png";
        File dir = new File(photoPath + "/");
        File img = new File(photoName);
        FileOutputStream fos = null;
        ByteArrayOutputStream baops = null;
        try {
            // 压缩Bitmap对象，将压缩后的数据写入img文件中
            if (!dir.exists()) {
                // A single-level mkdir is enough, because the files directory returned by
                // getFilesDir already exists.
                dir.mkdir();
            }
            if (!img.exists()) {
                img.createNewFile();
            }
            baops = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            photo.compress(Bitmap.CompressFormat.PNG, 100, baops);
            fos = new FileOutputStream(img);
            // The FileOutputStream truncates the file, so no bytes from an earlier image remain
            // after this write.
            fos.write(baops.toByteArray());
            fos.flush();
        } catch (Exception e) {

            e.printStackTrace();
            Tips.dismissProgress();
            Toast.makeText(getApplicationContext(),"图片上传失败",Toast.LENGTH_SHORT).show();
            return;
        } finally {
            try {
                if (baops != null) {
                    baops.close();
                }
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //上传图片
        File file = new File(photoName);
        uploadpic(file);
    }
    /**
     * Holds the id from the last successful upload and is sent with the next upload. It is empty
     * before the first upload.
     */
    private String fileId = "";
    private String picUrl = "";
    private void uploadpic(File file) {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseUploadPic(response);
            }
        };
        myStringCallBack.setActivity(this);
        HttpMem httpMem = new HttpMem(this);
        // Uploads under the "questionContentImg" tag; parseUploadPic handles the response after
        // the progress dialog is dismissed.
        httpMem.uploadPic(file,"questionContentImg",fileId,myStringCallBack);
    }

    private void parseUploadPic(String response) {
        Gson gson = new Gson();
        UploadPicModel uploadPicModel = gson.fromJson(response, UploadPicModel.class);
        // Success is the exact string "true" in result. Only then are fileId and picUrl updated
        // and the URL added to picurls. Any other response leaves all three unchanged.
        if (uploadPicModel != null && "true".equals(uploadPicModel.getResult())){
            fileId = uploadPicModel.getFileInfo().getFileId();
            picUrl = uploadPicModel.getFileInfo().getUrl();
            picurls.add(picUrl);
            Tips.showToast(getApplicationContext(),"图片上传成功");
        }else {
            Toast.makeText(getApplicationContext(),"图片上传失败",Toast.LENGTH_SHORT).show();
        }
    }
}
