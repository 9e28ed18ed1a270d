package com.ralrelix.womenhouse.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.ActivityCommunityActivity;
import com.ralrelix.womenhouse.db.PreferenceManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests of this area share: the member, an activity's page, views in rows found by their text, coming back to a screen. */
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

    /** An activity's own page, as the list opens it for an activity that is not the user's, once it has loaded. */
    static ActivityCommunityActivity page(String id, String title) {
        ActivityCommunityActivity page = Robolectric.buildActivity(ActivityCommunityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCommunityActivity.class).putExtra("id", id)).setup().get();
        TestEnv.row(list(page), title);
        return page;
    }

    static RecyclerView list(ActivityCommunityActivity page) {
        return page.findViewById(R.id.rv_list);
    }

    /** The user comes back to {@code activity} from the screen it started: it pauses and resumes. */
    static void reload(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }
}
