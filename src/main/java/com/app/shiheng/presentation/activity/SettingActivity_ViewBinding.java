/*
 * Finds SettingActivity's annotated views by id under a given root and assigns them to its fields.
 * Five clickable rows are wired to onClick, and the switch's check changes go to onCheckedChanged.
 * Every view that receives a listener is also kept in a field of this binding so unbind can detach
 * it later. unbind first clears the activity's fields, then removes the listeners. It throws if
 * called a second time, because target has already been nulled.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.ShadowImageView;
import com.app.shiheng.ui.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One field per listener attached below: the about, agreement, rating, cache and logout rows,
   * then the switch.
   */
  private View view2131689988;

  private View view2131689990;

  private View view2131689992;

  private View view2131689994;

  private View view2131689996;

  private View view2131689962;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The title, toolbar and version text get no listener, so they are assigned to fields but not
    // kept here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onClick'");
    target.layoutAbout = Utils.castView(view, R.id.layout_about, "field 'layoutAbout'", RelativeLayout.class);
    view2131689988 = view;
    // Debounced forwarding to onClick. The clicked view is passed through so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agreement, "field 'layoutAgreement' and method 'onClick'");
    target.layoutAgreement = Utils.castView(view, R.id.layout_agreement, "field 'layoutAgreement'", RelativeLayout.class);
    view2131689990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goodcomment, "field 'layoutGoodcomment' and method 'onClick'");
    target.layoutGoodcomment = Utils.castView(view, R.id.layout_goodcomment, "field 'layoutGoodcomment'", RelativeLayout.class);
    view2131689992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cache row is wired to the same onClick handler as the other rows.
    view = Utils.findRequiredView(source, R.id.layout_cache, "field 'layoutCache' and method 'onClick'");
    target.layoutCache = Utils.castView(view, R.id.layout_cache, "field 'layoutCache'", RelativeLayout.class);
    view2131689994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_loginout, "field 'ivLoginout' and method 'onClick'");
    target.ivLoginout = Utils.castView(view, R.id.iv_loginout, "field 'ivLoginout'", ShadowImageView.class);
    view2131689996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch is cast to CompoundButton to attach a check listener, which passes both the
    // button and its new state to onCheckedChanged.
    view = Utils.findRequiredView(source, R.id.wifi_status, "field 'wifiStatus' and method 'onCheckedChanged'");
    target.wifiStatus = Utils.castView(view, R.id.wifi_status, "field 'wifiStatus'", SwitchButton.class);
    view2131689962 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvVersion = null;
    target.layoutAbout = null;
    target.layoutAgreement = null;
    target.layoutGoodcomment = null;
    target.layoutCache = null;
    target.ivLoginout = null;
    target.wifiStatus = null;

    // Removing each listener drops the view's reference back to the activity, and each kept view
    // is then released.
    view2131689988.setOnClickListener(null);
    view2131689988 = null;
    view2131689990.setOnClickListener(null);
    view2131689990 = null;
    view2131689992.setOnClickListener(null);
    view2131689992 = null;
    view2131689994.setOnClickListener(null);
    view2131689994 = null;
    view2131689996.setOnClickListener(null);
    view2131689996 = null;
    ((CompoundButton) view2131689962).setOnCheckedChangeListener(null);
    view2131689962 = null;
  }
}
