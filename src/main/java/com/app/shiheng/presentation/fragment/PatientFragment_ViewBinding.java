/*
 * Looks up PatientFragment's views in source by id, casts each one to its field's type and stores
 * it on the fragment, then wires listeners that forward to the fragment's handlers. Every view
 * given a listener is also kept in a field here, because unbind() must detach those listeners
 * later. After unbind() this object holds no references and cannot be used again.
 */
package com.app.shiheng.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.listview.WaterDropListView;

/**
 * Binds PatientFragment's views from source. Touches on the three filter labels go to
 * target.onTouch, clicks on the three filter layouts to target.onClick(View), item clicks on the
 * list to target.onItemClick, and the search bar's cancel to target.onClick(). unbind() reverses
 * this once.
 */
public class PatientFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null marks the binding as already released.
   */
  private PatientFragment target;

  /**
   * This and the fields below keep each view that received a listener, so unbind() can remove it
   * without looking the view up again.
   */
  private View view2131690653;

  private View view2131690652;

  private View view2131690501;

  private View view2131690655;

  private View view2131690658;

  private View view2131690657;

  private View view2131690348;

  private View view2131690454;

  /**
   * Runs on the main thread, as the annotation marks, since it changes live views.
   */
  @UiThread
  public PatientFragment_ViewBinding(final PatientFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: found once, cast for the field,
    // then kept for unbind().
    View view;
    // Every id here is required. A layout that lacks any of them makes the constructor throw
    // before later fields are set.
    target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'etSearch'", EditText.class);
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onTouch'");
    // Throws if the view found is not a TextView, so changing its type in the layout breaks
    // binding here.
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131690653 = view;
    // Not debounced: every touch event is forwarded, and the value onTouch returns decides whether
    // the event counts as consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_status, "field 'layoutStatus' and method 'onClick'");
    target.layoutStatus = Utils.castView(view, R.id.layout_status, "field 'layoutStatus'", RelativeLayout.class);
    view2131690652 = view;
    // Debounced, so a click that comes too soon after another is dropped and rapid taps on the
    // layout reach onClick(View) once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onTouch'");
    target.tvPosition = Utils.castView(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    view2131690501 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_position, "field 'layoutPosition' and method 'onClick'");
    target.layoutPosition = Utils.castView(view, R.id.layout_position, "field 'layoutPosition'", RelativeLayout.class);
    view2131690655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kind, "field 'tvKind' and method 'onTouch'");
    target.tvKind = Utils.castView(view, R.id.tv_kind, "field 'tvKind'", TextView.class);
    view2131690658 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_kind, "field 'layoutKind' and method 'onClick'");
    target.layoutKind = Utils.castView(view, R.id.layout_kind, "field 'layoutKind'", RelativeLayout.class);
    view2131690657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here up to the list get no listener, so they are only stored and unbind() just
    // nulls them.
    target.layout_choose_condition = Utils.findRequiredViewAsType(source, R.id.layout_choose_condition, "field 'layout_choose_condition'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.cboxPosition = Utils.findRequiredViewAsType(source, R.id.cbox_position, "field 'cboxPosition'", CheckBox.class);
    target.cboxKind = Utils.findRequiredViewAsType(source, R.id.cbox_kind, "field 'cboxKind'", CheckBox.class);
    target.cboxStatus = Utils.findRequiredViewAsType(source, R.id.cbox_status, "field 'cboxStatus'", CheckBox.class);
    target.layoutSwiperRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swiperRefresh, "field 'layoutSwiperRefresh'", SwipeRefreshLayout.class);
    // The cast to AdapterView below is needed because item click listeners exist only there, so
    // WaterDropListView must be an AdapterView.
    view = Utils.findRequiredView(source, R.id.listview, "field 'mlistview' and method 'onItemClick'");
    target.mlistview = Utils.castView(view, R.id.listview, "field 'mlistview'", WaterDropListView.class);
    view2131690348 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards the parent, row view, position and row id unchanged.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.layoutSearch = Utils.findRequiredView(source, R.id.include_search, "field 'layoutSearch'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131690454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the three filter layouts, this calls the no-argument onClick(), so the clicked
        // view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's views are.
    PatientFragment target = this.target;
    // A second unbind() fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as released from this point on.
    this.target = null;

    // After these steps the fragment keeps no reference to the views bound above.
    target.mTitleLine = null;
    target.etSearch = null;
    target.tvType = null;
    target.layoutStatus = null;
    target.tvPosition = null;
    target.layoutPosition = null;
    target.tvKind = null;
    target.layoutKind = null;
    target.layout_choose_condition = null;
    target.tvNodata = null;
    target.cboxPosition = null;
    target.cboxKind = null;
    target.cboxStatus = null;
    target.layoutSwiperRefresh = null;
    target.mlistview = null;
    target.layoutSearch = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.search = null;
    target.mTvCancel = null;

    // Each kept view loses the listener that points back at the fragment before its field is
    // dropped; only clearing the listener ends the view's link to the fragment.
    view2131690653.setOnTouchListener(null);
    view2131690653 = null;
    view2131690652.setOnClickListener(null);
    view2131690652 = null;
    view2131690501.setOnTouchListener(null);
    view2131690501 = null;
    view2131690655.setOnClickListener(null);
    view2131690655 = null;
    view2131690658.setOnTouchListener(null);
    view2131690658 = null;
    view2131690657.setOnClickListener(null);
    view2131690657 = null;
    ((AdapterView<?>) view2131690348).setOnItemClickListener(null);
    view2131690348 = null;
    view2131690454.setOnClickListener(null);
    view2131690454 = null;
  }
}
