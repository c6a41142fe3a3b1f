/*
 * Collects a patient's photos, name, gender, age and phone number, then asks the presenter to
 * create an electronic record and opens CollectionActivity with the entered details. Photos come
 * from a picker opened through a popup, and onActivityResult adds their thumbnail paths to the
 * grid adapter. The adapter's count drives validation, the eight-photo cap and where the second
 * add icon sits. On submit, check validates the form and checkNetState picks a path: fetch an
 * upload token (showImageToken, then uploadImage, then presenter.createElectronic with URLs) or
 * create without images. The type field records the chosen path so showResult caches local paths
 * only when nothing was uploaded.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.CacheImageBean;
import com.app.shiheng.data.model.electronicrecord.ElectronicImage;
import com.app.shiheng.data.model.personalinfo.TokenBean;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.domain.entity.User;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.ElenoticPickerPresenter;
import com.app.shiheng.presentation.view.ElectronicPickView;
import com.app.shiheng.ui.widget.CustomGridView;
import com.app.shiheng.ui.widget.DefineDialog;
import com.app.shiheng.ui.widget.ImageSelectorPopupWindow;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.BitmapUtil;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.ImageCallBack;
import com.app.shiheng.utils.LoadDataProgressUtil;
import com.app.shiheng.utils.QiniuUtil;
import com.app.shiheng.utils.QiuniuCallback;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.boxing.BoxingManager;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements ElectronicPickView so the presenter reports back through showResult, showImageToken
 * and setError.
 */
public class CreateMedicineRecordActivity extends BaseActivity<ElenoticPickerPresenter> implements View.OnClickListener, ElectronicPickView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.add_image_iv)
    ImageView addImageIv;
    //性别
    private int gender = 1;
    @BindView(R.id.radio_male)
    RadioButton radioMale;
    @BindView(R.id.radio_female)
    RadioButton radioFemale;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * Holds the thumbnail paths shown in the grid; its count feeds validation, the picker limit (8
     * minus count) and add-icon placement.
     */
    private QuickAdapter<String> quickAdapter = null;
    @BindView(R.id.gridview_image)
    CustomGridView gridviewImage;
    /**
     * Mirrors the adapter's paths and is passed to CollectionActivity as the "image" extra; add
     * and delete update both lists together so they stay in step.
     */
    private ArrayList<String> selectedImage = new ArrayList<>();
    private int TAKE_PHOTO = 1010;
    private int CHOOSE_PHOTO = 1011;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.age_et)
    EditText ageEt;
    @BindView(R.id.phonenumber_et)
    EditText phonenumberEt;
    @BindView(R.id.create_btn)
    TextView createBtn;
    /**
     * Gathers one entry per uploaded image; it is cleared at the start of each upload run, and its
     * size is compared with the adapter count to tell when every upload has answered.
     */
    private List<ElectronicImage> receivedImageList = new ArrayList<>();
    private ImageSelectorPopupWindow imageSelectorPopupWindow;
    @BindView(R.id.iv_add_image_two)
    ImageView mIvAddImageTwo;
    private CreateMedicineRecordActivity mActivity;
    /**
     * Layout params of the second add icon, kept so isShowAddIcon can move it by changing margins.
     */
    RelativeLayout.LayoutParams add_layoutParams;
    /**
     * Side length in pixels of one square grid cell, computed in initTitle and reused for
     * thumbnails and the add icon.
     */
    int imageHeight = 0;
    int imagePading = 9;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_record);
        mActivity = this;
        // Binding must happen before initTitle and initListener, which dereference the bound
        // views.
        ButterKnife.bind(this);
        rxPermissions = new RxPermissions(this);
        initTitle();
        initPresenter();
        initListener();
        initAdapter();
    }

    private void initTitle() {
        toolbarTitle.setText("采集病历");
        setToolbar(toolbar);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        add_layoutParams = (RelativeLayout.LayoutParams) mIvAddImageTwo.getLayoutParams();
        // A quarter of the screen width after removing 32dp; if 32dp converts to 96px, a
        // 1080px-wide screen gives (1080-96)/4 = 246px per cell.
        imageHeight = (ApplicationUtils.getScreenWidth(mActivity) - ApplicationUtils.dip2px(mActivity, 32.0f)) / 4;
        ViewGroup.LayoutParams params = mIvAddImageTwo.getLayoutParams();
        params.height = imageHeight;
        params.width = imageHeight;
        mIvAddImageTwo.setLayoutParams(params);

    }

    private void initPresenter() {
        presenter = new ElenoticPickerPresenter(this);
    }

    private void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current selection rather than checkedId; it is -1 when no
                // button is checked, which maps gender to -1 so validation fails.
                int radioButtonId = group.getCheckedRadioButtonId();
                if (radioButtonId == R.id.radio_male) {
                    gender = 1;
                } else if (radioButtonId == R.id.radio_female) {
                    gender = 2;
                } else {
                    gender = -1;
                }
                // Every input change repeats this refresh so the button look follows
                // isFinishedInput.
                if (isFinishedInput()) {
                    createBtn.setBackgroundResource(R.drawable.consult_submit_bg);
                } else {
                    createBtn.setBackgroundResource(R.drawable.gray_round_btnbackground);
                }

            }
        });
    }

    @Override
    public void showResult(Long result) {
        // Presenter callback carrying the new record id; on a null id only the progress dialog is
        // dismissed and the screen stays open.
        LoadDataProgressUtil.dismissLoadDialog();
        if (result != null) {
            // type 1 means the record was created without uploading, so each local path is saved
            // as a CacheImageBean tied to the record id, the user's access token and mobile
            // number.
            if (type == 1) {
                User user = UserManager.getInstance().getUser();
                if (user == null) {
                    // With no logged-in user the method returns before navigating, leaving this
                    // screen open.
                    return;
                }
                List<String> pathlist = quickAdapter.getData();
                if (pathlist != null) {
                    for (String path : pathlist) {
                        CacheImageBean cacheImageBean = new CacheImageBean();
                        cacheImageBean.setDoctorId(user.getAccessToken());
                        cacheImageBean.setImagePath(path);
                        cacheImageBean.setConsulationId(result);
                        cacheImageBean.setCurrentTime(System.currentTimeMillis());
                        cacheImageBean.setOld_name(StringUtil.generatePhotoName());
                        cacheImageBean.setPhoneNum(user.getMobile());
                        cacheImageBean.save();
                    }
                }

            }
            // Both paths navigate; the "time" extra is the device's current time formatted to
            // minutes, not a value returned by the server.
            Intent intent = new Intent();
            intent.setClass(mActivity, CollectionActivity.class);
            intent.putExtra("id", result);
            intent.putExtra("type", 0);
            intent.putExtra("name", nameEt.getText().toString().trim());
            intent.putExtra("phoneNum", phonenumberEt.getText().toString().trim());
            intent.putExtra("sex", StringUtil.getSex(gender));
            intent.putExtra("age", ageEt.getText().toString().trim());
            intent.putExtra("image", selectedImage);
            intent.putExtra("time", DateUtils.formarDataByLong("yyyy-MM-dd HH:mm", new Date().getTime()));
            startActivity(intent);
            // Finishing removes the filled form from the back stack.
            finish();
        }
    }


    @Override
    public void showImageToken(TokenBean result) {
        // Only a non-empty token starts an upload; the progress dialog shown here is dismissed in
        // showResult, setError or on an empty upload key.
        if (result != null) {
            if (StringUtil.isNotEmpty(result.getToken())) {
                LoadDataProgressUtil.showLoadDialog(context);
                uploadImage(result.getToken());
            }
        }
    }

    private void initAdapter() {
        // convert decodes a reduced bitmap from the file path on every bind and forces the
        // thumbnail to the square cell size.
        quickAdapter = new QuickAdapter<String>(context, R.layout.item_imageview_cancel) {
            @Override
            protected void convert(BaseAdapterHelper helper, final String item) {
                ImageView deleteImg = helper.getView(R.id.delete_iv);
                ImageView picImg = helper.getView(R.id.pic_iv);
                Bitmap bitmap = BitmapUtil.revitionImageSize(item);
                if (bitmap != null) {
                    picImg.setImageBitmap(bitmap);
                }
                ViewGroup.LayoutParams params = picImg.getLayoutParams();
                params.height = imageHeight;
                params.width = imageHeight;
                picImg.setLayoutParams(params);
                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal is by value in both lists; onActivityResult never adds a path
                        // twice, so one item is removed from each.
                        quickAdapter.remove(item);
                        selectedImage.remove(item);
                        // Repositions or re-shows the add icons for the new count.
                        isShowAddIcon(quickAdapter.getCount());
                        if (isFinishedInput()) {
                            createBtn.setBackgroundResource(R.drawable.consult_submit_bg);
                        } else {
                            createBtn.setBackgroundResource(R.drawable.gray_round_btnbackground);
                        }
                    }
                });
            }
        };
        gridviewImage.setAdapter(quickAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single menu item; its clicks go to onMenuItemClick through the toolbar listener.
        menu.add(1, 1, 1, "历史列表");
        MenuItem item = menu.getItem(0);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * 校验
     */
    private boolean check() {
        // Runs the same checks as isFinishedInput in the same order, then adds phone format rules;
        // the first failure shows a toast and stops.
        if (quickAdapter.getCount() == 0) {
            showToast("请选择图片");
            return false;
        }
        if (StringUtil.isEmpty(getEditTextValue(nameEt))) {
            showToast("请输入姓名");
            return false;
        }
        if (gender == -1) {
            showToast("请选择性别");
            return false;
        }
        if (StringUtil.isEmpty(getEditTextValue(ageEt))) {
            showToast("请输入年龄");
            return false;
        }
        String phoneNum = getEditTextValue(phonenumberEt);
        if (StringUtil.isEmpty(phoneNum)) {
            showToast("请输入手机号码");
            return false;
        }
        // The number must start with 1 and, after spaces are removed, be exactly 11 characters, so
        // "138 0000 0000" passes while "23800000000" fails here.
        if (!phoneNum.startsWith("1")) {
            showToast("请输入1开始的手机号码");
            return false;
        }
        String phone = phoneNum.replaceAll(" ", "");
        if (phone.length() != 11) {
            showToast("请输入11位的手机号码");
            return false;
        }
        return true;

    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CreateMedicineRecordActivity.class));
    }

    @OnClick({R.id.add_image_iv, R.id.create_btn, R.id.iv_add_image_two})
    @Override
    public void onClick(View v) {

        // Both add icons open the same popup; addImageIv is visible with no photos and the second
        // icon with one to seven.
        switch (v.getId()) {
            case R.id.iv_add_image_two:
                MobclickAgent.onEvent(mActivity, "181002");
                ApplicationUtils.hideIme(this);
                // A new popup is made on each click, and closePopu dismisses whichever was made
                // last.
                imageSelectorPopupWindow = new ImageSelectorPopupWindow(this);
                //显示窗口
                imageSelectorPopupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
                imageSelectorPopupWindow.setCallBack(imageCallBack);
                break;
            case R.id.add_image_iv:
                MobclickAgent.onEvent(mActivity, "181002");
                ApplicationUtils.hideIme(this);
                imageSelectorPopupWindow = new ImageSelectorPopupWindow(this);
                //显示窗口
                imageSelectorPopupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
                imageSelectorPopupWindow.setCallBack(imageCallBack);
                break;
            case R.id.create_btn:
                MobclickAgent.onEvent(mActivity, "181003");
                // Creation starts only after validation passes; the network check then decides
                // whether images are uploaded.
                if (check()) {
                    checkNetState();
                }
                break;
        }
    }

    /**
     * Popup actions: 1 opens the camera, 2 the gallery, 3 just closes; the limit is 8 minus
     * current photos, so with 3 already chosen up to 5 more may be picked. Picker results arrive
     * in onActivityResult.
     */
    private ImageCallBack imageCallBack = new ImageCallBack() {
        @Override
        public void action(int type) {
            switch (type) {
                case 1:
                    closePopu();
                    BoxingManager.getInstance().takePicture(mActivity, (8 - quickAdapter.getCount()));
                    break;
                case 2:
                    closePopu();
                    BoxingManager.getInstance().selectPicture(mActivity, (8 - quickAdapter.getCount()));
                    break;
                case 3:
                    closePopu();
                    break;
                default:
                    break;
            }
        }
    };

    private void checkNetState() {
        // On Wi-Fi the token is requested at once; otherwise the stored "wifi_status" preference,
        // defaulting to "open", chooses the dialog.
        boolean isWifi = ApplicationUtils.isWifiNetwork(context);
        if (isWifi) {
            presenter.getToken();
        } else {
            String wifiShowValue = SharedPreferencesUtils.getString(context, "wifi_status");
            if (StringUtil.isEmpty(wifiShowValue)) {
                wifiShowValue = "open";
            }
            // "open" shows a one-button notice that images stay cached locally and confirming
            // creates the record without uploading.
            if (wifiShowValue.equals("open")) {
                final DefineDialog dialog = new DefineDialog(context, "提示", "您当前为非Wi-Fi环境\n我们已帮您把图片缓存本地\nWi-Fi连接后会自动上传\n不耗费流量 ~");
                dialog.show();
                dialog.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        createElectronic();
                    }
                });
            } else if (wifiShowValue.equals("close")) {
                final DefineDialog dialog = new DefineDialog(context, "提示", "您当前为非WIFI环境，确认创建上传照片吗?");
                dialog.show();
                dialog.setLeftListener("提交不上传", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        createElectronic();
                    }
                });
                dialog.setRightListener("提交并上传", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        presenter.getToken();
                    }
                });
            }

        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(String token) {
        // Sets type to 0 so showResult skips local caching, then uploads each grid path separately
        // with the same token.
        if (StringUtil.isNotEmpty(token)) {
            type = 0;
            receivedImageList.clear();
            QiniuUtil<String> qiniuUtil = new QiniuUtil();
            List<String> mPicList = quickAdapter.getData();
            for (String item : mPicList) {
                qiniuUtil.upload(item, null, token, new QiuniuCallback() {
                    @Override
                    public void imageCallBack(String key) {
                        // A non-empty key becomes a URL entry; an empty key adds nothing and
                        // dismisses the dialog, so that run never reaches the full count and no
                        // record is created.
                        if (StringUtil.isNotEmpty(key)) {
                            ElectronicImage electronicImage = new ElectronicImage();
                            electronicImage.setUrl(StringUtil.joinString("https://cdn.example/", key));
                            receivedImageList.add(electronicImage);
                        } else {
                            LoadDataProgressUtil.dismissLoadDialog();
                        }
                        // Creation fires on the callback that brings the list to the adapter
                        // count, e.g. the third successful answer when three photos are chosen.
                        if (receivedImageList.size() == quickAdapter.getCount()) {
                            String name = getEditTextValue(nameEt);
                            int age = Integer.valueOf(getEditTextValue(ageEt));
                            String phoneNum = getEditTextValue(phonenumberEt);
                            presenter.createElectronic(name, gender, age, phoneNum, receivedImageList);
                        }
                    }
                });
            }
        }
    }

    /**
     * 创建电子病案
     */
    private void createElectronic() {
        // Set before the request so showResult, which reads it when the id returns, caches the
        // local paths; images are passed as null.
        type = 1;
        String name = getEditTextValue(nameEt);
        int age = Integer.valueOf(getEditTextValue(ageEt));
        String phoneNum = getEditTextValue(phonenumberEt);
        presenter.createElectronic(name, gender, age, phoneNum, null);
    }

    /**
     * Shared between the two creation paths and showResult: 0 after an upload, 1 after a create
     * without images.
     */
    private int type = 0;

    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != s) {
            if (isFinishedInput()) {
                createBtn.setBackgroundResource(R.drawable.consult_submit_bg);
            } else {
                createBtn.setBackgroundResource(R.drawable.gray_round_btnbackground);
            }
        }
    }

    @OnTextChanged(value = R.id.age_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onAgeChanged(CharSequence s, int start, int before, int count) {
        if (null != s) {
            if (isFinishedInput()) {
                createBtn.setBackgroundResource(R.drawable.consult_submit_bg);
            } else {
                createBtn.setBackgroundResource(R.drawable.gray_round_btnbackground);
            }
        }
    }

    @OnTextChanged(value = R.id.phonenumber_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneChanged(CharSequence s, int start, int before, int count) {
        if (null != s) {
            if (isFinishedInput()) {
                createBtn.setBackgroundResource(R.drawable.consult_submit_bg);
            } else {
                createBtn.setBackgroundResource(R.drawable.gray_round_btnbackground);
            }
        }
    }

    /**
     * A lighter form of check: presence only, no phone format and no toasts; it changes only the
     * button's look, while a click still runs check.
     */
    private boolean isFinishedInput() {
        if (quickAdapter.getCount() == 0) {
            return false;
        }
        if (StringUtil.isEmpty(getEditTextValue(nameEt))) {
            return false;
        }
        if (gender == -1) {
            return false;
        }
        if (StringUtil.isEmpty(getEditTextValue(ageEt))) {
            return false;
        }
        String phoneNum = getEditTextValue(phonenumberEt);
        if (StringUtil.isEmpty(phoneNum)) {
            return false;
        }
        return true;
    }

    //隐藏弹出窗口
    private void closePopu() {
        // Dismisses the most recent popup if it is still showing; safe to call before any popup
        // exists.
        if (imageSelectorPopupWindow != null && imageSelectorPopupWindow.isShowing()) {
            imageSelectorPopupWindow.dismiss();
        }
    }

    /**
     * 显示一条消息,当访问后台发生错误时被调用
     */
    @Override
    public void setError(HttpException e) {
        // Always dismisses the progress dialog, but shows the error only while the activity is
        // alive and not finishing.
        super.setError(e);
        LoadDataProgressUtil.dismissLoadDialog();
        if (mActivity != null && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so setError, which tests mActivity for null, does not show errors after
        // destruction.
        mActivity = null;
    }

    public void isShowAddIcon(int count) {
        // No photos shows the large add icon; eight hides both icons, matching the picker limit.
        if (count == 0) {
            addImageIv.setVisibility(View.VISIBLE);
            mIvAddImageTwo.setVisibility(View.GONE);
        } else if (count == 8) {
            addImageIv.setVisibility(View.GONE);
            mIvAddImageTwo.setVisibility(View.GONE);
        } else {
            addImageIv.setVisibility(View.GONE);
            mIvAddImageTwo.setVisibility(View.VISIBLE);
            // Otherwise the small icon moves to the next free cell: column count % 4, second row
            // from four photos up. For 5 photos x is one cell width and the top margin is one cell
            // height.
            int x = (count % 4) * imageHeight;
            if (count >= 4) {
                add_layoutParams.setMargins(x, imageHeight, 0, 0);
            } else {
                add_layoutParams.setMargins(x, 0, 0, 0);
            }
            mIvAddImageTwo.setLayoutParams(add_layoutParams);
        }
    }

    /**
     * 处理menu的被点击事件
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Records an analytics event, then opens the history list; returning true marks the
            // click handled.
            MobclickAgent.onEvent(mActivity, "181004");
            MedicalHistoryListActivity.launch(context);
            return true;
        }
    };

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intentResult) {
        super.onActivityResult(requestCode, resultCode, intentResult);
        // Only ConstantConfig.REQUEST_CODE is handled, and resultCode is not checked; a null or
        // empty picker result changes nothing.
        switch (requestCode) {
            case ConstantConfig.REQUEST_CODE:
                List<BaseMedia> medias = Boxing.getResult(intentResult);
                if (medias != null && medias.size() > 0) {
                    for (BaseMedia baseMedia : medias) {
                        // Each result is cast to ImageMedia and its thumbnail path is used, not
                        // the full image.
                        ImageMedia imageMedia = (ImageMedia) baseMedia;
                        String path = imageMedia.getThumbnailPath();
                        if (StringUtil.isNotEmpty(path)) {
                            // Paths already in the grid are skipped, which keeps the adapter and
                            // selectedImage free of duplicates and in step.
                            if (!quickAdapter.getData().contains(path)) {
                                quickAdapter.add(path);
                                selectedImage.add(path);
                            }
                        }
                    }
                    // After the batch the icon position and button look are refreshed once for the
                    // new count.
                    isShowAddIcon(quickAdapter.getCount());
                    if (isFinishedInput()) {
                        createBtn.setBackgroundResource(R.drawable.consult_submit_bg);
                    } else {
                        createBtn.setBackgroundResource(R.drawable.gray_round_btnbackground);
                    }
                }
                break;
            default:
                break;
        }

    }
}
