/*
 * Connects JpushDialogActivity to its layout. The constructor looks up eleven views by id, fails
 * if any is missing or has the wrong type, and stores them in the activity's fields. The cancel
 * and confirm buttons also get click listeners that forward to the activity's onClick. unbind
 * clears all eleven fields and both listeners, and throws IllegalStateException if it is called a
 * second time.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class JpushDialogActivity_ViewBinding implements Unbinder {
  private JpushDialogActivity target;

  private View tvCancelView;
  private View tvConfirmView;

  @UiThread
  public JpushDialogActivity_ViewBinding(JpushDialogActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JpushDialogActivity_ViewBinding(final JpushDialogActivity target, View source) {
    this.target = target;

    // Reused for each view that also needs a listener, so the found view can be cast into a field
    // and also kept for unbind.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvProgressValue = Utils.findRequiredViewAsType(source, R.id.tv_progress_value, "field 'mTvProgressValue'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mLineOne = Utils.findRequiredView(source, R.id.line_one, "field 'mLineOne'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'mLayoutBtn'", LinearLayout.class);
    target.mDialogRoot = Utils.findRequiredViewAsType(source, R.id.dialogRoot, "field 'mDialogRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JpushDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated call fails the check above instead of clearing twice.
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvHint = null;
    target.mTvProgressValue = null;
    target.mProgressbar = null;
    target.mLineOne = null;
    target.mTvCancel = null;
    target.mLine = null;
    target.mTvConfirm = null;
    target.mLayoutBtn = null;
    target.mDialogRoot = null;

    // Detaching the listeners drops the reference to the activity that each listener captured.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
