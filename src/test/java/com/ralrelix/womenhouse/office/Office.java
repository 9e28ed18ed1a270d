package com.ralrelix.womenhouse.office;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.db.PrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the office tests share: a logged-in worker and the rows of the lists. */
final class Office {

    private Office() {
    }

    /** Logged in as the app keeps it after a worker's login. */
    static void login(String uuid) {
        PrefUtils.putString(RuntimeEnvironment.application, "uuid", uuid);
        PrefUtils.putString(RuntimeEnvironment.application, "currentRole", "sysUser");
    }

    /** The worker {@code uuid} starts the app and opens {@code entry} of the me tab. */
    static <T extends Activity> T meTab(String uuid, int entry, Class<T> cls) {
        login(uuid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_my));
        click(main.findViewById(entry));
        return TestEnv.next(main, cls);
    }

    /** Waits for the row of {@code list} whose view {@code id} shows {@code text}. */
    static View row(RecyclerView list, int id, String text) {
        View[] found = new View[1];
        TestEnv.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 100000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view != null && text.equals(view.getText().toString()))
                    found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks as a user does, once the clicks before have settled (ButterKnife ignores a click until then). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes to the tab whose fragment has the argument id {@code id} and returns its list. */
    static RecyclerView tab(FragmentActivity host, String id) {
        ViewPager pager = host.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : host.getSupportFragmentManager().getFragments())
                if (f.isResumed() && f.getArguments() != null && id.equals(f.getArguments().getString("id"))) {
                    return f.getView().findViewById(R.id.rv_list);
                }
        }
        throw new AssertionError("no tab " + id);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
