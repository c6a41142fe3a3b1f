package com.app.shiheng.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

/**
 * Binds IflyVoiceDialog's views and wires the voice icon to onClick(); unbind undoes both.
 */
public class IflyVoiceDialog_ViewBinding implements Unbinder {
  private IflyVoiceDialog target;

  /**
   * Kept only so that unbind can remove the icon's listener.
   */
  private View view2131690613;

  @UiThread
  public IflyVoiceDialog_ViewBinding(IflyVoiceDialog target) {
    // Uses the window's decor view as root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IflyVoiceDialog_ViewBinding(final IflyVoiceDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // line and lineOne are bound as plain Views, so any view type with those ids is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.dialogRoot = Utils.findRequiredViewAsType(source, R.id.dialogRoot, "field 'dialogRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_icon, "field 'mIvVoiceIcon' and method 'onClick'");
    target.mIvVoiceIcon = Utils.castView(view, R.id.iv_voice_icon, "field 'mIvVoiceIcon'", ImageView.class);
    view2131690613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IflyVoiceDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.line = null;
    target.tvConfirm = null;
    target.layoutBtn = null;
    target.tvHint = null;
    target.dialogRoot = null;
    target.mIvVoiceIcon = null;
    target.lineOne = null;

    view2131690613.setOnClickListener(null);
    view2131690613 = null;
  }
}
