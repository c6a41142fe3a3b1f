/*
 * Connects HistoryreplyActivity's eight annotated view fields to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any given root. Each lookup goes through ButterKnife's Utils,
 * which fails when the id is absent or the view has another type, so the layout must hold all
 * eight ids. unbind may run once per instance.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class HistoryreplyActivity_ViewBinding implements Unbinder {
    private HistoryreplyActivity target;

    @UiThread
    public HistoryreplyActivity_ViewBinding(HistoryreplyActivity target) {
        // The decor view is the window's root, so the content layout must already be set for the
        // ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryreplyActivity_ViewBinding(HistoryreplyActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.listDiseaseKind = Utils.findRequiredViewAsType(source, R.id.list_disease_kind, "field 'listDiseaseKind'", ListView.class);
        target.layoutAddKind = Utils.findRequiredViewAsType(source, R.id.layout_add_kind, "field 'layoutAddKind'", RelativeLayout.class);
        target.listDrugUse = Utils.findRequiredViewAsType(source, R.id.list_drug_use, "field 'listDrugUse'", ListView.class);
        target.layoutAddDrug = Utils.findRequiredViewAsType(source, R.id.layout_add_drug, "field 'layoutAddDrug'", RelativeLayout.class);
        target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest_content, "field 'tvSuggest'", TextView.class);
        target.ivAlreadyPurchase = Utils.findRequiredViewAsType(source, R.id.iv_already_purchase, "field 'ivAlreadyPurchase'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryreplyActivity target = this.target;
        // A second call finds the target already cleared and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped first; the local copy is still used to null each field
        // below.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.listDiseaseKind = null;
        target.layoutAddKind = null;
        target.listDrugUse = null;
        target.layoutAddDrug = null;
        target.tvSuggest = null;
        target.ivAlreadyPurchase = null;
    }
}
