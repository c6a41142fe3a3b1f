/*
 * Turns an HttpException into a message and, for some codes, a target activity, then shows it in
 * one shared AppUpdateDialog. The dialog's right button dismisses it and starts the chosen
 * activity. Only one dialog is shown at a time: defineDialog is static, and its dismiss listener
 * resets it to null.
 */
package com.app.shiheng.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.app.shiheng.AppException;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.activity.BindingBankardActivity;
import com.app.shiheng.presentation.activity.CompletePersonalInfoActivity;
import com.app.shiheng.presentation.activity.MainActivity;
import com.app.shiheng.presentation.login.LoginActivity;
import com.app.shiheng.ui.widget.AppUpdateDialog;

public class ErrorUtils {

    /**
     * Holds the dialog that is showing, or null. Set in showError and cleared when the dialog is
     * dismissed.
     */
    public static AppUpdateDialog defineDialog;

    public static void showError(final Context context, HttpException e) {
        String message = e.message();
        // The right-button listener captures this intent. When the case sets no class, the intent
        // has no component and nothing is started.
        Intent intent = new Intent();
        switch (e.code()) {
            // The navigation codes keep the server's message, set a target activity and set
            // ConstantConfig.hasIntent.
            case 304101:
                ConstantConfig.hasIntent = true;
                intent.putExtra("isBindedCard", false);
                intent.setClass(context, BindingBankardActivity.class);
                break;
            case 310101:
                intent.setClass(context, CompletePersonalInfoActivity.class);
                ConstantConfig.hasIntent = true;
                break;
            case 310202:
                intent.setClass(context, MainActivity.class);
                ConstantConfig.hasIntent = true;
                break;
            case 401:
                intent.setClass(context, LoginActivity.class);
                intent.putExtra("type", "overtime");
                ConstantConfig.hasIntent = true;
                break;
            // These codes show the server's own message text.
            case 200:
            case 400:
            case 500:
            case 700:
            case 701:
            case 702:
            case 340401:
                message = e.message();
                break;
            case 100001:
                message = "登录失败";
                break;
            // Any other code gets the text that AppException maps for this exception.
            default:
                message = AppException.getExceptionMessage(e);
                break;

        }


        // While a dialog is showing, a new error is dropped. Its message and intent are lost, but
        // hasIntent has already been set above.
        if (defineDialog == null || !defineDialog.isShowing()) {
            defineDialog = new AppUpdateDialog(context, "温馨提示", message)
                    .setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            defineDialog.dismiss();

                            // Only the navigation cases set a component. For the message-only
                            // codes this check skips startActivity.
                            if (intent.getComponent() != null) {
                                if (StringUtil.isNotEmpty(intent.getComponent().getClassName())) {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
            // The dialog can only be closed through its buttons, which ensures a navigation intent
            // runs when the user confirms.
            defineDialog.setCanceledOnTouchOutside(false);
            defineDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field lets the next showError build a fresh dialog.
                    defineDialog = null;
                }
            });
            defineDialog.show();
        }

    }

}
