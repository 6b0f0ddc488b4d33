/*
 * Replacement for the bigkoo TimePickerView, written from the app's callers
 * (PersonAddInfoActivity): a dialog with one wheel for each field that setType turns on (year,
 * month, day, hour, minute, second), opened on the current time. "确定" hands the chosen Date
 * to the listener; fields that are not shown keep the current time's values.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private boolean[] mType = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /** {year, month, day, hours, minutes, seconds}: which wheels are shown. */
        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder mBuilder;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        final LinearLayout row = new LinearLayout(mBuilder.mContext);
        row.setGravity(Gravity.CENTER);
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < mBuilder.mType.length && mBuilder.mType[i]) {
                wheels[i] = new NumberPicker(mBuilder.mContext);
                wheels[i].setMinValue(MIN[i]);
                wheels[i].setMaxValue(MAX[i]);
                wheels[i].setValue(calendar.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                row.addView(wheels[i]);
            }
        }
        // The day wheel ends at the last day of the chosen month.
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheels[2] != null) {
                    wheels[2].setMaxValue(read(calendar, wheels, false).getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                wheels[i].setOnValueChangedListener(fitDays);
            }
        }
        fitDays.onValueChange(null, 0, 0);
        // Opens a plain AlertDialog holding NumberPicker wheels, where bigkoo shows its own wheel
        // views in a pop-up from the bottom of the screen.
        new AlertDialog.Builder(mBuilder.mContext)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBuilder.mListener != null) {
                            // The view handed over is the row of wheels, where bigkoo passes the
                            // view given to show(View), which this stub cannot take.
                            mBuilder.mListener.onTimeSelect(read(calendar, wheels, true).getTime(), row);
                        }
                    }
                })
                .show();
    }

    /** The base time with the shown wheels' year and month; the day and time too if asked. */
    private static Calendar read(Calendar base, NumberPicker[] wheels, boolean withDayAndTime) {
        Calendar result = (Calendar) base.clone();
        result.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) {
            result.set(Calendar.YEAR, wheels[0].getValue());
        }
        if (wheels[1] != null) {
            result.set(Calendar.MONTH, wheels[1].getValue() - 1);
        }
        if (!withDayAndTime) {
            return result;
        }
        int day = wheels[2] != null ? wheels[2].getValue() : base.get(Calendar.DAY_OF_MONTH);
        result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                result.set(FIELDS[i], wheels[i].getValue());
            }
        }
        return result;
    }
}
