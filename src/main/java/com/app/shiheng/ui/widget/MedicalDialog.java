/*
 * Shows DefineDialog with a fixed title and a fixed question about sending an SMS invite.
 */
package com.app.shiheng.ui.widget;

import android.content.Context;

/**
 * 邀请患者注册的确认对话框，布局与按钮沿用 {@link DefineDialog}。
 */
public class MedicalDialog extends DefineDialog {

    public MedicalDialog(Context context) {
        super(context, "邀请注册", "将以短信邀请该患者注册，确定发送邀请吗？");
    }
}
