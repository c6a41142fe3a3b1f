/*
 * Connects each @BindView field of DefineDialog to its view and clears them again. The constructor
 * looks every id up under a source view and assigns the typed result straight into the dialog's
 * package-private fields. unbind nulls them all and drops the target, so it may run only once.
 */
package com.app.shiheng.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class DefineDialog_ViewBinding implements Unbinder {
  private DefineDialog target;

  @UiThread
  public DefineDialog_ViewBinding(DefineDialog target) {
    // Uses the window's decor view as the search root, so the dialog must already have its content
    // view set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefineDialog_ViewBinding(DefineDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change that drops one of these ids breaks construction.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.layoutDialogtitle = Utils.findRequiredViewAsType(source, R.id.layout_dialogtitle, "field 'layoutDialogtitle'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // line is a plain View field, so it needs no type check and uses the untyped lookup.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.iv_hint_icon, "field 'ivHintIcon'", ImageView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", RelativeLayout.class);
    target.dialogRoot = Utils.findRequiredViewAsType(source, R.id.dialogRoot, "field 'dialogRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefineDialog target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.layoutDialogtitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.line = null;
    target.tvConfirm = null;
    target.layoutBtn = null;
    target.tvHint = null;
    target.ivHintIcon = null;
    target.layoutHint = null;
    target.dialogRoot = null;
  }
}
