/*
 * Collects a phone number, checks it together with the agreement box, then routes to the
 * verification-code screen, passing on the type extra this activity was started with. The number
 * last saved under "phoneNumber", which VerifyLoginPresenter writes after a successful login,
 * pre-fills the field when the screen opens. Clicks on the login button and on the agreement link
 * both arrive in onClick.
 */
package com.app.shiheng.presentation.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.AppManager;
import com.app.shiheng.AppRouter;
import com.app.shiheng.R;
import com.app.shiheng.ui.helper.ToolbarHelper;
import com.app.shiheng.ui.widget.EditTextWithDelete;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.RegexUtils;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;

/**
 * 登录页面
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.phone_et)
    EditTextWithDelete phoneEt;
    @BindView(R.id.agree_cb)
    CheckBox agreeCb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        AppManager.getInstance().finishOtherActivity(LoginActivity.class);
        ButterKnife.bind(this);
        ConsultCacheManager.deleteDoctor();

        new ToolbarHelper(this)
                .toolbar(R.id.toolbar)
                .titleView(R.id.toolbar_title)
                .title(R.string.login)
                .canBack(false)
                .build();

        // The key is the one VerifyLoginPresenter.login writes after a login succeeds; a missing
        // or empty value leaves the field blank.
        String numString = SharedPreferencesUtils.getString(this, "phoneNumber");
        if(!TextUtils.isEmpty(numString)) {
            phoneEt.setText(numString);
            // Puts the cursor after the last digit, so the user can keep typing or delete from the
            // end.
            phoneEt.setSelection(numString.length());
        }
    }

    /**
     * Both clickable views share this handler, and the view id picks the branch.
     */
    @OnClick({R.id.login_btn, R.id.tv_agreement})
    public void onClick(View view) {
        int action = view.getId();
        switch (action) {
            case R.id.login_btn:
                // Trimmed so surrounding spaces neither fail the 11-character check nor reach the
                // next screen; input of only spaces becomes empty and stops at the first check.
                String phone = this.phoneEt.getText().toString().trim();
                if (checkInput(phone)) {
                    // The type extra is forwarded unchanged; VerifyLoginActivity skips opening the
                    // main screen when it equals "login_message".
                    AppRouter.showVerifyLoginActivity(this, phone, getIntent().getStringExtra("type"));
                }
                break;
            case R.id.tv_agreement:
                AppRouter.showWebviewActivity(this, "用户协议", "https://cdn.example/patientinpr.html");
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure, each with its own toast: empty,
     * length, RegexUtils pattern, agreement box. A 10-digit number such as "1380013800" stops at
     * the length check, so the pattern and the checkbox are never consulted.
     */
    private boolean checkInput(final String phone) {
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showToast("请输入您的手机号码");
            return false;
        }

        if (phone.length() != 11) {
            ToastUtil.showToast("请输入11位的手机号码");
            return false;
        }

        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return false;
        }

        if (!agreeCb.isChecked()) {
            ToastUtil.showToast("同意《皮肤宝用户协议》后才能登录");
            return false;
        }

        return true;
    }
}
