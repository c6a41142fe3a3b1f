/*
 * Connects MainActivity to its layout by looking up the main container, four tab radio buttons,
 * the tab group and a red-point text view, and storing each one in the activity's fields. The
 * lookup fails if any id is missing or has the wrong view type. No listeners are attached here, so
 * unbind only nulls the seven fields, and a second call throws IllegalStateException.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rlMainContainer = Utils.findRequiredViewAsType(source, R.id.rl_main_container, "field 'rlMainContainer'", FrameLayout.class);
    target.rbTabHome = Utils.findRequiredViewAsType(source, R.id.rb_tab_home, "field 'rbTabHome'", RadioButton.class);
    // The field rbTabDoctor receives the view with id rb_tab_patient.
    target.rbTabDoctor = Utils.findRequiredViewAsType(source, R.id.rb_tab_patient, "field 'rbTabDoctor'", RadioButton.class);
    target.rbTabMessage = Utils.findRequiredViewAsType(source, R.id.rb_tab_message, "field 'rbTabMessage'", RadioButton.class);
    target.rbTabMyself = Utils.findRequiredViewAsType(source, R.id.rb_tab_myself, "field 'rbTabMyself'", RadioButton.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.tvRedpoint = Utils.findRequiredViewAsType(source, R.id.tv_redpoint, "field 'tvRedpoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails the check above.
    this.target = null;

    target.rlMainContainer = null;
    target.rbTabHome = null;
    target.rbTabDoctor = null;
    target.rbTabMessage = null;
    target.rbTabMyself = null;
    target.rgTab = null;
    target.tvRedpoint = null;
  }
}
