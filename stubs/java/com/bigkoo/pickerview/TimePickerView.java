/*
 * Stand-in for the Android-PickerView library's TimePickerView. Instead of wheels, show() opens a
 * plain platform dialog: a DatePickerDialog for Type.YEAR_MONTH_DAY, limited to the years given to
 * setRange, or a 24-hour TimePickerDialog for Type.HOURS_MINS. Both start from the date given to
 * setTime (now when none or null). Pressing OK calls OnTimeSelectListener.onTimeSelect with that
 * date changed to the picked day (or hour and minute, seconds cleared); cancelling the dialog (its
 * cancel button, or back when setCancelable(true)) calls OnCancelSelectListener.onOnCancelSelect if
 * one is set. setCyclic only has meaning for wheels and is ignored.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public interface OnCancelSelectListener {
        void onOnCancelSelect();
    }

    private final Activity activity;
    private final Type type;
    private Date time;
    private boolean cancelable = true;
    private int startYear;
    private int endYear;
    private OnTimeSelectListener timeSelectListener;
    private OnCancelSelectListener cancelSelectListener;

    public TimePickerView(Activity activity, Type type) {
        this.activity = activity;
        this.type = type;
    }

    public void setTime(Date date) {
        this.time = date;
    }

    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    public void setOnCancelSelectListener(OnCancelSelectListener listener) {
        this.cancelSelectListener = listener;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        if (time != null) {
            calendar.setTime(time);
        }
        Dialog dialog;
        if (type == Type.HOURS_MINS) {
            dialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    selected(calendar.getTime());
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        } else {
            DatePickerDialog dateDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    calendar.set(year, month, dayOfMonth);
                    selected(calendar.getTime());
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if (startYear > 0 && endYear >= startYear) {
                Calendar min = Calendar.getInstance();
                min.clear();
                min.set(startYear, Calendar.JANUARY, 1);
                Calendar max = Calendar.getInstance();
                max.clear();
                max.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
                dateDialog.getDatePicker().setMinDate(min.getTimeInMillis());
                dateDialog.getDatePicker().setMaxDate(max.getTimeInMillis());
            }
            dialog = dateDialog;
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (cancelSelectListener != null) {
                    cancelSelectListener.onOnCancelSelect();
                }
            }
        });
        dialog.show();
    }

    private void selected(Date date) {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(date);
        }
    }
}
