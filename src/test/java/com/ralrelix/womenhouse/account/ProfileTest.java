/*
 * Covers the profile screens opened from the user name on the my tab. For a member: editing the
 * nickname, uploading an avatar, rebinding the phone, and, when bound to an expert, seeing the
 * questions asked of the expert. For a worker: logging out and picking an avatar. An avatar goes
 * through a choice dialog, a gallery result, then a crop intent whose output file the test writes
 * itself before answering, and finally an upload to signup/uploadPic that the test waits for. png
 * writes a small valid image so the app has real bytes to read. Results are checked on screen, in
 * PreferenceManager and in Backend.FILES.
 */
package com.ralrelix.womenhouse.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.ChangeMemPhoneActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.MyInteractListActivity;
import com.ralrelix.womenhouse.activity.UserProfileActivity;
import com.ralrelix.womenhouse.activity.WorkProfileActivity;
import com.ralrelix.womenhouse.db.PreferenceManager;
import com.ralrelix.womenhouse.http.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/** The profile: editing it, a new avatar, the bound phone, logging out. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    @Test
    public void aProfileEditAndANewAvatarAreKept() throws Exception {
        TestEnv.login("m6", "wfMember", "小梅");
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        View tab = TestEnv.tab(main, R.id.rb_main_my);
        TestEnv.click(tab.findViewById(R.id.user_name));
        UserProfileActivity profile = TestEnv.next(main, UserProfileActivity.class);
        // The profile fills in asynchronously; waiting for the current nickname keeps the load
        // from overwriting the edit typed next.
        TestEnv.waitFor(() -> "小梅".equals(TestEnv.text(profile, R.id.user_nickname)));

        String avatar = newAvatar(profile);
        TestEnv.type(profile, R.id.user_nickname, "梅子");
        // The right title button saves the nickname and the new avatar, and the screen finishes on
        // success.
        TestEnv.click(profile.getRightBtn());
        TestEnv.waitFor(profile::isFinishing);

        // The tab view taken before the edit now shows the new name, so the tab refreshes on
        // return.
        assertEquals("梅子", TestEnv.text(tab, R.id.user_name));
        TestEnv.click(tab.findViewById(R.id.user_name));
        UserProfileActivity again = TestEnv.next(main, UserProfileActivity.class);
        TestEnv.waitFor(() -> "梅子".equals(TestEnv.text(again, R.id.user_nickname)));
        // The upload returns a path relative to the host, and the app stores it prefixed with
        // Urls.URL_API_HOST.
        assertEquals(Urls.URL_API_HOST + avatar, PreferenceManager.getStringByName("picUrl"));
        assertTrue(Backend.FILES.containsKey(avatar));
    }

    @Test
    public void aMemberBoundToAnExpertSeesTheQuestionsAskedOfTheExpert() {
        TestEnv.login("m3", "wfMember", "小芳");
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(TestEnv.tab(main, R.id.rb_main_my).findViewById(R.id.user_name));
        UserProfileActivity profile = TestEnv.next(main, UserProfileActivity.class);
        View answers = profile.findViewById(R.id.rl_expert_answer);
        // The expert-answer entry is waited on until visible, since the profile data that shows it
        // arrives asynchronously.
        TestEnv.waitFor(() -> answers.getVisibility() == View.VISIBLE);
        TestEnv.click(answers);
        MyInteractListActivity asked = TestEnv.next(profile, MyInteractListActivity.class);
        // The question asked of the expert must be among the rows of the list.
        TestEnv.row(asked.findViewById(R.id.rv_list), "专家您好，离婚后孩子抚养费怎么计算？");
    }

    @Test
    public void theBoundPhoneIsChangedWithACodeToEachNumber() {
        TestEnv.login("m5", "wfMember", "小静");
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(TestEnv.tab(main, R.id.rb_main_my).findViewById(R.id.user_name));
        // The controller is kept, not just the activity, so the profile can be paused and resumed
        // later.
        ActivityController<UserProfileActivity> controller = TestEnv.started(main, UserProfileActivity.class);
        UserProfileActivity profile = controller.get();
        TestEnv.waitFor(() -> "13800000005".equals(TestEnv.text(profile, R.id.user_phonenum)));
        TestEnv.click(profile.findViewById(R.id.txt_exchange_phone_num));
        ChangeMemPhoneActivity change = TestEnv.next(profile, ChangeMemPhoneActivity.class);
        assertEquals("13800000005", TestEnv.text(change, R.id.txt_old_phone));

        // The old number's code is entered as sent, while the new number's code gets an extra 0,
        // so only the new code is wrong.
        TestEnv.type(change, R.id.edt_old_code, Me.code(change, R.id.btn_old_code, "13800000005"));
        TestEnv.type(change, R.id.edt_new_phone, "13600000005");
        TestEnv.type(change, R.id.edt_new_code, Me.code(change, R.id.btn_new_code, "13600000005") + "0");
        TestEnv.click(change.findViewById(R.id.btn_ok));
        TestEnv.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh code for the new number, entered unaltered, lets the change go through.
        TestEnv.type(change, R.id.edt_new_code, Me.code(change, R.id.btn_new_code, "13600000005"));
        TestEnv.click(change.findViewById(R.id.btn_ok));
        TestEnv.waitFor(change::isFinishing);

        // Pausing and resuming the profile makes it show the new number; the wait checks that it
        // reloaded.
        controller.pause().resume();
        TestEnv.waitFor(() -> "13600000005".equals(TestEnv.text(profile, R.id.user_phonenum)));
    }

    @Test
    public void loggingOutClearsTheUserAndRestartsTheMainScreen() {
        TestEnv.login("w1", "sysUser", "王静");
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        View tab = TestEnv.tab(main, R.id.rb_main_my);
        TestEnv.click(tab.findViewById(R.id.user_name));
        WorkProfileActivity profile = TestEnv.next(main, WorkProfileActivity.class);
        assertEquals("王静", TestEnv.text(profile, R.id.user_name));

        // Logout asks for confirmation, and the latest dialog's positive button confirms it.
        TestEnv.click(profile.findViewById(R.id.btn_logout));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming starts MainActivity again from the profile.
        TestEnv.next(profile, MainActivity.class);
        assertEquals("", PreferenceManager.getStringByName("uuid"));
        // The tab view from before logout now reads 未登录, matching the cleared uuid.
        assertEquals("未登录", TestEnv.text(tab, R.id.user_name));
    }

    @Test
    public void aWorkerTapsTheAvatarToPickANewOne() {
        TestEnv.login("w1", "sysUser", "王静");
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(TestEnv.tab(main, R.id.rb_main_my).findViewById(R.id.user_name));
        WorkProfileActivity profile = TestEnv.next(main, WorkProfileActivity.class);

        TestEnv.click(profile.findViewById(R.id.user_head_avatar));
        // Item 1 of the avatar dialog is the gallery choice, which must start an ACTION_PICK
        // intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        assertEquals(Intent.ACTION_PICK, shadowOf(profile).getNextStartedActivity().getAction());
    }

    /** Picks a picture from the gallery, crops it and waits for its upload; returns the uploaded path. */
    private static String newAvatar(UserProfileActivity profile) throws Exception {
        TestEnv.click(profile.findViewById(R.id.user_head_avatar));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The picked file is a real PNG, so the app can read it before cropping.
        File picked = png(new File(profile.getCacheDir(), "picked.png"));
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // The gallery result makes the app start a crop intent whose EXTRA_OUTPUT names the file
        // for the cropped image.
        Intent crop = shadowOf(profile).getNextStartedActivity();
        // Robolectric runs no cropper, so the test writes the output file itself.
        png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The result carries no data, so the file at EXTRA_OUTPUT serves as the cropped image.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        // The latest dialog closes when the upload finishes; waiting for that ensures the upload
        // is done before the save.
        TestEnv.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The path is returned, not the url, because the app stores the avatar relative to the
        // host.
        return Backend.LAST.get("signup/uploadPic").files.get("Filedata").path;
    }

    private static File png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 ARGB bitmap compressed as PNG at quality 100 gives a small image that can be
            // decoded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
