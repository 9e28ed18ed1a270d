/*
 * Form for creating a live chat room from a title, an intro, a teacher picked in
 * InviteTeacherActivity and an optional cover image. The cover comes from the camera or from a
 * gallery pick, and a gallery pick goes through the system crop first. Both paths end in
 * savaUserIconToServer, which writes the bitmap to internal storage and uploads it. parseUploadPic
 * then stores fileId and picUrl and shows the image. The teacher, picUrl and fileId fields are
 * filled by these result callbacks and read later, when creatChartroom checks the form and
 * creatLive sends the room request.
 */
package com.ralrelix.womenhouse.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpChatroom;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ChartroomModel;
import com.ralrelix.womenhouse.modle.UploadPicModel;
import com.ralrelix.womenhouse.util.BitmapAndStringUtils;
import com.ralrelix.womenhouse.util.Tips;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;

public class CreatLiveRoomActivity extends BaseActivity {

    /**
     * The request codes tell results apart in onActivityResult, so they must all be distinct.
     */
    public static final int PHOTO_REQUEST_CAMERA = 111;
    private static final int REQUESTCODE_PICK = 1;
    private static final int REQUESTCODE_CUTTING = 2;
    /**
     * The camera writes under this name in the external storage root, and the camera result branch
     * reads the same path back.
     */
    private static final String PHOTO_FILE_NAME = "header_temp_photo.jpg";
    private static final int REQUESTCODE_INVITE_TEACHER = 201;

    @BindView(R.id.img_add_cover)
    ImageView imgAddCover;
    @BindView(R.id.edt_add_title)
    EditText edtAddTitle;
    @BindView(R.id.edt_add_intro)
    EditText edtAddIntro;


    private Unbinder unbinder;
    private String imgString = "";
    private String orgId = "5";
    private String title = "";
    private String description = "";
    /**
     * Set from the teacher picker's result, and also passed back to the picker as the "teacher"
     * extra.
     */
    private String teacher ="";
    /**
     * Stays empty until an upload succeeds; creatLive sends whatever value is here.
     */
    private String picUrl = "";
    /**
     * The id returned by the last successful upload, which the next upload sends back; it is empty
     * the first time.
     */
    private String fileId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_creat_live_room, 1, 1);
        setTitle("创建直播", "", R.drawable.ic_add_black);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The title bar's right button opens the teacher picker, whose answer arrives under
        // REQUESTCODE_INVITE_TEACHER.
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreatLiveRoomActivity.this,InviteTeacherActivity.class);
                intent.putExtra("teacher",teacher);
                startActivityForResult(intent,REQUESTCODE_INVITE_TEACHER);
            }
        });
    }


    @OnClick({R.id.img_add_cover, R.id.rl_pre_live, R.id.rl_start_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add_cover:
                uploadPic();
                break;
            case R.id.rl_start_live:
                creatChartroom();
                break;
        }
    }

    /**
     * Checks title, intro and teacher in that order after trimming, so whitespace-only input
     * counts as empty; the first empty field shows a toast and stops the request.
     */
    private void creatChartroom() {
        title = edtAddTitle.getText().toString().trim();
        description = edtAddIntro.getText().toString().trim();

        if (title.isEmpty()) {
            Tips.showToast(this, "请填写标题");
            return;
        }
        if (description.isEmpty()) {
            Tips.showToast(this, "请填写简介");
            return;
        }
        if (teacher == null||teacher.isEmpty()) {
            Tips.showToast(this, "请选择讲师");
            return;
        }
        creatLive();
    }

    private void creatLive() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String content) throws JSONException {


                Tips.dismissProgress();
                // The progress dialog opened above is dismissed only in this response handler.
                parseResult(content);

            }
        };
        myStringCallBack.setActivity(this);
        Tips.e(picUrl+"picUrl");


        new HttpChatroom().creatChatroom( title,picUrl,description,teacher,"1","true",myStringCallBack);
    }

    private void parseResult(String content) {
        Gson gson = new Gson();
        ChartroomModel chartroomModel = gson.fromJson(content, ChartroomModel.class);
        // Nothing is shown when resultData is missing or empty. Otherwise a state of "true" closes
        // the screen, and any other state shows the server's result text.
        if (chartroomModel != null && chartroomModel.getResultData() != null && chartroomModel.getResultData().size() > 0) {
            if ("true".equals(chartroomModel.getState())) {
                Tips.showToast(this, "创建成功");
                finish();
            } else Tips.showToast(this, chartroomModel.getResult());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views and click listeners once the activity is gone.
        unbinder.unbind();
    }


    /**
     * 拍照或从相册选择，二选一上传封面
     */
    private void uploadPic() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.dl_title_upload_img);
        alertDialog.setItems(new String[]{getString(R.string.dl_msg_take_photo), getString(R.string.dl_msg_local_upload)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The which value follows the order of the items array: 0 is the camera
                        // and 1 is the gallery.
                        switch (which) {
                            case 0:// 拍照
                                Intent intentFromCapture = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                // 判断存储卡是否可以用，可用进行存储
                                if (hasSdcard()) {
                                    // The output file is attached only when external storage is
                                    // mounted.
                                    intentFromCapture.putExtra(
                                            MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(new File(Environment
                                                    .getExternalStorageDirectory(),
                                                    PHOTO_FILE_NAME)));

                                }
                                CreatLiveRoomActivity.this.startActivityForResult(
                                        intentFromCapture, PHOTO_REQUEST_CAMERA);
                                break;
                            case 1: // 从相册中选择
                                Intent intentFromGallery = new Intent(
                                        Intent.ACTION_PICK, null);
                                intentFromGallery.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "image/*");
                                // A gallery result is not uploaded directly; onActivityResult
                                // passes it through startPhotoZoom first.
                                startActivityForResult(intentFromGallery,
                                        REQUESTCODE_PICK);
                                break;
                        }
                    }
                });
        alertDialog.create().show();
    }

    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; read-only storage and any other state give false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intentResult) {
        switch (requestCode) {
            case REQUESTCODE_PICK:
                // A cancelled pick comes back with no intent or no data URI, and then nothing
                // happens.
                if (intentResult == null || intentResult.getData() == null) {
                    return;
                }

                startPhotoZoom(intentResult.getData());
                break;
            case PHOTO_REQUEST_CAMERA:
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (hasSdcard()) {
                    final Uri tempUri = Uri.fromFile(new File(
                            Environment.getExternalStorageDirectory(),
                            PHOTO_FILE_NAME));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first decode reads only the dimensions into options, without allocating
                    // the pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(tempUri.getPath(),
                            options);
                    int height = options.outHeight;
                    int width = options.outWidth;

                    // Example: a photo 3000 wide and 4000 high exceeds 960, so
                    // calculateInSampleSize(options, 480, 800) gives round(4000/800)=5 and
                    // round(3000/480)=6, and the smaller value, 5, is used.
                    if (height > 960 || width > 640) {
                        options.inSampleSize = calculateInSampleSize(options, 480, 800);
                    }
                        options.inJustDecodeBounds = false;
                        final Bitmap bitmap = BitmapFactory.decodeFile(
                                tempUri.getPath(), options);
                        // A file that can't be decoded ends this branch without uploading
                        // anything.
                        if (bitmap == null) {
                            break;
                        }

                        final ByteArrayOutputStream b = new ByteArrayOutputStream();

                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, b);

                        File file = new File(
                                Environment.getExternalStorageDirectory(),
                                PHOTO_FILE_NAME);
                        try {
                            Handler handler = new Handler();
                            // The runnable runs on this thread's looper after onActivityResult
                            // returns. It passes the file's readPictureDegree result and the
                            // bitmap to rotaingImageView, then uploads the bitmap that comes back.
                            handler.postDelayed(new Runnable() {
                                public void run() {

                                    String filePath = tempUri.getPath();

                                    int degree = BitmapAndStringUtils.readPictureDegree(filePath);
                                    Bitmap bm = BitmapAndStringUtils.rotaingImageView(degree, bitmap);
                                    savaUserIconToServer(bm);
                                }
                            }, 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                } else {
                    Toast.makeText(getApplicationContext(), "未发现SD卡",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case REQUESTCODE_CUTTING:
                // A cropped image is read only when the crop returned an intent.
                if (intentResult != null) {
                    setPicToView(intentResult);
                }
                break;

            case REQUESTCODE_INVITE_TEACHER:
                if (intentResult == null) return;
                // The teacher changes only on RESULT_OK, so cancelling keeps the previous choice.
                if (resultCode == RESULT_OK) {
                    teacher = intentResult.getStringExtra("teacher");
                    Tips.e("teacher=========" + teacher);
                }
                break;
        }
        // Runs for every request code except the early returns above, which skip it.
        super.onActivityResult(requestCode, resultCode, intentResult);
    }

    /**
     * Returns 1 when both sides fit. Otherwise it returns the smaller of the two rounded ratios;
     * for example, 1200x1000 against 480x800 gives round(2.5)=3 and round(1.25)=1, so the result
     * is 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 原始图片的宽高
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
     * 系统截图处理
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Asks the system crop for a 300x300 result returned inline, because return-data is true.
        // setPicToView reads it from the "data" extra.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", true);
        // outputX,outputY是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 判断截图返回数据并保存图片 存储文件
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // "data" is the key the crop fills because return-data was requested.
            Bitmap photo = extras.getParcelable("data");

            savaUserIconToServer(photo);


        }

    }

    /**
     * Shows progress, then writes the bitmap as PNG to files/images/icon.png, replacing the
     * previous file, and uploads that file. Any exception dismisses the progress, shows a toast
     * and returns without uploading.
     */
    private void savaUserIconToServer(final Bitmap photo) {
        Tips.showProgress(this,"上传中...");
        /**save in local file*/
        String imagePath = getFilesDir().toString() + "/images/";

        String newPath = imagePath + "icon.png";

        File fileP = new File(imagePath);
        File file2 = new File(newPath);

        ByteArrayOutputStream byteArrOut = null;
        FileOutputStream fileOutStr = null;

        try {
            if (!fileP.exists()) {
                // mkdir creates only the last folder, which is enough because the app's files
                // directory already exists.
                fileP.mkdir();
            }
            if (!file2.exists()) {
                file2.createNewFile();
            }

            byteArrOut = new ByteArrayOutputStream();
            // A null bitmap from the crop extras throws here and ends in the failure branch.
            photo.compress(Bitmap.CompressFormat.PNG, 100, byteArrOut);
            fileOutStr = new FileOutputStream(file2);
            fileOutStr.write(byteArrOut.toByteArray());
            fileOutStr.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Tips.dismissProgress();
            Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            try {
                if (byteArrOut != null) {
                    byteArrOut.close();
                }
                if (fileOutStr != null) {
                    fileOutStr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        final File file = new File(newPath);

        uploadpic(file);


    }

    private void uploadpic(File file) {

        MyStringCallBack mystringcallback = new MyStringCallBack() {

            @Override
            public void onResponseM(String content) {


                Tips.dismissProgress();
                parseUploadPic(content);


            }


        };
        mystringcallback.setActivity(this);
        // Sends the "chatroom" category and the previous fileId, which is empty on the first
        // upload.
        new HttpMem(this).uploadPic(file, "chatroom", fileId, mystringcallback);


    }

    private void parseUploadPic(String content) {

        Gson gson = new Gson();
        UploadPicModel uploadPicModel = gson.fromJson(content, UploadPicModel.class);

        // Success means the result field equals the string "true".
        if (uploadPicModel != null && "true".equals(uploadPicModel.getResult())) {
            fileId = uploadPicModel.getFileInfo().getFileId();
            picUrl = uploadPicModel.getFileInfo().getUrl();
            // Backslashes become forward slashes, so "a\b.jpg" loads as "a/b.jpg".
            picUrl = picUrl.replace("\\","/");
            Tips.showToast(getApplicationContext(),"图片上传成功");
            // Shows the uploaded cover, with the default upload picture while loading or if
            // loading fails.
            Glide.with(this)
                    .load(picUrl)
                    .placeholder(R.mipmap.shangchuantupian)
                    .error(R.mipmap.shangchuantupian)
                    .into(imgAddCover);

        } else {
            Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }

}
