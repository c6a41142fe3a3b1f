/*
 * Shows the two-button prompt dialog of DefineDialog with the given title and content. Each button
 * setter is overridden only to return this same subtype, so calls can be chained. One extra call
 * sets the content alignment and color together.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * 提示对话框：标题、内容和左右两个按钮，布局与绑定沿用 {@link DefineDialog}；
 * 按钮设置方法返回本类型，便于链式调用。
 */
public class AppUpdateDialog extends DefineDialog {

    public AppUpdateDialog(Context context, String title, String content) {
        super(context, title, content);
    }

    /**
     * The covariant return keeps the AppUpdateDialog type through a chain; setContentGravity(int,
     * int) returns void, so it has to come last.
     */
    @Override
    public AppUpdateDialog setLeftListener(String leftBtnText, View.OnClickListener listener) {
        super.setLeftListener(leftBtnText, listener);
        return this;
    }

    @Override
    public AppUpdateDialog setRightListener(View.OnClickListener listener) {
        super.setRightListener(listener);
        return this;
    }

    @Override
    public AppUpdateDialog setRightListener(String rightBtnText, View.OnClickListener listener) {
        super.setRightListener(rightBtnText, listener);
        return this;
    }

    /**
     * 设置内容的对齐方式和文字颜色
     */
    public void setContentGravity(int gravity, int color) {
        setContentGravity(gravity);
        setContentColor(color);
    }
}
