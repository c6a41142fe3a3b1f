/*
 * Binds the layout's views to DoctorAdviseActivity's fields by id and routes clicks on the voice
 * layout to its onClick(). Each lookup uses ButterKnife's required-view helpers, which throw if a
 * view is missing or has the wrong type. A layout mismatch therefore shows up at bind time rather
 * than later. unbind() reverses the work once: it nulls every field, detaches the click listener,
 * and throws on a second call.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class DoctorAdviseActivity_ViewBinding implements Unbinder {
  private DoctorAdviseActivity target;

  /**
   * Holds the voice layout so unbind can remove its click listener after the target reference is
   * cleared.
   */
  private View view2131689737;

  @UiThread
  public DoctorAdviseActivity_ViewBinding(DoctorAdviseActivity target) {
    // The activity form searches the window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorAdviseActivity_ViewBinding(final DoctorAdviseActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", EditText.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", EditText.class);
    target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    target.mTvTextnum = Utils.findRequiredViewAsType(source, R.id.tv_textnum, "field 'mTvTextnum'", TextView.class);
    target.mActivityDoctorAdvise = Utils.findRequiredViewAsType(source, R.id.activity_doctor_advise, "field 'mActivityDoctorAdvise'", RelativeLayout.class);
    target.mLayoutVoiceNum = Utils.findRequiredViewAsType(source, R.id.layout_voiceNum, "field 'mLayoutVoiceNum'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.layout_voice, "field 'mLayoutVoice' and method 'onClick'");
    target.mLayoutVoice = Utils.castView(view, R.id.layout_voice, "field 'mLayoutVoice'", RelativeLayout.class);
    view2131689737 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap does not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorAdviseActivity target = this.target;
    // target is cleared just below, so a second unbind fails here instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTitle = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mIvVoice = null;
    target.mTvTextnum = null;
    target.mActivityDoctorAdvise = null;
    target.mLayoutVoiceNum = null;
    target.mScrollView = null;
    target.mLayoutVoice = null;

    view2131689737.setOnClickListener(null);
    view2131689737 = null;
  }
}
