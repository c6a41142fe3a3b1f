/*
 * Second login step: it shows the phone number passed in, asks VerifyLoginPresenter for a code as
 * soon as it opens when a number is present, and hands the number and the typed code to the
 * presenter to log in. The presenter calls back through VerifyLoginView. It drives the resend
 * label through a countdown and, on success, calls showSuccess, which asks AppManager to finish
 * LoginActivity and then closes this screen. The type extra travels from the intent into the
 * presenter and decides whether the main screen opens afterwards.
 */
package com.app.shiheng.presentation.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.AppManager;
import com.app.shiheng.AppRouter;
import com.app.shiheng.R;
import com.app.shiheng.mvp.MvpBaseActivity;
import com.app.shiheng.ui.helper.ToolbarHelper;
import com.app.shiheng.ui.widget.EditTextWithDelete;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.ConsultCacheManager;

/**
 * 登录验证页面
 */
public class VerifyLoginActivity extends MvpBaseActivity<VerifyLoginPresenter> implements VerifyLoginView {
    private static final String K_EXTRA_MOBILE = "mobile";
    private static final String K_EXTRA_TYPE = "type";

    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.phone_tv)
    TextView phoneEt;
    @BindView(R.id.get_verifycode_tv)
    TextView getVerifycodeTv;
    @BindView(R.id.verify_et)
    EditTextWithDelete verifyEt;

    private String type;

    /**
     * Builds the start intent; onCreate reads mobile and type back under the same keys.
     */
    public static Intent newIntent(final Context context, final String mobile, final String type) {
        Intent intent = new Intent(context, VerifyLoginActivity.class);
        intent.putExtra(K_EXTRA_MOBILE, mobile);
        intent.putExtra(K_EXTRA_TYPE, type);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_login);

        new ToolbarHelper(this)
                .toolbar(R.id.toolbar)
                .titleView(R.id.toolbar_title)
                .title("输入验证码")
                .canBack(false)
                .build();

        ButterKnife.bind(this);
        ConsultCacheManager.deleteDoctor();
        // type is stored before the first getPresenter() call below, so createPresenter, which
        // reads this field, sees it if the presenter is built on that call.
        type = getIntent().getStringExtra(K_EXTRA_TYPE);
        String mobile = getIntent().getStringExtra(K_EXTRA_MOBILE);
        phoneEt.setText(mobile);
        // With no mobile extra no code is requested automatically, though the user can still tap
        // the resend label.
        if (!TextUtils.isEmpty(mobile)) {
            getPresenter().getVerifyCode(mobile, ConstantConfig.VERIFYCODE_TYPE);
        }
        getPresenter().start();
    }

    @Override
    @NonNull
    public VerifyLoginPresenter createPresenter() {
        // Passes whatever type holds at this moment, which is null if the presenter is created
        // before onCreate reads the extra.
        return new VerifyLoginPresenter(type);
    }

    @OnClick({R.id.login_btn, R.id.get_verifycode_tv})
    public void onClick(View view) {
        int action = view.getId();
        switch (action) {
            case R.id.login_btn: {
                // Reads the number back from the label rather than the intent, so the number shown
                // is the one sent; the presenter rejects an empty code.
                getPresenter().login(phoneEt.getText().toString(), verifyEt.getText().toString());
                break;
            }

            case R.id.get_verifycode_tv:
                // 发送验证码
                getPresenter().getVerifyCode(phoneEt.getText().toString(), ConstantConfig.VERIFYCODE_TYPE);
                break;
        }
    }

    @Override
    public void showSuccess() {
        AppManager.getInstance().finishActivity(LoginActivity.class);
        // For "login_message" no main screen is opened; this screen finishes either way.
        if (!"login_message".equals(type)) {
            AppRouter.showMainActivity(this);
        }
        finish();
    }

    @Override
    public void showCountDownTimeMillis(long second) {
        // The label is disabled and greyed while counting, so a new code cannot be requested
        // before the presenter's timer ends; for example, 42 shows "重新发送  (42)".
        getVerifycodeTv.setText("重新发送  (" + second + ")");
        getVerifycodeTv.setEnabled(false);
        getVerifycodeTv.setTextColor(Color.parseColor("#bfbfbf"));
    }

    @Override
    public void showCountDownTimeFinish() {
        // Restores the orange colour and re-enables the label, so the next tap requests a new
        // code.
        getVerifycodeTv.setText("重新发送");
        getVerifycodeTv.setTextColor(Color.parseColor("#ff7022"));
        getVerifycodeTv.setEnabled(true);
    }
}
