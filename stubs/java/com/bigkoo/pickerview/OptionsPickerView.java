/*
 * Stand-in for PickerView 2.x (not served from a registry): OptionsPickerView, a bottom dialog with
 * one wheel of options (a NumberPicker) that reports the chosen index on 确定.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Options are shown with toString(); the listener gets the index into the list given to setPicker
 * (option2 and options3 are 0: there is one wheel).
 *
 * @param <T> the option type
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel;
    private ArrayList<T> options = new ArrayList<>();
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The options of the wheel; the first one is selected.
     */
    public void setPicker(ArrayList<T> options) {
        this.options = options == null ? new ArrayList<T>() : options;
        String[] labels = new String[Math.max(1, this.options.size())];
        labels[0] = "";
        for (int i = 0; i < this.options.size(); i++) {
            labels[i] = String.valueOf(this.options.get(i));
        }
        // The displayed values must never be shorter than the range, so the range is cut first.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
    }

    /**
     * Whether the wheel wraps from the last option to the first.
     */
    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    void onConfirm() {
        if (optionsSelectListener != null && !options.isEmpty()) {
            optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
