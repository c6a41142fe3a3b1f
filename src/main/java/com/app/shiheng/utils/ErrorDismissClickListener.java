/*
 * Dismisses the dialog that ErrorUtils.defineDialog currently refers to.
 */
package com.app.shiheng.utils;

import android.view.View;

final class ErrorDismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ErrorUtils.defineDialog.dismiss();
    }
}
