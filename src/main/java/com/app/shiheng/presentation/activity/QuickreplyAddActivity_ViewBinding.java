/*
 * Binds the four view fields of QuickreplyAddActivity (title, toolbar, text box, count label) to
 * views found by id. The one-argument constructor searches the window's decor view, so it must run
 * after setContentView. A missing id or a view of the wrong type fails at lookup. unbind nulls the
 * fields and throws on a second call.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class QuickreplyAddActivity_ViewBinding implements Unbinder {
  private QuickreplyAddActivity target;

  @UiThread
  public QuickreplyAddActivity_ViewBinding(QuickreplyAddActivity target) {
    // Uses the window's decor view as the search root for every field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickreplyAddActivity_ViewBinding(QuickreplyAddActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.tvTextnum = Utils.findRequiredViewAsType(source, R.id.tv_textnum, "field 'tvTextnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickreplyAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.content = null;
    target.tvTextnum = null;
  }
}
