package com.ralrelix.womenhouse.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.db.PreferenceManager;
import com.ralrelix.womenhouse.fagment.MyFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.AccountApi;
import backend.Backend;

/** The me tab and the account screens, used as the user uses them. */
final class Me {

    private Me() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The logged-in state as LoginActivity stores it. */
    static void loggedIn(String uuid, String role, String nickname) {
        PreferenceManager.putStringByName("uuid", uuid);
        PreferenceManager.putStringByName("currentRole", role);
        PreferenceManager.putStringByName("NICKNAME", nickname);
    }

    /** Starts the app's main screen on the me tab. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).check(R.id.rb_main_my);
        idle();
        return main;
    }

    /** The me tab's views. */
    static View tab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof MyFragment)
                return fragment.getView();
        throw new AssertionError("no me tab");
    }

    /** Taps a view once ButterKnife's tap debouncing has let go, and lets it go again after (the next test shares it). */
    static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A guest taps the name on the me tab and gets the log-in screen. */
    static LoginActivity loginScreen() {
        MainActivity main = main();
        click(tab(main).findViewById(R.id.user_name));
        return TestEnv.next(main, LoginActivity.class);
    }

    /** Picks the role in the popup, types name and password and taps log-in. */
    static void logIn(LoginActivity login, int role, String user, String password) {
        click(login.findViewById(R.id.txt_select_role));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(role).performClick();
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_ok));
    }

    /** Taps a get-code button and returns the code the server sent to {@code phone}. */
    static String code(Activity activity, int button, String phone) {
        Backend.Req before = Backend.LAST.get("signup/sendSms");
        click(activity.findViewById(button));
        TestEnv.waitFor(() -> Backend.LAST.get("signup/sendSms") != before);
        return AccountApi.smsCode(phone);
    }

    /** Waits until {@code from} starts {@code cls}, then runs it and hands back its controller. */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) {
        TestEnv.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup();
    }
}
