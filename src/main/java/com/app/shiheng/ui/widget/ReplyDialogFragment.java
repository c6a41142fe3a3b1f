/*
 * Dialog fragment for typing a capped-length suggestion that it hands back to the hosting
 * activity. initDatas must run before the view is created, because onCreateView reads the
 * activity, type, content, cache and limit it stores. onCreateView prefills the field, attaches
 * the length watcher, wires cancel, confirm and a root touch handler, and raises the keyboard. The
 * type string picks the title, whether a draft is saved ("editdrug") and which activity class
 * receives the confirmed text.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.presentation.activity.CollectionActivity;
import com.app.shiheng.presentation.activity.ModifyDrugsActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.StringUtil;

public class ReplyDialogFragment extends DialogFragment implements View.OnClickListener {

    RelativeLayout root;

    private RelativeLayout layout_root;
    TextView tv_cancel;

    EditText et_suggest_content;

    private String cache;
    TextView tv_ok;
    private String type;
    private View popupView;
    private String content;
    /**
     * Character limit for the editor; stays 0 until initDatas supplies one.
     */
    private int maxLenth = 0;
    TextView tv_title;
    private BaseActivity activity;
    private Context mContext;
    /**
     * Last draft text pushed to ModifyDrugsActivity on cancel or root touch.
     */
    String editCache = "";
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Cutting the text calls setText, which fires this watcher again with exactly maxLenth
            // characters; that nested pass takes the else branch, then the outer pass rewrites the
            // counter and moves the cursor. Example: limit 200 and a paste reaching 205 leave 200
            // characters and "200/200".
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
     * The activity must be the class the type later casts to: PatientConsultActivity for "normal",
     * ModifyDrugsActivity for "editdrug", CollectionActivity for anything else, or the cast throws
     * ClassCastException.
     */
    public void initDatas(BaseActivity activity, String content, int maxlenth, String type, String cache) {
        this.activity = activity;
        this.maxLenth = maxlenth;
        this.type = type;
        this.cache = cache;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which onCreate precedes.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to precede the content view, which DialogFragment sets after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
        popupView = inflater.inflate(R.layout.fragment_reply_dialog, container, false);

        root = (RelativeLayout) popupView.findViewById(R.id.root);

        tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        tv_ok = (TextView) popupView.findViewById(R.id.tv_ok);
        tv_title = (TextView) popupView.findViewById(R.id.tv_title);
        tv_textnum = (TextView) popupView.findViewById(R.id.tv_textnum);

        et_suggest_content = (EditText) popupView.findViewById(R.id.et_suggest_content);
        // Only "editdrug" replaces the title; other types keep the layout's title.
        if ("editdrug".equals(type)) {
            tv_title.setText("医生嘱托");
        }
        // content takes priority over cache. The counter is set here for either prefill,
        // because the watcher is only added below.
        if (StringUtil.isNotEmpty(content)) {
            et_suggest_content.setText(content);
            et_suggest_content.setSelection(content.length());
            tv_textnum.setText(StringUtil.joinString(String.valueOf(content.length()), "/", String.valueOf(maxLenth)));
        } else {
            et_suggest_content.setText(cache);
            tv_textnum.setText(StringUtil.joinString(String.valueOf(et_suggest_content.getText().length()), "/",
                    String.valueOf(maxLenth)));
        }
        // Attached only now, so a prefill longer than maxLenth stays untrimmed until the next
        // edit.
        et_suggest_content.addTextChangedListener(mTextWatcher);

        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        // Any touch on the root hides the keyboard; for "editdrug" it also saves the draft and
        // dismisses. Returning false leaves the event to the root's normal handling.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager imm = ((InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE));
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(root.getWindowToken(), 0);

                if ("editdrug".equals(type)) {
                    editCache = et_suggest_content.getText().toString();
                    ((ModifyDrugsActivity) activity).setSuggestCacheContent(editCache);
                    dismiss();
                }
                return false;

            }
        });
        et_suggest_content.setFocusable(true);
        et_suggest_content.requestFocus();
        // The keyboard is requested as soon as the view is built, after the editor has taken
        // focus.
        ApplicationUtils.showIme(activity);
        return popupView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        case R.id.tv_cancel:
            // Cancel keeps a draft only for "editdrug"; other types drop the text.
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
            // Trimmed before delivery, so whitespace-only input arrives as an empty string.
            String sug_content = et_suggest_content.getText().toString().trim();

            if ("normal".equals(type)) {
                ((PatientConsultActivity) activity).setSuggestContent(sug_content);
            } else if ("editdrug".equals(type)) {
                ((ModifyDrugsActivity) activity).setSuggestContent(sug_content);
            } else {
                ((CollectionActivity) activity).setSuggestContent(sug_content);
            }
            dismiss();
            break;
        default:
            break;
        }
    }
}
