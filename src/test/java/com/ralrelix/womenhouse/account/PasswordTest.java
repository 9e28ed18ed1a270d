/*
 * Exercises the account screens reached from the login screen and the my tab: registration with an
 * SMS code, recovering a forgotten password, and changing the password, followed by logins with
 * the old and new passwords. fill types the form fields that the register and forgot-password
 * screens share, and fetches a real code through Me.code when none is given, so one helper serves
 * both screens. Outcomes are read from the latest toast, from whether the screen finishes, and
 * from values stored in PreferenceManager after a login.
 */
package com.ralrelix.womenhouse.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;


import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.ChangePswdActivity;
import com.ralrelix.womenhouse.activity.ForgetPwdActivity;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.RegisterActivity;
import com.ralrelix.womenhouse.db.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Registering, recovering a forgotten password and changing the password. */
@RunWith(AppTestRunner.class)
public class PasswordTest {

    @Test
    public void aNewMemberRegistersAndThenLogsIn() {
        LoginActivity login = Me.loginScreen();
        TestEnv.click(login.findViewById(R.id.txt_to_register));
        RegisterActivity register = TestEnv.next(login, RegisterActivity.class);
        // A null code makes fill request the code for 13700000001 and type it.
        fill(register, "13700000001", null, "new123", "new123");
        TestEnv.click(register.findViewById(R.id.btn_ok));
        TestEnv.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The original login screen is used for the new account's login.
        Me.logIn(login, R.id.radio_mem, "13700000001", "new123");

        TestEnv.waitFor(login::isFinishing);
        // No nickname was entered at registration, and the stored nickname equals the phone
        // number.
        assertEquals("13700000001", PreferenceManager.getStringByName("NICKNAME"));
    }

    @Test
    public void registrationRefusesEmptyFieldsUnequalPasswordsAWrongCodeAndAKnownPhone() {
        LoginActivity login = Me.loginScreen();
        TestEnv.click(login.findViewById(R.id.txt_to_register));
        RegisterActivity register = TestEnv.next(login, RegisterActivity.class);
        // Kept so that assertSame can show the empty and mismatched attempts never reached code
        // validation.
        Backend.Req before = Backend.LAST.get("signup/validateSmsCode");
        TestEnv.click(register.findViewById(R.id.btn_ok));
        assertEquals("请填写手机号、验证码和密码", ShadowToast.getTextOfLatestToast());
        // Code 1 is given, so no SMS is requested; only the unequal passwords abc and abd matter
        // here.
        fill(register, "13800000001", "1", "abc", "abd");
        TestEnv.click(register.findViewById(R.id.btn_ok));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        TestEnv.idle();
        assertSame(before, Backend.LAST.get("signup/validateSmsCode"));

        // Fetches the real code for the phone; appending 9 then makes it wrong while the rest of
        // the form stays valid.
        String code = fill(register, "13800000001", null, "abc", "abc");
        TestEnv.type(register, R.id.edt_get_verification_code, code + "9");
        TestEnv.click(register.findViewById(R.id.btn_ok));
        TestEnv.waitFor(() -> "验证码有误，请重新填写".equals(ShadowToast.getTextOfLatestToast()));
        // With the right code the request goes through, but 13800000001 already has an account, so
        // registration is refused and the screen stays open.
        fill(register, "13800000001", code, "abc", "abc");
        TestEnv.click(register.findViewById(R.id.btn_ok));
        TestEnv.waitFor(() -> "手机号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsReplaced() {
        LoginActivity login = Me.loginScreen();
        TestEnv.click(login.findViewById(R.id.txt_find_password));
        ForgetPwdActivity forget = TestEnv.next(login, ForgetPwdActivity.class);
        fill(forget, "13800000003", null, "found1", "found1");
        TestEnv.click(forget.findViewById(R.id.btn_ok));
        TestEnv.waitFor(forget::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());

        Me.logIn(login, R.id.radio_mem, "13800000003", "found1");

        TestEnv.waitFor(login::isFinishing);
        // uuid m3 shows that the new password logged in to the existing account for 13800000003.
        assertEquals("m3", PreferenceManager.getStringByName("uuid"));
    }

    @Test
    public void anUnregisteredPhoneCannotRecoverAPassword() {
        LoginActivity login = Me.loginScreen();
        TestEnv.click(login.findViewById(R.id.txt_find_password));
        ForgetPwdActivity forget = TestEnv.next(login, ForgetPwdActivity.class);
        // 13700000002 has no account, so the reset is refused and the screen stays open.
        fill(forget, "13700000002", null, "x1", "x1");
        TestEnv.click(forget.findViewById(R.id.btn_ok));

        TestEnv.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void aPasswordChangeMakesTheOldOneFail() {
        TestEnv.login("m4", "wfMember", "小丽");
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(TestEnv.tab(main, R.id.rb_main_my).findViewById(R.id.find_pwd_box));
        ChangePswdActivity change = TestEnv.next(main, ChangePswdActivity.class);
        // The change succeeds with 123456 as the old password; the later login shows that password
        // no longer works.
        TestEnv.type(change, R.id.edt_old_password, "123456");
        TestEnv.type(change, R.id.edt_password, "changed1");
        TestEnv.type(change, R.id.edt_password_again, "changed1");
        TestEnv.click(change.findViewById(R.id.btn_ok));
        TestEnv.waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Built directly because no login screen is open in this test.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The old password is now refused with 密码错误, and the same screen is reused for the login
        // with the new password.
        Me.logIn(login, R.id.radio_mem, "13800000004", "123456");
        TestEnv.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Me.logIn(login, R.id.radio_mem, "13800000004", "changed1");
        TestEnv.waitFor(login::isFinishing);
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        TestEnv.login("m1", "wfMember", "小花");
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(TestEnv.tab(main, R.id.rb_main_my).findViewById(R.id.find_pwd_box));
        ChangePswdActivity change = TestEnv.next(main, ChangePswdActivity.class);
        // A wrong old password is refused by the server, so the screen does not finish.
        TestEnv.type(change, R.id.edt_old_password, "not-it");
        TestEnv.type(change, R.id.edt_password, "other1");
        TestEnv.type(change, R.id.edt_password_again, "other1");
        TestEnv.click(change.findViewById(R.id.btn_ok));

        TestEnv.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
    }

    /** Types the phone, then the given code or (null) the one the server sends; returns the code. */
    private static String fill(android.app.Activity screen, String phone, String code, String password, String again) {
        TestEnv.type(screen, R.id.edt_phone_num, phone);
        // The code is requested only after the phone is typed, because Me.code takes that button
        // and phone to request it.
        code = code != null ? code : Me.code(screen, R.id.btn_get_verification_code, phone);
        TestEnv.type(screen, R.id.edt_get_verification_code, code);
        TestEnv.type(screen, R.id.edt_password, password);
        TestEnv.type(screen, R.id.edt_password_again, again);
        // Returning the code lets a caller alter it, as the wrong-code check does by appending a
        // digit.
        return code;
    }
}
