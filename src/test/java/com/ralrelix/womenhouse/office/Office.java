package com.ralrelix.womenhouse.office;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.activity.MainActivity;

/** What the office tests share: a logged-in worker's entries, picking a checker and the tabs of the lists. */
final class Office {

    private Office() {
    }

    /** The worker {@code uuid} starts the app and opens {@code entry} of the me tab. */
    static <T extends Activity> T meTab(String uuid, int entry, Class<T> cls) {
        TestEnv.login(uuid, "sysUser");
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(main.findViewById(entry));
        return TestEnv.next(main, cls);
    }

    /** Taps {@code field} of {@code form}, picks {@code name} in the list of checkers it opens and confirms; the form gets the pick back. */
    static void pickChecker(Activity form, int field, Class<? extends BaseActivity> checkers, String name) {
        TestEnv.click(form.findViewById(field));
        BaseActivity select = TestEnv.next(form, checkers);
        TestEnv.click(TestEnv.row(select.findViewById(R.id.rclv_cintent), R.id.txt_content, name));
        TestEnv.click(select.getRightBtn());
        shadowOf(form).receiveResult(new Intent(form, checkers), Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    /** Swipes to the tab whose fragment has the argument id {@code id} and returns its list. */
    static RecyclerView tab(FragmentActivity host, String id) {
        ViewPager pager = host.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            TestEnv.idle();
            for (Fragment f : host.getSupportFragmentManager().getFragments())
                if (f.isResumed() && f.getArguments() != null && id.equals(f.getArguments().getString("id"))) {
                    return f.getView().findViewById(R.id.rv_list);
                }
        }
        throw new AssertionError("no tab " + id);
    }
}
