/*
 * Shows the doctor's own card: name, hospital, job title, round portrait and a QR code image. The
 * doctor is read from ConsultCacheManager, with ConstantConfig.doctorDetail as a fallback. If both
 * are null, no field is filled and no QR code is requested. Otherwise MyCodePresenter is asked for
 * the QR code by doctor id, and the reply arrives in setContent, which loads its URL into
 * mTvQrcode.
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
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.home.QrcodeBean;
import com.app.shiheng.data.net.RequestClient;
import com.app.shiheng.presentation.presenter.MyCodePresenter;
import com.app.shiheng.presentation.view.QrcodeView;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.glide.GlideManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCodeActivity extends BaseActivity<MyCodePresenter> implements QrcodeView{


  /**
   * Holds the cached doctor, or the ConstantConfig fallback; it may stay null, and initData then
   * skips all display work.
   */
  private DoctorDetail mDoctorDetail;

  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.tv_qrcode)
  ImageView mTvQrcode;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_hospital)
  TextView mTvHospital;
  @BindView(R.id.tv_post)
  TextView mTvPost;
  @BindView(R.id.iv_header)
  ImageView mIvHeader;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_code);
    ButterKnife.bind(this);
    initData();
  }

  @Override
  public void initData() {
    // The base initData runs before this screen's own setup.
    super.initData();
    setToolbar(mToolbar);
    mToolbarTitle.setText("我的名片");
    mDoctorDetail = ConsultCacheManager.getDoctorDetail();
    if (mDoctorDetail == null) {
      mDoctorDetail = ConstantConfig.doctorDetail;
    }
    // The presenter is created before the null check, so it exists even when there is no doctor to
    // request a QR code for.
    presenter = new MyCodePresenter(this);

    if (mDoctorDetail != null) {
      mTvName.setText(mDoctorDetail.getName());
      mTvHospital.setText(mDoctorDetail.getHospiatlName());
      mTvPost.setText(mDoctorDetail.getJobTitleName());
      String filgure = mDoctorDetail.getFigureUri();
      // The portrait is loaded only for a non-empty figure URI; otherwise mIvHeader is left as it
      // is.
      if (StringUtil.isNotEmpty(filgure))
        GlideManager.showCircleImage(mActivity, filgure, R.drawable.doctor_default_portrit, mIvHeader);
      // The QR request is sent only after a doctor has been found, since it needs that doctor's
      // id.
      presenter.getMyQrcode(mDoctorDetail.getDoctorId());
    }
  }

  private void retrofit(long doctorId) {
    RequestClient.getServerAPI().getCode(doctorId).enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
          String body = response.body().string();
          Gson gson = new Gson();
          QrcodeBean bean = gson.fromJson(body, QrcodeBean.class);
          if (bean != null && bean.getCode() == 1) {
            String url = bean.getData().getUrl();
            GlideManager.showImage(mActivity, url, 0, R.drawable.detail_loading, mTvQrcode);
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {

      }
    });
  }

  @Override
  public void setContent(CommonResponse result) {
    // A null result leaves the QR image unloaded; the checked encoding exception is printed and
    // likewise leaves it unloaded.
    if (result != null) {
      try {
        GlideManager.showImage(mActivity, result.getUrl(), 0, R.drawable.detail_loading, mTvQrcode);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
  }
}
