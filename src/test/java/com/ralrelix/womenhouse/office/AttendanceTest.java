/*
 * Robolectric tests for clock-in, attendance statistics and the clock-in screen's lifecycle, each
 * run as an office user reached through Office.meTab. The device location is set through the
 * "womenhouse.lat" system property, and each test that sets it clears it again in finally so later
 * tests see the default. open brings a user to the clock-in screen and waits for her name, clockIn
 * also confirms a sign, and pickMonth selects a month in the statistics date dialog.
 */
package com.ralrelix.womenhouse.office;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.AttendanceStatisticsActivity;
import com.ralrelix.womenhouse.activity.AttendanceStatisticsListActivity;
import com.ralrelix.womenhouse.activity.AttendanceStatisticsListByMonthActivity;
import com.ralrelix.womenhouse.activity.AttendanceStatisticsPersonActivity;
import com.ralrelix.womenhouse.activity.ClockInActivity;
import com.ralrelix.womenhouse.activity.OfficeAttendanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class AttendanceTest {

    /**
     * A worker signs in, the day's record shows the office address and a success toast, and her
     * statistics count one attended day.
     */
    @Test
    public void workerClocksInAndTheDayShowsTheSignAndCountsInTheStatistics() {
        ClockInActivity clock = clockIn("w1");
        // TestEnv.row is given the expected address text, so it also serves as the wait for the
        // new sign record to appear.
        TestEnv.row(clock.findViewById(R.id.lst_sign_record), R.id.txt_clock_address, "陕西省西安市办公楼");
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        TestEnv.click(clock.getRightBtn());
        AttendanceStatisticsActivity statistics = TestEnv.next(clock, AttendanceStatisticsActivity.class);
        assertEquals("王静", TestEnv.text(statistics, R.id.txt_name));
        TestEnv.waitFor(() -> "1天".equals(TestEnv.text(statistics, R.id.txt_days_attendance)));
    }

    @Test
    public void signAwayFromTheOfficeIsAbnormalAndWithoutALocationRefused() {
        try {
            // A latitude away from the office makes the sign abnormal, and the record shows the
            // raw coordinates instead of an address.
            System.setProperty("womenhouse.lat", "34.35");
            ClockInActivity away = clockIn("w2");
            // The latitude 34.35 appears with five decimals as "34.35000", followed by the
            // longitude.
            assertEquals("打卡异常", TestEnv.text(TestEnv.row(away.findViewById(R.id.lst_sign_record),
                    R.id.txt_clock_address, "34.35000,108.93000"), R.id.txt_clock_status));
            // "none" leaves the device without a location, so the sign is refused with a toast and
            // the address field reports the failure.
            System.setProperty("womenhouse.lat", "none");
            ClockInActivity nowhere = clockIn("w2");
            TestEnv.waitFor(() -> "定位失败，请稍后打卡".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("获取定位失败", TestEnv.text(nowhere, R.id.txt_address));
        } finally {
            System.clearProperty("womenhouse.lat");
        }
    }

    /**
     * A user's own statistics for March 2025 count 3 days, 1 late arrival and 1 early leave, and
     * the office-wide view by group and month gives the same numbers for her.
     */
    @Test
    public void statisticsCountDaysLateArrivalsAndEarlyLeavesOfTheMonth() {
        // open rather than clockIn is used, so no new sign changes the counts being checked.
        ClockInActivity clock = open("w2");
        TestEnv.click(clock.getRightBtn());
        AttendanceStatisticsActivity mine = TestEnv.next(clock, AttendanceStatisticsActivity.class);
        pickMonth(mine.findViewById(R.id.txt_month), 2025, 3);
        TestEnv.waitFor(() -> "3天".equals(TestEnv.text(mine, R.id.txt_days_attendance)));
        assertEquals("1次", TestEnv.text(mine, R.id.txt_dates_late));
        assertEquals("1次", TestEnv.text(mine, R.id.txt_dates_leave_early));

        OfficeAttendanceActivity office = Office.meTab("w2", R.id.office_attendance_box, OfficeAttendanceActivity.class);
        TestEnv.click(office.findViewById(R.id.ll_attendance_statistics));
        AttendanceStatisticsListActivity groups = TestEnv.next(office, AttendanceStatisticsListActivity.class);
        TestEnv.click(TestEnv.row(groups.findViewById(R.id.rv_list), R.id.txt_title, "办公室"));
        AttendanceStatisticsListByMonthActivity month = TestEnv.next(groups, AttendanceStatisticsListByMonthActivity.class);
        pickMonth(month.findViewById(R.id.txt_month), 2025, 3);
        RecyclerView people = month.findViewById(R.id.rv_list);
        // Waiting for one known row first ensures the month's list has loaded before the headcount
        // is read.
        TestEnv.row(people, R.id.txt_title, "王静");
        assertEquals("考勤人数2人", TestEnv.text(month, R.id.txt_num));
        TestEnv.click(TestEnv.row(people, R.id.txt_title, "李娜"));
        AttendanceStatisticsPersonActivity person = TestEnv.next(month, AttendanceStatisticsPersonActivity.class);
        assertEquals("3天", TestEnv.text(person, R.id.txt_days_attendance));
        assertEquals("1次", TestEnv.text(person, R.id.txt_dates_late));
        assertEquals("1次", TestEnv.text(person, R.id.txt_dates_leave_early));
    }

    @Test
    public void leavingTheClockInScreenEndsItsLocationUpdates() {
        OfficeAttendanceActivity office = Office.meTab("w1", R.id.office_attendance_box, OfficeAttendanceActivity.class);
        TestEnv.click(office.findViewById(R.id.ll_attendance));
        // TestEnv.started returns the controller of the started activity, so its lifecycle can be
        // driven to destroy here.
        ActivityController<ClockInActivity> clock = TestEnv.started(office, ClockInActivity.class);
        clock.pause().stop().destroy();
        // Ten seconds of main looper time are run after destroy, so any delayed location work
        // would fire now; the test passes if none of it fails.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
    }

    /** {@code uuid} opens the clock-in screen from the office screen. */
    private static ClockInActivity open(String uuid) {
        OfficeAttendanceActivity office = Office.meTab(uuid, R.id.office_attendance_box, OfficeAttendanceActivity.class);
        TestEnv.click(office.findViewById(R.id.ll_attendance));
        ClockInActivity clock = TestEnv.next(office, ClockInActivity.class);
        // Returns only once the user's name is filled in, so callers act on a loaded screen.
        TestEnv.waitFor(() -> !TestEnv.text(clock, R.id.txt_name).isEmpty());
        return clock;
    }

    /** {@code uuid} clocks in and confirms. */
    private static ClockInActivity clockIn(String uuid) {
        ClockInActivity clock = open(uuid);
        TestEnv.click(clock.findViewById(R.id.ll_clock_in));
        // Clock-in asks for confirmation in an AlertDialog, and its positive button is what sends
        // the sign.
        TestEnv.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        return clock;
    }

    private static void pickMonth(View field, int year, int month) {
        TestEnv.click(field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 3 becomes 2; the day is set to 1
        // because only the month matters.
        dialog.updateDate(year, month - 1, 1);
        TestEnv.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
