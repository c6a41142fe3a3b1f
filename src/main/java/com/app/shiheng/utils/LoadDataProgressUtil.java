/*
 * Keeps at most one loading dialog in a static field. Each show dismisses the previous dialog
 * first, and the dismiss listener clears the field only while it still points to that same dialog.
 */
package com.app.shiheng.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.ui.widget.LoadProgressView;

public class LoadDataProgressUtil {
    private static LoadProgressView progressView;

    /**
     * This overload shows the dialog without checking whether the activity is finishing.
     */
    public static void showLoadDialog(Context context){
        dismissLoadDialog();
        progressView = new LoadProgressView(context, R.style.loading_dialog);
        progressView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Identity check: when dialog A's dismiss callback runs after progressView already
                // points to a newer dialog B, the field keeps B.
                if (progressView == dialogInterface) {
                    progressView = null;
                }
            }
        });
        progressView.show();
    }

    public static void showLoadDialog(BaseActivity context){
        dismissLoadDialog();
        progressView = new LoadProgressView(context, R.style.loading_dialog);
        progressView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (progressView == dialogInterface) {
                    progressView = null;
                }
            }
        });
        // For a finishing activity the dialog is created but never shown. It stays in
        // progressView, and dismissLoadDialog skips it because it is not showing.
        if (context != null && !context.isFinishing()) {
            progressView.show();
        }
    }


    /**
     * Does nothing when no dialog exists or it is already hidden. The field itself is cleared by
     * the dismiss listener.
     */
    public static void dismissLoadDialog(){
        if (progressView != null){
            if (progressView.isShowing()) {
                progressView.dismiss();
            }
        }
    }

}
