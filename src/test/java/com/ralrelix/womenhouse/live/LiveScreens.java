package com.ralrelix.womenhouse.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.ui.ChatFragment;
import com.ralrelix.womenhouse.util.LoginIf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Ways through the app's screens that the live tests share. */
final class LiveScreens {

    private LiveScreens() {
    }

    /** Stores the user as the login screen does, and signs in to IM as the app's start does. */
    static void login(String uuid, String role, String nickname) {
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "uuid", uuid);
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "currentRole", role);
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "NICKNAME", nickname);
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "UserSig", "sig-" + uuid);
        LoginIf.getInstance().loginTIM();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen on the tab of this radio button. */
    static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The shown fragment of this type, however deep among child fragments. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Waits for the row that shows this text. */
    static View row(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        TestEnv.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the screen that {@code from} starts, keeping its controller (to pause and resume it). */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        TestEnv.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The chat of the room screen's shown tab. */
    static View chat(Activity room) {
        return fragment(((FragmentActivity) room).getSupportFragmentManager(), ChatFragment.class).getView();
    }
}
