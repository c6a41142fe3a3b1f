/*
 * Wires PersonalFileActivity's layout into its fields and click handling. The constructor looks up
 * each view by resource id in the given root and stores it on the activity. It also attaches a
 * debouncing click listener to nine rows, and every one of those listeners forwards to the
 * activity's single onClick. The helper keeps its own references to the activity and to those nine
 * clickable views. unbind later clears every bound activity field, detaches the nine listeners and
 * drops those references. Construction needs the activity's content to be in place, since each
 * lookup is required, and unbind may run only once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class PersonalFileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value marks the bindings as
   * already cleared, which is why a second unbind throws.
   */
  private PersonalFileActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other eight fields
   * ending in Click below serve the same purpose for their rows.
   */
  private View portritRelClick;

  private View authStateRelayoutClick;

  private View myCardRelativelayoutClick;

  private View genderRelativelayoutClick;

  private View colleageRelativelayoutClick;

  private View timeStartworkRelativelayoutClick;

  private View individualResumeRelativelayoutClick;

  private View includeHistoryRelativelayoutClick;

  private View signRelativelayoutClick;

  @UiThread
  public PersonalFileActivity_ViewBinding(PersonalFileActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window; the layout must already be set for the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalFileActivity_ViewBinding(final PersonalFileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing from source or the view is
    // not of the given class; the quoted text names the field in that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.ivCancelSearch = Utils.findRequiredViewAsType(source, R.id.iv_cancel_search, "field 'ivCancelSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    target.userPortritIv = Utils.findRequiredViewAsType(source, R.id.user_portrit_iv, "field 'userPortritIv'", ImageView.class);
    // One lookup serves both the portritRel field and its click binding, so the view is found
    // once, then cast and given a listener.
    view = Utils.findRequiredView(source, R.id.portrit_rel, "field 'portritRel' and method 'onClick'");
    target.portritRel = Utils.castView(view, R.id.portrit_rel, "field 'portritRel'", RelativeLayout.class);
    portritRelClick = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards to the same target.onClick with the clicked view as argument, so the
        // activity must tell the nine rows apart by that view.
        target.onClick(p0);
      }
    });
    target.authStateTv = Utils.findRequiredViewAsType(source, R.id.auth_state_tv, "field 'authStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_state_relayout, "field 'authStateRelayout' and method 'onClick'");
    target.authStateRelayout = Utils.castView(view, R.id.auth_state_relayout, "field 'authStateRelayout'", RelativeLayout.class);
    authStateRelayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_card_relativelayout, "field 'myCardRelativelayout' and method 'onClick'");
    target.myCardRelativelayout = Utils.castView(view, R.id.my_card_relativelayout, "field 'myCardRelativelayout'", RelativeLayout.class);
    myCardRelativelayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_relativelayout, "field 'genderRelativelayout' and method 'onClick'");
    target.genderRelativelayout = Utils.castView(view, R.id.gender_relativelayout, "field 'genderRelativelayout'", RelativeLayout.class);
    genderRelativelayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.colleage_relativelayout, "field 'colleageRelativelayout' and method 'onClick'");
    target.colleageRelativelayout = Utils.castView(view, R.id.colleage_relativelayout, "field 'colleageRelativelayout'", RelativeLayout.class);
    colleageRelativelayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_startwork_relativelayout, "field 'timeStartworkRelativelayout' and method 'onClick'");
    target.timeStartworkRelativelayout = Utils.castView(view, R.id.time_startwork_relativelayout, "field 'timeStartworkRelativelayout'", RelativeLayout.class);
    timeStartworkRelativelayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.individual_resume_relativelayout, "field 'individualResumeRelativelayout' and method 'onClick'");
    target.individualResumeRelativelayout = Utils.castView(view, R.id.individual_resume_relativelayout, "field 'individualResumeRelativelayout'", RelativeLayout.class);
    individualResumeRelativelayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_history_relativelayout, "field 'includeHistoryRelativelayout' and method 'onClick'");
    target.includeHistoryRelativelayout = Utils.castView(view, R.id.include_history_relativelayout, "field 'includeHistoryRelativelayout'", RelativeLayout.class);
    includeHistoryRelativelayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_relativelayout, "field 'signRelativelayout' and method 'onClick'");
    target.signRelativelayout = Utils.castView(view, R.id.sign_relativelayout, "field 'signRelativelayout'", RelativeLayout.class);
    signRelativelayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only fields with no click binding; unbind only nulls them and has no listener to
    // remove.
    target.simpleIntroduceTv = Utils.findRequiredViewAsType(source, R.id.simple_introduce_tv, "field 'simpleIntroduceTv'", TextView.class);
    target.resumeTv = Utils.findRequiredViewAsType(source, R.id.resume_tv, "field 'resumeTv'", TextView.class);
    target.abstractTv = Utils.findRequiredViewAsType(source, R.id.abstract_tv, "field 'abstractTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'educationTv'", TextView.class);
    target.enteratTv = Utils.findRequiredViewAsType(source, R.id.enterat_tv, "field 'enteratTv'", TextView.class);
    target.authStateIv = Utils.findRequiredViewAsType(source, R.id.auth_state_iv, "field 'authStateIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFileActivity target = this.target;
    // Copying target into a local and nulling the field before any clearing makes a second unbind
    // throw instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's fields no longer point at views, so activity code reading
    // them after unbind gets null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.search = null;
    target.ivCancelSearch = null;
    target.etSearch = null;
    target.layoutSearch = null;
    target.userPortritIv = null;
    target.portritRel = null;
    target.authStateTv = null;
    target.authStateRelayout = null;
    target.myCardRelativelayout = null;
    target.genderRelativelayout = null;
    target.colleageRelativelayout = null;
    target.timeStartworkRelativelayout = null;
    target.individualResumeRelativelayout = null;
    target.includeHistoryRelativelayout = null;
    target.signRelativelayout = null;
    target.simpleIntroduceTv = null;
    target.resumeTv = null;
    target.abstractTv = null;
    target.genderTv = null;
    target.educationTv = null;
    target.enteratTv = null;
    target.authStateIv = null;

    // Each listener holds a reference to target, so it is detached from its view before the view
    // reference is dropped; the constructor set all nine views, so no null checks are needed here.
    portritRelClick.setOnClickListener(null);
    portritRelClick = null;
    authStateRelayoutClick.setOnClickListener(null);
    authStateRelayoutClick = null;
    myCardRelativelayoutClick.setOnClickListener(null);
    myCardRelativelayoutClick = null;
    genderRelativelayoutClick.setOnClickListener(null);
    genderRelativelayoutClick = null;
    colleageRelativelayoutClick.setOnClickListener(null);
    colleageRelativelayoutClick = null;
    timeStartworkRelativelayoutClick.setOnClickListener(null);
    timeStartworkRelativelayoutClick = null;
    individualResumeRelativelayoutClick.setOnClickListener(null);
    individualResumeRelativelayoutClick = null;
    includeHistoryRelativelayoutClick.setOnClickListener(null);
    includeHistoryRelativelayoutClick = null;
    signRelativelayoutClick.setOnClickListener(null);
    signRelativelayoutClick = null;
  }
}
