/*
 * Provides a hook, onWindowFocusFirstObtain, that runs the first time the window gains focus;
 * later focus changes skip it.
 */
package com.app.shiheng.base;

import android.support.v7.app.AppCompatActivity;

/**
 * @描述 用于App中的AppCompatActivity基类
 */
public class BaseSuperActivity extends AppCompatActivity {
    /** 当前Activity是否是第一次获取焦点 */
    private boolean isFirstFocus = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && isFirstFocus) {
            onWindowFocusFirstObtain();
            isFirstFocus = false;
        }
    }

    /**
     * 当activity第一次被展示时，窗口获取焦点回调
     */
    protected void onWindowFocusFirstObtain() {
    }
}
