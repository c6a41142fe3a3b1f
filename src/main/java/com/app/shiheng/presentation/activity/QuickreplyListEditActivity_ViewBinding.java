/*
 * Looks up the activity's title text and toolbar in a view tree and stores them in its fields,
 * then clears them again on unbind; each binding serves one target and one unbind.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;

/**
 * Binds QuickreplyListEditActivity's toolbar and its title. Both ids must exist in the layout.
 */
public class QuickreplyListEditActivity_ViewBinding implements Unbinder {
  private QuickreplyListEditActivity target;

  @UiThread
  public QuickreplyListEditActivity_ViewBinding(QuickreplyListEditActivity target) {
    // With no view given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickreplyListEditActivity_ViewBinding(QuickreplyListEditActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickreplyListEditActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
