/*
 * Binds the views of MyFragment's layout to its fields and sends clicks on eighteen views to its
 * single onViewClicked handler; unbind undoes both. The constructor looks up each view in the
 * source layout and stores it in the fragment field where one exists. It also keeps each clickable
 * view in a field of its own here, so unbind can later remove the listener. Every listener
 * captures the fragment, so the views keep the fragment reachable until unbind runs, and unbind
 * may run only once.
 */
package com.ralrelix.womenhouse.fagment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding holds on to it and calls
 * unbind when the fragment's views go away.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields and handler are wired here; set to null by unbind, which is how a
     * repeated unbind is detected.
     */
    private MyFragment target;

    /**
     * Each of these eighteen fields holds one view that received a click listener, kept only so
     * unbind can clear that listener; the order matches the constructor.
     */
    private View view2131296723;
    private View view2131296755;
    private View view2131297102;
    private View view2131296567;
    private View view2131296845;
    private View view2131296991;
    private View view2131296975;
    private View view2131296956;
    private View view2131296976;
    private View view2131296966;
    private View view2131296902;
    private View view2131296903;
    private View view2131296904;
    private View view2131297461;
    private View view2131297048;
    private View view2131297447;
    private View view2131296402;
    private View view2131296809;

    /**
     * Expects source to contain every id looked up below. findRequiredView throws
     * IllegalStateException naming the missing field or method when one is absent, and castView
     * throws when the view is not of the stated class. A layout change that drops or retypes one
     * of these views therefore fails here, at bind time, rather than later.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the view cannot be
        // found.
        view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivImage' and method 'onViewClicked'");
        // Stored as an ImageView; the same view also gets the click listener below, so one lookup
        // serves both the field and the handler.
        target.ivImage = Utils.castView(view, R.id.iv_user_icon, "field 'ivImage'", ImageView.class);
        // Remembered for unbind, which still needs this view after the fragment field has been
        // nulled.
        view2131296723 = view;
        // DebouncingOnClickListener passes a click on to doClick only when no other click has just
        // been handled, so a fast double tap runs the handler once. All eighteen listeners call
        // the same method with the clicked view, so onViewClicked has to tell them apart by the
        // view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field only: img_background gets no click listener, so it has no matching view field here
        // and unbind only nulls the fragment field.
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
        // The same steps repeat for each RelativeLayout row down to rl_file_transfer: look up,
        // cast, store in the fragment, remember here, attach the shared handler.
        view = Utils.findRequiredView(source, R.id.live_box, "field 'liveBox' and method 'onViewClicked'");
        target.liveBox = Utils.castView(view, R.id.live_box, "field 'liveBox'", RelativeLayout.class);
        view2131296755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.teacher_live_box, "field 'teacherLiveBox' and method 'onViewClicked'");
        target.teacherLiveBox = Utils.castView(view, R.id.teacher_live_box, "field 'teacherLiveBox'", RelativeLayout.class);
        view2131297102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_pwd_box, "field 'findPwdBox' and method 'onViewClicked'");
        target.findPwdBox = Utils.castView(view, R.id.find_pwd_box, "field 'findPwdBox'", RelativeLayout.class);
        view2131296567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.office_attendance_box, "field 'officeAttendanceBox' and method 'onViewClicked'");
        target.officeAttendanceBox = Utils.castView(view, R.id.office_attendance_box, "field 'officeAttendanceBox'", RelativeLayout.class);
        view2131296845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_public_database, "field 'rlPublicDatabase' and method 'onViewClicked'");
        target.rlPublicDatabase = Utils.castView(view, R.id.rl_public_database, "field 'rlPublicDatabase'", RelativeLayout.class);
        view2131296991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_database, "field 'rlMyDatabase' and method 'onViewClicked'");
        target.rlMyDatabase = Utils.castView(view, R.id.rl_my_database, "field 'rlMyDatabase'", RelativeLayout.class);
        view2131296975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_agency_certification, "field 'rlAgencyCertification' and method 'onViewClicked'");
        target.rlAgencyCertification = Utils.castView(view, R.id.rl_agency_certification, "field 'rlAgencyCertification'", RelativeLayout.class);
        view2131296956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_function, "field 'rlMyFunction' and method 'onViewClicked'");
        target.rlMyFunction = Utils.castView(view, R.id.rl_my_function, "field 'rlMyFunction'", RelativeLayout.class);
        view2131296976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_file_transfer, "field 'rlFileTransfer' and method 'onViewClicked'");
        target.rlFileTransfer = Utils.castView(view, R.id.rl_file_transfer, "field 'rlFileTransfer'", RelativeLayout.class);
        view2131296966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, views are bound for clicks only. The fragment has no field for them, so
        // the only references live in this class's view fields.
        view = Utils.findRequiredView(source, R.id.rb_my_collect, "method 'onViewClicked'");
        view2131296902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_my_comment, "method 'onViewClicked'");
        view2131296903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_my_set, "method 'onViewClicked'");
        view2131296904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_name, "method 'onViewClicked'");
        view2131297461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_box, "method 'onViewClicked'");
        view2131297048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_box, "method 'onViewClicked'");
        view2131297447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_area_box, "method 'onViewClicked'");
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.material_box, "method 'onViewClicked'");
        view2131296809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    /**
     * Releases the binding by clearing the fragment's view fields and then detaching every
     * listener, so the views no longer hold the fragment through the anonymous listener classes.
     */
    @Override
    public void unbind() {
        MyFragment target = this.target;
        // A second call is rejected because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the eleven fields the constructor assigned are nulled; the fragment must not use
        // them after this point.
        target.ivImage = null;
        target.imgBackground = null;
        target.liveBox = null;
        target.teacherLiveBox = null;
        target.findPwdBox = null;
        target.officeAttendanceBox = null;
        target.rlPublicDatabase = null;
        target.rlMyDatabase = null;
        target.rlAgencyCertification = null;
        target.rlMyFunction = null;
        target.rlFileTransfer = null;

        // Each listener is removed before its reference is dropped. Dropping only the reference
        // would leave the listener, and the fragment it captures, attached to a view that may
        // still be alive.
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
        view2131297102.setOnClickListener(null);
        view2131297102 = null;
        view2131296567.setOnClickListener(null);
        view2131296567 = null;
        view2131296845.setOnClickListener(null);
        view2131296845 = null;
        view2131296991.setOnClickListener(null);
        view2131296991 = null;
        view2131296975.setOnClickListener(null);
        view2131296975 = null;
        view2131296956.setOnClickListener(null);
        view2131296956 = null;
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        view2131296966.setOnClickListener(null);
        view2131296966 = null;
        view2131296902.setOnClickListener(null);
        view2131296902 = null;
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
        view2131296904.setOnClickListener(null);
        view2131296904 = null;
        view2131297461.setOnClickListener(null);
        view2131297461 = null;
        view2131297048.setOnClickListener(null);
        view2131297048 = null;
        view2131297447.setOnClickListener(null);
        view2131297447 = null;
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296809.setOnClickListener(null);
        view2131296809 = null;
    }
}
