/*
 * Lays out a multi-line EditText above a right-aligned gray counter. The counter stays hidden, and
 * no length limit applies, until setNumLength sets a maximum. After that, each text change
 * rewrites the counter as "typed/max". The other public methods pass straight through to the inner
 * EditText.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带字数统计的输入框：上方多行输入，右下角显示“已输入/上限”（调用 setNumLength 后才限制并显示）。
 */
public class CalculateEdittext extends LinearLayout {
    private final EditText editText;
    private final TextView countView;
    /**
     * Zero, the default, means no limit; the text watcher then leaves the counter alone.
     */
    private int maxLength;

    public CalculateEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setBackgroundDrawable(null);
        editText.setTextSize(15);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        countView = new TextView(context);
        countView.setGravity(Gravity.RIGHT);
        countView.setTextColor(0xFF999999);
        countView.setTextSize(12);
        countView.setVisibility(GONE);
        int padding = dp(8);
        countView.setPadding(padding, 0, padding, padding);
        addView(countView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without this check, every edit would show "n/0" before any limit is set.
                if (maxLength > 0) {
                    showCount(s.length());
                }
            }
        });
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public String getEdittextStr() {
        return editText.getText().toString();
    }

    /**
     * 设置输入区高度，单位 dp
     */
    public void setEditHeight(int heightDp) {
        // The layout params are never null here, because the EditText was added with params in the
        // constructor. Example: 120 dp at density 2 gives 240 px.
        editText.getLayoutParams().height = dp(heightDp);
        editText.requestLayout();
    }

    /**
     * 限制最多输入 maxLength 个字，并显示当前字数 length
     */
    public void setNumLength(int length, int maxLength) {
        // Set before the counter is shown, so showCount prints the new maximum.
        this.maxLength = maxLength;
        // Replaces any filters the EditText already had with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        countView.setVisibility(VISIBLE);
        // Shows the length the caller passes in, not the current text length. For example,
        // setNumLength(12, 200) displays "12/200".
        showCount(length);
    }

    private void showCount(int length) {
        countView.setText(length + "/" + maxLength);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 8 dp at density 1.5 gives 12 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
