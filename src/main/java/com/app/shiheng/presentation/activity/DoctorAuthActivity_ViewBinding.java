/*
 * Binds the views of the doctor authentication screen into the DoctorAuthActivity's fields and
 * routes taps on four of them to its onClick method. The constructor looks up every view under a
 * root view, stores it in the target's field, and keeps the four clickable views in its own
 * fields. unbind reverses all of this and may run only once. The layout must contain every listed
 * id, because each lookup is required and fails if the view is absent.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.CustomGridView;

public class DoctorAuthActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null is what marks the
   * bindings as already cleared.
   */
  private DoctorAuthActivity target;

  /**
   * The four clickable views are kept here only so that unbind can remove the click listeners it
   * attached to them.
   */
  private View chooseImageView;

  private View workImageView;

  private View uploadBtnView;

  private View pictureReltivelayoutView;

  /**
   * Searches the whole window decor view, so it only finds views once the activity's content view
   * has been set.
   */
  @UiThread
  public DoctorAuthActivity_ViewBinding(DoctorAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup runs in turn; the first missing or wrongly typed view throws and stops the
   * binding, leaving the later fields unset.
   */
  @UiThread
  public DoctorAuthActivity_ViewBinding(final DoctorAuthActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is only used in the error message when the id is missing from the layout or
    // the view is not a TextView.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.noteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'noteTv'", TextView.class);
    target.idEt = Utils.findRequiredViewAsType(source, R.id.id_et, "field 'idEt'", EditText.class);
    target.idLayout = Utils.findRequiredViewAsType(source, R.id.id_layout, "field 'idLayout'", LinearLayout.class);
    // Clickable views are found once as a plain View and then cast, so that a single lookup serves
    // both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.choose_image, "field 'chooseImage' and method 'onClick'");
    target.chooseImage = Utils.castView(view, R.id.choose_image, "field 'chooseImage'", ImageView.class);
    chooseImageView = view;
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // then passes the tapped view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qualificationLayout = Utils.findRequiredViewAsType(source, R.id.qualification_layout, "field 'qualificationLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.work_image, "field 'workImage' and method 'onClick'");
    target.workImage = Utils.castView(view, R.id.work_image, "field 'workImage'", ImageView.class);
    workImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prefessionLayout = Utils.findRequiredViewAsType(source, R.id.prefession_layout, "field 'prefessionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onClick'");
    target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", Button.class);
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pictureNoteTv = Utils.findRequiredViewAsType(source, R.id.picture_note_tv, "field 'pictureNoteTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.picture_reltivelayout, "field 'pictureReltivelayout' and method 'onClick'");
    target.pictureReltivelayout = Utils.castView(view, R.id.picture_reltivelayout, "field 'pictureReltivelayout'", RelativeLayout.class);
    pictureReltivelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qualificationTextLayout = Utils.findRequiredViewAsType(source, R.id.qualification_text_layout, "field 'qualificationTextLayout'", LinearLayout.class);
    target.prefessionTextLayout = Utils.findRequiredViewAsType(source, R.id.prefession_text_layout, "field 'prefessionTextLayout'", LinearLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", RelativeLayout.class);
    target.qualificationGridview = Utils.findRequiredViewAsType(source, R.id.qualification_gridview, "field 'qualificationGridview'", CustomGridView.class);
    target.prefessionGridview = Utils.findRequiredViewAsType(source, R.id.prefession_gridview, "field 'prefessionGridview'", CustomGridView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ScrollView.class);
  }

  /**
   * Clears every field on the activity and detaches the listeners. A second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoctorAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvHint = null;
    target.noteTv = null;
    target.idEt = null;
    target.idLayout = null;
    target.chooseImage = null;
    target.qualificationLayout = null;
    target.workImage = null;
    target.prefessionLayout = null;
    target.uploadBtn = null;
    target.pictureNoteTv = null;
    target.pictureReltivelayout = null;
    target.qualificationTextLayout = null;
    target.prefessionTextLayout = null;
    target.containerLayout = null;
    target.qualificationGridview = null;
    target.prefessionGridview = null;
    target.rootLayout = null;

    // Each anonymous listener holds the activity, so removing it stops these views from keeping
    // the activity reachable after unbinding.
    chooseImageView.setOnClickListener(null);
    chooseImageView = null;
    workImageView.setOnClickListener(null);
    workImageView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
    pictureReltivelayoutView.setOnClickListener(null);
    pictureReltivelayoutView = null;
  }
}
