/*
 * Shows a push notification as a dialog and, if the user confirms, opens the screen that the push
 * command points to. onCreate reads the raw push JSON, title, content and notification id from the
 * intent and parses the JSON with Gson into a JpushBean. The cancel and confirm buttons record the
 * choice in flag and finish. onDestroy then calls toIntent only after a confirm, passing a context
 * from AppContext because this activity is being destroyed. toIntent picks a destination from the
 * bean's cmd string and then clears the system notification.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.app.shiheng.AppContext;
import com.app.shiheng.AppRouter;
import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.JpushBean;
import com.app.shiheng.data.model.wallet.JpushParamBean;
import com.app.shiheng.presentation.chat.ChatActivity;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.talriren.chat.utils.ChatCommonUtils;

public class JpushDialogActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_progress_value)
    TextView mTvProgressValue;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.line_one)
    View mLineOne;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.layout_btn)
    LinearLayout mLayoutBtn;
    @BindView(R.id.dialogRoot)
    RelativeLayout mDialogRoot;
    private Intent mIntent;

    private String pushString;
    private String title;
    private String content;
    private JpushBean bean;
    private JpushParamBean paramBean;
    private int notifactionId;
    /**
     * 0 until a button is pressed, 1 after cancel and 2 after confirm; only 2 leads to navigation.
     * Closing with back leaves it at 0, so nothing opens.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_dialog);
        ButterKnife.bind(this);
        mIntent = getIntent();
        pushString = mIntent.getStringExtra("pushString");
        title = mIntent.getStringExtra("title");
        content = mIntent.getStringExtra("content");
        // Defaults to 0 when the extra is missing; toIntent uses this id to clear the
        // notification.
        notifactionId = mIntent.getIntExtra("pushid", 0);
        // Gson returns null for a null string, so bean may be null; onDestroy checks this before
        // navigating.
        bean = new Gson().fromJson(pushString, JpushBean.class);
        // Title and content are made visible only when their text is non-empty; otherwise their
        // visibility stays as the layout defines it.
        if (StringUtil.isNotEmpty(title)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        if (StringUtil.isNotEmpty(content)) {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(content);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Compares cmd against fixed strings in order, and the first match wins. Every branch except
     * the webview and chat ones tags its intent with the extra "jpush". Each intent built here
     * sets FLAG_ACTIVITY_NEW_TASK because the context passed in from onDestroy is not this
     * activity, and Android requires that flag to start an activity from a non-activity context.
     */
    public void toIntent(Context context, JpushBean bean, JpushParamBean paramBean, int notifactionId) {
        if ("webview".equals(bean.getCmd())) {
            AppRouter.showWebviewActivity(context, paramBean.getTitle(), paramBean.getUrl());
        } else if ("browser".equals(bean.getCmd())) {
            Intent jpush = new Intent();
            jpush.putExtra("jpush", "jpush");
            jpush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            jpush.setAction(Intent.ACTION_VIEW);
            // Hands the url to whichever app handles ACTION_VIEW for it.
            Uri uri = Uri.parse(paramBean.getUrl());
            jpush.setData(uri);
            context.startActivity(jpush);
        } else if ("d/consultation/new".equals(bean.getCmd())) {
            Intent diagnosisIntent = new Intent();
            diagnosisIntent.putExtra("jpush", "jpush");
            diagnosisIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            diagnosisIntent.setClass(context, PatientConsultActivity.class);
            diagnosisIntent.putExtra("id", paramBean.getId());
            // PatientConsultActivity is also opened for "d/publicDiagnose/new", but with type 7
            // instead of 2.
            diagnosisIntent.putExtra("type", 2);
            context.startActivity(diagnosisIntent);
        } else if ("d/message/list".equals(bean.getCmd())) {
            Intent diagnosisIntent = new Intent();
            diagnosisIntent.putExtra("jpush", "jpush");
            diagnosisIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            diagnosisIntent.setClass(context, MainActivity.class);
            diagnosisIntent.putExtra("position", 1);
            context.startActivity(diagnosisIntent);
        } else if ("d/message/detail".equals(bean.getCmd())) {
            // Without a room id no chat can be opened, so only a toast is shown; the notification
            // is still cleared below.
            if (TextUtils.isEmpty(paramBean.getRoomId())) {
                ToastUtil.showToast("无法询问");
            } else {
                // Opens the room as a group conversation.
                Intent consultIntent = ChatActivity.newIntent(context, paramBean.getRoomId(), ChatCommonUtils.getConversationType2Int(EMConversation.EMConversationType.GroupChat));
                consultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(consultIntent);
            }

        } else if ("d/certification/detail".equals(bean.getCmd())) {
            Intent diagnosisIntent = new Intent();
            diagnosisIntent.putExtra("jpush", "jpush");
            diagnosisIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            diagnosisIntent.setClass(context, DoctorAuthStateActivity.class);
            diagnosisIntent.putExtra("status", paramBean.getStatus());
            context.startActivity(diagnosisIntent);
        }
        //进入急救会诊列表
        else if ("d/emergency/new".equals(bean.getCmd())) {
            Intent diagnosisIntent = new Intent();
            diagnosisIntent.putExtra("jpush", "jpush");
            diagnosisIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            diagnosisIntent.setClass(context, EmergencyConsultionActivity.class);
            diagnosisIntent.putExtra("id", paramBean.getId());
            // Example: cmd "d/emergency/new" with a param id of 5 starts
            // EmergencyConsultionActivity carrying id 5 and type 3.
            diagnosisIntent.putExtra("type", 3);
            context.startActivity(diagnosisIntent);
        }
        //进入公共诊断列表
        else if ("d/publicDiagnose/new".equals(bean.getCmd())) {
            Intent diagnosisIntent = new Intent();
            diagnosisIntent.putExtra("jpush", "jpush");
            diagnosisIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            diagnosisIntent.setClass(context, PatientConsultActivity.class);
            diagnosisIntent.putExtra("id", paramBean.getId());
            diagnosisIntent.putExtra("type", 7);
            context.startActivity(diagnosisIntent);
        }
        /*进入推送列表*/
        else if ("p/askNotification".equals(bean.getCmd())) {
            Intent diagnosisIntent = new Intent();
            diagnosisIntent.putExtra("jpush", "jpush");
            diagnosisIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            diagnosisIntent.setClass(context, NotificationsActivity.class);
            context.startActivity(diagnosisIntent);
        }
        /*进入明细*/
        else if ("p/incomeDetail".equals(bean.getCmd())) {
            Intent intentIncome = new Intent();
            intentIncome.putExtra("jpush", "jpush");
            intentIncome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentIncome.setClass(context, IncomeActivity.class);
            context.startActivity(intentIncome);
        } else {
            // An unknown or null cmd falls through to here, which is the same MainActivity launch
            // at position 1 as "d/message/list".
            Intent toLogin = new Intent();
            toLogin.putExtra("jpush", "jpush");
            toLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toLogin.setClass(context, MainActivity.class);
            toLogin.putExtra("position", 1);
            context.startActivity(toLogin);
        }
        // Runs after every branch, including the case where only the empty-room toast is shown.
        JPushInterface.clearNotificationById(context, notifactionId);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                flag = 1;
                // Finishes without navigating, because onDestroy only acts when flag is 2.
                finish();
                break;
            case R.id.tv_confirm:
                flag = 2;
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after finish, so navigation starts as the dialog closes; the context comes from
        // AppContext because this activity is being destroyed.
        if (flag == 2 && bean != null) {
            toIntent(AppContext.context(), bean, bean.getParam(), notifactionId);
        }
    }
}
