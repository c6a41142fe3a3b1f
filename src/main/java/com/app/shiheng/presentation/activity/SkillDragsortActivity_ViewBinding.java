/*
 * Binds SkillDragsortActivity's annotated view fields to views in its layout and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as the lookup
 * root, so it must run after setContentView. Each lookup throws if the id is absent or the view
 * has another type.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.mobeta.android.dslv.DragSortListView;

public class SkillDragsortActivity_ViewBinding implements Unbinder {
  private SkillDragsortActivity target;

  @UiThread
  public SkillDragsortActivity_ViewBinding(SkillDragsortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillDragsortActivity_ViewBinding(SkillDragsortActivity target, View source) {
    this.target = target;

    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
    target.moresugsortDsl = Utils.findRequiredViewAsType(source, R.id.moresugsort_dsl, "field 'moresugsortDsl'", DragSortListView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because the first one set target to null; nulling the fields
    // drops the activity's references to its views.
    SkillDragsortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHint = null;
    target.moresugsortDsl = null;
    target.tvHint = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
