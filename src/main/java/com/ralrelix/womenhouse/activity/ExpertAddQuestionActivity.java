/*
 * Lets the user compose a question and attach pictures before sending it. sendQuestion checks the
 * content field and posts it with the stored uuid and the tabId extra; the reply's result text is
 * toasted, and the screen closes only on a "true" state. Pictures pass through a chain of activity
 * results: a dialog starts the camera or the gallery, gallery picks go through a 300x300 crop, and
 * camera shots are downsampled and rotated upright. Either bitmap is then written as a PNG into
 * app storage and uploaded. Each successful upload stores the returned fileId, which is passed to
 * the next upload, and appends the returned URL to picurls, which getContent turns into image
 * tags.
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
import com.ralrelix.womenhouse.http.HttpExpert;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.UploadPicModel;
import com.ralrelix.womenhouse.util.BitmapAndStringUtils;
import com.ralrelix.womenhouse.util.Tips;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加问题
 */

public class ExpertAddQuestionActivity extends BaseActivity {

    EditText etTitle;

    EditText etContent;

    Button imgAddImg;

    Button btnSendComment;

    private String comment;


    /**
     * URLs of successfully uploaded pictures, in upload order; only parseUploadPic adds to this
     * list.
     */
    List<String> picurls = new ArrayList<>();

    /**
     * Read from the "tabId" intent extra and passed to sendComment with every question.
     */
    private String tabId = "";//其实是Id

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_expert_add_question, 1, 0);
        setTitle("提问", "", 0);
        // Binding runs after the layout is set, because it looks up views under the window's decor
        // view.
        bind = ButterKnife.bind(this);
        getExtro();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    private void getExtro() {
        tabId = getIntent().getStringExtra("tabId");
    }

    /**
     * The view binding wires both the send button and the add-image button to this method; the
     * view id picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_comment:
                sendQuestion();
                break;
            case R.id.img_add_img:
                uploadPic();
                break;
        }
    }

    private void sendQuestion() {
        String contentString = etContent.getText().toString().trim();
        // Accepts trimmed content of 1 to 49 characters; for example, 50 characters or a field of
        // only spaces falls through to the toast below.
        if (!contentString.isEmpty() && !"".equals(contentString) && contentString.length() < 50) {
            comment = contentString;
            String uuid = PrefUtils.getString(this, "uuid", "");
            MyStringCallBack myStringCallBack = new MyStringCallBack() {
                @Override
                public void onResponseM(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // state decides whether the screen closes, while result holds the message
                        // that is shown to the user in either case.
                        String msg = obj.optString("state");
                        String result = obj.optString("result");
                        Tips.showToast(getApplicationContext(), result);
                        if ("true".equals(msg)) {
                            finish();
                        }
                    } catch (NullPointerException e) {

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };
            myStringCallBack.setActivity(this);
            HttpExpert.sendComment("0",uuid, getContent(comment), "5",tabId, myStringCallBack);
        } else {
            Toast.makeText(this, "请正确填写内容", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds HTML from the text: one paragraph for the content, then one centered paragraph with
     * an img tag for each uploaded URL, in order; for content "hi" and no URLs it returns
     * "<p>hi</p>".
     */
    public String getContent(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("<p>" + content + "</p>");
        if (picurls == null || picurls.size() == 0) {
            return sb.toString();
        }

        for (int i = 0; i < picurls.size(); i++) {
            sb.append("<p style=\"text-align: center\"> <img src=\"");
            sb.append(picurls.get(i));
            sb.append("\"/></p>");
        }
        return sb.toString();
    }

    /**
     * 上传图片
     */
    public static final int PHOTO_REQUEST_CAMERA = 111;
    /**
     * Camera output file in the external storage root; the camera request writes to it and the
     * camera result reads it back from the same path.
     */
    private static final String PHOTO_FILE_NAME = "header_temp_photo.jpg";
    /**
     * Request codes that onActivityResult switches on: PICK for the gallery, CUTTING for the crop
     * result and PHOTO_REQUEST_CAMERA for the camera; the three must stay distinct.
     */
    private static final int REQUESTCODE_CUTTING = 2;
    private static final int REQUESTCODE_PICK = 1;

    private String picUrl = "";
    private String fileId = "";

    private void uploadPic() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dl_title_upload_img);
        String[] items = new String[]{getString(R.string.dl_msg_take_photo), getString(R.string.dl_msg_local_upload)};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // which follows the order of items: 0 is the camera, 1 the gallery.
                switch (which) {
                    case 0:
                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 判断存储卡是否可以用，可用进行存储
                        if (hasSdcard()) {
                            // Without mounted storage no output path is set, and the camera result
                            // branch checks storage again before it reads the file.
                            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
                        }
                        startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAMERA);
                        break;
                    case 1:
                        Intent intentPick = new Intent(Intent.ACTION_PICK, null);
                        intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intentPick, REQUESTCODE_PICK);
                        break;
                }
            }
        });
        builder.create().show();
    }


    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Any state other than MEDIA_MOUNTED, such as read-only media, counts as unavailable.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch hands off to the next step of the picture chain: a pick goes to cropping, a
        // crop result goes to upload, and a camera result is resized and then uploaded after a
        // delay.
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                if (data == null || data.getData() == null) {
                    return;
                }
                // The picked image is not uploaded directly; it goes through the crop step, whose
                // result comes back here as REQUESTCODE_CUTTING.
                startPhotoZoom(data.getData());
                break;
            case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                if (data != null) {
                    setPicToView(data);
                }
                break;
            case PHOTO_REQUEST_CAMERA:// 相机返回的图片
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (hasSdcard()) {
                    final Uri tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME));
                    BitmapFactory.Options options = new BitmapFactory.Options();/** * 最关键在此，把options.inJustDecodeBounds = true; * 这里再decodeFile()，返回的bitmap为空，但此时调用options.outHeight时，已经包含了图片的高了 */
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(tempUri.getPath(), options);
                    int outHeight = options.outHeight;
                    int outWidth = options.outWidth;
                    // Only photos wider than 640 or taller than 960 pixels are downsampled below.
                    int maxHeight = 960;
                    int width = 640;
                    if (outHeight > maxHeight || outWidth > width) {
                        // Here 480 is the required width and 800 the required height;
                        // calculateInSampleSize turns them into the sampling factor.
                        options.inSampleSize = calculateInSampleSize(options, 480, 800);
                    }
                        // Turning bounds-only mode off makes the second decode allocate the
                        // downsampled bitmap.
                        options.inJustDecodeBounds = false;
                        final Bitmap bitmap = BitmapFactory.decodeFile(tempUri.getPath(), options);
                        if (bitmap == null) {
                            break;
                        }
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
                        File thumbnailFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                        try {
                            // Rotation and upload run 1000 ms later on the thread that created the
                            // Handler; the try only guards the scheduling, not the work inside
                            // run.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    int degree = BitmapAndStringUtils.readPictureDegree(tempUri.getPath());//把图片旋转为正的方向
                                    Bitmap newbitmap = BitmapAndStringUtils.rotaingImageView(degree, bitmap);
                                    savaUserIconToServer(newbitmap);
                                }
                            }, 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                } else {
                    Toast.makeText(getApplicationContext(), "未发现SD卡", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the smaller of the rounded height and width ratios, so neither side drops far below
     * the requested size. For a 1200x1600 photo with reqWidth 480 and reqHeight 800, heightRatio
     * is round(2.0) = 2 and widthRatio is round(2.5) = 3, giving 2. An image already within both
     * limits gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;

    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // Starts the crop action; because return-data is set, the cropped bitmap comes back in the
        // result's "data" extra, which setPicToView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", true);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);//人脸检测
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * save the picture data
     */
    private void setPicToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The cropped bitmap at the 300x300 size requested by startPhotoZoom.
            Bitmap photo = extras.getParcelable("data");
            new BitmapDrawable(getResources(), photo);
            savaUserIconToServer(photo);
        }
    }

    /**
     * 保存图片到本地并上传(需要联网的)
     */
    private void savaUserIconToServer(final Bitmap bitmap) {
        // The progress dialog opened here is dismissed in uploadpic's callback when the server
        // replies.
        Tips.showProgress(this, "上传中...");
        String dirPath = getFilesDir().toString() + "/images/";
        // The file name is fixed, so each new picture overwrites the previous file before upload.
        String fullFileName = dirPath + "icon.png";
        File dir = new File(dirPath);
        File file = new File(fullFileName);
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            if (!dir.exists()) {
                // mkdir creates only the last directory level, which is enough because the app
                // files directory already exists.
                dir.mkdir();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            baos = new ByteArrayOutputStream();

            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmapBytes = baos.toByteArray();
            fos = new FileOutputStream(file);
            fos.write(bitmapBytes);
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
            Tips.dismissProgress();
            return;
        } finally {
            try {
                if (baos != null)
                    baos.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs after the finally block, and only when writing the file did not throw.
        uploadpic(new File(fullFileName));
    }


    /**
     * 上传图片
     */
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
        // fileId is empty for the first picture and afterwards holds the id returned by the
        // previous successful upload.
        httpMem.uploadPic(file, "expertAddQuestionImg", fileId, myStringCallBack);
    }

    /**
     * 解析上传图片的结果
     */
    private void parseUploadPic(String response) {
        Gson gson = new Gson();
        UploadPicModel uploadPicModel = gson.fromJson(response, UploadPicModel.class);
        // Success needs a parsed model whose result equals "true"; fileInfo is then read for both
        // the id and the URL.
        if (uploadPicModel != null && "true".equals(uploadPicModel.getResult())) {
            fileId = uploadPicModel.getFileInfo().getFileId();
            picUrl = uploadPicModel.getFileInfo().getUrl();
            picurls.add(picUrl);
            Tips.showToast(getApplicationContext(), "图片上传成功");
        } else {
            Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }


}
