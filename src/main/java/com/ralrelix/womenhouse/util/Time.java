/*
 * Formats the current date and time as strings, parses a yyyy.MM month to epoch millis, and shows
 * date and time pickers that write the choice into a TextView. All the public select methods go
 * through dayDialog and timeDialog. selectDayAndTime chains the two: it opens the time picker from
 * the date callback and passes the formatted date as a prefix. Every pattern uses the Chinese
 * locale and the device time zone.
 */
package com.ralrelix.womenhouse.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间字符串与选择框
 */
public class Time {

    private static String format(String pattern) {
        // SimpleDateFormat is not thread-safe; making one per call avoids any shared state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 当前月份 yyyy.MM
     */
    public static String curMonth() {
        return format("yyyy.MM");
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String date() {
        return format("yyyy-MM-dd");
    }

    /**
     * 当前时间 HH:mm:ss
     */
    public static String curTimes() {
        return format("HH:mm:ss");
    }

    /**
     * yyyy.MM 的时间戳
     */
    public static long tsByDate(String date) {
        try {
            // The result is midnight on the first day of that month in the device time zone, e.g.
            // month 03 gives the first of March at 00:00 local time.
            return new SimpleDateFormat("yyyy.MM", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable string returns 0 instead of throwing.
            return 0;
        }
    }

    public static void selectDay(Activity activity, TextView textView) {
        // Defaults to allowing any date.
        selectDay(activity, textView, false);
    }

    /**
     * 选择日期 yyyy-MM-dd
     *
     * @param beforeToday true：不能选今天以后的日期
     */
    public static void selectDay(Activity activity, final TextView textView, boolean beforeToday) {
        dayDialog(activity, beforeToday, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence +1; e.g. month 2 and day 5 are written as 03
                // and 05.
                textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        });
    }

    /**
     * 选择时间 HH:mm
     */
    public static void selectTimeS(Activity activity, final TextView textView) {
        // With an empty prefix the text is only HH:mm.
        timeDialog(activity, "", textView);
    }

    /**
     * 选择日期和时间 yyyy-MM-dd HH:mm
     */
    public static void selectDayAndTime(final Activity activity, final TextView textView, boolean beforeToday) {
        dayDialog(activity, beforeToday, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The trailing space in the pattern separates the date from the time that
                // timeDialog appends; cancelling the time picker leaves the TextView unchanged.
                timeDialog(activity, String.format(Locale.CHINA, "%04d-%02d-%02d ", year, month + 1, dayOfMonth), textView);
            }
        });
    }

    private static void dayDialog(Activity activity, boolean beforeToday, DatePickerDialog.OnDateSetListener listener) {
        // Both pickers open on the current moment.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, listener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (beforeToday) {
            // The maximum is now, so today stays selectable and only later days are blocked.
            dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        }
        dialog.show();
    }

    private static void timeDialog(Activity activity, final String day, final TextView textView) {
        Calendar c = Calendar.getInstance();
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                textView.setText(day + String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute));
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }
}
