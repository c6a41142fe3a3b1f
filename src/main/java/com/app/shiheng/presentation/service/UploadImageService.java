/*
 * Uploads cached images as a started, unbound service. An ACTION_START_UPLOAD intent loads the
 * current user's CacheImageBean rows, asks FetchTokenPresenter for an upload token and, in
 * showToken, starts one upload per row. Each upload's image URL is passed back to the presenter to
 * attach to the row's consultation. The isFinished flag blocks a second run while one is active.
 * showResult, the stop action, errors and onDestroy each set it again. The service acts as its own
 * TokenView, so presenter callbacks land here.
 */
package com.app.shiheng.presentation.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;

import com.app.shiheng.data.local.table.CacheImageBean;
import com.app.shiheng.data.model.electronicrecord.ElectronicImage;
import com.app.shiheng.data.model.personalinfo.TokenBean;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.presenter.FetchTokenPresenter;
import com.app.shiheng.presentation.view.TokenView;
import com.app.shiheng.utils.LogUtil;
import com.app.shiheng.utils.QiniuUtil;
import com.app.shiheng.utils.QiuniuCallback;
import com.app.shiheng.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class UploadImageService extends Service implements TokenView {

    private String TAG = "UploadImageService";
    /**
     * These are the only two intent actions acted on; any other action leaves the upload state
     * untouched.
     */
    public final static String ACTION_START_UPLOAD = "com.pfb.UploadImageService.startupload";
    public final static String ACTION_STOP_UPLOAD = "com.pfb.UploadImageService.stopupload";
    private QiniuUtil qiniuUtil;
    /**
     * Set in onStartCommand and iterated later in showToken, so the rows uploaded are the ones
     * loaded at the start of the run.
     */
    List<CacheImageBean> cacheImageBeanList;
    private FetchTokenPresenter fetchTokenPresenter;
    private String token;
    /**
     * true means no run is active. Only a start command that finds cached rows sets it to false.
     */
    private boolean isFinished = true;
    private List<ElectronicImage> receivedList = new ArrayList<>();
    private Map<Double, ElectronicImage> map = new HashMap<>();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only driven through onStartCommand.
        return null;
    }

    /**
     * The loading, retry and init callbacks of TokenView have no effect in a service.
     */
    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showRetry(String... msg) {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("oncreate");
    }

    @Override
    public void setError(HttpException e) {

        // Any presenter failure ends the run, so the next start command can begin a fresh one.
        // Rows that were not deleted stay cached for it.
        isFinished = true;
    }

    private String getPhoneNum(){
        // Cached rows are scoped by the current user's mobile number, both when loading and when
        // recounting in showResult.
        return UserManager.getInstance().getUser().getMobile();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.e("onStartCommand");
        // A new QiniuUtil and presenter are created on every start command, stop requests
        // included. Upload callbacks read these fields when they fire, so they use whichever
        // instances are current by then.
        qiniuUtil = new QiniuUtil();
        fetchTokenPresenter = new FetchTokenPresenter(this);
        // a sticky restart delivers a null intent
        String action = intent != null ? intent.getAction() : null;

        if (ACTION_START_UPLOAD.equals(action)) {
            // A start received during an active run is ignored rather than queued.
            if (isFinished) {
                isFinished = false;
                cacheImageBeanList = DataSupport.where("phoneNum = ?", getPhoneNum()).find(CacheImageBean.class);
                if (cacheImageBeanList != null && cacheImageBeanList.size() != 0) {
                    LogUtil.e(StringUtil.joinString("onStartCommand: 所有数据个数:", String.valueOf(cacheImageBeanList.size())));

                    // The token arrives asynchronously in showToken, which carries on the run.
                    fetchTokenPresenter.getToken();
                } else {
                    isFinished = true;
                }
            }
        } else if (ACTION_STOP_UPLOAD.equals(action)) {
            // Stop only clears the flag; it cancels no upload or request already under way.
            isFinished = true;
        }
        // A null intent matches neither action, so a sticky restart only recreates the helpers.
        return START_STICKY;
    }

    @Override
    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {

    }

    @Override
    public void setToolbar(Toolbar toolbar) {

    }

    @Override
    public void showToken(TokenBean tokenBean) {
        // A null tokenBean uploads nothing.
        if (tokenBean != null) {
            token = tokenBean.getToken();
            // All uploads start at once with the same token, and each finishes on its own
            // callback.
            for (CacheImageBean cacheImageBean : cacheImageBeanList) {
                uploadPicture(cacheImageBean);
            }

        }
    }

    private void uploadPicture(final CacheImageBean cacheImageBean) {
        qiniuUtil.upload(cacheImageBean.getImagePath(), null, token, new QiuniuCallback() {
            @Override
            public void imageCallBack(String imageUrl) {
                List<ElectronicImage> electronicImageList = new ArrayList<>();
                ElectronicImage electronicImage = new ElectronicImage();
                // The key returned by the upload is joined to a fixed base address to form the
                // full URL stored on the consultation.
                electronicImage.setUrl(StringUtil.joinString("https://cdn.example/", imageUrl));
                electronicImageList.add(electronicImage);
                // The cache row is deleted only once the consultation is updated, so a failed
                // update is tried again on a later start. Each image is sent as its own
                // one-element list.
                fetchTokenPresenter.uploadImage(cacheImageBean.getConsulationId(), electronicImageList, cacheImageBean);
            }
        });
    }

    @Override
    public void showResult() {
        // The local list shadows the field. Example: with three rows cached, two left after the
        // first update keep the run active, and the flag becomes true only once the count reaches
        // 0.
        List<CacheImageBean> cacheImageBeanList = DataSupport.where("phoneNum = ?", getPhoneNum()).find(CacheImageBean.class);
        LogUtil.e(StringUtil.joinString("上传后数据库里边的数据", String.valueOf(cacheImageBeanList.size())));
        isFinished = cacheImageBeanList.size() == 0 ? true : false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("onDestroy");
        // Clearing the flag here lets a later instance start a run at once.
        isFinished = true;

    }

}
