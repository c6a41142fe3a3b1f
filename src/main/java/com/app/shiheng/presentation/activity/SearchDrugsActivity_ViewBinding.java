/*
 * Finds SearchDrugsActivity's annotated views by id under a given root and assigns them to its
 * fields. The cancel button's clicks are routed to onClick and the list's item clicks to
 * onItemClick. The one-argument constructor uses the window's decor view as the root. unbind
 * clears the fields and detaches both listeners, and may run only once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.listview.WaterDropListView;

public class SearchDrugsActivity_ViewBinding implements Unbinder {
  private SearchDrugsActivity target;

  /**
   * The cancel view, kept so unbind can remove its click listener.
   */
  private View view2131689843;

  /**
   * The list view, kept so unbind can remove its item-click listener.
   */
  private View view2131689734;

  @UiThread
  public SearchDrugsActivity_ViewBinding(SearchDrugsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDrugsActivity_ViewBinding(final SearchDrugsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing from the
    // layout or has the wrong type.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131689843 = view;
    // The debouncing listener guards against rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'mLayoutHint'", RelativeLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listview, "field 'listview' and method 'onItemClick'");
    target.listview = Utils.castView(view, R.id.listview, "field 'listview'", WaterDropListView.class);
    view2131689734 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.layoutSwiperRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swiperRefresh, "field 'layoutSwiperRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDrugsActivity target = this.target;
    // target is cleared below, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.tv_cancel = null;
    target.mLayoutHint = null;
    target.nodata = null;
    target.listview = null;
    target.layoutSwiperRefresh = null;

    view2131689843.setOnClickListener(null);
    view2131689843 = null;
    ((AdapterView<?>) view2131689734).setOnItemClickListener(null);
    view2131689734 = null;
  }
}
