package com.ralrelix.womenhouse.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import backend.AccountApi;
import backend.Backend;

/** The account screens, used as the user uses them. */
final class Me {

    private Me() {
    }

    /** A guest taps the name on the me tab and gets the log-in screen. */
    static LoginActivity loginScreen() {
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(TestEnv.tab(main, R.id.rb_main_my).findViewById(R.id.user_name));
        return TestEnv.next(main, LoginActivity.class);
    }

    /** Picks the role in the popup, types name and password and taps log-in. */
    static void logIn(LoginActivity login, int role, String user, String password) {
        TestEnv.click(login.findViewById(R.id.txt_select_role));
        TestEnv.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(role));
        TestEnv.type(login, R.id.et_username, user);
        TestEnv.type(login, R.id.et_password, password);
        TestEnv.click(login.findViewById(R.id.btn_ok));
    }

    /** Taps a get-code button and returns the code the server sent to {@code phone}. */
    static String code(Activity activity, int button, String phone) {
        Backend.Req before = Backend.LAST.get("signup/sendSms");
        TestEnv.click(activity.findViewById(button));
        TestEnv.waitFor(() -> Backend.LAST.get("signup/sendSms") != before);
        return AccountApi.smsCode(phone);
    }
}
