/*
 * Connects the views of the medicine-record creation layout to the activity's fields and routes
 * their events to the activity. The constructor looks up twelve views by id and stores them in the
 * target. It attaches debounced click listeners to the two add-image icons and the create button,
 * and text watchers to the name, age and phone fields. The views that carry listeners are kept in
 * fields so unbind can detach exactly those listeners later. unbind must follow construction and
 * may run once; it clears the target's fields, removes every listener it attached and drops its
 * own references.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.CustomGridView;

public class CreateMedicineRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private CreateMedicineRecordActivity target;

  /**
   * Kept so unbind can remove this view's click listener after the target's field has been nulled.
   */
  private View boundAddImageIv;

  private View boundNameEt;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added; the age
   * and phone watchers below are kept for the same reason.
   */
  private TextWatcher boundNameEtWatcher;

  private View boundAgeEt;

  private TextWatcher boundAgeEtWatcher;

  private View boundPhonenumberEt;

  private TextWatcher boundPhonenumberEtWatcher;

  private View boundCreateBtn;

  private View boundAddImageTwo;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public CreateMedicineRecordActivity_ViewBinding(CreateMedicineRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMedicineRecordActivity_ViewBinding(final CreateMedicineRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the given field description when the id
    // is absent from source, and castView throws when the view found is not of the requested
    // class. A layout missing any of these ids therefore fails here rather than later.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.gridview_image, "field 'gridviewImage'");
    target.gridviewImage = Utils.castView(view, R.id.gridview_image, "field 'gridviewImage'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.add_image_iv, "field 'addImageIv' and method 'onClick'");
    target.addImageIv = Utils.castView(view, R.id.add_image_iv, "field 'addImageIv'", ImageView.class);
    boundAddImageIv = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click's
    // re-enable has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_et, "field 'nameEt' and method 'onTextChanged'");
    target.nameEt = Utils.castView(view, R.id.name_et, "field 'nameEt'", EditText.class);
    boundNameEt = view;
    // Only onTextChanged is forwarded, with the text, start, before-count and after-count passed
    // unchanged; the other two callbacks are required by TextWatcher and do nothing.
    boundNameEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(boundNameEtWatcher);
    // The radio buttons and group are bound as fields only; no listener is attached to them here.
    view = Utils.findRequiredView(source, R.id.radio_male, "field 'radioMale'");
    target.radioMale = Utils.castView(view, R.id.radio_male, "field 'radioMale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.radio_female, "field 'radioFemale'");
    target.radioFemale = Utils.castView(view, R.id.radio_female, "field 'radioFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = Utils.castView(view, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.age_et, "field 'ageEt' and method 'onAgeChanged'");
    target.ageEt = Utils.castView(view, R.id.age_et, "field 'ageEt'", EditText.class);
    boundAgeEt = view;
    boundAgeEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAgeChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(boundAgeEtWatcher);
    view = Utils.findRequiredView(source, R.id.phonenumber_et, "field 'phonenumberEt' and method 'onPhoneChanged'");
    target.phonenumberEt = Utils.castView(view, R.id.phonenumber_et, "field 'phonenumberEt'", EditText.class);
    boundPhonenumberEt = view;
    boundPhonenumberEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(boundPhonenumberEtWatcher);
    // The create button and both image icons forward to the same target.onClick, so any different
    // handling must come from inspecting the view passed in, for example its id.
    view = Utils.findRequiredView(source, R.id.create_btn, "field 'createBtn' and method 'onClick'");
    target.createBtn = Utils.castView(view, R.id.create_btn, "field 'createBtn'", TextView.class);
    boundCreateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_image_two, "field 'mIvAddImageTwo' and method 'onClick'");
    target.mIvAddImageTwo = Utils.castView(view, R.id.iv_add_image_two, "field 'mIvAddImageTwo'", ImageView.class);
    boundAddImageTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the binding so the activity no longer holds these view references and the views no
   * longer call back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateMedicineRecordActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.gridviewImage = null;
    target.addImageIv = null;
    target.nameEt = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.radioGroup = null;
    target.ageEt = null;
    target.phonenumberEt = null;
    target.createBtn = null;
    target.mIvAddImageTwo = null;

    // Listeners are detached through the kept view references, not the target's fields, which were
    // nulled just above.
    boundAddImageIv.setOnClickListener(null);
    boundAddImageIv = null;
    ((TextView) boundNameEt).removeTextChangedListener(boundNameEtWatcher);
    boundNameEtWatcher = null;
    boundNameEt = null;
    ((TextView) boundAgeEt).removeTextChangedListener(boundAgeEtWatcher);
    boundAgeEtWatcher = null;
    boundAgeEt = null;
    ((TextView) boundPhonenumberEt).removeTextChangedListener(boundPhonenumberEtWatcher);
    boundPhonenumberEtWatcher = null;
    boundPhonenumberEt = null;
    boundCreateBtn.setOnClickListener(null);
    boundCreateBtn = null;
    boundAddImageTwo.setOnClickListener(null);
    boundAddImageTwo = null;
  }
}
