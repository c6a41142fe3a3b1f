/*
 * Fills DefineDialog with a title and message read from string resources. Both buttons close the
 * dialog and then report to one AlertDialogUser: the left button reports false, the right button
 * true. Each report carries the same Bundle given at construction.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 提示对话框：取消与确认两个按钮，结果通过 {@link AlertDialogUser} 回调；布局沿用 {@link DefineDialog}。
 */
public class EaseAlertDialog extends DefineDialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, int titleResId, int messageResId, final Bundle bundle,
                           final AlertDialogUser user, int confirmTextResId) {
        // String resources are resolved here, so invalid ids throw during construction.
        super(context, context.getString(titleResId), context.getString(messageResId));
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs; a null user just closes it.
                dismiss();
                if (user != null) {
                    user.onResult(false, bundle);
                }
            }
        });
        // Only the confirm button gets a custom label, taken from confirmTextResId.
        setRightListener(context.getString(confirmTextResId), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (user != null) {
                    user.onResult(true, bundle);
                }
            }
        });
    }
}
