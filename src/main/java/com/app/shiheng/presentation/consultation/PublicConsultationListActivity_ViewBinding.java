/*
 * Binds the activity's three view fields from a layout root and forwards the switch's checked
 * changes to the activity's onCheckedChanged. unbind clears the fields and the listener, and may
 * run only once.
 */
package com.app.shiheng.presentation.consultation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.SwitchButton;

public class PublicConsultationListActivity_ViewBinding implements Unbinder {
    private PublicConsultationListActivity target;
    private View wifiStatusView;

    @UiThread
    public PublicConsultationListActivity_ViewBinding(PublicConsultationListActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run before
        // binding.
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public PublicConsultationListActivity_ViewBinding(final PublicConsultationListActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the given description if the id is missing from the layout.
        View view = Utils.findRequiredView(source,R.id.wifi_status,"field 'wifiStatus' and method 'onCheckedChanged'");
        target.wifiStatus = Utils.castView(view,R.id.wifi_status,"field 'wifiStatus'",SwitchButton.class);
        // The raw view is kept so unbind can still remove the listener after target.wifiStatus is
        // cleared.
        wifiStatusView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                target.onCheckedChanged(compoundButton,b);
            }
        });
        target.flContainer = Utils.findRequiredViewAsType(source,R.id.fl_container,"field 'flContainer'", FrameLayout.class);
        target.tvShowMessage = Utils.findRequiredViewAsType(source,R.id.tv_showMessage,"field 'tvShowMessage'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PublicConsultationListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.wifiStatus = null;
        target.flContainer = null;
        target.tvShowMessage = null;
        ((CompoundButton) wifiStatusView).setOnCheckedChangeListener(null);
        wifiStatusView = null;

    }
}
