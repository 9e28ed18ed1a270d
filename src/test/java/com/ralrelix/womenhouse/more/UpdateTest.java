package com.ralrelix.womenhouse.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.UpdateActivity;
import com.ralrelix.womenhouse.fagment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The me tab's 版本更新 shows the installed version. */
@RunWith(AppTestRunner.class)
public class UpdateTest {

    @Test
    public void updateScreenShowsTheAppsVersion() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_main_my);
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof MyFragment)
                fragment.getView().findViewById(R.id.update_box).performClick();
        UpdateActivity update = TestEnv.next(main, UpdateActivity.class);

        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) update.findViewById(R.id.txt_version_code)).getText().toString());
        idle();
        update.findViewById(R.id.tv_check_update).performClick();
        idle();
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(update.findViewById(R.id.tv_check_update).isEnabled());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
