/*
 * Robolectric tests for leave requests between applicant w2 and approver w1. fill takes w2 through
 * the leave form: it sets the type, the dates and times, the days, the reason and the approver.
 * check opens a pending request for w1, and status reads a request's label from a tab of a user's
 * leave list. Requests are matched by their start time text, so each test uses its own start time
 * to keep them apart. Submitting is left to each test, so the rejected-form case can click apply
 * on an incomplete form.
 */
package com.ralrelix.womenhouse.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.LeaveActivity;
import com.ralrelix.womenhouse.activity.LeaveCheckActivity;
import com.ralrelix.womenhouse.activity.LeaveDetailActivity;
import com.ralrelix.womenhouse.activity.LeaveListActivity;
import com.ralrelix.womenhouse.activity.OfficeAttendanceActivity;
import com.ralrelix.womenhouse.activity.SelctCheckerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LeaveTest {

    /**
     * An approved leave shows "待审" to the applicant first, then "通过" both in the approver's list
     * and in the applicant's.
     */
    @Test
    public void leaveGoesToTheApproverAndShowsApprovedOnBothSides() {
        TestEnv.click(fill("2030-05-11 09:00", "2030-05-12 17:00", "2").findViewById(R.id.btn_apply));
        TestEnv.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待审", status("w2", R.id.ll_leave, "3", "2030-05-11 09:00"));

        LeaveCheckActivity check = check("2030-05-11 09:00");
        // The check screen's title names the applicant after the "请假：" prefix.
        assertEquals("请假：李娜", TestEnv.text(check, R.id.tv_title));
        TestEnv.click(check.findViewById(R.id.txt_agree));
        TestEnv.waitFor(check::isFinishing);

        assertEquals("通过", status("w1", R.id.ll_wait_ckeck, "1", "2030-05-11 09:00"));
        assertEquals("通过", status("w2", R.id.ll_leave, "2", "2030-05-11 09:00"));
    }

    /**
     * A refused leave shows "拒绝" in the applicant's detail, along with the reason she gave.
     */
    @Test
    public void refusedLeaveShowsRefusedToTheApplicant() {
        TestEnv.click(fill("2030-06-12 09:00", "2030-06-12 12:00", "0.5").findViewById(R.id.btn_apply));
        TestEnv.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        LeaveCheckActivity check = check("2030-06-12 09:00");
        TestEnv.click(check.findViewById(R.id.txt_refuse));
        TestEnv.waitFor(check::isFinishing);

        LeaveListActivity mine = leaveList("w2", R.id.ll_leave);
        TestEnv.click(TestEnv.row(Office.tab(mine, "2"), R.id.tv_start_time, "2030-06-12 09:00"));
        LeaveDetailActivity detail = TestEnv.next(mine, LeaveDetailActivity.class);
        TestEnv.waitFor(() -> "拒绝".equals(TestEnv.text(detail, R.id.txt_check_status)));
        assertEquals("看病", TestEnv.text(detail, R.id.txt_leave_reason));
    }

    /**
     * Apply with empty days gives the incomplete-form toast; with days filled, the end before the
     * start gives the order toast, and the form stays open.
     */
    @Test
    public void leaveIsRefusedWithoutDaysOrWithDatesOutOfOrder() {
        LeaveActivity leave = fill("2030-07-02 09:00", "2030-07-01 09:00", "");
        TestEnv.click(leave.findViewById(R.id.btn_apply));
        assertEquals("请完善请假表", ShadowToast.getTextOfLatestToast());
        TestEnv.type(leave, R.id.edt_leave_time_days, "1");
        TestEnv.click(leave.findViewById(R.id.btn_apply));
        TestEnv.waitFor(() -> "结束时间须晚于开始时间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(leave.isFinishing());
    }

    /** The status label of the leave starting at {@code start} in the tab {@code id} of {@code uuid}'s list. */
    private static String status(String uuid, int entry, String id, String start) {
        // Opens uuid's leave list from entry, picks tab id, finds the row with this start time and
        // returns its status text.
        return TestEnv.text(TestEnv.row(Office.tab(leaveList(uuid, entry), id), R.id.tv_start_time, start), R.id.tv_status);
    }

    /** The approver w1 opens the leave starting at {@code start} from the pending tab. */
    private static LeaveCheckActivity check(String start) {
        LeaveListActivity approver = leaveList("w1", R.id.ll_wait_ckeck);
        TestEnv.click(TestEnv.row(Office.tab(approver, "0"), R.id.tv_start_time, start));
        LeaveCheckActivity check = TestEnv.next(approver, LeaveCheckActivity.class);
        // Waits until the approve and refuse buttons are shown, so callers can click them straight
        // away.
        TestEnv.waitFor(() -> check.findViewById(R.id.ll_check).isShown());
        return check;
    }

    private static LeaveListActivity leaveList(String uuid, int entry) {
        OfficeAttendanceActivity office = Office.meTab(uuid, R.id.office_attendance_box, OfficeAttendanceActivity.class);
        TestEnv.click(office.findViewById(entry));
        return TestEnv.next(office, LeaveListActivity.class);
    }

    /** w2 fills in a sick leave to w1. */
    private static LeaveActivity fill(String from, String to, String days) {
        LeaveListActivity mine = leaveList("w2", R.id.ll_leave);
        TestEnv.click(mine.getRightBtn());
        LeaveActivity leave = TestEnv.next(mine, LeaveActivity.class);
        TestEnv.click(leave.findViewById(R.id.txt_leave_type));
        // The leave type chooser is a dialog whose list is the first child of its content view;
        // item 1 is the sick-leave type, as the assert below confirms.
        ListView types = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(types).performItemClick(1);
        pick(leave.findViewById(R.id.txt_leave_time_from), from);
        pick(leave.findViewById(R.id.txt_leave_time_to), to);
        TestEnv.type(leave, R.id.edt_leave_time_days, days);
        TestEnv.type(leave, R.id.edt_leave_reason, "看病");
        // The approver is picked through SelctCheckerActivity; this must happen before apply, or
        // the form is incomplete.
        Office.pickChecker(leave, R.id.txt_check_person, SelctCheckerActivity.class, "王静");
        assertEquals("病假", TestEnv.text(leave, R.id.txt_leave_type));
        return leave;
    }

    /** Picks "yyyy-MM-dd HH:mm" in the date and time dialogs the field opens. */
    private static void pick(TextView field, String dateTime) {
        TestEnv.click(field);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Characters 0 to 3 give the year, 5 to 6 the month, which is made zero-based, and 8 to 9
        // the day.
        date.updateDate(Integer.parseInt(dateTime.substring(0, 4)), Integer.parseInt(dateTime.substring(5, 7)) - 1,
                Integer.parseInt(dateTime.substring(8, 10)));
        TestEnv.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Characters 11 to 12 give the hour, and everything from 14 on gives the minute.
        time.updateTime(Integer.parseInt(dateTime.substring(11, 13)), Integer.parseInt(dateTime.substring(14)));
        TestEnv.click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // The field must show the text in the same pattern it was given, which confirms that both
        // dialogs applied their values.
        assertEquals(dateTime, field.getText().toString());
    }
}
