/*
 * Wires BankCardListActivity's fields to views under a root view, routes list item clicks to its
 * onItemClick, and undoes both in unbind.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class BankCardListActivity_ViewBinding implements Unbinder {
  private BankCardListActivity target;

  private View listBankView;

  @UiThread
  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardListActivity_ViewBinding(final BankCardListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The list view is looked up once and kept, since it both fills a field and receives the
    // listener that unbind later clears.
    view = Utils.findRequiredView(source, R.id.list_bank, "field 'listBank' and method 'onItemClick'");
    target.listBank = Utils.castView(view, R.id.list_bank, "field 'listBank'", ListView.class);
    listBankView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.listBank = null;

    ((AdapterView<?>) listBankView).setOnItemClickListener(null);
    listBankView = null;
  }
}
