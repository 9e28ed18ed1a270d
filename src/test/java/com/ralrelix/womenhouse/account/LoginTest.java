/*
 * Drives the login screen as a user does, through Me, against the backend. Each test reaches
 * LoginActivity from the me tab, picks a role, types credentials and taps log-in. It then reads
 * either the toast, the me tab's fields or the stored preferences. A finished login activity is
 * the sign of success. The last test compares Backend.LAST before and after to show that refused
 * input sends no request.
 */
package com.ralrelix.womenhouse.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.RegisterActivity;
import com.ralrelix.womenhouse.db.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(AppTestRunner.class)
public class LoginTest {

    @Test
    public void memberLogsInAndTheMeTabShowsTheNickname() {
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        // tab returns the shown fragment's view; the test keeps that same view and later reads the
        // nickname from it.
        View tab = TestEnv.tab(main, R.id.rb_main_my);
        assertEquals("未登录", TestEnv.text(tab, R.id.user_name));
        TestEnv.click(tab.findViewById(R.id.user_name));
        LoginActivity login = TestEnv.next(main, LoginActivity.class);

        Me.logIn(login, R.id.radio_mem, "13800000001", "123456");

        // The login screen finishing marks success; the name is then read from the view fetched
        // before login, so the me tab was updated in place.
        TestEnv.waitFor(login::isFinishing);
        assertEquals("小花", TestEnv.text(tab, R.id.user_name));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_agency_certification).getVisibility());
        assertEquals("m1", PreferenceManager.getStringByName("uuid"));
        // After a login, the passward key holds an empty string.
        assertEquals("", PreferenceManager.getStringByName("passward"));
    }

    @Test
    public void workerLogsInAndSeesTheWorkersEntries() {
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        View tab = TestEnv.tab(main, R.id.rb_main_my);
        TestEnv.click(tab.findViewById(R.id.user_name));
        LoginActivity login = TestEnv.next(main, LoginActivity.class);

        Me.logIn(login, R.id.radio_worker, "worker1", "123456");

        TestEnv.waitFor(login::isFinishing);
        assertEquals("王静", TestEnv.text(tab, R.id.user_name));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.live_box).getVisibility());
        // The worker radio stores sysUser as the current role, and the worker entries such as
        // live_box become visible.
        assertEquals("sysUser", PreferenceManager.getStringByName("currentRole"));
        assertEquals("", PreferenceManager.getStringByName("passward"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheBackendsMessage() {
        LoginActivity login = Me.loginScreen();

        Me.logIn(login, R.id.radio_mem, "13800000001", "wrong");

        TestEnv.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login leaves uuid empty.
        assertEquals("", PreferenceManager.getStringByName("uuid"));
    }

    @Test
    public void qqSignInOfAnUnknownUserRegistersAndThenLogsIn() {
        LoginActivity login = Me.loginScreen();
        TestEnv.click(login.findViewById(R.id.btn_ok_qq));
        // The first QQ sign-in finds no account and leads to RegisterActivity.
        RegisterActivity register = TestEnv.next(login, RegisterActivity.class);
        TestEnv.type(register, R.id.edt_phone_num, "13700000101");
        // Me.code waits for the backend to record the SMS request and reads the code the backend
        // made for this phone.
        TestEnv.type(register, R.id.edt_get_verification_code, Me.code(register, R.id.btn_get_verification_code, "13700000101"));
        TestEnv.type(register, R.id.edt_password, "qq1234");
        TestEnv.type(register, R.id.edt_password_again, "qq1234");
        TestEnv.click(register.findViewById(R.id.btn_ok));
        TestEnv.waitFor(register::isFinishing);

        // A new login screen is taken for the second QQ sign-in; this time it finishes and stores
        // the nickname.
        LoginActivity again = Me.loginScreen();
        TestEnv.click(again.findViewById(R.id.btn_ok_qq));

        TestEnv.waitFor(again::isFinishing);
        assertEquals("QQ user", PreferenceManager.getStringByName("NICKNAME"));
    }

    @Test
    public void emptyFieldsAndAMissingRoleAreRefusedBeforeAnyRequest() {
        LoginActivity login = Me.loginScreen();
        // Backend.LAST keeps the last request for each path, so holding the object seen now lets
        // assertSame show that no login request went out.
        Backend.Req before = Backend.LAST.get("loginwfmber/loginvalidation/wfMember");

        TestEnv.click(login.findViewById(R.id.btn_ok));
        assertEquals("请选择登录角色", ShadowToast.getTextOfLatestToast());
        Me.logIn(login, R.id.radio_mem, "", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        Me.logIn(login, R.id.radio_mem, "13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        // Running the looper once more gives any request queued by the taps time to go out before
        // the check.
        TestEnv.idle();
        assertSame(before, Backend.LAST.get("loginwfmber/loginvalidation/wfMember"));
    }
}
