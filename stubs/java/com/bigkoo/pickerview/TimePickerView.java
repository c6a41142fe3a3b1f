/*
 * Stand-in for PickerView 2.x (not served from a registry): TimePickerView, a bottom dialog with
 * year and month wheels (NumberPickers) that reports the chosen month on 确定.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * The date given to the listener is the first day of the chosen month at 00:00, local time.
 */
public class TimePickerView extends BasePickerView {

    /**
     * Which wheels are shown.
     */
    public enum Type {
        /** year and month */
        YEAR_MONTH
    }

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private OnTimeSelectListener timeSelectListener;

    /**
     * @param type the wheels to show; only YEAR_MONTH exists here
     */
    public TimePickerView(Context context, Type type) {
        super(context);
        yearWheel = new NumberPicker(context);
        yearWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        yearWheel.setMinValue(1900);
        yearWheel.setMaxValue(2100);
        yearWheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "年";
            }
        });
        monthWheel = new NumberPicker(context);
        monthWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        monthWheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "月";
            }
        });
        setTime(new Date());
        wheelsLayout.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheelsLayout.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The years the year wheel offers, both included.
     */
    public void setRange(int startYear, int endYear) {
        int year = yearWheel.getValue();
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        yearWheel.setValue(Math.min(Math.max(year, startYear), endYear));
    }

    /**
     * Selects the year and month of the date (the year is kept inside the range).
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        int year = calendar.get(Calendar.YEAR);
        yearWheel.setValue(Math.min(Math.max(year, yearWheel.getMinValue()), yearWheel.getMaxValue()));
        monthWheel.setValue(calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Whether the wheels wrap around at their ends.
     */
    public void setCyclic(boolean cyclic) {
        yearWheel.setWrapSelectorWheel(cyclic);
        monthWheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    void onConfirm() {
        if (timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1, 0, 0, 0);
        timeSelectListener.onTimeSelect(calendar.getTime());
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
