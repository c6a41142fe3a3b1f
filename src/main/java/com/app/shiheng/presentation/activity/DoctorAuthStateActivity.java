/*
 * Shows the signed-in doctor's authentication status, portrait, name and formatted identifier from
 * the cached doctor detail. A notification launch is marked by the "jpush" extra; it also falls
 * back to a global doctor detail when the cache is empty. When the status is 3, tapping the status
 * text opens DoctorAuthActivity to authenticate again and closes this screen.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.glide.GlideManager;

public class DoctorAuthStateActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_portrit_iv)
    ImageView userPortritIv;
    @BindView(R.id.auth_state_tv)
    TextView authStateTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.id_tv)
    TextView idTv;
    @BindView(R.id.auth_tv)
    TextView authTv;

    private DoctorDetail doctorDetailBean;

    private int status; // 认证状态
    private String jpush; //"jpush"用于判断是否从通知进来

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_authstate);
        ButterKnife.bind(this);
        initTitle();
        init();
    }

    /**
     * Fills the views once from onCreate, after ButterKnife has bound them. If no doctor detail is
     * found, the views keep their layout defaults.
     */
    private void init() {
        if (getIntent() != null) {
            jpush = getIntent().getStringExtra("jpush");
            //从本地获取数据
            if (StringUtil.isNotEmpty(jpush) && "jpush".equals(jpush)) {
                status = getIntent().getIntExtra("status", 0);
                doctorDetailBean = ConsultCacheManager.getDoctorDetail();
                // Only notification launches fall back to ConstantConfig.doctorDetail. A normal
                // launch with an empty cache shows nothing.
                if (doctorDetailBean == null) {
                    doctorDetailBean = ConstantConfig.doctorDetail;
                }
            } else {
                doctorDetailBean = ConsultCacheManager.getDoctorDetail();
            }
            if (doctorDetailBean != null) {
                // The detail's own status wins over the intent extra. It is also the value
                // clickView later checks for 3.
                status = doctorDetailBean.getStatus();
                String figureUri = doctorDetailBean.getFigureUri();
                //图片加载
                GlideManager.showCircleImage(mActivity, figureUri, R.drawable.doctor_default_portrit, userPortritIv);

                // Any status other than 1, 2 or 3 (for example 0) changes no text and leaves the
                // layout's default labels.
                switch (status) {
                    case 1: //认证中
                        authStateTv.setText("认证中");
                        authTv.setText("正在审核");
                        // Removes any side drawables so that only status 3 shows the right arrow.
                        authTv.setCompoundDrawables(null, null, null, null);
                        break;
                    case 2: //认证通过
                        authStateTv.setText("已认证");
                        authTv.setText("审核通过");
                        authTv.setCompoundDrawables(null, null, null, null);
                        break;
                    case 3: //认证失败
                        authStateTv.setText("认证中");
                        authTv.setText("审核失败");
                        //设置图片
                        Drawable drawable = getResources().getDrawable(R.drawable.arrow_right);
                        // setCompoundDrawables draws using the drawable's bounds as they are, so
                        // the bounds are set to its minimum size first or the arrow would not
                        // appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        authTv.setCompoundDrawablePadding(5);
                        authTv.setCompoundDrawables(null, null, drawable, null);

                        break;
                }

                String name = doctorDetailBean.getName();
                if (StringUtil.isNotEmpty(name)) {
                    nameTv.setText(name);
                }
                String identifer = doctorDetailBean.getIdentifer();
                if (StringUtil.isNotEmpty(identifer)) {
                    // The identifier is shown through the same grouping formatter that StringUtil
                    // uses for bank card numbers.
                    String formatBankCardNo = StringUtil.formatBankCardNo(identifer);
                    idTv.setText(formatBankCardNo);
                }

            }
        }
    }

    /**
     * Acts only when a detail was loaded and its status is 3. For other statuses the tap is
     * ignored.
     */
    @OnClick(R.id.auth_tv)
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.auth_tv:
                if (doctorDetailBean != null) {
                    if (status == 3) {// 认证失败，跳转认证
                        Intent intent = new Intent(context, DoctorAuthActivity.class);
                        // Passes "from" = "4" to DoctorAuthActivity, which can use it to tell how
                        // it was opened.
                        intent.putExtra("from", "4");
                        startActivity(intent);
                        // Finishes this screen so that pressing back from authentication does not
                        // return to a status that is now out of date.
                        finish();
                    }
                }
                break;
        }
    }

    private void initTitle() {
        toolbarTitle.setText("认证状态");
        setToolbar(toolbar);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, DoctorAuthStateActivity.class);
        context.startActivity(intent);
    }


}
