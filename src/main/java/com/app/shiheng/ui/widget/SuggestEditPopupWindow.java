/*
 * Full-screen popup that offers the same capped-length suggestion editing as the reply dialog
 * fragment. It wires everything in its constructor, so it is ready to show once built. The type
 * string picks the title and whether a draft is saved to ModifyDrugsActivity on cancel or root
 * touch ("editdrug"). It also picks which activity class gets the confirmed, trimmed text. The
 * watcher keeps the text within maxLenth and the counter label current.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.presentation.activity.CollectionActivity;
import com.app.shiheng.presentation.activity.ModifyDrugsActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.StringUtil;

public class SuggestEditPopupWindow extends PopupWindow implements View.OnClickListener {
    RelativeLayout root;
    TextView tv_cancel;
    EditText et_suggest_content;
    TextView tv_ok;
    private String cache;
    private String type;
    private View popupView;
    private int maxLenth = 0;

    /**
     * Last draft pushed to ModifyDrugsActivity; filled only for "editdrug".
     */
    String editCache = "";
    TextView tv_title;
    private BaseActivity activity;
    private RelativeLayout layout_root;
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The truncating setText re-enters this watcher with exactly maxLenth characters,
            // which takes the else branch; the outer pass then writes "max/max" and puts the
            // cursor at the end. Example: limit 100 and input grown to 103 leave 100 characters
            // and "100/100".
            if (editable.toString().length() > maxLenth) {// 如果输入的字数超过了限制的大小，则自动去除超出部分的文本
                et_suggest_content.setText(editable.toString().substring(0, maxLenth));
                tv_textnum.setText(StringUtil.joinString(String.valueOf(maxLenth), "/", String.valueOf(maxLenth)));
                et_suggest_content.setSelection(maxLenth);// 将光标移至文字末尾
            } else {
                tv_textnum.setText(StringUtil.joinString(String.valueOf(editable.toString().length()), "/",
                        String.valueOf(maxLenth)));// 实时记录输入的字数
            }

        }
    };
    TextView tv_textnum;

    /**
     * All setup happens here. content takes priority over cache, and cache is shown with a counter
     * of its length.
     */
    public SuggestEditPopupWindow(BaseActivity activity, String content, int maxLenth, String type, String cache) {
        // Callers must pass an activity of the class the type later casts to:
        // PatientConsultActivity for "normal", ModifyDrugsActivity for "editdrug",
        // CollectionActivity otherwise.
        super(activity);
        this.activity = activity;
        this.maxLenth = maxLenth;
        this.type = type;
        this.cache = cache;
        popupView = View.inflate(activity, R.layout.layout_patient_consult_pop, null);
        root = (RelativeLayout) popupView.findViewById(R.id.root);
        tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        tv_ok = (TextView) popupView.findViewById(R.id.tv_ok);
        tv_title = (TextView) popupView.findViewById(R.id.tv_title);
        tv_textnum = (TextView) popupView.findViewById(R.id.tv_textnum);
        et_suggest_content = (EditText) popupView.findViewById(R.id.et_suggest_content);
        if ("editdrug".equals(type)) {
            tv_title.setText("医生嘱托");
        }
        // content is not kept in a field; only cache survives construction.
        if (StringUtil.isNotEmpty(content)) {
            et_suggest_content.setText(content);
            et_suggest_content.setSelection(content.length());
            tv_textnum.setText(StringUtil.joinString(String.valueOf(content.length()), "/", String.valueOf(maxLenth)));
        } else {
            et_suggest_content.setText(cache);
            tv_textnum.setText(StringUtil.joinString(String.valueOf(et_suggest_content.getText().length()), "/",
                    String.valueOf(maxLenth)));
        }

        et_suggest_content.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so it shows the keyboard only if it
        // is hidden at this moment.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable lets the focusable popup close on outside touches and the back key
        // on older platform releases.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Attached after the prefill, so the initial text is neither trimmed nor recounted by the
        // watcher.
        et_suggest_content.addTextChangedListener(mTextWatcher);
        this.setContentView(popupView);
        // Any touch on the root hides the keyboard; with "editdrug" it also stores the draft and
        // dismisses. It returns false so the event still reaches the root's own handling.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The qualified this reaches the fields, not the constructor parameters of the
                // same names.
                InputMethodManager imm = ((InputMethodManager) SuggestEditPopupWindow.this.activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE));
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(root.getWindowToken(), 0);

                if ("editdrug".equals(SuggestEditPopupWindow.this.type)) {
                    editCache = et_suggest_content.getText().toString();
                    ((ModifyDrugsActivity) SuggestEditPopupWindow.this.activity).setSuggestCacheContent(editCache);
                    dismiss();
                }
                return false;

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        case R.id.tv_cancel:
            // Cancel saves the draft only for "editdrug", then dismisses and hides the keyboard.
            if ("editdrug".equals(type)) {
                editCache = et_suggest_content.getText().toString();
                ((ModifyDrugsActivity) activity).setSuggestCacheContent(editCache);
            }
            dismiss();
            ApplicationUtils.hideIme(activity);

            break;
        case R.id.layout_root:
            if ("editdrug".equals(type)) {
                dismiss();
            }
            break;
        case R.id.tv_ok:
            // Trimmed before delivery, so whitespace-only input is sent as an empty string.
            String sug_content = et_suggest_content.getText().toString().trim();
            if ("normal".equals(type)) {
                ((PatientConsultActivity) activity).setSuggestContent(sug_content);
            } else if ("editdrug".equals(type)) {
                ((ModifyDrugsActivity) activity).setSuggestContent(sug_content);
            } else {
                ((CollectionActivity) activity).setSuggestContent(sug_content);
            }
            // Here the keyboard is hidden before dismissing; the cancel branch does it after.
            ApplicationUtils.hideIme(activity);
            dismiss();
            break;
        default:
            break;
        }
    }
}
