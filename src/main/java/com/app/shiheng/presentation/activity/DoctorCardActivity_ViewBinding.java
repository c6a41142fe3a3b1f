/*
 * Binds the card screen's views into DoctorCardActivity and sends taps on the contact row to its
 * no-argument onClick. The layout must contain every id, including the search views that the
 * activity never uses. unbind clears all the fields and the single listener, and may run only
 * once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class DoctorCardActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private DoctorCardActivity target;

  /**
   * Kept only so that unbind can detach the contact row's listener.
   */
  private View contactLayoutView;

  @UiThread
  public DoctorCardActivity_ViewBinding(DoctorCardActivity target) {
    // Looks up views under the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorCardActivity_ViewBinding(final DoctorCardActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws, and the fields after it
    // are left unbound.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.ivCancelSearch = Utils.findRequiredViewAsType(source, R.id.iv_cancel_search, "field 'ivCancelSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.hospitalTv = Utils.findRequiredViewAsType(source, R.id.hospital_tv, "field 'hospitalTv'", TextView.class);
    target.deparmentTv = Utils.findRequiredViewAsType(source, R.id.deparment_tv, "field 'deparmentTv'", TextView.class);
    target.skillTv = Utils.findRequiredViewAsType(source, R.id.skill_tv, "field 'skillTv'", TextView.class);
    target.userPortritIv = Utils.findRequiredViewAsType(source, R.id.user_portrit_iv, "field 'userPortritIv'", ImageView.class);
    // One lookup provides both the typed contactLayout field and the view that receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.contact_layout, "field 'contactLayout' and method 'onClick'");
    target.contactLayout = Utils.castView(view, R.id.contact_layout, "field 'contactLayout'", LinearLayout.class);
    contactLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no arguments, so the tapped view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorCardActivity target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.search = null;
    target.ivCancelSearch = null;
    target.etSearch = null;
    target.layoutSearch = null;
    target.nameTv = null;
    target.titleTv = null;
    target.hospitalTv = null;
    target.deparmentTv = null;
    target.skillTv = null;
    target.userPortritIv = null;
    target.contactLayout = null;

    // Removes the listener that holds the activity, so the view cannot keep it alive after
    // unbinding.
    contactLayoutView.setOnClickListener(null);
    contactLayoutView = null;
  }
}
