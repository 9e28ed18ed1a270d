/*
 * Robolectric tests for the document database as user w1: folder opens a folder by name from the
 * public or personal database entry. One test walks from a public document to its file download
 * and checks that the file on external storage is then opened as plain text. The other deletes a
 * document from the personal folder and checks that a freshly opened folder no longer lists it.
 */
package com.ralrelix.womenhouse.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.DatabaseActivity;
import com.ralrelix.womenhouse.activity.DatabaseDocumentActivity;
import com.ralrelix.womenhouse.activity.DatabaseDocumentDetailHtmlActivity;
import com.ralrelix.womenhouse.activity.FileDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(AppTestRunner.class)
public class DatabaseTest {

    @Test
    public void folderListsItsDocumentsAndADocumentsFilesDownload() throws Exception {
        // A document in the public folder has no delete option for this user; the personal folder
        // below shows it.
        DatabaseDocumentActivity folder = folder(R.id.rl_public_database, "规章制度");
        TestEnv.click(TestEnv.row(folder.findViewById(R.id.rv_list), R.id.tv_title, "考勤管理办法"));
        DatabaseDocumentDetailHtmlActivity detail = TestEnv.next(folder, DatabaseDocumentDetailHtmlActivity.class);
        TestEnv.waitFor(() -> "王静".equals(TestEnv.text(detail, R.id.txt_publisher_information_detail)));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_delete).getVisibility());
        TestEnv.click(detail.findViewById(R.id.txt_download));
        FileDownloadActivity download = TestEnv.next(detail, FileDownloadActivity.class);
        // Clicking the file row both downloads it and, once done, opens it with a view intent.
        TestEnv.click(TestEnv.row(download.findViewById(R.id.rclv_cintent), R.id.tv_title, "attendance_rules.txt"));

        File file = new File(Environment.getExternalStorageDirectory(), "WomenDownload/attendance_rules.txt");
        // The open intent is started from the application context, so the test peeks until it
        // appears and then takes it off the queue.
        TestEnv.waitFor(() -> shadowOf(RuntimeEnvironment.application).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        // The downloaded file is read back as UTF-8 and must begin with the document's title.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("考勤管理办法"));
    }

    @Test
    public void deletedDocumentLeavesItsFolder() {
        DatabaseDocumentActivity folder = folder(R.id.rl_my_database, "我的工作资料");
        TestEnv.click(TestEnv.row(folder.findViewById(R.id.rv_list), R.id.tv_title, "会议纪要"));
        DatabaseDocumentDetailHtmlActivity detail = TestEnv.next(folder, DatabaseDocumentDetailHtmlActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_delete).getVisibility());
        TestEnv.click(detail.findViewById(R.id.txt_delete));
        TestEnv.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // After the delete is confirmed the detail screen closes itself, and a success toast
        // follows.
        TestEnv.waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The folder is opened again from scratch, so its list reflects the deletion rather than
        // the old screen.
        RecyclerView documents = folder(R.id.rl_my_database, "我的工作资料").findViewById(R.id.rv_list);
        TestEnv.row(documents, R.id.tv_title, "月度工作计划");
        // Only the remaining document is left, so the list holds exactly one entry.
        assertEquals(1, TestEnv.items(documents).size());
    }

    /**
     * Opens the database screen from the given entry as w1, then the folder whose title matches
     * name.
     */
    private static DatabaseDocumentActivity folder(int entry, String name) {
        DatabaseActivity database = Office.meTab("w1", entry, DatabaseActivity.class);
        TestEnv.click(TestEnv.row(database.findViewById(R.id.rv_list), R.id.tv_title, name));
        return TestEnv.next(database, DatabaseDocumentActivity.class);
    }
}
