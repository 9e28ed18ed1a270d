/*
 * Builds, but does not show, a holo light date picker that starts on today. The day column is
 * hidden so the user picks only a year and month, though the listener still receives a day value.
 */
package com.ralrelix.womenhouse.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;

import java.util.Calendar;

/**
 * 月份选择框（年、月）
 */
public class SelectDate {

    public static Dialog onCreateDialog(Activity activity, DatePickerDialog.OnDateSetListener listener) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, listener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // 只选年月：隐藏“日”
        View day = dialog.getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        if (day != null) {
            day.setVisibility(View.GONE);
        }
        return dialog;
    }
}
