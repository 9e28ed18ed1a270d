/*
 * Shows a grid of photo URLs that the caller can view, prune and extend from the gallery or the
 * camera, then hands the edited list back. onCreate binds the views, installs the click handlers,
 * reads the type and the starting URL list from the intent, and fills the grid through setData.
 * Adding a photo goes through a chooser activity (request 4), then the gallery (request 2) or the
 * camera (request 1). Each path shrinks and rotates the bitmap, waits one second, and passes it to
 * savaUserIconToServer, which writes a PNG to private storage and uploads it. parseImg appends the
 * returned URL to imgUrls and redraws, and the title's right button returns imgUrls with
 * RESULT_OK.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.DragAdapter;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.UploadPicModel;
import com.ralrelix.womenhouse.util.BitmapAndStringUtils;
import com.ralrelix.womenhouse.util.FileNUtil;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.widget.DragGrid;
import com.ralrelix.womenhouse.widget.MenuShowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumActivity extends BaseActivity implements View.OnClickListener {
    private Unbinder bind;
    DragGrid dgImg;
    private DragAdapter adapter;
    /**
     * Holds only real photo URLs: setData adds the "add" tile to a copy, so positions from the
     * grid index this list directly, and it is what gets returned on save; getExtro replaces this
     * empty default with the intent's list.
     */
    private ArrayList<String> imgUrls = new ArrayList<>();
    TextView txtNoPic;
    private int showType;// 显示类型 0、1:可添加和删除照片 2:仅查看
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_album, 1, 1);
        setTitle(getResources().getString(R.string.chat_image), "保存", 0);
        // Binding has to come before initView, which uses dgImg; it fills dgImg and txtNoPic and
        // is undone in onDestroy.
        bind = ButterKnife.bind(this);
        // initView runs before getExtro, so showType still holds 0 when initView chooses its click
        // listener; setData runs last because it needs both showType and imgUrls.
        initView();
        getExtro();
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls dgImg and txtNoPic, so no view work may follow; a second call throws.
        bind.unbind();
    }

    private void getExtro() {
        // A missing extra gives 0, which is handled the same as 1: editable, with the save button
        // visible.
        showType = getIntent().getIntExtra("type", 0);
        if (showType == 0 || showType == 1) {
            getRightBtn().setVisibility(View.VISIBLE);
        } else {
            getRightBtn().setVisibility(View.GONE);
        }
        // Every later read of imgUrls, including removal by position and the save result, uses the
        // list from this extra.
        ArrayList<String> urls = (ArrayList<String>) getIntent().getSerializableExtra("imgUrls");
        if (urls != null) {
            imgUrls = urls;
        }
    }

    protected void initView() {
        adapter = new DragAdapter(this);
        dgImg.setAdapter(adapter);
        if (showType == 0 || showType == 1) {
            dgImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Even in the editable listener, a showType of 2 sends the tap to the
                    // full-screen viewer with the whole list and the tapped position.
                    if (showType == 2) {
                        Intent intent = new Intent(AlbumActivity.this, ImageShowerActivity.class);
                        intent.putExtra("extra_images", imgUrls);
                        intent.putExtra("extra_position", position);
                        startActivity(intent);
                        return;
                    }
                    // The adapter tags each cell; the trailing add tile carries "add", and any
                    // other tag means a real photo whose position matches its index in imgUrls.
                    String msg = (String) view.getTag(R.id.tag_first);
                    if (msg.equals("add")) {//添加照片按钮
                        Intent intent = new Intent(AlbumActivity.this, HeaderSettingPupActivity.class);
                        // Request 4 comes back to onActivityResult, where result code 111 opens
                        // the gallery and 222 opens the camera.
                        startActivityForResult(intent, 4);
                    } else {//点击的照片
                        MenuShowDialog menuShowDialog = new MenuShowDialog(AlbumActivity.this);
                        Window window = menuShowDialog.getWindow();
                        WindowManager.LayoutParams wl = window.getAttributes();
                        window.setGravity(Gravity.CENTER);
                        window.setAttributes(wl);
                        // Only the second button is offered, and it deletes the tapped photo.
                        menuShowDialog.hideFirstButton();
                        menuShowDialog.setOnSelectSearchMenuListener(new MenuShowDialog.OnSelectSearchMenuListener() {
                            @Override
                            public void selectFirst() {

                            }

                            @Override
                            public void selectSecond() {
                                // position is the index captured when the dialog opened; removing
                                // it and calling setData rebuilds the grid from the shorter list.
                                imgUrls.remove(position);
                                setData();
                            }
                        });
                        menuShowDialog.show();
                    }
                }
            });
        } else {
            // Read-only mode: every tap opens the viewer, and there is no add tile to handle.
            dgImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    Intent intent = new Intent(AlbumActivity.this, ImageShowerActivity.class);
                    intent.putExtra("extra_images", imgUrls);
                    intent.putExtra("extra_position", position);
                    startActivity(intent);
                }
            });
        }

        // The right title button is the save action handled in onClick.
        getRightBtn().setOnClickListener(this);
    }

    protected void setData() {
        // Working on a copy keeps the "add" sentinel out of imgUrls, so it is never removed,
        // uploaded or returned.
        ArrayList<String> imgUrls1 = new ArrayList<>(imgUrls);
        if (showType == 1) {
            imgUrls1.add("add");
            // With three photos the copy has four entries, so index 3, the add tile, is passed to
            // setunMoveIndex.
            dgImg.setunMoveIndex(imgUrls1.size() - 1);
            adapter.clear();
            adapter.changeList(imgUrls1);
        } else if (showType == 2) {
            // There is no add tile in view mode, so 100 is passed; txtNoPic shows only when the
            // list is null or empty.
            dgImg.setunMoveIndex(100);
            adapter.clear();
            if (imgUrls != null && imgUrls.size() != 0) {
                txtNoPic.setVisibility(View.GONE);
            } else {
                txtNoPic.setVisibility(View.VISIBLE);
            }
            adapter.changeList(imgUrls);
        } else {
            imgUrls1.add("add");
            dgImg.setunMoveIndex(imgUrls1.size() - 1);
            adapter.clear();
            adapter.changeList(imgUrls1);
        }
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it.  The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     * <p>
     * 这里有两种获取图片的方式：
     * 1)、onActivityResule方法中获取图片，通过intent的data属性
     * 2)、从拍摄时指定的文件中获取
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     * @see #startActivityForResult
     * @see #createPendingResult
     * @see #setResult(int)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 4) {
            // Result codes 111 and 222 come from the chooser started with request 4; any other
            // code does nothing here.
            if (resultCode == 111) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
            } else if (resultCode == 222) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (hasSdcard()) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                            .fromFile(new File(Environment
                                    .getExternalStorageDirectory(), PHOTO_FILE_NAME)));
                    // The camera writes to PHOTO_FILE_NAME on external storage, and request 1
                    // reads that same file back.
                    FileNUtil.startActionCapture(this, new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME), 1);
                } else {
                    Tips.showToast(this, "未发现SD卡");
                }
            }
        } else if (requestCode == 2) {

            if (data != null) {
                final Uri uri = data.getData();
                // tempFile here only records the picked URI as a path; the gallery branch reads
                // pixels through the content resolver.
                tempFile = new File(uri.toString());
                Bitmap bitmap = decodeUriAsBitmap(uri);
                if (bitmap == null) {
                    Tips.showToast(this, "没有选择图片");
                    return;
                }
                Tips.showProgress(AlbumActivity.this, "上传中...");
                float baseSize = 1000.0f;
                float ratio = 1.0f;
                // Width is checked first, so only one side is capped: 3000x2000 gets ratio
                // 1000/3000, about 0.333, giving 1000x667; 800x1500 gets 1000/1500, about 0.667,
                // giving 533x1000.
                if (bitmap.getWidth() > baseSize) {
                    ratio = baseSize / bitmap.getWidth();
                } else if (bitmap.getHeight() > baseSize) {
                    ratio = baseSize / bitmap.getHeight();
                }
                Matrix matrix = new Matrix();
                matrix.postScale(ratio, ratio);

                // Produces the scaled copy with filtering; a ratio of 1.0 keeps the original size.
                final Bitmap bitmap8 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // 把压缩后的bitmap写流（作用：为得到压缩后的bitmap宽高）
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Re-encoding as JPEG at quality 75 and decoding it again gives finalBitmap the
                // compressed pixels at the scaled size.
                bitmap8.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                // 取得压缩后的图片宽高（调压缩方法后，option就会被赋值，宽高等信息都哟）
                BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
                int oldWidth = options.outWidth;
                int oldHeight = options.outHeight;

                // 真正解码压缩后的图片
                options.inJustDecodeBounds = false;
                final Bitmap finalBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length,
                        options);
                try {
                    Handler handler = new Handler();
                    // The Handler posts to the thread that runs onActivityResult; the upload
                    // starts 1000 ms later, and the progress shown above stays up meanwhile.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(Environment
                                    .getExternalStorageDirectory(), PHOTO_FILE_NAME2);
                            String uri_s = uri.toString();
                            // The rotation angle is read using the URI string, then applied to
                            // finalBitmap before upload.
                            final Bitmap result = BitmapAndStringUtils.rotaingImageView(BitmapAndStringUtils.readPictureDegree(uri_s), finalBitmap);
                            savaUserIconToServer(result);
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Tips.showToast(this, "没有选择图片");
            }
        } else if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                Tips.showToast(this, "没有选择图片");
                return;
            }
            if (hasSdcard()) {
                tempFile = new File(Environment
                        .getExternalStorageDirectory(), PHOTO_FILE_NAME);
                // A missing or empty capture file has length 0 and is treated as no picture
                // chosen, before any progress is shown.
                if (tempFile.length() <= 0) {
                    Tips.showToast(this, "没有选择图片");
                    return;
                }
                Tips.showProgress(AlbumActivity.this, "上传中...");
                final Uri uri = Uri.fromFile(tempFile);
                String picPath1 = uri.getPath();

                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;

                // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                // pixels are decoded.
                BitmapFactory.decodeFile(picPath1, newOpts);
                int oldHeight = newOpts.outHeight;
                int oldWidth = newOpts.outWidth;
                // Images taller than 960 or wider than 640 are subsampled in this branch; a
                // 3000x4000 camera shot qualifies. Smaller ones are decoded at full size below.
                if (oldHeight > 960 || oldWidth > 640) {
                    // For width 3000 and height 4000 against 480x800: round(4000/800)=5 and
                    // round(3000/480)=6, so inSampleSize is 5.
                    newOpts.inSampleSize = calculateInSampleSize(newOpts, 480, 800);

                    newOpts.inJustDecodeBounds = false;
                    final Bitmap bitmap1 = BitmapFactory.decodeFile(uri.getPath(), newOpts);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                    File file = new File(Environment
                            .getExternalStorageDirectory(), PHOTO_FILE_NAME);
                    try {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The camera image is on disk, so its orientation is read from
                                // tempFile's absolute path.
                                Bitmap result = BitmapAndStringUtils.rotaingImageView(BitmapAndStringUtils.readPictureDegree(tempFile.getAbsolutePath()), bitmap1);
                                savaUserIconToServer(result);
                            }
                        }, 1000);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    newOpts.inJustDecodeBounds = false;
                    Bitmap bitmap2 = BitmapFactory.decodeFile(picPath1, newOpts);
                    savaUserIconToServer(BitmapAndStringUtils.rotaingImageView(BitmapAndStringUtils.readPictureDegree(tempFile.getAbsolutePath()), bitmap2));
                }


            } else {
                Tips.showToast(this, "未发现SD卡");
            }
        }
        // The superclass call runs after each branch that does not return early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showPhoto(String url) {
        // New URLs are appended, so they appear after existing photos and before the add tile.
        imgUrls.add(url);
        setData();
    }

    /**
     * Both names resolve against the external storage root; each capture overwrites
     * PHOTO_FILE_NAME.
     */
    private static final String PHOTO_FILE_NAME = "header_temp_photo.jpg";
    private static final String PHOTO_FILE_NAME2 = "header_temp_photo2.jpg";
    /**
     * Shared between request branches: the gallery branch sets it from the URI, and the camera
     * branch points it at the capture file and reads orientation from it later.
     */
    private File tempFile;

    /**
     * Returns null when uri is null or the stream cannot be opened; otherwise it returns whatever
     * the decoder produced.
     */
    public Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        if (uri != null) {
            InputStream in = null;
            try {
                in = getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(in);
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
        }
        return bitmap;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images within both limits keep inSampleSize 1, meaning full size.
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

    private boolean hasSdcard() {
        // Treats external storage as present only when its state is MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param photo 要上传的图片
     */
    private void savaUserIconToServer(Bitmap photo) {
        // The file lives in the app's private files directory and is overwritten as icon.png on
        // every upload.
        String path = getFilesDir().toString() + "/images/";
        String webPath = path + "icon.png";
        File imgPath = new File(path);
        File imgUserPath = new File(webPath);
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            if (!imgPath.exists())
                imgPath.mkdir();
            if (!imgUserPath.exists()) {
                imgUserPath.createNewFile();
            }
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the bitmap is written at full quality, and the 100 quality
            // argument has no effect for this format.
            photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
            fos = new FileOutputStream(imgUserPath);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Tips.dismissProgress();
            return;
        } finally {
            // Both streams are closed in finally whether or not writing succeeded.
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
        //上传信息
        HttpMem.singleUploadFileImg(new File(webPath), new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parseImg(response);
            }
        });
    }

    private void parseImg(String json) {
        Gson gson = new Gson();
        UploadPicModel oModel = gson.fromJson(json, UploadPicModel.class);
        // Success needs a parsed model, a result string exactly "true" and non-null data; anything
        // else shows the failure toast and leaves the list unchanged.
        if (oModel == null || !("true".equals(oModel.getResult())) || oModel.getData() == null) {
            Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
        } else {
            Tips.showToast(getApplicationContext(), "图片上传成功");
            String url = oModel.getData().getUrl();
            Tips.e("获取图片url=======" + url);
            showPhoto(url);
        }
    }

    private void crop(Uri uri) {
        // Requests a square crop with a 250 by 250 output under request code 3, asking for the
        // image data to be returned in the result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250); // 输出图片大小
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 返回格式
        intent.putExtra("noFaceDetection", true);// 不启用人脸识别
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns imgUrls under the same "imgUrls" key it was read from, without the add
            // sentinel, then closes the screen.
            case R.id.ll_right:
                Intent intent = new Intent();
                intent.putExtra("imgUrls", imgUrls);
                Tips.e("imgUrls----" + imgUrls.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
