/*
 * Startup splash screen that routes the user to a promotion page, the login screen or the main
 * screen once both a 3-second timer and the startup network chain have finished. onCreate shows a
 * cached splash image, reads push extras, then either registers the device (when no device id is
 * stored) or goes straight to the update check through WelcomePresenter. Presenter callbacks such
 * as checkInResult, saveDoctorDetail and refreshToken set isLoadFinish, and the timer sets
 * isDownTimeFinish; whichever of the two finishes second calls toHome. toHome and toLogin first
 * look for promotion images, and the update dialog can download an APK into the cache directory
 * and hand it to the system installer.
 */
package com.app.shiheng.presentation.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.shiheng.AppContext;
import com.app.shiheng.AppRouter;
import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.local.table.SplashUrlBean;
import com.app.shiheng.data.model.LoginResponse;
import com.app.shiheng.data.model.WelcomeBean;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.domain.entity.User;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.PromotionActivity;
import com.app.shiheng.presentation.login.LoginActivity;
import com.app.shiheng.presentation.presenter.WelcomePresenter;
import com.app.shiheng.presentation.view.WelcomeView;
import com.app.shiheng.rx.SimpleSubscriber;
import com.app.shiheng.ui.widget.DefineDialog;
import com.app.shiheng.ui.widget.NewAppUpdateDialog;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.LogUtil;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.talriren.chat.ChatComponent;
import com.talriren.log.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Receives the WelcomeView callbacks from WelcomePresenter, and navigation state is shared between
 * those callbacks and the timer through the two boolean flags below.
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeView {
    @BindView(R.id.image)
    ImageView mImage;
    /**
     * Filled by registerDevice and passed whole to the presenter as the device registration body.
     */
    Map<String, Object> params = new HashMap<String, Object>();
    private DefineDialog defineDialog;
    private NewAppUpdateDialog updateDialog;
    private RxPermissions rxPermissions;
    private User user;
    /**
     * Both push values are copied from the launching intent in loadData and forwarded unchanged to
     * MainActivity in doToHome; pushid is 0 when the extra is absent.
     */
    private String jpushJson;
    private int pushid;
    /**
     * The two flags form a join: each side sets its own flag and navigates only if the other is
     * already set. Example: the load finishes at 1 s and waits; the timer fires at 3 s, sees
     * isLoadFinish and calls toHome. If the load finishes at 5 s, the timer just sets its flag at
     * 3 s and the load callback navigates at 5 s.
     */
    private boolean isDownTimeFinish = false;
    private boolean isLoadFinish = false;
    /**
     * The TimerTask runs on the Timer's own background thread, which is why it posts its work with
     * runOnUiThread; the timer is cancelled in onDestroy.
     */
    Timer mTimer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isDownTimeFinish = true;
                    // When only the toLogin path set isLoadFinish, the timer still calls toHome,
                    // and doToHome then sends a user without an access token to LoginActivity.
                    if (isLoadFinish) {
                        toHome();
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        // This snapshot of the user is read once and used by setError, checkInResult and doToHome;
        // the "later" update button reads the user again.
        user = UserManager.getInstance().getUser();

        // One RxPermissions instance serves the phone-state, storage-read and storage-write
        // requests of this screen.
        rxPermissions = new RxPermissions(this);

        setImage();

        loadData();

        // The timer is scheduled after the image and data loads have started, so the timer side of
        // the join completes 3000 ms after creation.
        mTimer.schedule(task, 3000);

    }


    private void loadData() {
        // The presenter is created here, so loadData must run before any other code calls
        // presenter.
        presenter = new WelcomePresenter(this);

        Intent intent = getIntent();
        if (intent != null) {
            jpushJson = intent.getStringExtra("pushString");
            pushid = intent.getIntExtra("pushid", 0);
        }

        // A value of -1 is treated as "no id saved yet", so the device is registered first;
        // registration starts in onCompleted, after the permission result, whether or not it was
        // granted. On error it is only logged and neither registration nor the update check
        // starts.
        int deviceId = SharedPreferencesUtils.getInt(mActivity, "device_id");
        if (deviceId == -1) {
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                    registerDevice();
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.e(Log.getStackTraceString(e));
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    LogUtil.e("request READ_PHONE_STATE: " + aBoolean);
                }
            });
        } else {
            // A device id is already stored, so registration is skipped and the update check runs
            // directly.
            presenter.appUpdate();
        }
    }

    private void registerDevice() {
        params.put("osPlatform", "android");
        params.put("osVersion", ApplicationUtils.getRelease());
        params.put("manufacturer", ApplicationUtils.getManuracturer());
        params.put("model", ApplicationUtils.getModel());
        params.put("UDIDType", "IMEI");
        String uuid = ApplicationUtils.getSoleDeviceId(mActivity);
        // A null or blank id is sent as "unknown"; for example "  " trims to length 0 and becomes
        // "unknown".
        uuid = uuid == null || uuid.trim().length() == 0 ? "unknown" : uuid;
        params.put("UDID", uuid);
        params.put("width", ApplicationUtils.getScreenWidth(mActivity));
        params.put("height", ApplicationUtils.getScreenHight(mActivity));
        presenter.registerDevice(params);
    }

    /***
     * 极光推送绑定设备号、tag和alias
     */
    private void jpushInstallation(String pushAlias) {
        // 设置tag
        Set<String> tags = new HashSet<String>();
        // Three tags are sent: a fixed "2", the formatted app version and "developer_default"; the
        // alias comes from the logged-in user.
        tags.add("2");
        tags.add(ApplicationUtils.getFormatedVersionName(context));
        tags.add("developer_default");
        // 通过极光绑定别名（alias）和 tag
        JPushInterface.setAliasAndTags(context, pushAlias, tags, new TagAliasCallback() {
            // The response code and the returned alias and tags are not used.
            @Override
            public void gotResult(int responseCode, String alias, Set<String> resultTags) {
            }
        });
    }

    @Override
    public void setError(HttpException error) {
        super.setError(error);
        // Error 210101 goes to login when there is no access token, otherwise to a token refresh;
        // -1 shows a dialog whose button closes the screen; any other code calls toHome at once
        // without waiting for the timer.
        if (210101 == error.code()) {
            if (user == null || StringUtil.isEmpty(user.getAccessToken())) {
                //跳转至登录页面
                toLogin();
            } else {
                presenter.refreshToken(user.getRefreshToken());
            }
        } else if (-1 == error.code()) {
            // Any exception while building or showing the dialog is logged instead of being
            // propagated.
            try {
                defineDialog = new DefineDialog(context, "错误提示", "网络请求失败,请稍后再试");
                defineDialog.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        defineDialog.dismiss();
                        finish();
                    }
                });
                defineDialog.show();
            } catch (Exception e) {
                LogUtil.i("", e);
                Logger.e(error);
            }
        } else {
            toHome();
        }
    }

    @Override
    public void registerDevice(WelcomeBean bean) {
        // With a null bean no id is saved, so the next launch registers again; the update check
        // runs either way.
        if (bean != null) {
            //保存deviceid
            SharedPreferencesUtils.putInt(mActivity, "device_id", bean.getId());
        }
        presenter.appUpdate();
    }

    /**
     * APP更新
     *
     * @param bean
     */
    @Override
    public void appUpdate(final WelcomeBean bean) {
        // bean must be non-null here. The dialog cannot be cancelled by touch or back, so for a
        // forced update the only way on is the update button.
        updateDialog = new NewAppUpdateDialog(mActivity, "版本更新", bean.getIntro());
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        updateDialog.setContentGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        if (bean.getIsForced() == 1) {// 是否强制更新
            updateDialog.setRightListener("立即更新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.setButtonGone();
                    // downloadFile runs whatever the permission result, since the Boolean is not
                    // checked.
                    Subscription subscription = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            downloadFile(bean.getUpgradeURL());
                        }
                    });
                    addSubscription(subscription);
                }
            });
        } else {// 不强制更新
            updateDialog.setLeftListener("稍后再说", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();

                    // The user is read again here rather than taken from the field, then startup
                    // continues by login or token refresh.
                    User user = UserManager.getInstance().getUser();
                    if (user == null || StringUtil.isEmpty(user.getAccessToken())) {
                        // 跳转至登录页面
                        toLogin();
                    } else {
                        presenter.refreshToken(user.getRefreshToken());
                    }
                }
            });
            updateDialog.setRightListener("立即更新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.setButtonGone();
                    Subscription subscription = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            downloadFile(bean.getUpgradeURL());
                        }
                    });
                    addSubscription(subscription);

                }
            });
        }
        updateDialog.show();
    }

    @Override
    public void checkInResult() {
        // Without an access token the user goes to login; otherwise the doctor detail is fetched
        // and its callback saveDoctorDetail completes the load side of the join.
        if (user == null || StringUtil.isEmpty(user.getAccessToken())) {
            //跳转至登录页面
            toLogin();
        } else {
            presenter.getDoctorDetail();
        }
    }

    private void toLogin() {
        DataManager.getInstance().loadPromotionImages();

        // Promotion images are requested, then observed on the IO scheduler and delivered on the
        // main thread. If any can be shown, PromotionActivity replaces login at once without
        // waiting for the timer; otherwise login opens only when the timer has already fired, else
        // the timer's later toHome call handles routing.
        Subscription loadPromotion = DataManager.getInstance().getPromotionImages().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ArrayList<String>>() {
            @Override
            public void onNext(ArrayList<String> strings) {
                if (strings != null && strings.size() > 0 && PromotionActivity.canShow(strings)) {
                    AppRouter.showPromotionActivity(WelcomeActivity.this, strings);
                    finish();
                } else {
                    isLoadFinish = true;
                    if (isDownTimeFinish) {
                        Intent intent = new Intent();
                        intent.setClass(WelcomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isLoadFinish = true;
                if (isDownTimeFinish) {
                    Intent intent = new Intent();
                    intent.setClass(WelcomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        addSubscription(loadPromotion);
    }

    /**
     * Called from the timer, the load callbacks and setError; it checks promotions the same way as
     * toLogin, then falls back to doToHome on no images or on error.
     */
    public void toHome() {
        DataManager.getInstance().loadPromotionImages();
        Subscription loadPromotion = DataManager.getInstance().getPromotionImages().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ArrayList<String>>() {
            @Override
            public void onNext(ArrayList<String> strings) {
                Logger.e(strings);
                if (strings != null && strings.size() > 0 && PromotionActivity.canShow(strings)) {
                    AppRouter.showPromotionActivity(WelcomeActivity.this, strings);
                    finish();
                } else {
                    doToHome();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                doToHome();
            }
        });

        addSubscription(loadPromotion);
    }

    private void doToHome() {
        // A logged-in user gets the push alias binding, the "doctor_detail" event and MainActivity
        // with the push, title and content extras; anyone else gets LoginActivity. The screen
        // finishes in both cases.
        if (user != null && !StringUtil.isEmpty(user.getAccessToken())) {
            // The returned registration id is discarded.
            JPushInterface.getRegistrationID(AppContext.context());
            //使用推送别名
            jpushInstallation(user.getPushAlias());
            EventBusManager.post("doctor_detail");

            Intent intent = new Intent();
            intent.setClass(WelcomeActivity.this, MainActivity.class);
            intent.putExtra("pushString", jpushJson);
            intent.putExtra("pushid", pushid);
            intent.putExtra("title", getIntent().getStringExtra("title"));
            intent.putExtra("content", getIntent().getStringExtra("content"));
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(WelcomeActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void saveDoctorDetail(DoctorDetail bean) {
        // A null bean is not cached, but the load still counts as finished so navigation is not
        // blocked.
        if (bean != null) {
            ConsultCacheManager.saveDoctorDetail(bean);
        }
        isLoadFinish = true;
        if (isDownTimeFinish) {
            toHome();
        }
    }

    /**
     * 下载apk
     */
    protected void downloadFile(final String fileUrl) {
        // The download runs on a plain background thread; every dialog update and the install step
        // are posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(fileUrl);
                    URLConnection connection = url.openConnection();
                    connection.setConnectTimeout(5000);
                    InputStream inputStream = connection.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    FileOutputStream outputStream = null;
                    final File file;
                    try {
                        // The package stays in the app's own cache, where no other app can replace it.
                        String path = getCacheDir().getPath();
                        File dir = new File(path);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        // The fixed name means each download overwrites the previous one;
                        // createNewFile just returns false when the file exists and
                        // FileOutputStream truncates it.
                        file = new File(path, "pifubaodoc.apk");
                        file.createNewFile();
                        outputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int len;
                        int total = 0;
                        int contentLength = connection.getContentLength();
                        // rates is percent per byte. Example: a length of 2,000,000 gives 0.00005,
                        // so after 1,000,000 bytes progress is 50. An unknown length (-1) gives 0,
                        // so progress stays 0.
                        double rates = contentLength > 0 ? 100.0D / contentLength : 0;
                        while ((len = bis.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                            //刷新进度
                            total += len;
                            final int progress = (int) (total * rates);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateDialog.setProgressbarValue(progress);
                                }
                            });
                        }
                    } finally {
                        // The nested finally closes the input streams even if closing the output
                        // stream throws.
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } finally {
                            bis.close();
                            inputStream.close();
                        }
                    }
                    //安装apk
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            installApk(file);
                        }
                    });
                } catch (IOException e) {
                    // Only IOException is caught; the failure toast must be shown on the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("更新失败，请稍候重试");
                        }
                    });
                    Logger.e(e);
                }
            }
        }.start();
    }

    /**
     * 安装apk
     *
     * @param file
     */
    private void installApk(File file) {
        // The progress dialog is dismissed before the installer starts, and the screen finishes
        // even if the file is missing.
        updateDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Logger.i(file.getAbsolutePath());
        if (file.isFile() && file.exists()) {
            // From API 24 a content URI from FileProvider is needed; the authority string must
            // match a provider declared for this app, and the read grant lets the installer open
            // it.
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uri = FileProvider.getUriForFile(this, "com.app.shiheng.file.provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                // Before Android 7 the installer reads the file itself, so it may read it.
                file.setReadable(true, false);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void refreshToken(LoginResponse loginResponse) {
        // The stored user must be non-null here, because its mobile number is reused to save the
        // new tokens and chat credentials. A null response uploads the user action instead and
        // leaves isLoadFinish unset.
        if (loginResponse != null) {
            UserManager.getInstance().saveUser(UserManager.getInstance().getUser().getMobile(), loginResponse);
            String huanxinid = loginResponse.getHuanxinid();
            String huanxinpwd = loginResponse.getHuanxinpwd();

            ChatComponent.getInstance().setUser(huanxinid, huanxinpwd);

            isLoadFinish = true;
            if (isDownTimeFinish) {
                toHome();
            }
        } else {
            presenter.uploadUserAction();
        }
    }

    private void loginEmClient(String huanxinid, String huanxinpwd) {
        // The assistant id is requested only when a phone number is known and no id is cached
        // under "AssistantId" plus that number; both parameters are not read.
        if (getPhoneNum() != null && SharedPreferencesUtils.getString(mActivity, "AssistantId" + getPhoneNum()) == null) {
            presenter.getAssistantId(mActivity, getPhoneNum());
        }
    }

    /**
     * Stored splash entries are read with LitePal; the first entry whose window strictly contains
     * the current time and that has an image name ends the search, whether or not its file exists.
     * The image loads only from mounted external storage under DCIM/bili/boxing, otherwise the
     * layout's default image stays.
     */
    public void setImage() {
        List<SplashUrlBean> list = DataSupport.findAll(SplashUrlBean.class);
        if (list != null && list.size() > 0) {
            // The loop runs whatever the permission result, since the Boolean is not checked.
            Subscription subscription = rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    for (int i = 0; i < list.size(); i++) {
                        SplashUrlBean splashUrlBean = list.get(i);
                        // 判断当前时间是否在图片展示时间内
                        long millis = new Date().getTime();
                        if (splashUrlBean.getStartTime() < millis && millis < splashUrlBean.getEndTime()) {
                            if (splashUrlBean.getImageName() != null) {
                                if (!Environment.getExternalStorageState().equals(
                                        Environment.MEDIA_MOUNTED))
                                    return;

                                String path = StringUtil.joinString(Environment.getExternalStorageDirectory().getAbsolutePath(), "/", "DCIM/bili/boxing", "/", splashUrlBean.getImageName());
                                File imageFile = new File(path);
                                if (imageFile.exists()) {
                                    Glide.with(WelcomeActivity.this.mActivity)
                                            .load(imageFile)
                                            .into(mImage);
                                }
                                break;
                            }
                        }
                    }
                }
            });
            addSubscription(subscription);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending task from navigating after the activity is destroyed.
        mTimer.cancel();
        mTimer = null;
    }

}
