/*
 * Connects TemplateActivity's annotated fields to views in its layout and routes clicks on the two
 * section checkboxes and the import text to the activity's onClick. Each clickable view is kept in
 * a field so that unbind can remove its listener later. The one-argument constructor looks views
 * up from the window's decor view, so setContentView must have run first. Every lookup throws if
 * the id is absent or the view has a different type.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.CustomListView;

public class TemplateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TemplateActivity target;

  private View adviceIconView;
  private View noticeIconView;
  private View importView;

  @UiThread
  public TemplateActivity_ViewBinding(TemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListviewDrug = Utils.findRequiredViewAsType(source, R.id.listview_drug, "field 'mListviewDrug'", CustomListView.class);
    target.mTvAnalyzeValue = Utils.findRequiredViewAsType(source, R.id.tv_analyze_value, "field 'mTvAnalyzeValue'", TextView.class);
    // The lookup message names both the field and the click method, since both depend on this one
    // view.
    view = Utils.findRequiredView(source, R.id.ck_advice_icon, "field 'mCkAdviceIcon' and method 'onClick'");
    target.mCkAdviceIcon = Utils.castView(view, R.id.ck_advice_icon, "field 'mCkAdviceIcon'", CheckBox.class);
    adviceIconView = view;
    // The debouncing listener ignores further clicks until the main thread has run after an
    // accepted click, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAdviceValue = Utils.findRequiredViewAsType(source, R.id.tv_advice_value, "field 'mTvAdviceValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ck_notice_icon, "field 'mCkNoticeIcon' and method 'onClick'");
    target.mCkNoticeIcon = Utils.castView(view, R.id.ck_notice_icon, "field 'mCkNoticeIcon'", CheckBox.class);
    noticeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNoticeValue = Utils.findRequiredViewAsType(source, R.id.tv_notice_value, "field 'mTvNoticeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_import, "field 'mTvImport' and method 'onClick'");
    target.mTvImport = Utils.castView(view, R.id.tv_import, "field 'mTvImport'", TextView.class);
    importView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mListviewDrug = null;
    target.mTvAnalyzeValue = null;
    target.mCkAdviceIcon = null;
    target.mTvAdviceValue = null;
    target.mCkNoticeIcon = null;
    target.mTvNoticeValue = null;
    target.mTvImport = null;

    // Removing the click listeners drops the references the views hold to the activity through
    // them.
    adviceIconView.setOnClickListener(null);
    adviceIconView = null;
    noticeIconView.setOnClickListener(null);
    noticeIconView = null;
    importView.setOnClickListener(null);
    importView = null;
  }
}
