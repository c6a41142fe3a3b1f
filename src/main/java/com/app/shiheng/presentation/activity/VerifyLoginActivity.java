/*
 * Runs the SMS verification-code login screen. It reads the phone number from the launching intent
 * and shows it, then starts a 60-second resend countdown and asks LoginPresenter to send a code.
 * Tapping login sends the phone and the typed code to the presenter, which answers through the
 * LoginView callbacks here. showLoginResult saves the user and registers a JPush alias and tags.
 * showCheckDoctor fetches the doctor detail, and saveDoctorDetail stores it and queries the
 * emergency flag. showEMessageDetail stores a per-phone permission flag and then leaves the
 * screen. Failures arrive in setError, which also hides the progress dialog shown at login.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.shiheng.AppContext;
import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.data.model.message.EmergencyDoctor;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.presenter.LoginPresenter;
import com.app.shiheng.presentation.view.LoginView;
import com.app.shiheng.ui.widget.EditTextWithDelete;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.LoadDataProgressUtil;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.app.shiheng.utils.StringUtil;

import java.util.HashSet;
import java.util.Set;

@Deprecated
public class VerifyLoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    /**
     * finishLogin posts this string through EventBusManager, so any subscriber comparing against
     * this constant learns that login has completed.
     */
    public static final String FINISH_EVENT = "finish";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone_tv)
    TextView phoneEt;
    @BindView(R.id.verify_et)
    EditTextWithDelete verifyEt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.get_verifycode_tv)
    TextView getVerifycodeTv;
    /**
     * Phone number from the "data" extra. It keys both the saved user and the per-phone permission
     * flag, and it stays null if the activity was launched without a number.
     */
    private String phoneStr;
    /**
     * Used as this screen's Context. onDestroy sets it to null, and setError checks for that
     * before showing an error dialog.
     */
    private VerifyLoginActivity mActivity;
    /**
     * The "type" extra. When it is "login_message", showEMessageDetail only closes this screen
     * instead of opening MainActivity.
     */
    private String type;
    /**
     * Countdown length and tick step in milliseconds. These must stay declared above
     * countDownTimer, because field initializers run in textual order and the timer reads both
     * values when it is constructed.
     */
    private long TOTAL = 60 * 1000;
    private long INTERVAL = 1 * 1000;

    /**
     * Drives the resend label, which is grey and disabled while counting and orange and clickable
     * afterwards. For example, with 59,400 ms left, 59400 / 1000 gives 59, shown as "重新发送  (59)".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(TOTAL, INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            getVerifycodeTv.setText("重新发送  (" + millisUntilFinished / INTERVAL + ")");
            getVerifycodeTv.setEnabled(false);
            getVerifycodeTv.setTextColor(Color.parseColor("#bfbfbf"));
        }

        @Override
        public void onFinish() {
            getVerifycodeTv.setText("重新发送");
            getVerifycodeTv.setTextColor(Color.parseColor("#ff7022"));
            getVerifycodeTv.setEnabled(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_login);
        mActivity = this;
        ButterKnife.bind(this);
        // Done before any request is sent, ahead of saveDoctorDetail storing the detail for this
        // login.
        ConsultCacheManager.deleteDoctor();
        type = getIntent().getStringExtra("type");
        // The presenter must exist before receiveData runs, because that method calls it at once
        // to request a code.
        presenter = new LoginPresenter(this);
        initTitle();
        receiveData();
    }

    private void initTitle() {
        toolbarTitle.setText("输入验证码");
        setToolbar(toolbar);
    }

    private void receiveData() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneStr = intent.getStringExtra("data");
            // Without a phone number, the screen neither starts the countdown nor requests a code.
            if (StringUtil.isNotEmpty(phoneStr)) {
                phoneEt.setText(phoneStr);
                countDownTimer.start();
                presenter.getVerifyCode(phoneStr, ConstantConfig.VERIFYCODE_TYPE);
            }
        }
    }

    @OnClick({R.id.login_btn, R.id.get_verifycode_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // An empty code stops here with a toast, before the progress dialog is shown.
                String smsCode = getEditTextValue(verifyEt);
                String phone = getTextViewValue(phoneEt);
                if (StringUtil.isEmpty(smsCode )){
                    showToast("请输入您收到的验证码");
                    return;
                }
                // The dialog opened here is dismissed later, either in saveDoctorDetail or in
                // setError.
                LoadDataProgressUtil.showLoadDialog(mActivity);
                // The phone is read back from the label here, while showLoginResult saves the user
                // under phoneStr.
                presenter.login("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", phone, smsCode);
                break;
            case R.id.get_verifycode_tv:
                String phone1 = getTextViewValue(phoneEt);
                // Restarting the timer resets the countdown to 60 s. Its ticks disable this label
                // until onFinish enables it again.
                countDownTimer.start();
                presenter.getVerifyCode(phone1, ConstantConfig.VERIFYCODE_TYPE);
                break;
        }
    }

    /**
     * 设置别名
     */
    private void setAlias(LoginResponse result) {
        //设置别名
        String alias = result.getAlias();
        // The tags sent with the alias are a fixed "2", the formatted app version name and
        // "developer_default". The callback ignores the outcome, so a failed registration is not
        // retried here.
        Set<String> set = new HashSet<>();
        set.add("2");
        set.add(ApplicationUtils.getFormatedVersionName(context));
        set.add("developer_default");
        JPushInterface.setAliasAndTags(context, alias, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
    }

    /**
     * 显示登录成功的结果
     */
    @Override
    public void showLoginResult(LoginResponse result) {
        if (result != null) {
            // The user is stored under phoneStr from the intent, not under the label text.
            UserManager.getInstance().saveUser(phoneStr, result);

            JPushInterface.getRegistrationID(AppContext.context());

            setAlias(result);
            String hxName = result.getHuanxinid();
            String hxPwd = result.getHuanxinpwd();
            if (StringUtil.isNotEmpty(hxName) && StringUtil.isNotEmpty(hxPwd)) {
            }
        }
    }

    private void loginEmClient(String name, String pwd) {
        String noReadMsgNum = null;
        noReadMsgNum = SharedPreferencesUtils.getString(mActivity, "AssistantId" + getPhoneNum());
        if (noReadMsgNum == null) {
            presenter.getAssistantId(mActivity,getPhoneNum());
        }
    }


    @Override
    public void showCheckDoctor() {
        // Answers the presenter's doctor check by fetching the doctor detail, which the presenter
        // delivers to saveDoctorDetail.
        presenter.getDoctorDetail();
    }

    /**
     * 保存登录用户的详细信息
     */
    @Override
    public void saveDoctorDetail(DoctorDetail result) {
        if (result != null) {
            ConsultCacheManager.saveDoctorDetail(result);
        }
        // The dialog is dismissed even when result is null. The emergency-flag query then runs,
        // and its answer is expected in showEMessageDetail.
        LoadDataProgressUtil.dismissLoadDialog();
        presenter.queryDoctorEmergencyFlag();
    }


    /**
     * 返回医生是否开启急救消息
     */
    @Override
    public void showEMessageDetail(EmergencyDoctor doctor) {
        if (doctor != null) {
            // If either flag is non-zero, permission is granted. For example, emergency 0 with
            // duty 1 stores true under "permission" joined with the phone number. A null doctor
            // stores false.
            if (doctor.getIsEmergencyDoctor() != 0 || doctor.getIsDutyDoctor() != 0) {
                SharedPreferencesUtils.putBoolean(mActivity, StringUtil.joinString("permission", phoneStr), true);
            } else {
                SharedPreferencesUtils.putBoolean(mActivity, StringUtil.joinString("permission", phoneStr), false);
            }
        } else {
            SharedPreferencesUtils.putBoolean(mActivity, StringUtil.joinString("permission", phoneStr), false);
        }
        //判断是否是点击的急救消息
        if ("login_message".equals(type)) {
            // The finish event is posted before this screen closes, on both branches.
            finishLogin();
            //关闭当前页面
            finish();
        } else {
            toMain();
        }
    }

    //登陆完成，到主页面
    public void toMain() {
        // Posts the finish event before MainActivity starts, then closes this screen so it is not
        // left in the back stack.
        finishLogin();
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showVerifyCode() {
        showToast("验证码已经发送到您的手机,请注意查收");
    }

    @Override
    public void setError(HttpException error) {
        // Dismissing first means the login dialog does not stay up on any failure path.
        super.setError(error);
        LoadDataProgressUtil.dismissLoadDialog();
        int code = error.code();
        switch (code) {
            // Code 310101 opens CompletePersonalInfoActivity instead of showing an error. Codes
            // 700 and 400 both show the wrong-code toast.
            case 310101:
                CompletePersonalInfoActivity.launch(context);
                break;
            case 700:
            case 400:
                showToast("验证码输入错误,请重新输入");
                break;
            default:
                // mActivity is null after onDestroy, so an error arriving late is not shown on a
                // destroyed screen.
                if (mActivity != null && !mActivity.isFinishing()) {
                    ErrorUtils.showError(mActivity, error);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls, which would otherwise write to this screen's
        // views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mActivity = null;
    }

    public static void launch(Context context, String data, String type) {
        Intent intent = new Intent(context, VerifyLoginActivity.class);
        // Blank values are left out, so onCreate and receiveData then read null for them.
        if (StringUtil.isNotEmpty(data)) {
            intent.putExtra("data", data);
        }
        if (StringUtil.isNotEmpty(type)) {
            intent.putExtra("type", type);
        }
        context.startActivity(intent);
    }

    /***
     * 结束登录页面
     */
    public void finishLogin() {
        // Callers must post this before closing the screen, as toMain and showEMessageDetail both
        // do.
        EventBusManager.post(FINISH_EVENT);
    }
}
