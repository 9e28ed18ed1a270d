package com.ralrelix.womenhouse.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.db.PreferenceManager;

import androidx.test.platform.app.InstrumentationRegistry;

/** What the tests of this area share: the member, views in rows of lists found by their text, coming back to a screen. */
final class Rows {

    private Rows() {
    }

    /** A logged-in member, kept as the app keeps one after login. */
    static void member(String uuid, String name, String phone) {
        TestEnv.login(uuid, "wfMember");
        PreferenceManager.putStringByName("MEM_NAME", name);
        PreferenceManager.putStringByName("MEM_PHONE", phone);
    }

    /** The view {@code id} of the row that shows {@code text}. */
    static <T extends View> T in(RecyclerView list, String text, int id) {
        return TestEnv.row(list, text).findViewById(id);
    }

    /** The user comes back to {@code activity} from the screen it started: it pauses and resumes. */
    static void reload(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }
}
