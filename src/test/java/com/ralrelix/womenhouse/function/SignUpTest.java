/*
 * Checks signing up for the lecture from its page menu. A member who submits an empty form gets a
 * name prompt and the form stays open. The filled form closes with a success toast. The same menu
 * entry afterwards opens a text screen saying the member is already signed up. A guest is sent to
 * login, and a worker is refused by a toast with no screen started.
 */
package com.ralrelix.womenhouse.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.EventRegistationActivity;
import com.ralrelix.womenhouse.activity.FunctionHighlightsTabActivity;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Signing up for an official activity from its menu. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2400dp")
public class SignUpTest {

    /**
     * Set by openLecture to the main screen the lecture page was opened from.
     */
    private MainActivity main;

    /**
     * Each call starts a new main screen and opens the lecture from the find tab's list, so the
     * page loads fresh for every test.
     */
    private FunctionHighlightsTabActivity openLecture() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(Ui.findList(main, "女性健康讲座"), "女性健康讲座");
        return TestEnv.next(main, FunctionHighlightsTabActivity.class);
    }

    @Test
    public void memberSignsUpAndIsThenToldSignedUp() {
        TestEnv.login("m_signup", "wfMember");
        FunctionHighlightsTabActivity page = openLecture();
        Ui.menu(page, "活动报名");
        EventRegistationActivity form = TestEnv.next(page, EventRegistationActivity.class);
        // Submitting the empty form must stop at the name check and keep the form open.
        TestEnv.click(form.findViewById(R.id.btn_ok));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        TestEnv.type(form, R.id.edt_name, "李梅");
        TestEnv.type(form, R.id.edt_memNation, "汉族");
        TestEnv.type(form, R.id.edt_memIDnumber, "610102199001011234");
        TestEnv.type(form, R.id.edt_phone_num, "13800000001");
        TestEnv.type(form, R.id.edt_orgname, "市第一医院");
        TestEnv.type(form, R.id.edt_detailAddress, "西安市新城区");
        TestEnv.type(form, R.id.edt_postcode, "710000");
        TestEnv.click(form.findViewById(R.id.btn_ok));
        // The form closes only once the submission has finished, so the test polls for that before
        // reading the toast.
        TestEnv.waitFor(form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        // After a successful sign-up, the same entry shows a text screen instead of the form.
        Ui.menu(page, "活动报名");
        TextActivity told = TestEnv.next(page, TextActivity.class);
        assertEquals("您已经报名成功", TestEnv.text(told, R.id.txt_content));
    }

    @Test
    public void guestIsSentToLoginAndWorkerIsRefused() {
        FunctionHighlightsTabActivity page = openLecture();
        Ui.menu(page, "活动报名");
        TestEnv.next(page, LoginActivity.class);

        // The role is switched on the page that is already open, without opening the lecture
        // again.
        TestEnv.login("w_signup", "sysUser");
        Ui.menu(page, "活动报名");
        assertEquals("会员帐号可以进行活动报名", ShadowToast.getTextOfLatestToast());
        // A worker gets only the toast, and no screen is started.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
