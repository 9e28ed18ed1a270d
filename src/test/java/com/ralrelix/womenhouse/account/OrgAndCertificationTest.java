/*
 * Drives the app's screens under Robolectric against the in-process Backend, and checks what
 * reaches it: choosing an organisation and seeing its id on the next org-list request, the refusal
 * when none is chosen, and a member's certification with two uploaded images and the agreement
 * checkbox. Each test reaches its screen from the my tab of MainActivity and takes the activity
 * just started with TestEnv.next. selectOrg waits until the org list's adapter is set so its rows
 * can be read. upload answers the picker with a real file and returns the url the server gave it.
 */
package com.ralrelix.womenhouse.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.AgencyCertificationActivity;
import com.ralrelix.womenhouse.activity.DisclaimerActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.SelectOrgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/** Switching the organisation and a member's certification. */
@RunWith(AppTestRunner.class)
public class OrgAndCertificationTest {

    @Test
    public void theChosenOrganisationGoesWithTheNextRequest() {
        SelectOrgActivity select = selectOrg(TestEnv.main(R.id.rb_main_my));
        // Before any choice the org-list request carries orgId 5; once row 3 is chosen the next
        // request must carry 52.
        assertEquals("5", Backend.LAST.get("getOrgList").get("orgId"));
        ListView list = select.findViewById(R.id.lst_org);
        // The row is inflated straight from the adapter, so its checkbox can be read whether or
        // not the ListView has laid that row out.
        CheckBox county = list.getAdapter().getView(3, null, list).findViewById(R.id.cb);
        assertEquals("县妇联", county.getText().toString());
        TestEnv.click(county);
        // The title bar's right button confirms the choice and returns to MainActivity.
        TestEnv.click(select.getRightBtn());

        MainActivity main = TestEnv.next(select, MainActivity.class);
        // Opening the picker again sends a fresh getOrgList, which is where the kept choice shows
        // up.
        selectOrg(main);
        assertEquals("52", Backend.LAST.get("getOrgList").get("orgId"));
    }

    @Test
    public void confirmingWithoutAnOrganisationIsRefused() {
        SelectOrgActivity select = selectOrg(TestEnv.main(R.id.rb_main_my));
        // No row is checked, so confirming only raises the toast.
        TestEnv.click(select.getRightBtn());
        assertEquals("请选择机构", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberSubmitsCertificationAndTheBackendKeepsIt() throws Exception {
        TestEnv.login("m7", "wfMember", "小雪");
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        View tab = TestEnv.tab(main, R.id.rb_main_my);
        TestEnv.click(tab.findViewById(R.id.rl_agency_certification));
        AgencyCertificationActivity cert = TestEnv.next(main, AgencyCertificationActivity.class);
        // Only the qualification url is kept; it must match the license field of the certification
        // request.
        String license = upload(cert, R.id.txt_upload_qualification, "license.png");
        upload(cert, R.id.txt_upload_authorization_letter, "letter.png");
        TestEnv.type(cert, R.id.edt_name, "杨雪");
        TestEnv.type(cert, R.id.edt_phone, "13800000007");
        ((CheckBox) cert.findViewById(R.id.cb_agree)).setChecked(true);
        TestEnv.click(cert.findViewById(R.id.txt_upload_to_check));
        // Submission completes asynchronously, and the screen finishing marks success.
        TestEnv.waitFor(cert::isFinishing);
        assertEquals("已提交认证，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(license, Backend.LAST.get("signup/verifyMember").get("license"));
        // The url's path without its leading slash is the key Backend.FILES stores the upload
        // under; for example, a path /img/a.png is looked up as img/a.png.
        assertTrue(Backend.FILES.containsKey(Uri.parse(license).getPath().substring(1)));

        // The same tab view is tapped again; after the accepted submission the app refuses a
        // second certification.
        TestEnv.click(tab.findViewById(R.id.rl_agency_certification));
        assertEquals("您已认证，请勿重复认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void certificationNeedsTheAgreementWhichTheDisclaimerShowsAndOffersTheTemplate() {
        TestEnv.login("m1", "wfMember", "小花");
        MainActivity main = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(TestEnv.tab(main, R.id.rb_main_my).findViewById(R.id.rl_agency_certification));
        AgencyCertificationActivity cert = TestEnv.next(main, AgencyCertificationActivity.class);
        // Kept so that after the refused submit, assertSame can show that no new certification
        // request was sent.
        Backend.Req before = Backend.LAST.get("signup/verifyMember");

        TestEnv.click(cert.findViewById(R.id.txt_upload_to_check));
        assertEquals("同意用户协议后才可以继续认证", ShadowToast.getTextOfLatestToast());
        // Lets queued main-looper work run before checking that nothing was sent.
        TestEnv.idle();
        assertSame(before, Backend.LAST.get("signup/verifyMember"));
        TestEnv.click(cert.findViewById(R.id.txt_agreement));
        // The agreement link must start DisclaimerActivity; the returned activity is not needed.
        TestEnv.next(cert, DisclaimerActivity.class);
        TestEnv.click(cert.findViewById(R.id.txt_download_authorization_letter));
        // Any toast starting with 下载 ends the wait, so a failed download stops it too and the
        // assertion then tells success from failure; String.valueOf turns a missing toast into
        // "null" instead of throwing.
        TestEnv.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载成功"));
    }

    /**
     * Opens the organisation picker from the area box on the my tab, then waits for the list's
     * adapter, which stays null until the org list has been loaded.
     */
    private static SelectOrgActivity selectOrg(MainActivity main) {
        TestEnv.click(TestEnv.tab(main, R.id.rb_main_my).findViewById(R.id.change_area_box));
        SelectOrgActivity select = TestEnv.next(main, SelectOrgActivity.class);
        ListView list = select.findViewById(R.id.lst_org);
        TestEnv.waitFor(() -> list.getAdapter() != null);
        return select;
    }

    /** Picks a file for the upload behind {@code button}; returns the url the server gave it. */
    private static String upload(Activity cert, int button, String name) throws Exception {
        // The file holds its own name as bytes, so each upload is a small real file in the cache
        // dir.
        File file = new File(cert.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        TestEnv.click(cert.findViewById(button));
        // Answers the intent the upload button started with RESULT_OK and the file's uri, as a
        // picker would.
        shadowOf(cert).receiveResult(shadowOf(cert).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        TestEnv.waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing toasts keeps the next upload's wait from being met by this upload's success
        // message.
        ShadowToast.reset();
        // Filedata is the multipart field of the upload request; its url is what the certification
        // later sends.
        return Backend.LAST.get("upload/uploadFile").files.get("Filedata").url();
    }
}
