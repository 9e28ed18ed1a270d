/*
 * Opens the update screen from the me tab and checks that it shows the version name from the
 * package manager. Tapping check update, with no newer version, gives a toast saying the app is up
 * to date and disables the button.
 */
package com.ralrelix.womenhouse.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.UpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The me tab's 版本更新 shows the installed version. */
@RunWith(AppTestRunner.class)
public class UpdateTest {

    @Test
    public void updateScreenShowsTheAppsVersion() throws Exception {
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(TestEnv.tab(main, R.id.rb_main_my).findViewById(R.id.update_box));
        UpdateActivity update = TestEnv.next(main, UpdateActivity.class);

        // The expected version is read from PackageManager, so the test does not depend on a fixed
        // number.
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals(version, TestEnv.text(update, R.id.txt_version_code));
        TestEnv.click(update.findViewById(R.id.tv_check_update));
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
        // After the check the button can no longer be tapped.
        assertFalse(update.findViewById(R.id.tv_check_update).isEnabled());
    }
}
