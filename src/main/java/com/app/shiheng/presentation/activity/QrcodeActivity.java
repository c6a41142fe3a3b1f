/*
 * Shows a QR code image for the id passed in the launching Intent, along with the time the screen
 * was opened. onCreate binds the views and builds the toolbar, then calls initData. initData reads
 * the id, creates a QrcodePresenter and asks it for the code with the argument 600. The presenter
 * answers through setContent, which loads the response URL into the image view with GlideManager.
 */
package com.app.shiheng.presentation.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.presentation.presenter.QrcodePresenter;
import com.app.shiheng.presentation.view.QrcodeView;
import com.app.shiheng.ui.helper.ToolbarHelper;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.glide.GlideManager;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class QrcodeActivity extends BaseActivity<QrcodePresenter> implements QrcodeView {
    @BindView(R.id.tv_qrcode)
    ImageView mTvQrcode;
    @BindView(R.id.tv_validTime)
    TextView mTvValidTime;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        new ToolbarHelper(this).toolbar(R.id.toolbar).title("二维码").canBack(true).build();
        initData();

    }

    @Override
    public void initData() {
        super.initData();
        // A missing "id" extra gives 0, and that 0 is still sent to the presenter.
        id = getIntent().getLongExtra("id", 0);
        presenter = new QrcodePresenter(this);
        presenter.getQrcode(id, 600);
        // The label shows the device clock at load time, not a value taken from the response.
        mTvValidTime.setText(StringUtil.joinString("生成时间\t", DateUtils.formarDataByLong("yyyy-MM-dd HH:mm:ss", new Date().getTime())));
    }

    @Override
    public void setContent(CommonResponse response) {
        // A null response leaves the image view unchanged, and an encoding failure is only
        // printed.
        if (response != null) {
            try {
                GlideManager.showImage(mActivity, response.getUrl(), 0, R.drawable.detail_loading, mTvQrcode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            }
        }
    }
}
