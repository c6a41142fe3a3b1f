/*
 * Binds the friends screen's layout to a FriendsFragment. The constructor finds seven views by id
 * in the source view and stores them in the fragment's fields. Clicks on five of those views go to
 * the fragment's single onClick method. Those five views are also kept in this object so that
 * unbind can later remove their listeners. unbind may run only once; it nulls the fragment's view
 * fields, detaches the listeners and drops the kept references.
 */
package com.app.shiheng.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class FriendsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private FriendsFragment target;

  /**
   * Kept only so that unbind can clear the click listener. There is one such field for each
   * clickable view.
   */
  private View boundIvHeader;

  private View boundIvRing;

  private View boundTvDoctorTitle;

  private View boundTvPatientTitle;

  private View boundIvPublish;

  @UiThread
  public FriendsFragment_ViewBinding(final FriendsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description when the id is missing from
    // the layout. castView throws if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onClick'");
    target.mIvHeader = Utils.castView(view, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    boundIvHeader = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // handled. All five listeners call the same onClick with the clicked view, so that method has
    // to branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no reference to them is kept
    // for unbind.
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_ring, "field 'mIvRing' and method 'onClick'");
    target.mIvRing = Utils.castView(view, R.id.iv_ring, "field 'mIvRing'", ImageView.class);
    boundIvRing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doctor_title, "field 'mTvDoctorTitle' and method 'onClick'");
    target.mTvDoctorTitle = Utils.castView(view, R.id.tv_doctor_title, "field 'mTvDoctorTitle'", TextView.class);
    boundTvDoctorTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patient_title, "field 'mTvPatientTitle' and method 'onClick'");
    target.mTvPatientTitle = Utils.castView(view, R.id.tv_patient_title, "field 'mTvPatientTitle'", TextView.class);
    boundTvPatientTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'mIvPublish' and method 'onClick'");
    target.mIvPublish = Utils.castView(view, R.id.iv_publish, "field 'mIvPublish'", ImageView.class);
    boundIvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsFragment target = this.target;
    // A second call finds target null and throws here, before it can touch fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared so that it stops reaching views from a layout that is
    // going away.
    target.mIvHeader = null;
    target.mLayoutHeader = null;
    target.mViewPager = null;
    target.mIvRing = null;
    target.mTvDoctorTitle = null;
    target.mTvPatientTitle = null;
    target.mIvPublish = null;

    // Each anonymous listener holds the fragment, so setting the listener to null breaks the link
    // from the view back to the fragment.
    boundIvHeader.setOnClickListener(null);
    boundIvHeader = null;
    boundIvRing.setOnClickListener(null);
    boundIvRing = null;
    boundTvDoctorTitle.setOnClickListener(null);
    boundTvDoctorTitle = null;
    boundTvPatientTitle.setOnClickListener(null);
    boundTvPatientTitle = null;
    boundIvPublish.setOnClickListener(null);
    boundIvPublish = null;
  }
}
