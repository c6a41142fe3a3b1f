/*
 * Connects the activity's annotated fields and handlers to its inflated views. The constructor
 * looks up each view by id under the source root, casts it into the target's field, and attaches
 * listeners that forward to target.onClick or to the target's two text-change methods. Each view
 * with a listener, and the text watcher, is also kept in a field of its own so that unbind can
 * detach exactly what was attached. unbind nulls the target's fields and removes the listeners;
 * calling it a second time throws.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class CompletePersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private CompletePersonalInfoActivity target;

  /**
   * Holds the next button so unbind can remove its click listener.
   */
  private View view2131689719;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener only removes the
   * exact object that was added.
   */
  private TextWatcher view2131689710TextWatcher;

  private View view2131689710;

  private View view2131689711;

  private View view2131689713;

  private View view2131689715;

  private View view2131689717;

  @UiThread
  public CompletePersonalInfoActivity_ViewBinding(CompletePersonalInfoActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletePersonalInfoActivity_ViewBinding(final CompletePersonalInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is absent or the
    // view has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chooseHospitalTv = Utils.findRequiredViewAsType(source, R.id.choose_hospital_tv, "field 'chooseHospitalTv'", TextView.class);
    target.chooseDepartmentsTv = Utils.findRequiredViewAsType(source, R.id.choose_departments_tv, "field 'chooseDepartmentsTv'", TextView.class);
    target.chooseProfressTv = Utils.findRequiredViewAsType(source, R.id.choose_profress_tv, "field 'chooseProfressTv'", TextView.class);
    target.chooseSkillTv = Utils.findRequiredViewAsType(source, R.id.choose_skill_tv, "field 'chooseSkillTv'", TextView.class);
    // One lookup serves both the field and the click handler, so the same view object gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    view2131689719 = view;
    // The debouncing listener ignores further clicks until a posted reset runs. A fast double tap
    // therefore does not open a picker twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_et, "field 'nameEt', method 'onTextChanged', and method 'afterTextChanged'");
    target.nameEt = Utils.castView(view, R.id.name_et, "field 'nameEt'", EditText.class);
    view2131689710 = view;
    // beforeTextChanged stays empty because the activity binds only the TEXT_CHANGED and
    // AFTER_TEXT_CHANGED callbacks.
    view2131689710TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131689710TextWatcher);
    // Each of the four choice rows forwards to the same target.onClick, which switches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.hospital_relative, "field 'hospitalRelative' and method 'onClick'");
    target.hospitalRelative = Utils.castView(view, R.id.hospital_relative, "field 'hospitalRelative'", RelativeLayout.class);
    view2131689711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deparment_relative, "field 'deparmentRelative' and method 'onClick'");
    target.deparmentRelative = Utils.castView(view, R.id.deparment_relative, "field 'deparmentRelative'", RelativeLayout.class);
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profession_relative, "field 'professionRelative' and method 'onClick'");
    target.professionRelative = Utils.castView(view, R.id.profession_relative, "field 'professionRelative'", RelativeLayout.class);
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skill_relative, "field 'skillRelative' and method 'onClick'");
    target.skillRelative = Utils.castView(view, R.id.skill_relative, "field 'skillRelative'", RelativeLayout.class);
    view2131689717 = view;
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
    CompletePersonalInfoActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer references its views after unbind.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.chooseHospitalTv = null;
    target.chooseDepartmentsTv = null;
    target.chooseProfressTv = null;
    target.chooseSkillTv = null;
    target.nextBtn = null;
    target.nameEt = null;
    target.hospitalRelative = null;
    target.deparmentRelative = null;
    target.professionRelative = null;
    target.skillRelative = null;

    // Each listener is removed before the stored reference is dropped, since the field is the only
    // handle to that view here.
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    ((TextView) view2131689710).removeTextChangedListener(view2131689710TextWatcher);
    view2131689710TextWatcher = null;
    view2131689710 = null;
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
  }
}
