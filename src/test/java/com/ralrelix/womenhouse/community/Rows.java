package com.ralrelix.womenhouse.community;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.db.PreferenceManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** What the tests of this area share: the user, the main screen's tabs, and rows of lists found by their text. */
final class Rows {

    private Rows() {
    }

    /** A logged-in member, kept as the app keeps one after login. */
    static void member(String uuid, String name, String phone) {
        PreferenceManager.putStringByName("uuid", uuid);
        PreferenceManager.putStringByName("currentRole", "wfMember");
        PreferenceManager.putStringByName("MEM_NAME", name);
        PreferenceManager.putStringByName("MEM_PHONE", phone);
    }

    /** The main screen with the tab of the bottom radio button {@code tabId} picked. */
    static MainActivity main(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(tabId));
        return main;
    }

    /** The list of the first fragment of {@code type} under {@code fm} (nested fragments included), once it is there. */
    static RecyclerView list(FragmentManager fm, Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        TestEnv.waitFor(() -> (found[0] = fragment(fm, type)) != null && found[0].getView() != null);
        return found[0].getView().findViewById(R.id.rv_list);
    }

    private static Fragment fragment(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            Fragment inner = type.isInstance(f) ? f : f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }

    /** Waits until a row of {@code list} shows {@code text} and returns the row. */
    static View find(RecyclerView list, String text) {
        TestEnv.waitFor(() -> row(list, text) != null);
        return row(list, text);
    }

    /** The view {@code id} of the row that shows {@code text}. */
    static <T extends View> T in(RecyclerView list, String text, int id) {
        return find(list, text).findViewById(id);
    }

    /** The row of {@code list} that shows {@code text} now (all rows laid out at once), or null. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 40000);
        for (int c = 0; c < list.getChildCount(); c++)
            if (shows(list.getChildAt(c), text))
                return list.getChildAt(c);
        return null;
    }

    /** The user comes back to {@code activity} from the screen it started: it pauses and resumes. */
    static void reload(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** A user's tap: what the main thread had queued runs first (ButterKnife drops taps until then). */
    static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView)
            return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }
}
