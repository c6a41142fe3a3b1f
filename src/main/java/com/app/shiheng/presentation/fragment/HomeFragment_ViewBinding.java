/*
 * Connects the home screen layout to a HomeFragment. The constructor finds 21 views by id and
 * assigns them to the fragment's fields. It routes clicks on six views to the fragment's onClick,
 * and item taps on the consultation list to its onItemClick. The seven views that carry listeners
 * are kept in this object so that unbind can detach them. Lookups run in a fixed order, and the
 * first missing or wrongly typed view stops binding with an exception, leaving any earlier fields
 * already set. unbind may run once; it clears the fragment fields first and the listeners second.
 */
package com.app.shiheng.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.BannerPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind nulls it, which makes a repeated unbind throw.
   */
  private HomeFragment target;

  /**
   * Each bound field is kept only for unbind. The consultation list's field is typed View, so it
   * is cast back to AdapterView when its item listener is removed.
   */
  private View boundLayoutCollectCases;

  private View boundLayoutCosmeceutical;

  private View boundLayoutDynamicSubject;

  private View boundListConsultation;

  private View boundLayoutEmergencyRoom;

  private View boundLayoutPublicDiagnosis;

  private View boundLayoutPatient;

  /**
   * Must run on the UI thread, because it reads views and sets listeners on them.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so the exception for a missing id says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.layout_collect_cases, "field 'layoutCollectCases' and method 'onClick'");
    target.layoutCollectCases = Utils.castView(view, R.id.layout_collect_cases, "field 'layoutCollectCases'", RelativeLayout.class);
    boundLayoutCollectCases = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cosmeceutical, "field 'layoutCosmeceutical' and method 'onClick'");
    target.layoutCosmeceutical = Utils.castView(view, R.id.layout_cosmeceutical, "field 'layoutCosmeceutical'", RelativeLayout.class);
    boundLayoutCosmeceutical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dynamic_subject, "field 'layoutDynamicSubject' and method 'onClick'");
    target.layoutDynamicSubject = Utils.castView(view, R.id.layout_dynamic_subject, "field 'layoutDynamicSubject'", RelativeLayout.class);
    boundLayoutDynamicSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets an item-click listener instead of a click listener. Its four arguments
    // (parent, row view, position, row id) pass straight through to the fragment's onItemClick,
    // and these taps are not debounced.
    view = Utils.findRequiredView(source, R.id.list_consultation, "field 'listConsultation' and method 'onItemClick'");
    target.listConsultation = Utils.castView(view, R.id.list_consultation, "field 'listConsultation'", ListView.class);
    boundListConsultation = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // These views are read by the fragment but have no handler, so no reference to them is kept
    // here.
    target.layoutProgressbar = Utils.findRequiredViewAsType(source, R.id.layout_progressbar, "field 'layoutProgressbar'", RelativeLayout.class);
    target.mLayoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'mLayoutThree'", RelativeLayout.class);
    target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mLayoutNodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_emergency_room, "field 'mLayoutEmergencyRoom' and method 'onClick'");
    target.mLayoutEmergencyRoom = Utils.castView(view, R.id.layout_emergency_room, "field 'mLayoutEmergencyRoom'", RelativeLayout.class);
    boundLayoutEmergencyRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // mTitleLine is taken as a plain View, so no cast or type check is made for it.
    target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
    target.mTvTitleTips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'mTvTitleTips'", TextView.class);
    target.mIvDynamicSubject = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_subject, "field 'mIvDynamicSubject'", ImageView.class);
    target.mIvEmergencyRoom = Utils.findRequiredViewAsType(source, R.id.iv_emergency_room, "field 'mIvEmergencyRoom'", ImageView.class);
    target.mTvEmergencyRoomHint = Utils.findRequiredViewAsType(source, R.id.tv_emergency_room_hint, "field 'mTvEmergencyRoomHint'", TextView.class);
    target.mIvEmergencyRoomNew = Utils.findRequiredViewAsType(source, R.id.iv_emergency_room_new, "field 'mIvEmergencyRoomNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_public_diagnosis, "field 'layoutPublicDiagnosis' and method 'onClick'");
    target.layoutPublicDiagnosis = Utils.castView(view, R.id.layout_public_diagnosis, "field 'layoutPublicDiagnosis'", RelativeLayout.class);
    boundLayoutPublicDiagnosis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPublicDiagnosisNew = Utils.findRequiredViewAsType(source, R.id.iv_public_diagnosis_new, "field 'ivPublicDiagnosisNew'", ImageView.class);
    target.tvPublicDiagnosisHint = Utils.findRequiredViewAsType(source, R.id.tv_public_diagnosis_hint, "field 'tvPublicDiagnosisHint'", TextView.class);
    // The layout element must be a BannerPager, or the cast throws.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerPager.class);
    // layout_patient only receives a click handler. The fragment has no field for it, so the
    // description names only the method and unbind clears no fragment field for it.
    view = Utils.findRequiredView(source, R.id.layout_patient, "method 'onClick'");
    boundLayoutPatient = view;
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
    HomeFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 fragment fields are nulled, including the ones that never had a listener.
    target.layoutCollectCases = null;
    target.layoutCosmeceutical = null;
    target.layoutDynamicSubject = null;
    target.listConsultation = null;
    target.layoutProgressbar = null;
    target.mLayoutThree = null;
    target.mLayoutNodata = null;
    target.mLayoutEmergencyRoom = null;
    target.mScrollView = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTitleLine = null;
    target.mTvTitleTips = null;
    target.mIvDynamicSubject = null;
    target.mIvEmergencyRoom = null;
    target.mTvEmergencyRoomHint = null;
    target.mIvEmergencyRoomNew = null;
    target.layoutPublicDiagnosis = null;
    target.ivPublicDiagnosisNew = null;
    target.tvPublicDiagnosisHint = null;
    target.banner = null;

    // Each kept view loses its listener and is then dropped. The consultation list is cleared with
    // setOnItemClickListener(null), matching the listener type set in the constructor.
    boundLayoutCollectCases.setOnClickListener(null);
    boundLayoutCollectCases = null;
    boundLayoutCosmeceutical.setOnClickListener(null);
    boundLayoutCosmeceutical = null;
    boundLayoutDynamicSubject.setOnClickListener(null);
    boundLayoutDynamicSubject = null;
    ((AdapterView<?>) boundListConsultation).setOnItemClickListener(null);
    boundListConsultation = null;
    boundLayoutEmergencyRoom.setOnClickListener(null);
    boundLayoutEmergencyRoom = null;
    boundLayoutPublicDiagnosis.setOnClickListener(null);
    boundLayoutPublicDiagnosis = null;
    // layout_patient's listener is removed here even though the fragment never held that view.
    boundLayoutPatient.setOnClickListener(null);
    boundLayoutPatient = null;
  }
}
