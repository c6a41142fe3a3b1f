/*
 * Binds the four view fields of QrcodeActivity to views found by id, and clears them again. The
 * one-argument constructor searches the activity window's decor view, so it must run after
 * setContentView. Each findRequiredViewAsType call fails if the id is absent or the view has
 * another type. unbind can succeed only once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class QrcodeActivity_ViewBinding implements Unbinder {
  private QrcodeActivity target;

  @UiThread
  public QrcodeActivity_ViewBinding(QrcodeActivity target) {
    // Uses the whole window as the search root, so any view in the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeActivity_ViewBinding(QrcodeActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvQrcode = Utils.findRequiredViewAsType(source, R.id.tv_qrcode, "field 'mTvQrcode'", ImageView.class);
    target.mTvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_validTime, "field 'mTvValidTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a repeat unbind call hits the exception
    // above.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTvQrcode = null;
    target.mTvValidTime = null;
  }
}
