/*
 * Sets up the app once per process and keeps the logged-in doctor's details cached. onCreate
 * stores the instance for the static accessors, initialises the libraries, registers AppManager
 * for activity lifecycle callbacks, and gives one MyChatGlobalProvide to every chat view slot.
 * Last, it puts itself on the event bus. A String event equal to ConstantConfig.DOCTOR_DETAIL
 * starts a fetch whose result is posted back to the bus as a DoctorDetail. The DoctorDetail
 * handler then writes it to ConsultCacheManager, together with any DoctorDetail that other code
 * posts. initQiniu reads no app state, only a system property.
 */
package com.app.shiheng;

import android.app.Application;
import android.content.Context;

import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.net.RequestClient;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.presentation.chat.MyChatGlobalProvide;
import com.app.shiheng.presentation.chat.MyNotificationInfoProvider;
import com.app.shiheng.rx.SimpleSubscriber;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.ToastUtil;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.talriren.chat.ChatComponent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

import java.net.URI;

import cn.jpush.android.api.JPushInterface;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The application: keeps the application context for the code that has none at hand, and starts
 * what the app expects started (local database, chat, push, analytics, voice input). It keeps the
 * cached doctor fresh: from the server on "doctor_detail", from the bean posted after an edit.
 */
public class AppContext extends Application {

    /**
     * Null until onCreate runs. context() and getContext() return the same object; the second is
     * typed as a plain Context.
     */
    private static AppContext sContext;

    public static AppContext context() {
        return sContext;
    }

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initialisations below, so any of them that reaches
        // AppContext.context() gets this instance instead of null.
        sContext = this;
        ToastUtil.init(this);
        LitePal.initialize(this);
        registerActivityLifecycleCallbacks(AppManager.getInstance());
        // A single provider object fills every chat provider slot set below.
        MyChatGlobalProvide provide = MyChatGlobalProvide.getInstance();
        ChatComponent.getInstance().init(this)
                .setNotificationInfoProvider(new MyNotificationInfoProvider())
                .setChatAdapterProvide(provide)
                .setChatHeaderViewProvide(provide)
                .setChatItemAvatarProvide(provide)
                .setChatToolbarTitleProvide(provide)
                .setSessionItemAvatarProvide(provide)
                .setSessionItemTitleProvide(provide)
                .setSessionItemNameProvide(provide)
                .setSessionItemStatusProvide(provide);
        JPushInterface.setDebugMode(ConstantConfig.IS_DEBUG);
        JPushInterface.init(this);
        MobclickAgent.setDebugMode(ConstantConfig.IS_DEBUG);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // The iFlytek init string is the SpeechConstant.APPID key, then "=", then the configured
        // key.
        SpeechUtility.createUtility(this, SpeechConstant.APPID + "=" + ConstantConfig.iflyKey);
        // Registered last, so events reach this object only after everything above is set up.
        EventBusManager.register(this);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on devices the registration
        // normally lasts as long as the process.
        EventBusManager.unregister(this);
        super.onTerminate();
    }

    @Subscribe
    public void onEvent(String event) {
        // Every other string is ignored. The fetch runs on the io scheduler and onNext arrives on
        // the main thread; errors are left to SimpleSubscriber.
        if (ConstantConfig.DOCTOR_DETAIL.equals(event)) {
            DataManager.getInstance().getDoctorDetail().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<DoctorDetail>() {
                @Override
                public void onNext(DoctorDetail doctorDetail) {
                    EventBusManager.post(doctorDetail);
                }
            });
        }
    }

    @Subscribe
    public void onEvent(DoctorDetail doctorDetail) {
        // Runs on the posting thread, because the Subscribe annotation sets no thread mode. It
        // handles both the bean fetched above and any DoctorDetail posted elsewhere.
        ConsultCacheManager.saveDoctorDetail(doctorDetail);
    }

    /**
     * The Qiniu upload configuration; the server setting of RequestClient sends uploads there too.
     */
    public Configuration initQiniu() {
        Configuration.Builder builder = new Configuration.Builder();
        // Without this property, the builder's defaults are used unchanged.
        String server = System.getProperty(RequestClient.SERVER_URL_PROPERTY);
        if (server != null) {
            // For a server value with scheme https and authority host:port, the zone gets the
            // single host host:port and HTTPS is on; any other scheme turns HTTPS off. A malformed
            // value makes URI.create throw IllegalArgumentException.
            URI uri = URI.create(server);
            builder.zone(new FixedZone(new String[]{uri.getAuthority()})).useHttps("https".equals(uri.getScheme()));
        }
        return builder.build();
    }
}
