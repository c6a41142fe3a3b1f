/*
 * Fills and clears the injected view fields of the update dialog. The one-argument constructor
 * searches the dialog window's decor view and delegates to the two-argument one. That constructor
 * looks up each id and casts it to the field's type. unbind later nulls the same fields and drops
 * the target, so a second call is rejected.
 */
package com.app.shiheng.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class NewAppUpdateDialog_ViewBinding implements Unbinder {
  private NewAppUpdateDialog target;

  @UiThread
  public NewAppUpdateDialog_ViewBinding(NewAppUpdateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAppUpdateDialog_ViewBinding(NewAppUpdateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is not of the requested class;
    // the quoted field name goes into that message.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvProgressValue = Utils.findRequiredViewAsType(source, R.id.tv_progress_value, "field 'mTvProgressValue'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mLayoutProgressbar = Utils.findRequiredViewAsType(source, R.id.layout_progressbar, "field 'mLayoutProgressbar'", RelativeLayout.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", ImageView.class);
    target.mLayoutUpdate = Utils.findRequiredViewAsType(source, R.id.layout_update, "field 'mLayoutUpdate'", RelativeLayout.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    target.mDialogRoot = Utils.findRequiredViewAsType(source, R.id.dialogRoot, "field 'mDialogRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAppUpdateDialog target = this.target;
    // The target doubles as a once-only flag: it is cleared before the fields, so any later unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvContent = null;
    target.mTvProgressValue = null;
    target.mProgressbar = null;
    target.mLayoutProgressbar = null;
    target.mTvConfirm = null;
    target.mLayoutUpdate = null;
    target.mIvCancel = null;
    target.mDialogRoot = null;
  }
}
