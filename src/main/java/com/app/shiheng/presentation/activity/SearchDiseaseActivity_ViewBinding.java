/*
 * Finds the views SearchDiseaseActivity binds and wires its handlers: clicks on the search box and
 * delete icon go to onClick, text changes in the search box go to onTextChanged, and list row
 * clicks go to onItemClick. The views that received listeners are also kept in fields of this
 * binding, because unbind has already cleared the activity's fields when it detaches those
 * listeners. unbind can run only once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class SearchDiseaseActivity_ViewBinding implements Unbinder {
  private SearchDiseaseActivity target;

  /**
   * References kept only so unbind can detach the listeners installed here.
   */
  private View searchEtView;
  private TextWatcher searchEtTextWatcher;
  private View deleteIconView;
  private View diseaseListView;

  @UiThread
  public SearchDiseaseActivity_ViewBinding(SearchDiseaseActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDiseaseActivity_ViewBinding(final SearchDiseaseActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
    // The quoted description names every member bound to this id and appears in the exception if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt', method 'onClick', and method 'onTextChanged'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", EditText.class);
    searchEtView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEtTextWatcher);
    // The delete icon shares the activity's onClick with the search box; the activity tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.delete_icon, "field 'deleteIcon' and method 'onClick'");
    target.deleteIcon = Utils.castView(view, R.id.delete_icon, "field 'deleteIcon'", ImageView.class);
    deleteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_listview, "field 'diseaseListview' and method 'onItemClick'");
    target.diseaseListview = Utils.castView(view, R.id.disease_listview, "field 'diseaseListview'", ListView.class);
    diseaseListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // These views only receive field assignments, so no listener has to be removed for them later.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDiseaseActivity target = this.target;
    // A second unbind throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLine = null;
    target.searchEt = null;
    target.deleteIcon = null;
    target.diseaseListview = null;
    target.tvHint = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;

    // Listeners are removed through the views this binding stored, since the activity's fields
    // were nulled just above.
    searchEtView.setOnClickListener(null);
    ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    searchEtView = null;
    // Dropping the view references lets the views be released together with the activity.
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
    ((AdapterView<?>) diseaseListView).setOnItemClickListener(null);
    diseaseListView = null;
  }
}
