/*
 * Shows the signed-in doctor's profile card and wallet balance, and sends taps on the menu rows to
 * other screens. When the view is created, it asks DoctorDetailPresenter for the wallet. It shows
 * doctor details from ConsultCacheManager when cached, and fetches them otherwise. Fetched details
 * come back through showDetail and are cached before being drawn, while DoctorDetail events from
 * EventBus are drawn without caching. The status of the last drawn details decides where the
 * wallet row leads. The EventBus registration made in onViewCreated is undone in onDestroyView.
 */
package com.app.shiheng.presentation.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.AppRouter;
import com.app.shiheng.R;
import com.app.shiheng.base.BaseFragment;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.model.wallet.WalletBean;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.domain.entity.User;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.activity.DoctorAuthActivity;
import com.app.shiheng.presentation.activity.MyCodeActivity;
import com.app.shiheng.presentation.activity.MyscoreActivity;
import com.app.shiheng.presentation.activity.PersonalFileActivity;
import com.app.shiheng.presentation.activity.SettingActivity;
import com.app.shiheng.presentation.activity.WalletActivity;
import com.app.shiheng.presentation.presenter.DoctorDetailPresenter;
import com.app.shiheng.presentation.view.DoctorDetailView;
import com.app.shiheng.ui.widget.DefineDialog;
import com.app.shiheng.ui.widget.EaseAlertDialog;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.LoadDataProgressUtil;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.app.shiheng.utils.glide.GlideManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class MyselfFragment extends BaseFragment<DoctorDetailPresenter> implements DoctorDetailView {

    @BindView(R.id.personal_info_relative)
    RelativeLayout personalLayout;
    @BindView(R.id.portrit_iv)
    ImageView portritIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.abstract_tv)
    TextView abstractTv;
    @BindView(R.id.layout_myscore)
    RelativeLayout mLayoutMyscore;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.wallet_image)
    ImageView walletImage;
    @BindView(R.id.layout_my_wallet)
    RelativeLayout layoutMyWallet;
    @BindView(R.id.contact_image)
    ImageView contactImage;
    @BindView(R.id.layout_customer_service)
    RelativeLayout layoutCustomerService;
    @BindView(R.id.judge_image)
    ImageView judgeImage;
    @BindView(R.id.layout_comment)
    RelativeLayout layoutComment;
    @BindView(R.id.feedback_image)
    ImageView feedbackImage;
    @BindView(R.id.layout_feedback)
    RelativeLayout layoutFeedback;
    @BindView(R.id.setting_image)
    ImageView settingImage;
    @BindView(R.id.layout_setting)
    RelativeLayout layoutSetting;
    @BindView(R.id.tv_withdraw_money)
    TextView mTvWithdrawMoney;

    /**
     * Holds the dialog most recently built by toShowDialog; the button listeners dismiss it
     * through this field.
     */
    DefineDialog defineDialog;
    /**
     * Stays 0 until details are drawn, so a wallet tap before then opens the authentication
     * screen.
     */
    private int userStatus = 0;
    private static final String SCHEME = "package";//得到包名的Uri前缀要用Uri.fromParts()需要
    private RxPermissions rxPermissions;

    public MyselfFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_myself, null);
        ButterKnife.bind(this, rootView);
        // Built with the host activity and used later by the call button to request the phone
        // permission.
        rxPermissions = new RxPermissions(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DoctorDetailPresenter(this);
        // Registered here and unregistered in onDestroyView, so updateContent only runs while the
        // view exists.
        EventBusManager.register(this);
        presenter.getWalletMessage();
        // Cached details avoid a network call and are drawn with cache false because they are
        // already stored.
        DoctorDetail doctor = ConsultCacheManager.getDoctorDetail();
        if (doctor != null) {
            showDoctorDetail(doctor, false);
        } else {
            presenter.getDetail();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showDetail(DoctorDetail doctorDetail) {
        showDoctorDetail(doctorDetail, true);
    }

    @Override
    public void showUploadResult() {
    }

    /**
     * The doctor that the app posts after a refresh or an edit; AppContext caches it.
     */
    @Subscribe
    public void updateContent(DoctorDetail doctorDetail) {
        showDoctorDetail(doctorDetail, false);
    }

    /**
     * Writes to the cache only when cache is true, which happens only for details delivered by
     * showDetail. Each field is overwritten only when the new value is non-empty, so a blank value
     * keeps the previous text; only the abstract falls back to a fixed placeholder.
     */
    public void showDoctorDetail(DoctorDetail doctorDetail, boolean cache) {
        if (doctorDetail != null) {
            if (cache) {
                ConsultCacheManager.saveDoctorDetail(doctorDetail);
            }
            // Status is taken before any of the field checks and later selects the wallet row's
            // destination.
            userStatus = doctorDetail.getStatus();
            String portrit = doctorDetail.getFigureUri();
            if (StringUtil.isNotEmpty(portrit))
                GlideManager.showCircleImage(getActivity(), portrit, R.drawable.doctor_default_portrit, portritIv);
            String name = doctorDetail.getName();
            if (StringUtil.isNotEmpty(name))
                nameTv.setText(name);
            String title = doctorDetail.getJobTitleName();
            if (StringUtil.isNotEmpty(title))
                titleTv.setText(title);
            String company = doctorDetail.getHospiatlName();
            if (StringUtil.isNotEmpty(company))
                companyTv.setText(company);
            String abstractDetail = doctorDetail.getAbstractStr();
            if (StringUtil.isNotEmpty(abstractDetail))
                abstractTv.setText(abstractDetail);
            else
                abstractTv.setText("未签名");
        }
    }

    @Override
    public void setContent(WalletBean walletBean) {
        // A null wallet leaves the current text unchanged; otherwise the balance is formatted and
        // wrapped in a label and a unit.
        if (walletBean != null)
            mTvWithdrawMoney.setText(StringUtil.joinString("可提现金额：", StringUtil.formatMoney(walletBean.getBalance()), " 元"));
    }

    /**
     * Routes taps on the listed view ids to this method, which then branches on the tapped view's
     * id.
     */
    @OnClick({2131690187, 2131690177, 2131690181, 2131690038, 2131690189, 2131690191, 2131690194, 2131690184,
            2131690179})
    void onClick(View v) {
        int id = v.getId();
        // One Intent is built per tap, and each case sets its own target class and extras.
        Intent it = new Intent();
        switch (id) {
            case R.id.tv_edit://个人信息过过
                // Logs an analytics event with MobclickAgent before opening the personal file
                // screen.
                MobclickAgent.onEvent(getActivity(), "184001");
                PersonalFileActivity.launch(getActivity());
                break;
            case R.id.layout_mycode:
                it.setClass(getActivity(), MyCodeActivity.class);
                startActivity(it);
                break;
            case R.id.layout_my_wallet:
                MobclickAgent.onEvent(getActivity(), "16010");
                // Status 0 opens authentication with from "5", 1 shows an under-review notice, 2
                // opens the wallet with from "5", and 3 opens authentication with from "6". Any
                // other value does nothing.
                switch (userStatus) {
                    case 0:
                        it.setClass(getActivity(), DoctorAuthActivity.class);
                        it.putExtra("from", "5");
                        startActivity(it);
                        break;
                    case 1:
                        // A one-button dialog: there is no title or hint, and the left listener is
                        // null.
                        toShowDialog("", "当前正在审核中，请耐心等待", "", "确定", null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                defineDialog.dismiss();
                            }
                        });
                        break;
                    case 2:
                        it.setClass(getActivity(), WalletActivity.class);
                        it.putExtra("from", "5");
                        startActivity(it);
                        break;
                    case 3:
                        it.setClass(getActivity(), DoctorAuthActivity.class);
                        it.putExtra("from", "6");
                        startActivity(it);
                        break;
                }
                break;
            case R.id.layout_myscore:
                it.setClass(getActivity(), MyscoreActivity.class);
                startActivity(it);
                break;
            case R.id.layout_price:
                // Works only for a logged-in user; the access token is appended to the page
                // address as a bearer authorization query parameter.
                User user = UserManager.getInstance().getUser();
                if (user != null) {
                    String url = StringUtil.joinString("https://h5.app.example/index.html#doctorpricesetting?Authorization=bearer%20", user.getAccessToken());
                    AppRouter.showWebviewActivity(getActivity(), "自主定价", url);
                }
                break;
            case R.id.layout_setting:
                it.setClass(getActivity(), SettingActivity.class);
                startActivity(it);
                break;
            case R.id.layout_feedback:
                // Only shows a toast; no screen is opened.
                ToastUtil.showToast("暂无");
                break;
            case R.id.layout_customer_service:
                // The message and the dialed number both come from the call_phone string resource,
                // so the dialog shows exactly the number that is called.
                toShowDialog(getResources().getString(R.string.call_service), getResources().getString(R.string.call_phone),
                        getResources().getString(R.string.call_phone_hint), "呼叫",
                        new View.OnClickListener() {//左侧按钮
                            @Override
                            public void onClick(View v) {
                                defineDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//右侧按钮
                                // The dialog closes before the permission request, so it is not
                                // left on screen behind the system prompt.
                                defineDialog.dismiss();
                                //先判断用户是否允许打电话
                                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        // If the permission is granted, ACTION_CALL dials the
                                        // number from the tel: URI straight away. If it is
                                        // refused, an alert offers to open this app's settings
                                        // page.
                                        if (aBoolean) {
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.call_phone)));
                                            startActivity(intent);
                                        } else {//没有权限时弹出提示框
                                            new EaseAlertDialog(getActivity(), R.string.phone_permission, R.string.phone_permission_tip, null,
                                                    new EaseAlertDialog.AlertDialogUser() {
                                                        @Override
                                                        public void onResult(boolean confirmed, Bundle bundle) {
                                                            // Declining the alert only closes it.
                                                            if (!confirmed) {
                                                                return;
                                                            }
                                                            //引导用户到设置中去进行设置
                                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                            // The package-scheme URI with this app's package
                                                            // name points the settings screen at this app's
                                                            // details page.
                                                            Uri uri = Uri.fromParts(SCHEME, getActivity().getPackageName(), null);
                                                            intent.setData(uri);
                                                            getActivity().startActivity(intent);
                                                        }
                                                    }, R.string.setting_permission).show();
                                        }
                                    }
                                });
                            }
                        });
                break;
        }
    }


    /**
     * Replaces defineDialog on every call. With cancelable and touch-outside both turned off, the
     * back key and outside taps do not close the dialog, so the passed listeners are what dismiss
     * it through the field.
     */
    private void toShowDialog(String title, String msg, String hint1, String hint2, View.OnClickListener onLeftListener, View.OnClickListener onRightListener) {
        defineDialog = new DefineDialog(getActivity(), title, msg);
        defineDialog.setHintText(hint1).setLeftListener(onLeftListener).setRightListener(hint2, onRightListener);
        defineDialog.setCanceledOnTouchOutside(false);
        defineDialog.setCancelable(false);
        defineDialog.show();
    }

    @Override
    public void setError(HttpException e) {
        super.setError(e);
        // The error dialog appears only while the host activity exists and is not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ErrorUtils.showError(getActivity(), e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, and also dismisses any loading dialog that
        // LoadDataProgressUtil still shows.
        EventBusManager.unregister(this);
        LoadDataProgressUtil.dismissLoadDialog();
    }
}
