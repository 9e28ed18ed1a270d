/*
 * Lets a user create or edit a community activity record and submit it to the server. When started
 * with an "id" extra, it loads that record through HttpRealeaseFunction and fills the form. It
 * also geocodes the stored address onto the map and keeps the stored media URLs and attachment id
 * in fields. Cover image, gallery images, audio, video and attachment are each picked through
 * startActivityForResult and routed by request code in onActivityResult; each is then uploaded,
 * and the returned URL or file id is kept in a field. On save or publish, addFunction checks the
 * form, turns the text and those fields into JSON content arrays and sends everything in one
 * request, whose reply decides whether the screen closes.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.http.HttpRealeaseFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.AttachmentModel;
import com.ralrelix.womenhouse.modle.CommunityFunctionDetailModle;
import com.ralrelix.womenhouse.modle.CommunityFunctionModle;
import com.ralrelix.womenhouse.modle.InformationDetailModle;
import com.ralrelix.womenhouse.modle.UploadPicModel;
import com.ralrelix.womenhouse.util.BitmapAndStringUtils;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Time;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.UploadUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFunctionActivity extends BaseActivity {
    /* 请求识别码 */
    private static final int REQUESTCODE_PICK = 0x01;
    /**
     * Request codes shared by every startActivityForResult call here. onActivityResult switches on
     * them, and the audio, video and file codes are also passed on to uploadFileHttp and parse,
     * where they choose the upload endpoint and the field that stores the result.
     */
    private static final int REQUESTCODE_CUTTING = 0x02;
    private static final int REQUESTCODE_PICK_AUDIO = 3;//音频
    private static final int REQUESTCODE_PICK_VIDEO = 4;//视频
    private static final int REQUESTCODE_PICK_FILE = 5;//文件
    private static final int REQUESTCODE_IMGS = 11;

    /**
     * For the camera request the photo is written to PHOTO_FILE_NAME on external storage, so the
     * result is read from that file rather than from the returned Intent.
     */
    public static final int PHOTO_REQUEST_CAMERA = 111;// 拍照

    /* 拍照临时图片名称 */
    private static final String PHOTO_FILE_NAME = "header_temp_photo.jpg";
    /**
     * Views bound by ButterKnife in onCreate; they can be used only after that bind and until
     * bind.unbind runs in onDestroy.
     */
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.txt_upload_img)
    TextView txtUploadImg;
    @BindView(R.id.txt_upload_audio)
    TextView txtUploadAudio;
    @BindView(R.id.txt_upload_video)
    TextView txtUploadVideo;
    @BindView(R.id.et_start_date)
    TextView etStartDate;
    @BindView(R.id.et_start_time)
    TextView etStartTime;
    @BindView(R.id.et_end_date)
    TextView etEndDate;
    @BindView(R.id.et_end_time)
    TextView etEndTime;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.img_add_img)
    ImageView imgAddImg;
    @BindView(R.id.et_sign_up_start_date)
    TextView etSignUpStartDate;
    @BindView(R.id.et_sign_up_start_time)
    TextView etSignUpStartTime;
    @BindView(R.id.et_sign_up_end_date)
    TextView etSignUpEndDate;
    @BindView(R.id.et_sign_up_end_time)
    TextView etSignUpEndTime;
    @BindView(R.id.et_sign_up_detail)
    EditText etSignUpDetail;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.txt_to_search_address)
    TextView txtToSearchAddress;
    @BindView(R.id.txt_longitude)
    TextView txtLongitude;
    @BindView(R.id.txt_latitude)
    TextView txtLatitude;

    private Unbinder bind;
    /**
     * Server id of the record being edited; empty means a new record. It is sent to
     * addOrupdateMemberProject and also decides whether parseApply calls
     * ActivityCommunityActivity.closeCurrentPage.
     */
    private String id = "";


    /**
     * Server URL of the cover image. addFunction refuses to submit while it is empty; it is set
     * either from the loaded record or by parseImg after an upload.
     */
    private String logoUrl = "";
    /**
     * Audio and video URLs come from the loaded record or from a later upload, and getContent
     * appends them only when they are non-empty.
     */
    private String audioUrl = "";
    private String videoUrl = "";
    /**
     * Uuid of the loaded attachment, or the file id returned by an attachment upload; it is passed
     * unchanged on submit.
     */
    private String attachmentFileId = "";
    /**
     * Gallery image URLs. divideContent replaces this list with a fresh one, and so does the list
     * returned from AlbumActivity; getContent emits each entry as an "image" item.
     */
    private List<String> picurls = new ArrayList<>();
    private BaiduMap map;
    /**
     * Created lazily by setSearch and released in onDestroy.
     */
    private GeoCoder mCoder;//地址检索
    //经纬度
    private double latitude;
    private double longitude;
    @BindView(R.id.txt_upload_attachment)
    TextView txtUploadAttachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtra may start a network load whose callback fills views, and setMap uses mapView
        // directly, so both must run after ButterKnife.bind.
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_add_function, 1, 0);
        setTitle(getString(R.string.release_info), "", 0);
        bind = ButterKnife.bind(this);
        getExtra();
        setMap();
    }

    private void setMap() {
        map = mapView.getMap();
        //设置显示普通地图
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }

    /**
     * 地址检索
     */
    private void setSearch() {
        // Creates the geocoder only once; later searches reuse the same instance and listener.
        if (null != mCoder) {
            return;
        }
        mCoder = GeoCoder.newInstance();
        // The listener runs asynchronously after mCoder.geocode. On success it overwrites latitude
        // and longitude and marks the point. A null result or null location does nothing, so the
        // labels stay as blank as searchAddress left them.
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            /**
             * 地理编码查询结果回调函数
             *
             * @param result 地理编码查询结果
             */
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.getLocation() == null) {
                    // 无结果时不做处理
                } else if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Tips.showToast(AddFunctionActivity.this, "没有检索到结果");
                } else {
                    latitude = result.getLocation().latitude;
                    longitude = result.getLocation().longitude;
                    setPlace(map);

                }
            }

            /**
             * 反地理编码查询结果回调函数
             *
             * @param result 反地理编码查询结果
             */
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        });
    }

    /**
     * Writes the coordinates to the labels, adds a marker with the dingwei icon, then centres the
     * map on it. Markers build up unless map.clear runs, which searchAddress does before each
     * geocode.
     */
    void setPlace(BaiduMap mBaiduMap) {
        txtLatitude.setText("纬度：" + String.valueOf(latitude));
        txtLongitude.setText("经度：" + String.valueOf(longitude));
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.dingwei);
        mBaiduMap.addOverlay(new MarkerOptions().position(point).icon(bitmap));
        getLocationByLL(point);
    }

    /**
     * 用于将经纬度的位置显示在地图中间（即装载地图状态）
     */
    public void getLocationByLL(LatLng point) {
        // Moves the camera only; zoom level and markers are left unchanged.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(point);
        map.setMapStatus(mapStatusUpdate);
    }

    private void getExtra() {
        // The extra passes through CommonUtils.replaceNull before the emptiness check, and only a
        // non-empty id triggers loading the detail.
        id = CommonUtils.replaceNull(getIntent().getStringExtra("id"));
        if (!id.isEmpty()) {
            getDetail();
        }
    }

    /**
     * 获取详情
     */
    private void getDetail() {
        // The response string reaches parseDetail only through the MyStringCallBack hook
        // onResponseM.
        HttpRealeaseFunction.getProjectdetailById(id, new MyStringCallBack() {
            @Override
            public void onResponseM(String s) throws JSONException {
                parseDetail(s);
            }
        });
    }

    private void parseDetail(String data) {
        Gson g = new Gson();
        // Gson maps the whole response. The code is compared as the string "200", and any other
        // code or a missing resultData shows a load-failure toast and leaves the form as it was.
        CommunityFunctionDetailModle model = g.fromJson(data, CommunityFunctionDetailModle.class);
        if (!"200".equals(model.getCode())) {
            Tips.showToast(this, "数据加载失败");
            return;
        }
        CommunityFunctionModle dataBean = model.getResultData();
        if (dataBean == null) {
            Tips.showToast(this, "数据加载失败");
            return;
        }
        //显示
        setViewShow(dataBean);
        setMapShow(dataBean);
        attachment(dataBean);
    }

    private void attachment(CommunityFunctionModle proData) {
        // The label shows the attachment's original name, and its uuid is kept so that an
        // unchanged attachment is re-sent on save.
        AttachmentModel wfattament = proData.getWfattament();
        if (wfattament != null) {
            String fileOldName = wfattament.getFileOldName();
            txtUploadAttachment.setText("上传附件 " + fileOldName);
            //保存 id ，在保存项目时传递
            attachmentFileId = wfattament.getUuid();

        }

    }

    private void setMapShow(CommunityFunctionModle proData) {
        // Only a non-empty stored address triggers a search; otherwise the coordinates stay at
        // 0.0.
        String address = CommonUtils.replaceNull(proData.getProjectAddress());
        if (address.isEmpty()) {
            return;
        }
        etAddress.setText(address);
        searchAddress();
    }

    private void setViewShow(CommunityFunctionModle proData) {
        etTitle.setText(CommonView.replaceNull(proData.getTitle()));
        //img
        logoUrl = CommonView.replaceNull(proData.getThumbUrl());
        if (logoUrl.isEmpty()) {
            logoUrl = CommonView.replaceNull(proData.getIcon());
        }
        Glide.with(this).load(logoUrl).error(R.mipmap.sctp).into(imgAddImg);
        // etStartDate,etStartTime,etEndDate,etEndTime
        setTime(proData);
        divideContent(proData);
        signUpContent(proData);

        etName.setText(CommonView.replaceNull(proData.getLinkman()));
        etPhone.setText(CommonView.replaceNull(proData.getContact()));
    }

    private void divideContent(CommunityFunctionModle proData) {
        // Splits the media list by type: text entries are joined one per line, images go into a
        // fresh picurls, and the last video or audio entry wins. For example, entries text "a",
        // image u1, text "b" give content "a\nb\n" and picurls [u1]. Unknown types are ignored.
        List<InformationDetailModle.MediaBean> mediaBeans = proData.getAppContent();
        StringBuilder sb = new StringBuilder();
        picurls = new ArrayList<>();
        for (int i = 0; i < mediaBeans.size(); i++) {
            InformationDetailModle.MediaBean mediaBean = mediaBeans.get(i);
            String type = mediaBean.getType();
            switch (type) {
                case "text":
                    sb.append(mediaBean.getMediaContent());
                    sb.append("\n");
                    break;
                case "image":
                    picurls.add(mediaBean.getMediaContent());
                    break;
                case "video":
                    videoUrl = mediaBean.getMediaContent();
                    break;
                case "audio":
                    audioUrl = mediaBean.getMediaContent();
                    break;
                default:
            }
        }
        etContent.setText(sb.toString());

    }

    private void signUpContent(CommunityFunctionModle proData) {
        // Only text entries are used for the sign-up detail; any other type is skipped.
        List<InformationDetailModle.MediaBean> mediaBeans = proData.getAppApplyContent();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mediaBeans.size(); i++) {
            InformationDetailModle.MediaBean mediaBean = mediaBeans.get(i);
            String type = mediaBean.getType();
            switch (type) {
                case "text":
                    sb.append(mediaBean.getMediaContent());
                    sb.append("\n");
                    break;
            }
        }
        etSignUpDetail.setText(sb.toString());
    }

    private void setTime(CommunityFunctionModle proData) {
        // Each server time is read as a date and a time separated by a space, and split into the
        // matching pair of views.
        start(proData.getStartTime(), etStartDate, etStartTime);
        start(proData.getEndTime(), etEndDate, etEndTime);
        start(proData.getApplyStartTime(), etSignUpStartDate, etSignUpStartTime);
        start(proData.getApplyEndTime(), etSignUpEndDate, etSignUpEndTime);

    }

    private void start(String applyStartTime, TextView etSignUpStartDate, TextView etSignUpStartTime) {
        // For a value "A B" the date view gets A and the time view gets B, and extra parts are
        // ignored. A value without a space sets only the date view. An empty value splits to a
        // single "", so the date view is cleared and the time view is left as it was.
        String[] s = CommonView.replaceNull(applyStartTime).split(" ");
        if (s.length >= 1) {
            etSignUpStartDate.setText(s[0]);

        }
        if (s.length >= 2) {
            etSignUpStartTime.setText(s[1]);

        }
    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttpUtils requests tagged with this activity. The geocoder and map view are
        // then released, and the views are unbound last.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        if (null != mCoder) {
            mCoder.destroy();
        }
        if (null != mapView) {
            mapView.onDestroy();
        }
        bind.unbind();
    }

    /**
     * 搜索地址
     */
    void searchAddress() {
        // Makes sure the geocoder exists before use, since this is reached both from the search
        // click and from setMapShow.
        setSearch();
        String address = getTrim(etAddress);
        if (address.isEmpty()) {
            Tips.showToast(this, "请先填写地址");
            return;
        }
        // Labels and all markers are cleared before the asynchronous request. The latitude and
        // longitude fields keep their old values until a successful result replaces them.
        txtLatitude.setText("纬度：");
        txtLongitude.setText("经度：");
        //先清除图层
        map.clear();
        mCoder.geocode(new GeoCodeOption().city("").address(address));
    }

    private void uploadAudio() {
        // The three pickers differ only in MIME filter and request code; CATEGORY_OPENABLE limits
        // choices to content that can be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUESTCODE_PICK_AUDIO);
    }

    private void uploadVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUESTCODE_PICK_VIDEO);
    }

    private void uploadFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUESTCODE_PICK_FILE);
    }


    /**
     * @param status 0：发布（btn_apply），4：保存（btn_save）
     */
    private void addFunction(int status) {
        // Checks run in this order: title, cover, then all four activity date and time parts. The
        // first failure shows a toast and returns without a request. Sign-up times, contact,
        // address and content are optional.
        String title = getTrim(etTitle);
        String startDate = getTrim(etStartDate);
        String startTime = getTrim(etStartTime);
        String endDate = getTrim(etEndDate);
        String endTime = getTrim(etEndTime);


        if (title.isEmpty()) {
            Toast.makeText(this, "请填写活动主题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (logoUrl.isEmpty()) {
            Toast.makeText(this, "请上传活动封面", Toast.LENGTH_SHORT).show();
            return;
        }


        if (startDate.isEmpty() || startTime.isEmpty() || endDate.isEmpty() || endTime.isEmpty()) {
            Toast.makeText(this, "请完善活动时间", Toast.LENGTH_SHORT).show();
            return;
        }

        // JSON building errors are only logged, and the content then goes out as an empty string.
        String content = "";
        try {
            content = getContent();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String applyContent = "";
        try {
            applyContent = getSignUpContent();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Tips.showProgress(this, "数据上传中，请稍后...");

        // Each date and time pair is joined with a space and trimmed, so two empty sign-up parts
        // become "" and a date alone is sent without a trailing space. Coordinates go through
        // String.valueOf, for example "0.0" when no geocode has succeeded.
        HttpRealeaseFunction.addOrupdateMemberProject(id, title, logoUrl
                , getTrim(etPhone), getTrim(etName), String.valueOf(status), (startDate + " " + startTime).trim()
                , (endDate + " " + endTime).trim(), getTrim(etAddress), String.valueOf(latitude), String.valueOf(longitude)
                , content, (getTrim(etSignUpStartDate) + " " + getTrim(etSignUpStartTime)).trim()
                , (getTrim(etSignUpEndDate) + " " + getTrim(etSignUpEndTime)).trim()
                , applyContent, attachmentFileId, "0", new MyStringCallBack() {
                    @Override
                    public void onResponseM(String s) throws JSONException {
                        parseApply(s);

                    }
                });
    }

    /**
     * EditText is a subclass of TextView, so EditText arguments bind to the more specific
     * overload; both return the trimmed text.
     */
    private String getTrim(TextView tv) {
        return tv.getText().toString().trim();
    }

    private String getTrim(EditText et) {
        return et.getText().toString().trim();
    }

    private void parseApply(String s) throws JSONException {
        // The reply is parsed as JSON, and a "code" of "200" counts as success. That finishes this
        // screen and, only when an existing record was edited, also calls
        // ActivityCommunityActivity.closeCurrentPage. Any other code keeps the form open for
        // another try; invalid JSON throws JSONException into the callback.
        JSONObject jo = new JSONObject(s);
        String code = jo.optString("code");
        if ("200".equals(code)) {
            Tips.showToast(this, "发布成功");
            finish();
            if (!id.isEmpty()) {
                ActivityCommunityActivity.closeCurrentPage();
            }
        } else {
            Tips.showToast(this, "提交失败");
        }
    }

    // [{"orderby":0,"type":"text","mediaContent":"内容文字1"}]
    public String getSignUpContent() throws JSONException {
        // Makes one text entry per line, with orderby equal to the line index; for example "x\ny"
        // gives orderby 0 "x" and orderby 1 "y". A blank field still yields one entry with empty
        // mediaContent, because splitting "" returns a single empty string.
        String etContentStr = getTrim(etSignUpDetail);
        Tips.e("etSignUpDetail: " + etContentStr);
        JSONArray arrayContent = new JSONArray();

        String[] ss = etContentStr.split("\n");
        for (int i = 0; i < ss.length; i++) {
            JSONObject objectContent = new JSONObject();
            objectContent.put("orderby", i);
            objectContent.put("type", "text");
            objectContent.put("mediaContent", ss[i]);
            arrayContent.put(objectContent);
        }
        return arrayContent.toString();

    }

    // [{"orderby":0,"type":"text","mediaContent":"内容文字1"}]
    public String getContent() throws JSONException {
        // Text lines come first with orderby 0 to n-1, images follow at n+i, and video and audio
        // sit at n+p+1 and n+p+2, where p is the image count. For example, two lines and three
        // images give text 0,1, images 2,3,4, video 6 and audio 7.
        String etContentStr = getTrim(etContent);
        Tips.e("baseContent: " + etContentStr);
        JSONArray arrayContent = new JSONArray();

        String[] ss = etContentStr.split("\n");
        for (int i = 0; i < ss.length; i++) {
            JSONObject objectContent = new JSONObject();
            objectContent.put("orderby", i);
            objectContent.put("type", "text");
            objectContent.put("mediaContent", ss[i]);
            arrayContent.put(objectContent);
        }
        //imgs
        for (int i = 0; i < picurls.size(); i++) {
            contentAdd(arrayContent, ss.length, i, "image", picurls.get(i));
        }
        //视频
        int orderby = ss.length + picurls.size();
        contentAdd(arrayContent, orderby, 1, "video", videoUrl);
        //音频
        contentAdd(arrayContent, orderby, 2, "audio", audioUrl);
        return arrayContent.toString();
    }

    /**
     * Adds an entry only when the value is non-null and non-empty, so a missing video or audio
     * leaves no entry; orderby is the base plus the offset i.
     */
    private void contentAdd(JSONArray arrayContent, int orderby, int i, String videoStr, String videoStr1) throws JSONException {
        if (videoStr1 != null && !videoStr1.isEmpty()) {
            JSONObject objectContent = new JSONObject();
            objectContent.put("orderby", orderby + i);
            objectContent.put("type", videoStr);
            objectContent.put("mediaContent", videoStr1);
            arrayContent.put(objectContent);
        }
    }

    // 上传封面图片
    private void uploadPic() {
        // Two-item dialog: index 0 opens the camera and index 1 opens the gallery.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dl_title_upload_img);
        builder.setItems(new String[]{getString(R.string.dl_msg_take_photo),
                getString(R.string.dl_msg_local_upload)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        dialog.dismiss();
                        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The output file is requested only when storage is mounted, and
                        // afterGetPic checks the same condition before reading that file.
                        if (hasSdcard()) {
                            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(new File(Environment
                                            .getExternalStorageDirectory(), PHOTO_FILE_NAME)));
                        }
                        startActivityForResult(imageCaptureIntent, PHOTO_REQUEST_CAMERA);
                        break;
                    case 1:
                        dialog.dismiss();
                        // A gallery pick is not uploaded directly; it goes through the crop step
                        // in startPhotoZoom first.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, REQUESTCODE_PICK);
                        break;
                    default:
                        break;
                }
            }
        });

        builder.create().show();
    }

    // 判断sdcard是否被挂载
    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch decides from the returned Intent or, for the camera, from the photo file on
        // storage.
        switch (requestCode) {
            case REQUESTCODE_IMGS:
                if (data == null) {
                    return;
                }
                // AlbumActivity returns the full list, which replaces the current one instead of
                // being merged into it.
                picurls = (List<String>) data.getSerializableExtra("imgUrls");
                Tips.e("picurls----" + picurls.toString());
                break;
            case REQUESTCODE_PICK://相册选图
                if (data == null || data.getData() == null) {
                    return;
                }
                startPhotoZoom(data.getData());
                break;
            case REQUESTCODE_CUTTING:
                if (data != null) {
                    setPicToView(data);
                }
                break;
            // The camera result carries no image data here; afterGetPic reads the fixed file
            // written by the capture intent.
            case PHOTO_REQUEST_CAMERA:
                //从相机获取图片
                if (resultCode == RESULT_OK) {
                    afterGetPic();
                }
                break;
            case REQUESTCODE_PICK_AUDIO:  //音频
                afterGetFile(data, requestCode);
                break;
            case REQUESTCODE_PICK_VIDEO:  //视频
                afterGetFile(data, requestCode);
                break;
            case REQUESTCODE_PICK_FILE:  //文件
                afterGetFile(data, requestCode);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取的文件
    private void afterGetFile(Intent data, int requestCode) {
        // The path comes from UploadUtil.afterSelectData for the returned Intent and is uploaded
        // as a File. The request code is carried along to choose the endpoint and the field
        // updated afterwards.
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            Tips.e(requestCode + "文件===" + uri);
            UploadUtil uploadUtil = new UploadUtil();
            String path = uploadUtil.afterSelectData(this, data);
            if (path == null) {
                Tips.showToast(this, "获取文件失败");
                return;
            }
            File file = new File(path);
            uploadFileHttp(file, requestCode);

        } else {
            Tips.showToast(this, "获取文件失败");
        }
    }

    //音频 REQUESTCODE_PICK_AUDIO 视频REQUESTCODE_PICK_VIDEO 其余为附件
    private void uploadFileHttp(File file, int requestCode) {
        Tips.e(file.getName());
        // The attachment endpoint is the default; audio and video override it, and
        // REQUESTCODE_PICK_FILE keeps the default.
        String url = "CommunityFunction/wfattaments";//附件
        switch (requestCode) {
            case REQUESTCODE_PICK_AUDIO:
                url = "CommunityFunction/audio";
                break;
            case REQUESTCODE_PICK_VIDEO:
                url = "CommunityFunction/video";
                break;
        }
        Tips.showProgress(AddFunctionActivity.this, "上传中...");
        // The callback hands the same request code to parse, so it knows which field the result
        // belongs to.
        HttpMem.singleUploadFile(file, file.getName(), url, new MyStringCallBack() {
            @Override
            public void onResponseM(String s) throws JSONException {
                parse(s, requestCode);
            }
        });

    }

    private void parse(String data, int requestCode) {
        Gson g = new Gson();
        UploadPicModel model = g.fromJson(data, UploadPicModel.class);
        // Success needs a non-null model, a result string of "true" and non-null data. Video and
        // audio store the returned URL, while an attachment stores the returned file id.
        if (model != null && "true".equals(model.getResult()) && model.getData() != null) {
            String url = model.getData().getOldName();
            Tips.showToast(getApplicationContext(), "上传成功");
            switch (requestCode) {
                case REQUESTCODE_PICK_VIDEO:
                    videoUrl = model.getData().getUrl();
                    break;
                case REQUESTCODE_PICK_AUDIO:
                    audioUrl = model.getData().getUrl();
                    break;

                case REQUESTCODE_PICK_FILE:
                    attachmentFileId = model.getData().getFileId();
                    break;
            }
        } else {
            Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void afterGetPic() {
        if (hasSdcard()) {
            //文件流
            Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME));
            // A bounds-only decode reads outWidth and outHeight without allocating pixels.
            final BitmapFactory.Options o = new BitmapFactory.Options();
            // 若为true，可以仅仅解析图片边界而不是解析图片本身
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uri.getPath(), o);

            int imageHeight = o.outHeight;
            int imageWidth = o.outWidth;

            // Any photo whose bounds were decoded goes on to the downsampled decode and upload
            // below.
            if (imageHeight > 0 && imageWidth > 0) {
                // calculateInSampleSize takes width 480 and height 800 here. A photo 3000 wide and
                // 4000 high gives its height ratio round(5.0)=5 and width ratio round(6.25)=6, so
                // inSampleSize is 5 and the decode is about 600 by 800.
                o.inSampleSize = calculateInSampleSize(o, 480, 800);
                o.inJustDecodeBounds = false;
                // The second decode loads real pixels at the reduced size set by inSampleSize.
                final Bitmap bitmaps = BitmapFactory.decodeFile(uri.getPath(), o);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmaps.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                File myCaptureFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);

                try {
                    // The rotation by the file's stored degree and the upload run one second later
                    // on the thread that owns this Handler's looper. The try covers only the
                    // posting, not the Runnable itself.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            final Bitmap rotaingImageView = BitmapAndStringUtils.rotaingImageView(
                                    BitmapAndStringUtils.readPictureDegree(uri.getPath()),
                                    bitmaps);
                            savaUserIconToServer(rotaingImageView);
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "未发现SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images within both limits keep 1; otherwise the smaller rounded ratio is used. For
        // example, width 1000 and height 500 against 480 and 800 give heightRatio round(0.625)=1
        // and widthRatio round(2.08)=2, so the result is 1.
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

    public void startPhotoZoom(Uri uri) {
        // Asks for a 300 by 300 crop with return-data set, so the cropped bitmap comes back as the
        // "data" parcelable extra that setPicToView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    private void setPicToView(Intent picdata) {
        // Missing extras skip the upload without any message.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            savaUserIconToServer((Bitmap) bundle.getParcelable("data"));
        }
    }


    private void savaUserIconToServer(final Bitmap bitmap) {
        // The bitmap is written as PNG at quality 100 to the fixed path images/icon.png under
        // getFilesDir, overwriting it on every upload. mkdir creates only the last directory
        // level, whose parent getFilesDir already is.
        String path = this.getFilesDir().toString();
        String fileIconName = "/images/";
        String fullPath = path + fileIconName + "icon.png";
        File fileDir = new File(path + fileIconName);
        File fileFull = new File(fullPath);

        ByteArrayOutputStream baos = null;
        FileOutputStream stream = null;
        try {

            if (!fileDir.exists()) {
                fileDir.mkdir();
            }

            if (!fileFull.exists()) {
                fileFull.createNewFile();
            }

            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            stream = new FileOutputStream(fileFull);
            stream.write(baos.toByteArray());
            stream.flush();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            try {
                if (baos != null)
                    baos.close();
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Tips.showProgress(AddFunctionActivity.this, "上传中...");
        // The same fixed path is handed to uploadpic, which sends it as the cover image.
        File file = new File(fullPath);
        //上传封面图片
        uploadpic(file);
    }

    private void uploadpic(File file) {
        Tips.showProgress(AddFunctionActivity.this, "上传中...");
        HttpMem.singleUploadFileImg(file, new MyStringCallBack() {
            @Override
            public void onResponseM(String s) throws JSONException {
                parseImg(s);

            }
        });
    }

    private void parseImg(String data) {
        Gson g = new Gson();
        UploadPicModel model = g.fromJson(data, UploadPicModel.class);
        // On success logoUrl is replaced, which satisfies the cover check in addFunction, and the
        // new image is shown.
        if (model != null && "true".equals(model.getResult()) && model.getData() != null) {
            Tips.showToast(getApplicationContext(), "图片上传成功");

            logoUrl = model.getData().getUrl();
            Glide.with(this).load(logoUrl).error(R.mipmap.sctp).into(imgAddImg);
        } else {
            Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view receives the activity's resume and pause calls, as the map SDK's view
        // lifecycle expects.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @OnClick({R.id.txt_upload_img, R.id.txt_upload_audio, R.id.txt_upload_video, R.id.et_start_date,
            R.id.et_start_time, R.id.et_end_date, R.id.et_end_time, R.id.btn_save, R.id.btn_apply, R.id.img_add_img
            , R.id.et_sign_up_start_date, R.id.et_sign_up_start_time, R.id.et_sign_up_end_date,
            R.id.et_sign_up_end_time, R.id.txt_to_search_address, R.id.txt_upload_attachment})
    public void onViewClicked(View view) {
        // This local id is the clicked view's id and shadows the field that holds the record id.
        int id = view.getId();
        switch (id) {
            case R.id.txt_upload_img:
                toAddMorePic();
                break;
            case R.id.txt_upload_audio:
                uploadAudio();
                break;
            case R.id.txt_upload_video:
                uploadVideo();
                break;
            // Date views open Time.selectDay and time views open Time.selectTimeS, each with the
            // clicked TextView as the target to fill.
            case R.id.et_start_date:
                Time.selectDay(this, (TextView) view, false);
                break;
            case R.id.et_start_time:
                Time.selectTimeS(this, (TextView) view);
                break;
            case R.id.et_end_date:
                Time.selectDay(this, (TextView) view, false);
                break;
            case R.id.et_end_time:
                Time.selectTimeS(this, (TextView) view);
                break;
            case R.id.btn_save:
                // Both buttons share addFunction and differ only in the status value passed.
                addFunction(4);
                break;
            case R.id.btn_apply:
                addFunction(0);
                break;
            case R.id.img_add_img:
                uploadPic();
                break;
            case R.id.et_sign_up_start_date:
                Time.selectDay(this, (TextView) view, false);
                break;
            case R.id.et_sign_up_start_time:
                Time.selectTimeS(this, (TextView) view);
                break;
            case R.id.et_sign_up_end_date:
                Time.selectDay(this, (TextView) view, false);
                break;
            case R.id.et_sign_up_end_time:
                Time.selectTimeS(this, (TextView) view);
                break;
            case R.id.txt_to_search_address:
                searchAddress();
                break;
            case R.id.txt_upload_attachment:
                uploadFile();
                break;
        }
    }

    private void toAddMorePic() {
        // The current list is passed as Serializable; AlbumActivity sends the edited list back
        // under the same key through REQUESTCODE_IMGS.
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("imgUrls", (Serializable) picurls);
        startActivityForResult(intent, REQUESTCODE_IMGS);
    }
}
