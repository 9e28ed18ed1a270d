/*
 * Checks what the me tab shows for each role and where its entries lead. TestEnv.login writes the
 * role straight into the preferences, and each assertEntries call starts a fresh MainActivity that
 * reads them. The other tests tap entries and follow the started intents. The last test turns the
 * screen and counts the fragments that are shown.
 */
package com.ralrelix.womenhouse.account;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.AboutUsActivity;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the me tab offers to a guest, a member and a worker, and the about page. */
@RunWith(AppTestRunner.class)
public class MeTabTest {

    /**
     * Member-only entry ids; WORKER lists the worker-only ones, and a guest sees neither set.
     */
    private static final int[] MEMBER = {R.id.find_pwd_box, R.id.rl_agency_certification};
    private static final int[] WORKER = {R.id.live_box, R.id.teacher_live_box, R.id.office_attendance_box,
            R.id.rl_my_database, R.id.rl_public_database, R.id.rl_file_transfer};

    @Test
    public void eachRoleSeesItsOwnEntries() {
        assertEntries(View.GONE, View.GONE);
        // No login screen is used; the preferences are set directly, and the next main screen
        // reads them.
        TestEnv.login("m1", "wfMember", "小花");
        assertEntries(View.VISIBLE, View.GONE);
        // This overwrites the member's uuid, role and nickname, so only the worker's entries
        // should now be visible.
        TestEnv.login("w1", "sysUser", "王静");
        assertEntries(View.GONE, View.VISIBLE);
    }

    @Test
    public void aGuestIsAskedToLogInForCollections() {
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(TestEnv.tab(main, R.id.rb_main_my).findViewById(R.id.rb_my_collect));

        // A guest who taps collections gets this toast and is then sent to the login screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        TestEnv.next(main, LoginActivity.class);
    }

    @Test
    public void aboutUsOpensFromTheMeTab() {
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(TestEnv.tab(main, R.id.rb_main_my).findViewById(R.id.service_box));

        AboutUsActivity about = TestEnv.next(main, AboutUsActivity.class);
        assertEquals("联系我们", TestEnv.text(about.getWindow().getDecorView(), R.id.tv_title_name));
    }

    @Test
    public void theMeTabStaysAloneAfterTheScreenTurns() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.tab(screen.get(), R.id.rb_main_my);
        // recreate restores the fragments the tab had added; counting the shown fragments catches
        // a restored fragment showing beside a newly added one.
        screen.recreate();
        TestEnv.settle();

        int shown = 0;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments())
            if (!fragment.isHidden() && fragment.getView() != null)
                shown++;
        assertEquals(1, shown);
    }

    /** The me tab of a newly started main screen shows the member's and the worker's entries so. */
    private static void assertEntries(int member, int worker) {
        // The screen starts on the home tab and then switches, so the me tab is built by a tab
        // click, as a user would reach it.
        View tab = TestEnv.tab(TestEnv.main(R.id.rb_main_home), R.id.rb_main_my);
        for (int id : MEMBER)
            assertEquals(member, tab.findViewById(id).getVisibility());
        for (int id : WORKER)
            assertEquals(worker, tab.findViewById(id).getVisibility());
        // rl_my_function is GONE for the guest, the member and the worker alike.
        assertEquals(View.GONE, tab.findViewById(R.id.rl_my_function).getVisibility());
    }
}
