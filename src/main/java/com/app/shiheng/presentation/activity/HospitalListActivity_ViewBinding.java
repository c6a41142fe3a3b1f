/*
 * Connects HospitalListActivity's view fields to views found by id and wires two events. Text
 * edits in the hospital-name box go to onTextChanged, and row taps in the list go to
 * itemClickListener. The two views carrying those listeners are kept in fields, so unbind can
 * detach the same watcher and click listener it attached. unbind nulls the activity's fields,
 * removes both listeners and may run once per instance. A lookup fails when an id is absent or the
 * view has another type.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.listview.WaterDropListView;

public class HospitalListActivity_ViewBinding implements Unbinder {
    private HospitalListActivity target;

    /**
     * Kept alongside the watcher, so unbind removes exactly this watcher instance from this view.
     */
    private View etHospitalNameView;
    private TextWatcher etHospitalNameTextWatcher;
    /**
     * The list view holding the item-click listener; unbind sets that listener to null.
     */
    private View listviewView;

    @UiThread
    public HospitalListActivity_ViewBinding(HospitalListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HospitalListActivity_ViewBinding(final HospitalListActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
        target.ivCancelSearch = Utils.findRequiredViewAsType(source, R.id.iv_cancel_search, "field 'ivCancelSearch'", ImageView.class);
        View view;
        // Found once as a plain View, then cast for the field and reused to attach the watcher.
        // The failure message names both the field and the bound method.
        view = Utils.findRequiredView(source, R.id.et_hospitalName, "field 'etHospitalName' and method 'onTextChanged'");
        target.etHospitalName = Utils.castView(view, R.id.et_hospitalName, "field 'etHospitalName'", EditText.class);
        etHospitalNameView = view;
        etHospitalNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the during-change callback is forwarded, with its four arguments unchanged;
                // the before and after callbacks do nothing.
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etHospitalNameTextWatcher);
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
        target.swiperRefresh = Utils.findRequiredViewAsType(source, R.id.swiperRefresh, "field 'swiperRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.listview, "field 'listview' and method 'itemClickListener'");
        target.listview = Utils.castView(view, R.id.listview, "field 'listview'", WaterDropListView.class);
        listviewView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Forwards each tap with the parent, row view, position and id unchanged.
                target.itemClickListener(parent, itemView, position, id);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HospitalListActivity target = this.target;
        // A second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.search = null;
        target.ivCancelSearch = null;
        target.etHospitalName = null;
        target.layoutSearch = null;
        target.swiperRefresh = null;
        target.listview = null;

        ((TextView) etHospitalNameView).removeTextChangedListener(etHospitalNameTextWatcher);
        // The watcher was removed using the kept view and watcher, so both references are dropped
        // only afterwards.
        etHospitalNameTextWatcher = null;
        etHospitalNameView = null;
        ((AdapterView<?>) listviewView).setOnItemClickListener(null);
        // The click listener has been cleared on the kept list view before this reference is
        // dropped.
        listviewView = null;
    }
}
