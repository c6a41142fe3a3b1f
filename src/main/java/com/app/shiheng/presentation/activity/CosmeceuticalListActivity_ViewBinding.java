/*
 * Connects CosmeceuticalListActivity's annotated fields to views in a layout through ButterKnife's
 * helpers. Each lookup is required, so a missing or wrongly typed view fails with the quoted field
 * description. Four views also get DebouncingOnClickListeners that forward to the activity's
 * onClick, and they are kept in fields so unbind can detach them. unbind then nulls every bound
 * field and may run only once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class CosmeceuticalListActivity_ViewBinding implements Unbinder {
  private CosmeceuticalListActivity target;

  /**
   * Holds the tv_create_code view so unbind can remove its listener; the three fields below do the
   * same for layout_select_drugs, tv_margin and layout_select.
   */
  private View view2131689722;

  private View view2131689723;

  private View view2131689728;

  private View view2131689729;

  @UiThread
  public CosmeceuticalListActivity_ViewBinding(CosmeceuticalListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CosmeceuticalListActivity_ViewBinding(final CosmeceuticalListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // The view is looked up uncast first because it is needed both for the typed field and for
    // attaching the click listener.
    view = Utils.findRequiredView(source, R.id.tv_create_code, "field 'mTvCreateCode' and method 'onClick'");
    target.mTvCreateCode = Utils.castView(view, R.id.tv_create_code, "field 'mTvCreateCode'", TextView.class);
    view2131689722 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a burst of taps reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSelectDrugs = Utils.findRequiredViewAsType(source, R.id.tv_select_drugs, "field 'mTvSelectDrugs'", TextView.class);
    target.mCkBox = Utils.findRequiredViewAsType(source, R.id.ck_box, "field 'mCkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_select_drugs, "field 'mLayoutSelectDrugs' and method 'onClick'");
    target.mLayoutSelectDrugs = Utils.castView(view, R.id.layout_select_drugs, "field 'mLayoutSelectDrugs'", RelativeLayout.class);
    view2131689723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_margin, "field 'mTvMargin' and method 'onClick'");
    target.mTvMargin = Utils.castView(view, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_view_select = Utils.findRequiredViewAsType(source, R.id.recycler_view_select, "field 'recycler_view_select'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_select, "field 'mLayoutSelect' and method 'onClick'");
    target.mLayoutSelect = Utils.castView(view, R.id.layout_select, "field 'mLayoutSelect'", RelativeLayout.class);
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityCosmeceuticalList = Utils.findRequiredViewAsType(source, R.id.activity_cosmeceutical_list, "field 'mActivityCosmeceuticalList'", RelativeLayout.class);
    target.mTvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'mTvAllmoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recycler_view_left, "field 'recyclerViewLeft'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CosmeceuticalListActivity target = this.target;
    // A second unbind throws instead of clearing again, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTitle = null;
    target.mTvCreateCode = null;
    target.mTvSelectDrugs = null;
    target.mCkBox = null;
    target.mLayoutSelectDrugs = null;
    target.mLayoutBottom = null;
    target.mTvMargin = null;
    target.recycler_view_select = null;
    target.mLayoutSelect = null;
    target.mActivityCosmeceuticalList = null;
    target.mTvAllmoney = null;
    target.recyclerView = null;
    target.recyclerViewLeft = null;

    // Detaching each listener drops its reference to the activity, so the views no longer hold it.
    view2131689722.setOnClickListener(null);
    view2131689722 = null;
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
  }
}
