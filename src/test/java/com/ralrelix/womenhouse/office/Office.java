package com.ralrelix.womenhouse.office;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.MainActivity;

/** What the office tests share: a logged-in worker's entries and the tabs of the lists. */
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
