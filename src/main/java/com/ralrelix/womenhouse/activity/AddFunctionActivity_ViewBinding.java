/*
 * Binds the add-activity form's views to fields of AddFunctionActivity and routes clicks on
 * sixteen of them to its onViewClicked. The constructor looks up each view by id under the source
 * view and throws if a required view is missing or has the wrong type; each clickable view is also
 * kept in a private field and given a debouncing click listener. unbind must be called at most
 * once: it nulls every target field, removes each listener through the kept views and drops them,
 * and a second call throws IllegalStateException.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ralrelix.womenhouse.R;

public class AddFunctionActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the binding as spent.
     */
    private AddFunctionActivity target;

    /**
     * Each of the sixteen kept views has a listener, and they are kept so unbind can detach it
     * after it has already nulled the target's fields.
     */
    private View viewTxtUploadImg;
    private View viewTxtUploadAudio;
    private View viewTxtUploadVideo;
    private View viewEtStartDate;
    private View viewEtStartTime;
    private View viewEtEndDate;
    private View viewEtEndTime;
    private View viewBtnSave;
    private View viewBtnApply;
    private View viewImgAddImg;
    private View viewEtSignUpStartDate;
    private View viewEtSignUpStartTime;
    private View viewEtSignUpEndDate;
    private View viewEtSignUpEndTime;
    private View viewTxtToSearchAddress;
    private View viewTxtUploadAttachment;

    @UiThread
    public AddFunctionActivity_ViewBinding(AddFunctionActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout; calling this before the content view is set makes the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFunctionActivity_ViewBinding(final AddFunctionActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found as a plain View, then cast, stored and given its
        // listener.
        View view;
        // Plain fields are found and type-checked in one call; a missing id or a view of another
        // type throws IllegalStateException whose message names the field.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        // The description names both the field and the handler, so a failure message points at
        // either use.
        view = Utils.findRequiredView(source, R.id.txt_upload_img, "field 'txtUploadImg' and method 'onViewClicked'");
        target.txtUploadImg = Utils.castView(view, R.id.txt_upload_img, "field 'txtUploadImg'", TextView.class);
        viewTxtUploadImg = view;
        // Every listener forwards the clicked view, so onViewClicked has to tell the sixteen
        // sources apart from the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing listener drops further clicks until the main thread re-enables
                // them, and the library keeps that flag shared, so a quick double tap, even across
                // two bound views, reaches onViewClicked once.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_upload_audio, "field 'txtUploadAudio' and method 'onViewClicked'");
        target.txtUploadAudio = Utils.castView(view, R.id.txt_upload_audio, "field 'txtUploadAudio'", TextView.class);
        viewTxtUploadAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_upload_video, "field 'txtUploadVideo' and method 'onViewClicked'");
        target.txtUploadVideo = Utils.castView(view, R.id.txt_upload_video, "field 'txtUploadVideo'", TextView.class);
        viewTxtUploadVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Date and time fields are cast to TextView; since EditText extends TextView the cast
        // succeeds whichever of the two the layout declares.
        view = Utils.findRequiredView(source, R.id.et_start_date, "field 'etStartDate' and method 'onViewClicked'");
        target.etStartDate = Utils.castView(view, R.id.et_start_date, "field 'etStartDate'", TextView.class);
        viewEtStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_start_time, "field 'etStartTime' and method 'onViewClicked'");
        target.etStartTime = Utils.castView(view, R.id.et_start_time, "field 'etStartTime'", TextView.class);
        viewEtStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_end_date, "field 'etEndDate' and method 'onViewClicked'");
        target.etEndDate = Utils.castView(view, R.id.et_end_date, "field 'etEndDate'", TextView.class);
        viewEtEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_end_time, "field 'etEndTime' and method 'onViewClicked'");
        target.etEndTime = Utils.castView(view, R.id.et_end_time, "field 'etEndTime'", TextView.class);
        viewEtEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Content and contact fields get no listener, so no view is kept for them and unbind only
        // nulls the target field.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        // Buttons are checked as Button; a layout that declares another widget type here makes
        // construction throw.
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
        target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
        viewBtnApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The only clickable view that is not text; castView checks it is an ImageView.
        view = Utils.findRequiredView(source, R.id.img_add_img, "field 'imgAddImg' and method 'onViewClicked'");
        target.imgAddImg = Utils.castView(view, R.id.img_add_img, "field 'imgAddImg'", ImageView.class);
        viewImgAddImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Four more listeners for the sign-up dates and times; their ids must exist in the layout
        // or construction throws.
        view = Utils.findRequiredView(source, R.id.et_sign_up_start_date, "field 'etSignUpStartDate' and method 'onViewClicked'");
        target.etSignUpStartDate = Utils.castView(view, R.id.et_sign_up_start_date, "field 'etSignUpStartDate'", TextView.class);
        viewEtSignUpStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_sign_up_start_time, "field 'etSignUpStartTime' and method 'onViewClicked'");
        target.etSignUpStartTime = Utils.castView(view, R.id.et_sign_up_start_time, "field 'etSignUpStartTime'", TextView.class);
        viewEtSignUpStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_sign_up_end_date, "field 'etSignUpEndDate' and method 'onViewClicked'");
        target.etSignUpEndDate = Utils.castView(view, R.id.et_sign_up_end_date, "field 'etSignUpEndDate'", TextView.class);
        viewEtSignUpEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_sign_up_end_time, "field 'etSignUpEndTime' and method 'onViewClicked'");
        target.etSignUpEndTime = Utils.castView(view, R.id.et_sign_up_end_time, "field 'etSignUpEndTime'", TextView.class);
        viewEtSignUpEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sign-up detail and address fields are plain EditText lookups with no listener.
        target.etSignUpDetail = Utils.findRequiredViewAsType(source, R.id.et_sign_up_detail, "field 'etSignUpDetail'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        // The search label is clickable while the address field next to it is not.
        view = Utils.findRequiredView(source, R.id.txt_to_search_address, "field 'txtToSearchAddress' and method 'onViewClicked'");
        target.txtToSearchAddress = Utils.castView(view, R.id.txt_to_search_address, "field 'txtToSearchAddress'", TextView.class);
        viewTxtToSearchAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Longitude and latitude are bound as TextView with no listener.
        target.txtLongitude = Utils.findRequiredViewAsType(source, R.id.txt_longitude, "field 'txtLongitude'", TextView.class);
        target.txtLatitude = Utils.findRequiredViewAsType(source, R.id.txt_latitude, "field 'txtLatitude'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_upload_attachment, "field 'txtUploadAttachment' and method 'onViewClicked'");
        target.txtUploadAttachment = Utils.castView(view, R.id.txt_upload_attachment, "field 'txtUploadAttachment'", TextView.class);
        viewTxtUploadAttachment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field once, so the check and the clearing act on the same reference.
        AddFunctionActivity target = this.target;
        // The first call sets target to null, so any later call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all twenty-five target fields, plain and clickable, so the activity stops holding
        // views of the old layout.
        target.mapView = null;
        target.etTitle = null;
        target.txtUploadImg = null;
        target.txtUploadAudio = null;
        target.txtUploadVideo = null;
        target.etStartDate = null;
        target.etStartTime = null;
        target.etEndDate = null;
        target.etEndTime = null;
        target.etContent = null;
        target.etName = null;
        target.etPhone = null;
        target.btnSave = null;
        target.btnApply = null;
        target.imgAddImg = null;
        target.etSignUpStartDate = null;
        target.etSignUpStartTime = null;
        target.etSignUpEndDate = null;
        target.etSignUpEndTime = null;
        target.etSignUpDetail = null;
        target.etAddress = null;
        target.txtToSearchAddress = null;
        target.txtLongitude = null;
        target.txtLatitude = null;
        target.txtUploadAttachment = null;

        // Listeners are removed through the kept views because the target's fields are already
        // null; each listener refers to the target activity, so leaving it on the view would keep
        // the activity reachable.
        viewTxtUploadImg.setOnClickListener(null);
        viewTxtUploadImg = null;
        viewTxtUploadAudio.setOnClickListener(null);
        viewTxtUploadAudio = null;
        viewTxtUploadVideo.setOnClickListener(null);
        viewTxtUploadVideo = null;
        viewEtStartDate.setOnClickListener(null);
        viewEtStartDate = null;
        viewEtStartTime.setOnClickListener(null);
        viewEtStartTime = null;
        viewEtEndDate.setOnClickListener(null);
        viewEtEndDate = null;
        viewEtEndTime.setOnClickListener(null);
        viewEtEndTime = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnApply.setOnClickListener(null);
        viewBtnApply = null;
        viewImgAddImg.setOnClickListener(null);
        viewImgAddImg = null;
        viewEtSignUpStartDate.setOnClickListener(null);
        viewEtSignUpStartDate = null;
        viewEtSignUpStartTime.setOnClickListener(null);
        viewEtSignUpStartTime = null;
        viewEtSignUpEndDate.setOnClickListener(null);
        viewEtSignUpEndDate = null;
        viewEtSignUpEndTime.setOnClickListener(null);
        viewEtSignUpEndTime = null;
        viewTxtToSearchAddress.setOnClickListener(null);
        viewTxtToSearchAddress = null;
        viewTxtUploadAttachment.setOnClickListener(null);
        viewTxtUploadAttachment = null;
    }
}
