package com.app.shiheng.presentation.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.SplashUrlBean;
import com.app.shiheng.presentation.presenter.MainPresenter;
import com.app.shiheng.presentation.service.UploadImageService;
import com.app.shiheng.presentation.view.MainView;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.DownLoadFileUtils;
import com.app.shiheng.utils.StringUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.talriren.chat.utils.SampleEMMessageListener;

import org.litepal.crud.DataSupport;

import java.io.File;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The home screen: four tabs (home, circle, messages, me) over one container. The "position" extra
 * picks the tab (0 home, 1 messages, 2 circle, 3 me); a push handed on by the splash screen opens
 * its dialog.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    private static final int[] POSITION_TABS = {R.id.rb_tab_home, R.id.rb_tab_message, R.id.rb_tab_patient, R.id.rb_tab_myself};

    FrameLayout rlMainContainer;
    RadioButton rbTabHome;
    RadioButton rbTabDoctor;
    RadioButton rbTabMessage;
    RadioButton rbTabMyself;
    RadioGroup rgTab;
    TextView tvRedpoint;

    /**
     * Shows the unread badge for messages that arrive while another tab is open.
     */
    private final SampleEMMessageListener mMessageListener = new SampleEMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rgTab.getCheckedRadioButtonId() != R.id.rb_tab_message) {
                        tvRedpoint.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };

    /**
     * Starts the upload of the collected-record photos kept for later each time Wi-Fi connects.
     */
    private final BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ApplicationUtils.isWifiNetwork(context)) {
                startService(new Intent(UploadImageService.ACTION_START_UPLOAD).setClass(context, UploadImageService.class));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initData() {
        presenter = new MainPresenter(this);
        presenter.initContentContainer(getSupportFragmentManager(), R.id.rl_main_container);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                presenter.dispatchTabSelectedTabId(checkedId);
                if (checkedId == R.id.rb_tab_message) {
                    tvRedpoint.setVisibility(View.GONE);
                }
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
        onIntent(getIntent());
        presenter.getSplashUrl();
    }

    /**
     * Listens while the app is in the foreground, where a service may be started; registering
     * also hands over the current connection, so coming back on Wi-Fi starts the upload too.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(mWifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        unregisterReceiver(mWifiReceiver);
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onIntent(intent);
    }

    private void onIntent(Intent intent) {
        int position = intent.getIntExtra("position", 0);
        if (position >= 0 && position < POSITION_TABS.length) {
            // Checking the button itself calls the listener once (RadioGroup.check calls it twice).
            ((RadioButton) rgTab.findViewById(POSITION_TABS[position])).setChecked(true);
        }
        String pushString = intent.getStringExtra("pushString");
        if (StringUtil.isNotEmpty(pushString)) {
            Intent push = new Intent(this, JpushDialogActivity.class);
            push.putExtra("pushString", pushString);
            push.putExtra("pushid", intent.getIntExtra("pushid", 0));
            push.putExtra("title", intent.getStringExtra("title"));
            push.putExtra("content", intent.getStringExtra("content"));
            startActivity(push);
        }
    }

    /**
     * Keeps the festival splash list for the next start and fetches the images the splash screen
     * shows from external storage.
     */
    @Override
    public void setSplashImage(List<SplashUrlBean> urlBeen) {
        for (SplashUrlBean old : DataSupport.findAll(SplashUrlBean.class)) {
            old.delete();
        }
        if (urlBeen == null) {
            return;
        }
        String dir = StringUtil.joinString(Environment.getExternalStorageDirectory().getAbsolutePath(), "/", ConstantConfig.PFB_DIR);
        for (SplashUrlBean bean : urlBeen) {
            bean.save();
            if (bean.getImageName() != null && !new File(dir, bean.getImageName()).exists()) {
                DownLoadFileUtils.createDownLoadClient(ConstantConfig.QIUNIUURL + bean.getImageName(), dir, bean.getImageName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        super.onDestroy();
    }
}
