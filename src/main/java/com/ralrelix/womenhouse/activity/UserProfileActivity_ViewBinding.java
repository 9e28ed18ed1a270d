/*
 * Binds UserProfileActivity's profile form to its views. Each field is looked up by id in a root
 * view, checked against its expected widget type, and stored straight into the activity. Four rows
 * also get debounced click listeners that all call the activity's single onViewClicked(View),
 * which has to tell them apart by view id. The binding keeps the activity and those four views so
 * that unbind() can later clear every field it set and detach every listener it added.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind(); unbind() uses null here as its "already cleared"
	 * marker.
	 */
	private UserProfileActivity target;
	/**
	 * These four hold the views that got click listeners, including two that have no activity
	 * field, so unbind() can remove the listeners without looking the views up again.
	 */
	private View rlChangePswView;
	private View rlExpertAnswerView;
	private View rlMyInteractView;
	private View txtExchangePhoneNumView;

	/**
	 * Uses the window's decor view as the search root, so this constructor only works once the
	 * activity's content view has been set; before that, every required lookup below would fail.
	 */
	public UserProfileActivity_ViewBinding(UserProfileActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each lookup throws IllegalStateException if the id is missing from the layout or the view is
	 * not the declared type. A layout edit that drops or retypes any of these views therefore
	 * fails here, when binding happens, not later at first use. The quoted descriptions are only
	 * used in those error messages.
	 */
	public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
		this.target = target;

		View view;
		target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", EditText.class);
		target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rlNickname'", LinearLayout.class);
		target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
		target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", LinearLayout.class);
		target.userPhonenum = Utils.findRequiredViewAsType(source, R.id.user_phonenum, "field 'userPhonenum'", EditText.class);
		target.rlPhonenum = Utils.findRequiredViewAsType(source, R.id.rl_phonenum, "field 'rlPhonenum'", LinearLayout.class);
		target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", EditText.class);
		target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", LinearLayout.class);
		target.rlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rlGender'", LinearLayout.class);
		target.userHeight = Utils.findRequiredViewAsType(source, R.id.user_height, "field 'userHeight'", EditText.class);
		target.rlHeight = Utils.findRequiredViewAsType(source, R.id.rl_height, "field 'rlHeight'", LinearLayout.class);
		target.userWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'userWeight'", EditText.class);
		target.rlWeight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rlWeight'", LinearLayout.class);
		target.userIdentityCardNum = Utils.findRequiredViewAsType(source, R.id.user_identity_card_num, "field 'userIdentityCardNum'", EditText.class);
		target.rlIdentityCardNum = Utils.findRequiredViewAsType(source, R.id.rl_identity_card_num, "field 'rlIdentityCardNum'", LinearLayout.class);
		target.userLinkAdress = Utils.findRequiredViewAsType(source, R.id.user_link_adress, "field 'userLinkAdress'", EditText.class);
		target.rlLinkAdress = Utils.findRequiredViewAsType(source, R.id.rl_link_adress, "field 'rlLinkAdress'", LinearLayout.class);
		target.userDetailAdress = Utils.findRequiredViewAsType(source, R.id.user_detail_adress, "field 'userDetailAdress'", EditText.class);
		target.rlDetailAdress = Utils.findRequiredViewAsType(source, R.id.rl_detail_adress, "field 'rlDetailAdress'", LinearLayout.class);
		target.userFax = Utils.findRequiredViewAsType(source, R.id.user_fax, "field 'userFax'", EditText.class);
		target.rlFax = Utils.findRequiredViewAsType(source, R.id.rl_fax, "field 'rlFax'", LinearLayout.class);
		target.userPostcode = Utils.findRequiredViewAsType(source, R.id.user_postcode, "field 'userPostcode'", EditText.class);
		target.rlPostcode = Utils.findRequiredViewAsType(source, R.id.rl_postcode, "field 'rlPostcode'", LinearLayout.class);
		target.userQq = Utils.findRequiredViewAsType(source, R.id.user_qq, "field 'userQq'", EditText.class);
		target.rlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rlQq'", LinearLayout.class);
		target.userJob = Utils.findRequiredViewAsType(source, R.id.user_job, "field 'userJob'", EditText.class);
		target.rlJob = Utils.findRequiredViewAsType(source, R.id.rl_job, "field 'rlJob'", LinearLayout.class);
		target.userAcademicTitle = Utils.findRequiredViewAsType(source, R.id.user_academic_title, "field 'userAcademicTitle'", EditText.class);
		target.user_nation = Utils.findRequiredViewAsType(source, R.id.user_nation, "field 'user_nation'", EditText.class);
		target.rlAcademicTitle = Utils.findRequiredViewAsType(source, R.id.rl_academic_title, "field 'rlAcademicTitle'", LinearLayout.class);
		target.userAppellation = Utils.findRequiredViewAsType(source, R.id.user_appellation, "field 'userAppellation'", EditText.class);
		target.rlAppellation = Utils.findRequiredViewAsType(source, R.id.rl_appellation, "field 'rlAppellation'", LinearLayout.class);
		target.userRemark = Utils.findRequiredViewAsType(source, R.id.user_remark, "field 'userRemark'", EditText.class);
		target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", LinearLayout.class);
		// The username is bound as a read-only TextView, unlike the EditText fields around it; a
		// widget that is only a TextView in the layout would fail the EditText type check.
		target.userUsername = Utils.findRequiredViewAsType(source, R.id.user_username, "field 'userUsername'", TextView.class);
		target.rbtnMan = Utils.findRequiredViewAsType(source, R.id.rbtn_man, "field 'rbtnMan'", RadioButton.class);
		target.rbtnWoman = Utils.findRequiredViewAsType(source, R.id.rbtn_woman, "field 'rbtnWoman'", RadioButton.class);
		target.userMemEdu = Utils.findRequiredViewAsType(source, R.id.user_memEdu, "field 'userMemEdu'", EditText.class);
		target.userPoliticalStatus = Utils.findRequiredViewAsType(source, R.id.user_politicalStatus, "field 'userPoliticalStatus'", EditText.class);
		// Lookup and cast are separate steps here because the same view is needed twice: once as
		// the typed activity field and once, untyped, as the holder of the click listener.
		view = Utils.findRequiredView(source, R.id.rl_change_psw, "field 'rlChangePsw' and method 'onViewClicked'");
		target.rlChangePsw = Utils.castView(view, R.id.rl_change_psw, "field 'rlChangePsw'", LinearLayout.class);
		rlChangePswView = view;
		// ButterKnife's debouncing listener drops a second click that arrives before it re-enables
		// itself, so a quick double tap reaches onViewClicked only once. All four rows share the
		// same handler, so onViewClicked must branch on p0's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The logout button is bound as a field only and gets no click listener in this binding.
		target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
		view = Utils.findRequiredView(source, R.id.rl_expert_answer, "field 'rlExpertAnswer' and method 'onViewClicked'");
		target.rlExpertAnswer = Utils.castView(view, R.id.rl_expert_answer, "field 'rlExpertAnswer'", LinearLayout.class);
		rlExpertAnswerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// This row has no activity field: it is bound only to deliver clicks, so it exists here
		// solely through rlMyInteractView.
		view = Utils.findRequiredView(source, R.id.rl_my_interact, "method 'onViewClicked'");
		rlMyInteractView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Like the row above, this view is only a click source, held in txtExchangePhoneNumView
		// for unbind().
		view = Utils.findRequiredView(source, R.id.txt_exchange_phone_num, "method 'onViewClicked'");
		txtExchangePhoneNumView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// The target is copied to a local and the field nulled before any clearing, so a second
		// unbind() call throws instead of touching views again.
		UserProfileActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every activity field set in the constructor is nulled here. A field added to the
		// constructor but missed here would keep its view alive after unbind().
		target.userNickname = null;
		target.rlNickname = null;
		target.userName = null;
		target.rlName = null;
		target.userPhonenum = null;
		target.rlPhonenum = null;
		target.userEmail = null;
		target.rlEmail = null;
		target.rlGender = null;
		target.userHeight = null;
		target.rlHeight = null;
		target.userWeight = null;
		target.rlWeight = null;
		target.userIdentityCardNum = null;
		target.rlIdentityCardNum = null;
		target.userLinkAdress = null;
		target.rlLinkAdress = null;
		target.userDetailAdress = null;
		target.rlDetailAdress = null;
		target.userFax = null;
		target.rlFax = null;
		target.userPostcode = null;
		target.rlPostcode = null;
		target.userQq = null;
		target.rlQq = null;
		target.userJob = null;
		target.rlJob = null;
		target.userAcademicTitle = null;
		target.user_nation = null;
		target.rlAcademicTitle = null;
		target.userAppellation = null;
		target.rlAppellation = null;
		target.userRemark = null;
		target.rlRemark = null;
		target.userUsername = null;
		target.rbtnMan = null;
		target.rbtnWoman = null;
		target.userMemEdu = null;
		target.userPoliticalStatus = null;
		target.rlChangePsw = null;
		target.btnLogout = null;
		target.rlExpertAnswer = null;

		// Removing the listeners releases the anonymous listeners, each of which holds the final
		// target, so a view that outlives the activity no longer keeps it reachable.
		rlChangePswView.setOnClickListener(null);
		rlChangePswView = null;
		rlExpertAnswerView.setOnClickListener(null);
		rlExpertAnswerView = null;
		rlMyInteractView.setOnClickListener(null);
		rlMyInteractView = null;
		txtExchangePhoneNumView.setOnClickListener(null);
		txtExchangePhoneNumView = null;
	}
}
