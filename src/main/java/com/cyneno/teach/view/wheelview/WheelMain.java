/*
 * Drives a date-and-time picker made of five WheelView columns, which are NumberPickers, found
 * inside a given view. The constructor binds the columns and hides hour and minute when only a
 * date is wanted. initDateTimePicker must then run to set each column's range and start value and
 * to tie year and month changes to the day column's maximum. getTime reads all five columns back
 * into one string.
 */
package com.cyneno.teach.view.wheelview;

import android.view.View;
import android.widget.NumberPicker;

import com.cyneno.teach.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 年、月、日、时、分五列的日期时间选择器，各列在 show_popup_window 中的 id 为
 * year、month、day、hour、min。
 */
public class WheelMain {

    public int screenheight;

    private final WheelView wv_year;
    private final WheelView wv_month;
    private final WheelView wv_day;
    private final WheelView wv_hours;
    private final WheelView wv_mins;

    /**
     * @param hasSelectTime false 时只选日期，隐藏时、分两列
     */
    public WheelMain(View view, boolean hasSelectTime) {
        wv_year = view.findViewById(R.id.year);
        wv_month = view.findViewById(R.id.month);
        wv_day = view.findViewById(R.id.day);
        wv_hours = view.findViewById(R.id.hour);
        wv_mins = view.findViewById(R.id.min);
        if (!hasSelectTime) {
            wv_hours.setVisibility(View.GONE);
            wv_mins.setVisibility(View.GONE);
        }
    }

    /**
     * @param month 从 0 开始（Calendar.MONTH）
     */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        // Years run from the given year to ten years later without wrapping, so no year before the
        // start can be chosen.
        setRange(wv_year, year, year + 10, year);
        wv_year.setWrapSelectorWheel(false);
        // The 0-based month is shown as 1 to 12, and the day range is computed from that same
        // shifted month.
        setRange(wv_month, 1, 12, month + 1);
        setRange(wv_day, 1, daysOfMonth(year, month + 1), day);
        setRange(wv_hours, 0, 23, hour);
        setRange(wv_mins, 0, 59, minute);
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Recomputed from the columns' current year and month: going from 2024-01 to
                // 2024-02 caps the days at 29, and NumberPicker lowers a selected 31 to that new
                // maximum.
                wv_day.setMaxValue(daysOfMonth(wv_year.getValue(), wv_month.getValue()));
            }
        };
        wv_year.setOnValueChangedListener(dayUpdater);
        wv_month.setOnValueChangedListener(dayUpdater);
    }

    /**
     * 选中的时间，格式 yyyy-MM-dd HH:mm
     */
    public String getTime() {
        // Locale.US keeps the digits ASCII; 2024, 3, 5, 9, 7 gives "2024-03-05 09:07". With time
        // hidden, hour and minute still add their initial values.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", wv_year.getValue(), wv_month.getValue(),
                wv_day.getValue(), wv_hours.getValue(), wv_mins.getValue());
    }

    public WheelView getWv_mins() {
        return wv_mins;
    }

    private static void setRange(WheelView wheel, int min, int max, int value) {
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(value);
    }

    private static int daysOfMonth(int year, int month) {
        // Converts back to Calendar's 0-based month: February 2023 gives 28 days, February 2024
        // gives 29.
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
