/*
 * Shows the doctor's business card, built from the cached doctor detail, with "未知" standing in for
 * any empty field and comma-separated tags joined with "、". Tapping the contact row opens a
 * confirm dialog. Confirming asks for the CALL_PHONE permission, then either dials the service
 * number from a string resource or offers a jump to the app's settings page. The permission
 * subscription is handed to the base activity through addSubscription.
 */
package com.app.shiheng.presentation.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.ui.widget.DefineDialog;
import com.app.shiheng.ui.widget.EaseAlertDialog;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.glide.GlideManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscription;
import rx.functions.Action1;

public class DoctorCardActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.iv_cancel_search)
    ImageView ivCancelSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.hospital_tv)
    TextView hospitalTv;
    @BindView(R.id.deparment_tv)
    TextView deparmentTv;
    @BindView(R.id.skill_tv)
    TextView skillTv;
    @BindView(R.id.user_portrit_iv)
    ImageView userPortritIv;
    @BindView(R.id.contact_layout)
    LinearLayout contactLayout;

    private DoctorDetail doctorDetailBean;
    /**
     * Created in onCreate from the activity and used later by the dialog's call button, so it must
     * exist before any tap.
     */
    private RxPermissions rxPermissions;
    /**
     * Kept as a field so that both dialog button listeners can dismiss the same instance. Each
     * call to showDialog replaces it.
     */
    DefineDialog defineDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_card);
        ButterKnife.bind(this);

        rxPermissions = new RxPermissions(mActivity);
        initTitle();
        init();
    }

    private void initTitle() {
        toolbarTitle.setText("我的名片");
        setToolbar(toolbar);
    }

    private void init() {
        // The intent is only checked for null; all data comes from the cache. With no cached
        // detail, initPage is skipped and the views keep their layout text.
        if (getIntent() != null) {
            //从本地获取数据
            doctorDetailBean = ConsultCacheManager.getDoctorDetail();
            if (doctorDetailBean != null) {
                initPage(doctorDetailBean);
            }
        }
    }

    /**
     * 初始化页面
     */
    private void initPage(DoctorDetail bean) {
        String figureUri = bean.getFigureUri();
        //图片加载
        GlideManager.showCircleImage(mActivity, figureUri, R.drawable.doctor_default_portrit, userPortritIv);

        // Each text field falls back to the same placeholder when it is null or empty.
        String name = bean.getName();
        if (StringUtil.isNotEmpty(name)) {
            nameTv.setText(name);
        } else {
            nameTv.setText("未知");
        }
        String jobTitleName = bean.getJobTitleName();
        if (StringUtil.isNotEmpty(jobTitleName)) {
            titleTv.setText(jobTitleName);
        } else {
            titleTv.setText("未知");
        }
        String hospiatlName = bean.getHospiatlName();
        if (StringUtil.isNotEmpty(hospiatlName)) {
            hospitalTv.setText(hospiatlName);
        } else {
            hospitalTv.setText("未知");
        }
        String departmentName = bean.getDepartmentName();
        if (StringUtil.isNotEmpty(departmentName)) {
            deparmentTv.setText(departmentName);
        } else {
            deparmentTv.setText("未知");
        }
        String tag = bean.getTag();
        if (StringUtil.isNotEmpty(tag)) {
            // For example, "a,b,c" becomes "a、b、c": every piece but the last gets a trailing "、".
            // String.split drops trailing empty pieces, so "a,b," gives "a、b".
            String[] split = tag.split(",");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < split.length; i++) {
                if (i < split.length - 1) {
                    stringBuilder.append(split[i] + "、");
                } else {
                    stringBuilder.append(split[i]);
                }

            }
            skillTv.setText(stringBuilder.toString());
        } else {
            skillTv.setText("未知");
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, DoctorCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * The tap is only shown as a dialog here; no call is placed until the user confirms.
     */
    @OnClick(R.id.contact_layout)
    public void onClick() {
        // 拨打客服
        showDialog();
    }

    /**
     * 弹框提示
     */
    private void showDialog() {
        defineDialog = new DefineDialog(mActivity, getResources().getString(R.string.call_service), getResources().getString(R.string.call_phone));
        defineDialog.setHintText(getResources().getString(R.string.call_phone_hint))
                .setLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        defineDialog.dismiss();
                    }
                })
                .setRightListener("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        defineDialog.dismiss();
                        // The permission request runs only after the user picks the call button.
                        Subscription subscribe = rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // When the permission is granted, ACTION_CALL dials the number
                                // directly with no dialer screen in between. The number comes from
                                // the same call_phone string that the dialog shows.
                                if (aBoolean) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.call_phone)));
                                    mActivity.startActivity(intent);
                                } else {
                                    // When the permission is denied, this alert explains why it is
                                    // needed. Confirming opens this app's system details page,
                                    // where the permission can be granted by hand.
                                    new EaseAlertDialog(mActivity, R.string.phone_permission, R.string.phone_permission_tip,
                                            null, new EaseAlertDialog.AlertDialogUser() {
                                        @Override
                                        public void onResult(boolean confirmed, Bundle bundle) {
                                            if (confirmed) {
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                                                intent.setData(uri);
                                                mActivity.startActivity(intent);
                                            }
                                        }
                                    }, R.string.setting_permission).show();
                                }
                            }
                        });
                        // The subscription is registered with the base activity so that it can
                        // manage its lifetime.
                        addSubscription(subscribe);
                    }
                });
        // Tapping outside does not close the dialog, so the user must choose one of the two
        // buttons.
        defineDialog.setCanceledOnTouchOutside(false);
        defineDialog.show();
    }


}
