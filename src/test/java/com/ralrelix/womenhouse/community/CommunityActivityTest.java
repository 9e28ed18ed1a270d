/*
 * Tests community activities listed on the find tab: the label shown for each activity's progress,
 * which web page a tap opens, and signing up on an activity's page as a member or as a visitor.
 * Members sign up with the name and phone set by Rows.member. A visitor, with currentRole emptied
 * in PreferenceManager, fills in a dialog with name, phone and SMS code. visitorSignUp reads the
 * sent code from AccountApi.smsCode unless a code is given, then waits for any toast other than
 * the send confirmation.
 */
package com.ralrelix.womenhouse.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import backend.AccountApi;
import backend.Backend;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.ActivityCommunityActivity;
import com.ralrelix.womenhouse.activity.CommunityFunctionSignUpDetailActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.MyInteractListAllTabActivity;
import com.ralrelix.womenhouse.activity.WebViewActivity;
import com.ralrelix.womenhouse.db.PreferenceManager;
import com.ralrelix.womenhouse.fagment.FunctionCommunityLstFragment;
import com.ralrelix.womenhouse.fagment.MyFunctionJoinedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Community activities in the find tab, an activity's page and signing up to it. */
@RunWith(AppTestRunner.class)
public class CommunityActivityTest {

    @Test
    public void memberSignsUpThenPageSaysSignedUpAndItIsAmongJoined() {
        Rows.member("m-j14", "孙丽", "13800000014");
        MainActivity main = TestEnv.main(R.id.rb_main_find);
        TestEnv.click(TestEnv.row(TestEnv.list(main.getSupportFragmentManager(), FunctionCommunityLstFragment.class), "社区亲子读书会"));
        // The tap starts a page whose url carries projectId=cp1.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("projectId=cp1"));

        // The activity's page is then built directly for project cp1.
        ActivityCommunityActivity page = Rows.page("cp1", "社区亲子读书会");
        TestEnv.click(Rows.in(Rows.list(page), "报名", R.id.btn_sign_up));
        // The button text changes to 已报名 once the enrolment is accepted.
        TestEnv.waitFor(() -> TestEnv.shownRow(Rows.list(page), "已报名") != null);
        // A newly built page for the same project also shows 已报名, so the sign-up is kept by the
        // backend.
        TestEnv.row(Rows.list(Rows.page("cp1", "社区亲子读书会")), "已报名");
        TestEnv.click(Rows.in(Rows.list(page), "报名须知", R.id.txt_sign_up_condition));
        TestEnv.row(TestEnv.next(page, CommunityFunctionSignUpDetailActivity.class).findViewById(R.id.rv_list), "请携带一本绘本。");

        MainActivity me = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(me.findViewById(R.id.rb_my_collect));
        // Tab 3 of this screen lists the activities joined.
        MyInteractListAllTabActivity mine = TestEnv.next(me, MyInteractListAllTabActivity.class);
        ((TabLayout) mine.findViewById(R.id.tablayout)).getTabAt(3).select();
        TestEnv.row(TestEnv.list(mine.getSupportFragmentManager(), MyFunctionJoinedFragment.class), "社区亲子读书会");
    }

    @Test
    public void listLabelsFollowProgressAndItemsOpenThePageOfTheirType() {
        Rows.member("m-j14b", "周红", "13800000015");
        MainActivity main = TestEnv.main(R.id.rb_main_find);
        RecyclerView list = TestEnv.list(main.getSupportFragmentManager(), FunctionCommunityLstFragment.class);
        // Each case gives the title, the expected status label, and the url ending that marks the
        // page type: apply, vote or collect.
        String[][] cases = {{"社区亲子读书会", "活动进行中", "#/app_apply"}, {"邻里议事会", "活动结束", "#/app_vote"},
                {"巾帼志愿者招募信息收集", "活动未开始", "#/app_collect"}};
        for (String[] c : cases) {
            assertEquals(c[1], ((TextView) Rows.in(list, c[0], R.id.txt_status)).getText().toString());
            TestEnv.click(TestEnv.row(list, c[0]));
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").endsWith(c[2]));
        }
        // With an empty currentRole, a tap starts nothing and a toast asks the user to log in.
        PreferenceManager.putStringByName("currentRole", "");
        TestEnv.click(TestEnv.row(list, "社区亲子读书会"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("登录后的会员可以查看此活动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpIsRefusedWithoutNameOrPhone() {
        // Kept so that assertSame can show neither refused attempt reached the enrol endpoint.
        Backend.Req lastEnroll = Backend.LAST.get("memberProject/enroll");
        // The member's name is empty, which blocks sign-up with a toast.
        Rows.member("m-j14c", "", "13800000016");
        ActivityCommunityActivity page = Rows.page("cp1", "社区亲子读书会");
        TestEnv.click(Rows.in(Rows.list(page), "报名", R.id.btn_sign_up));
        assertEquals("请先完善手机号码和姓名再进行报名", ShadowToast.getTextOfLatestToast());

        // As a visitor the same button opens a dialog; with a name but no phone, it is refused.
        PreferenceManager.putStringByName("currentRole", "");
        TestEnv.click(Rows.in(Rows.list(page), "报名", R.id.btn_sign_up));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("吴桐");
        TestEnv.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        assertSame(lastEnroll, Backend.LAST.get("memberProject/enroll"));
    }

    @Test
    public void visitorSignsUpOnlyWithTheCodeSentToThePhone() {
        PreferenceManager.putStringByName("currentRole", "");
        ActivityCommunityActivity page = Rows.page("cp1", "社区亲子读书会");
        // A made-up code fails validation and the wrong-code toast is shown.
        visitorSignUp(page, "13700000021", "000000x");
        assertEquals("验证码有误，请重新填写", ShadowToast.getTextOfLatestToast());
        Button button = Rows.in(Rows.list(page), "报名", R.id.btn_sign_up);

        visitorSignUp(page, "13700000021", null);
        // The button is fetched before the second attempt, and its text is watched until it
        // changes to 已报名.
        TestEnv.waitFor(() -> "已报名".contentEquals(button.getText()));
    }

    /** The visitor's dialog: name, phone, a code (null: the one the SMS brought), then 报名. */
    private static void visitorSignUp(ActivityCommunityActivity page, String phone, String code) {
        TestEnv.click(Rows.in(Rows.list(page), "报名", R.id.btn_sign_up));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("吴桐");
        ((EditText) dialog.findViewById(R.id.edt_phone_num)).setText(phone);
        TestEnv.click(dialog.findViewById(R.id.btn_get_verification_code));
        // Waiting for the send confirmation ensures a code exists before AccountApi.smsCode reads
        // it.
        TestEnv.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.edt_get_verification_code)).setText(code == null ? AccountApi.smsCode(phone) : code);
        TestEnv.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Any toast other than the send confirmation marks the end of the attempt, whether it
        // succeeded or was refused.
        TestEnv.waitFor(() -> !"验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
