/*
 * Robolectric tests for document review: reviewers approve or forward documents and sponsors
 * follow their state. decide takes a reviewer from the to-be-checked tab through a document's
 * detail to the decision form. files opens the file transfer area from the office screen and then
 * one of its entries, and records opens a detail's check record list. Lists are read per tab
 * through Office.tab with the tab's key.
 */
package com.ralrelix.womenhouse.office;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.FileActivity;
import com.ralrelix.womenhouse.activity.FileCheckApplyActivity;
import com.ralrelix.womenhouse.activity.FileCheckRecordListActivity;
import com.ralrelix.womenhouse.activity.FileCheckTabActivity;
import com.ralrelix.womenhouse.activity.FileDetailHtmlActivity;
import com.ralrelix.womenhouse.activity.FileReviewTabActivity;
import com.ralrelix.womenhouse.activity.SelectFileCheckerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FileReviewTest {

    /**
     * Reviewer w1 approves a document with an opinion, and the record list of that document then
     * shows the opinion with the approved status.
     */
    @Test
    public void reviewerApprovesADocumentAndItsRecordListsTheDecision() {
        FileCheckApplyActivity apply = decide("w1", "关于年度工作总结的通知");
        TestEnv.click(apply.findViewById(R.id.rb_agree));
        TestEnv.type(apply, R.id.et_content, "同意下发");
        TestEnv.click(apply.findViewById(R.id.btn_apply));
        TestEnv.waitFor(apply::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());

        FileReviewTabActivity review = files("w1", R.id.txt_file_review, FileReviewTabActivity.class);
        TestEnv.click(TestEnv.row(review.findViewById(R.id.rv_list), R.id.tv_title, "关于年度工作总结的通知"));
        RecyclerView records = records(TestEnv.next(review, FileDetailHtmlActivity.class));
        // The record row is found by its opinion text, prefixed with "审核意见：", and its status must
        // read "审核通过".
        assertEquals("审核通过", TestEnv.text(TestEnv.row(records, R.id.tv_content, "审核意见：同意下发"), R.id.tv_status));
    }

    /**
     * Forwarding with no checker chosen is refused with a toast; once a checker is picked, the
     * document moves on to that checker.
     */
    @Test
    public void forwardingNeedsACheckerAndPassesTheDocumentOnToThem() {
        FileCheckApplyActivity apply = decide("w1", "会议室使用申请");
        TestEnv.click(apply.findViewById(R.id.rb_to_next_checker));
        TestEnv.click(apply.findViewById(R.id.btn_apply));
        // No request is sent in this case; the form stays open so a checker can be chosen on the
        // same screen.
        assertEquals("请选择审核人", ShadowToast.getTextOfLatestToast());
        Office.pickChecker(apply, R.id.txt_select_checker, SelectFileCheckerActivity.class, "张敏");
        TestEnv.click(apply.findViewById(R.id.btn_apply));
        TestEnv.waitFor(apply::isFinishing);

        // After forwarding, w1 finds the document in tab "3", and w3 then finds it in the
        // to-be-checked tab "4".
        TestEnv.row(Office.tab(files("w1", R.id.txt_file_check, FileCheckTabActivity.class), "3"), R.id.tv_title, "会议室使用申请");
        FileCheckTabActivity next = files("w3", R.id.txt_file_check, FileCheckTabActivity.class);
        TestEnv.click(TestEnv.row(Office.tab(next, "4"), R.id.tv_title, "会议室使用申请"));
        RecyclerView records = records(TestEnv.next(next, FileDetailHtmlActivity.class));
        // The record row for the first reviewer shows the forwarded status "审核上报".
        assertEquals("审核上报", TestEnv.text(TestEnv.row(records, R.id.tv_title, "审核人：王静"), R.id.tv_status));
    }

    @Test
    public void theSponsorSeesTheStateOfEachOfHerDocuments() {
        // The sponsor's own list, under the empty tab key, shows approved, refused and in-review
        // states for three of her documents.
        FileReviewTabActivity review = files("w2", R.id.txt_file_review, FileReviewTabActivity.class);
        RecyclerView mine = Office.tab(review, "");
        assertEquals("审核通过", TestEnv.text(TestEnv.row(mine, R.id.tv_title, "办公用品采购申请"), R.id.tv_status));
        assertEquals("审核拒绝", TestEnv.text(TestEnv.row(mine, R.id.tv_title, "外出培训申请"), R.id.tv_status));
        assertEquals("审核中", TestEnv.text(TestEnv.row(mine, R.id.tv_title, "会议室使用申请"), R.id.tv_status));
    }

    /** {@code uuid} opens the document from the to-be-checked tab, and its detail's check button. */
    private static FileCheckApplyActivity decide(String uuid, String title) {
        FileCheckTabActivity check = files(uuid, R.id.txt_file_check, FileCheckTabActivity.class);
        TestEnv.click(TestEnv.row(Office.tab(check, "4"), R.id.tv_title, title));
        FileDetailHtmlActivity detail = TestEnv.next(check, FileDetailHtmlActivity.class);
        // The detail's right button opens the decision form for this document.
        TestEnv.click(detail.getRightBtn());
        return TestEnv.next(detail, FileCheckApplyActivity.class);
    }

    /**
     * Opens the file transfer entry of uuid's office screen, clicks the entry view, and returns
     * the activity of type cls that it started.
     */
    private static <T extends Activity> T files(String uuid, int entry, Class<T> cls) {
        FileActivity file = Office.meTab(uuid, R.id.rl_file_transfer, FileActivity.class);
        TestEnv.click(file.findViewById(entry));
        return TestEnv.next(file, cls);
    }

    private static RecyclerView records(FileDetailHtmlActivity detail) {
        // Opens the check record list from the detail and returns its RecyclerView.
        TestEnv.click(detail.findViewById(R.id.txt_to_check_record));
        return TestEnv.next(detail, FileCheckRecordListActivity.class).findViewById(R.id.rv_list);
    }
}
