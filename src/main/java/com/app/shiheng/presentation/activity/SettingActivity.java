/*
 * A settings screen that shows the app version and opens web pages for the about and agreement
 * rows. It also opens this app's store listing, keeps a Wi-Fi switch in preferences, and logs out.
 * The switch is stored under "wifi_status" as "open" or "close", and a missing value counts as on.
 * Logout first signs out of the EMClient chat client. Only when that succeeds is the user session
 * cleared, the switch preference reset to "open", and the login screen started on a fresh task.
 */
package com.app.shiheng.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.app.shiheng.AppRouter;
import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.presentation.login.LoginActivity;
import com.app.shiheng.ui.widget.ShadowImageView;
import com.app.shiheng.ui.widget.SwitchButton;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.layout_about)
    RelativeLayout layoutAbout;
    @BindView(R.id.layout_agreement)
    RelativeLayout layoutAgreement;
    @BindView(R.id.layout_goodcomment)
    RelativeLayout layoutGoodcomment;
    @BindView(R.id.layout_cache)
    RelativeLayout layoutCache;
    @BindView(R.id.iv_loginout)
    ShadowImageView ivLoginout;
    @BindView(R.id.wifi_status)
    SwitchButton wifiStatus;

    private SettingActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mActivity = this;
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        setToolbar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.setting_title));
        // The version name from ApplicationUtils is shown after a fixed prefix.
        tvVersion.setText(StringUtil.joinString("当前版本V", ApplicationUtils.getVersionName(this)));

        String open_status = SharedPreferencesUtils.getString(context, "wifi_status");

        // Defaults to on when nothing is stored
        if(StringUtil.isNotEmpty(open_status)){
            // Any stored value other than "open" leaves the switch off. ButterKnife binding ran
            // before initData, so the check listener is already attached when these calls run.
            if("open".equals(open_status)){
                wifiStatus.setChecked(true);
            }else {
                wifiStatus.setChecked(false);
            }
        }else {
            wifiStatus.setChecked(true);
        }
    }

    @OnClick({R.id.layout_about, R.id.layout_agreement, R.id.layout_goodcomment, R.id.iv_loginout, R.id.layout_cache})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // 关于
            case R.id.layout_about:
                AppRouter.showWebviewActivity(context,"关于示例应用", "https://static.example/docaboutme.html");
                break;
            // 用户协议
            case R.id.layout_agreement:
                AppRouter.showWebviewActivity(context,"用户协议", "https://static.example/patientinpr.html");
                break;
            // 好评
            case R.id.layout_goodcomment:
                Intent intent1 = new Intent("android.intent.action.VIEW");
                // Opens this package's store page through the market scheme. If no installed app
                // can handle it, a toast is shown instead of a crash.
                intent1.setData(Uri.parse("market://details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast("未找到应用市场");
                }
                break;
            // 退出
            case R.id.iv_loginout:
                logout();
                break;
            default:
                break;
        }
    }

    private void logout() {
        // The loading view is shown first. Both callbacks hide it through runOnUiThread because
        // they may arrive on another thread.
        showLoading();
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideLoading();
                    }
                });
                // The local session is cleared only after the chat logout succeeds. On error the
                // user stays logged in and sees a failure toast.
                doLogout();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        hideLoading();
                    }
                });
                ToastUtil.showToast("退出失败");
            }
        });
    }

    private void doLogout() {
        UserManager.getInstance().logout();
        // Resets the switch preference to its default of "open" for whoever logs in next.
        SharedPreferencesUtils.putString(context,"wifi_status","open");
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity, so Back cannot return
        // to screens from the logged-in session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @OnCheckedChanged(R.id.wifi_status)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle is saved immediately, so the stored value always matches the switch.
        if (isChecked) {
            SharedPreferencesUtils.putString(context,"wifi_status","open");
        } else {
            SharedPreferencesUtils.putString(context,"wifi_status","close");
        }
    }
}
