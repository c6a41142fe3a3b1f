/*
 * Lets a doctor submit certification: an ID number, one or two practice-licence photos and up to
 * two optional qualification photos, picked through a camera-or-gallery popup and previewed in two
 * grids. onCreate binds the views, fetches an upload token through DoctorAuthPresenter and builds
 * both grid adapters. On submit, uploadImage sends every licence photo through QiniuUtil, then
 * every qualification photo, gathering ImageBeans until each list matches its adapter's count, and
 * only then calls presenter.uploadAuthInfo. The presenter answers through showToken, showResult
 * and setError, and the "from" extra decides where the toolbar arrow and the back key lead.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.personalinfo.ImageBean;
import com.app.shiheng.data.model.personalinfo.TokenBean;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.DoctorAuthPresenter;
import com.app.shiheng.presentation.view.DoctorAuthView;
import com.app.shiheng.ui.widget.CustomGridView;
import com.app.shiheng.ui.widget.CustomToast;
import com.app.shiheng.ui.widget.ImageSelectorPopupWindow;
import com.app.shiheng.ui.widget.ShowCeritifactPopuwindow;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.BitmapUtil;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.ImageCallBack;
import com.app.shiheng.utils.LoadDataProgressUtil;
import com.app.shiheng.utils.QiniuUtil;
import com.app.shiheng.utils.QiuniuCallback;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.boxing.BoxingManager;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生认证
 */
public class DoctorAuthActivity extends BaseActivity<DoctorAuthPresenter> implements DoctorAuthView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root_layout)
    ScrollView rootLayout;

    @BindView(R.id.work_image)
    ImageView workImage;//添加图片
    @BindView(R.id.picture_note_tv)
    TextView pictureNoteTv;
    @BindView(R.id.picture_reltivelayout)
    RelativeLayout pictureReltivelayout;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.qualification_gridview)
    CustomGridView qualificationGridview;
    @BindView(R.id.qualification_layout)
    LinearLayout qualificationLayout;
    @BindView(R.id.qualification_text_layout)
    LinearLayout qualificationTextLayout;
    @BindView(R.id.prefession_gridview)
    CustomGridView prefessionGridview;
    @BindView(R.id.prefession_layout)
    LinearLayout prefessionLayout;
    @BindView(R.id.prefession_text_layout)
    LinearLayout prefessionTextLayout;
    @BindView(R.id.choose_image)
    ImageView chooseImage;
    @BindView(R.id.id_layout)
    LinearLayout idLayout;
    @BindView(R.id.id_et)
    EditText idEt;
    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;
    @BindView(R.id.note_tv)
    TextView noteTv;
    @BindView(R.id.upload_btn)
    Button uploadBtn;
    /**
     * Set by onClick before the picker popup opens and read later by takePhotos, doLocalImage and
     * onActivityResult, so a result always lands in the grid whose button was tapped last.
     */
    private int imageType = 0;//选择了那种image 0 为没选，1是资格证书,2是执照
    private QuickAdapter<String> credentialsAdapter;
    private QuickAdapter<String> professionAdapter;
    private ImageSelectorPopupWindow imageSelectorPopupWindow;
    private ShowCeritifactPopuwindow picturePopuwindow;
    /**
     * Upload token delivered by showToken; uploadImage refuses to start without it and asks the
     * presenter for a new one.
     */
    private String currentToken;
    /**
     * Filled in uploadImage's upload callbacks, one ImageBean per uploaded qualification photo, in
     * the order the callbacks arrive rather than adapter order.
     */
    private List<ImageBean> credentialsList=new ArrayList<>();
    /**
     * Licence beans gathered the same way; inside uploadImage a local list of the same name hides
     * this field, hence the explicit DoctorAuthActivity.this.professionList there.
     */
    private List<ImageBean> professionList=new ArrayList<>();
    /**
     * Cleared in onDestroy so setError can tell that the screen is gone.
     */
    private DoctorAuthActivity mActivity;
    /**
     * Side of one square thumbnail, a quarter of the screen width: a 1080 px wide screen gives 270
     * px cells and a 540 x 270 grid when two photos are shown.
     */
    private int imageHeight;
    /**
     * Entry-point code from the launching Intent; it picks the toolbar arrow target, the back-key
     * target and whether the skip menu item appears.
     */
    private String from;
    private RxPermissions rxPermissions;

    /**
     * Views must be bound before initTitle and initAdapter touch them, and the token request in
     * initPresent goes out early so it is normally ready before the user submits.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_auth);
        mActivity = this;
        ButterKnife.bind(this);
        rxPermissions = new RxPermissions(mActivity);
        Intent intent=getIntent();
        if (intent!=null){
            from = intent.getStringExtra("from");
        }
        initTitle();
        initPresent();
        initAdapter();
        init();
    }

    private void initPresent() {
        presenter = new DoctorAuthPresenter(this);
        presenter.getToken();
    }

    private void initTitle() {
        toolbarTitle.setText("医生认证");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        // Codes "1", "5" and "6" just close this screen, "2" and "4" open the personal file first,
        // and "3" opens the main screen with position 3; a null or other code leaves the tap with
        // no effect.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNotEmpty(from)){
                    if (from.equals("1")){
                        finish();
                    }else if(from.equals("2")){
                        PersonalFileActivity.launch(context);
                        finish();
                    }else if (from.equals("3")){
                        Intent intent=new Intent(context,MainActivity.class);
                        intent.putExtra("position",3);
                        context.startActivity(intent);
                        finish();
                    }else if (from.equals("4")){
                        PersonalFileActivity.launch(context);
                        finish();
                    }else if (from.equals("5")){
                        finish();
                    }else if (from.equals("6")){
                        finish();
                    }

                }
            }
        });
        // Computed here, before initAdapter, because both adapters and caculateSize size their
        // cells from this value.
        imageHeight=ApplicationUtils.getScreenWidth(this)/4;
    }

    /**
     * Both adapters hold local file paths and use the same cell layout; they differ only in which
     * grid, hint layout and add button they refresh after a delete.
     */
    private void initAdapter() {
        //资格证书适配器
        credentialsAdapter=new QuickAdapter<String>(context,R.layout.item_imageview_cancel) {
            @Override
            protected void convert(BaseAdapterHelper helper, final String item) {
                ImageView imageview=helper.getViews(R.id.pic_iv);
                ImageView deleteView=helper.getViews(R.id.delete_iv);
                // Each recycled cell is forced to an imageHeight square so the grid width set in
                // caculateSize fits exactly one or two cells.
                ViewGroup.LayoutParams params=imageview.getLayoutParams();
                params.width=imageHeight;
                params.height=imageHeight;
                imageview.setLayoutParams(params);
                if (BitmapUtil.revitionImageSize(item)!=null){
                    imageview.setImageBitmap(BitmapUtil.revitionImageSize(item));
                }
                // Deleting removes the path, then re-runs caculateSize with the new count so the
                // add button and hint return when a slot frees up.
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        credentialsAdapter.remove(item);
                        int size=credentialsAdapter.getCount();
                        caculateSize(qualificationGridview,size,qualificationTextLayout,chooseImage);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        qualificationGridview.setAdapter(credentialsAdapter);
        //执业证书适配器
        professionAdapter=new QuickAdapter<String>(context,R.layout.item_imageview_cancel) {
            @Override
            protected void convert(BaseAdapterHelper helper, final String item) {
                ImageView imageview=helper.getViews(R.id.pic_iv);
                ImageView deleteView=helper.getViews(R.id.delete_iv);
                ViewGroup.LayoutParams params=imageview.getLayoutParams();
                params.width=imageHeight;
                params.height=imageHeight;
                imageview.setLayoutParams(params);
                if (BitmapUtil.revitionImageSize(item)!=null){
                    imageview.setImageBitmap(BitmapUtil.revitionImageSize(item));
                }
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        professionAdapter.remove(item);
                        int size=professionAdapter.getCount();
                        caculateSize(prefessionGridview,size,prefessionTextLayout,workImage);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        prefessionGridview.setAdapter(professionAdapter);
    }

    /**
     * Shows the grid and the matching add button and hint for 0, 1 or 2 photos: at zero only the
     * button and hint show, at one the grid is one cell wide beside the button, and at two the
     * button and hint hide and the grid is two cells wide; any other count leaves the views as
     * they are.
     */
    private void caculateSize(CustomGridView gridview, int count, LinearLayout linearLayout, ImageView imageView) {
        if (count==0){
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.GONE);
        }else if (count==1){
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.VISIBLE);
            gridview.setNumColumns(1);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(imageHeight,imageHeight);
            gridview.setLayoutParams(params);
        }else if (count==2){
            linearLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            gridview.setVisibility(View.VISIBLE);
            gridview.setNumColumns(2);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(imageHeight*2,imageHeight);
            gridview.setLayoutParams(params);
        }
    }

    /**
     * 初始化
     */
    private void init(){

        imageSelectorPopupWindow=new ImageSelectorPopupWindow(this);
        imageSelectorPopupWindow.setCallBack(imageCallback);
    }
    /**
     * Popup actions: 1 opens the camera, 2 opens the gallery, 3 only closes; every case dismisses
     * the popup first.
     */
    private ImageCallBack imageCallback=new ImageCallBack() {
        @Override
        public void action(int value) {
            switch (value) {
                case 1:
                    closePopu();
                    takePhotos();
                    break;
                case 2:
                    closePopu();
                    doLocalImage();
                    break;
                case 3:
                    closePopu();
                    break;
            }
        }
    };

    /**
     * Requests only the free slots out of two, so with one licence photo already present the
     * camera is asked for at most one more; an imageType of 0 starts nothing.
     */
    private void takePhotos(){
        if (imageType==1){
            BoxingManager.getInstance().takePicture(mActivity,2-credentialsAdapter.getData().size());
        }else if (imageType==2){
            BoxingManager.getInstance().takePicture(mActivity,2-professionAdapter.getData().size());
        }
    }
    /**
     * Same slot arithmetic as takePhotos, but for choosing existing pictures.
     */
    private void doLocalImage(){
        if (imageType==1){
            BoxingManager.getInstance().selectPicture(mActivity,2-credentialsAdapter.getData().size());
        }else if (imageType==2){
            BoxingManager.getInstance().selectPicture(mActivity,2-professionAdapter.getData().size());
        }
    }
    private void closePopu(){
        if (imageSelectorPopupWindow!=null){
            imageSelectorPopupWindow.dismiss();
        }
    }


    @Override
    public void showToken(TokenBean bean) {
        // A null bean keeps whatever token was already stored.
        if (bean!=null){
            currentToken=bean.getToken();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled; the thumbnail path of each result becomes the
        // grid entry, and a path already in the grid is skipped so picking the same photo twice
        // does not add a duplicate.
        if (requestCode==ConstantConfig.REQUEST_CODE){
            List<BaseMedia> medias=Boxing.getResult(data);
            String mediaPicture;
            if (medias!=null&&medias.size()>0){
                // imageType 1 feeds the qualification grid, 2 the licence grid, matching the
                // button that opened the popup.
                if (imageType==1){
                    qualificationGridview.setVisibility(View.VISIBLE);
                    for (BaseMedia media : medias){
                        mediaPicture=((ImageMedia) media).getThumbnailPath();
                        if (!credentialsAdapter.getData().contains(mediaPicture)){
                            credentialsAdapter.add(mediaPicture);
                        }
                    }
                    // The layout is recomputed from the adapter's final count, after all new paths
                    // have been added.
                    int size=credentialsAdapter.getCount();
                    caculateSize(qualificationGridview,size,qualificationTextLayout,chooseImage);
                }else if (imageType==2){
                    prefessionGridview.setVisibility(View.VISIBLE);
                    for (BaseMedia media : medias){
                        mediaPicture=((ImageMedia) media).getThumbnailPath();
                        if (!professionAdapter.getData().contains(mediaPicture)){
                            professionAdapter.add(mediaPicture);
                        }
                    }
                    int size=professionAdapter.getCount();
                    caculateSize(prefessionGridview,size,prefessionTextLayout,workImage);
                }

            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The skip item exists only for entry code "3"; otherwise the menu stays empty.
        if ("3".equals(from)){
            menu.add(1, 1, 1, "跳过");
            menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    /**
     * Any menu item leads to the personal file screen and closes this one; the skip item is the
     * only one ever added.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick=new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            PersonalFileActivity.launch(context);
            finish();
            return true;
        }
    };


    @OnClick({R.id.work_image, R.id.choose_image, R.id.picture_reltivelayout,R.id.upload_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            //添加执照
            case R.id.work_image:
                imageType=2;
                if (imageSelectorPopupWindow!=null){
                  // The licence button (work_image) sets type 2 and the qualification button
                  // (choose_image) sets type 1 before the shared popup opens.
                  imageSelectorPopupWindow.showAtLocation(toolbar, Gravity.BOTTOM,0,0);
                }
                break;
                //添加资格证书
            case R.id.choose_image:
                imageType=1;
                if (imageSelectorPopupWindow!=null){
                   imageSelectorPopupWindow.showAtLocation(rootLayout, Gravity.BOTTOM,0,0);
                }
                break;
                //展示图片举列
            case R.id.picture_reltivelayout:
                // Opens a popup window from ShowCeritifactPopuwindow each time the sample area is
                // tapped.
                picturePopuwindow=new ShowCeritifactPopuwindow(this);
                picturePopuwindow.showAtLocation(rootLayout, Gravity.BOTTOM,0,0);
                break;
                //提交信息
            case R.id.upload_btn:
                // Checks run in order and stop at the first failure: empty ID, malformed ID, then
                // no licence photo; qualification photos are optional and uploadImage handles an
                // empty list.
                String idNumber=getEditTextValue(idEt);
                if (StringUtil.isEmpty(idNumber)){
                    showToast("请输入您的身份证号");
                    return;
                }
                if (!StringUtil.isIdentityCard(idNumber)){
                    showToast("请输入合法的身份证号");
                    return;
                }
                if (professionAdapter.getCount()==0){
                    showToast("请选择执业证书图片");
                    return;
                }
                uploadImage();
                break;
        }
    }
    //上传照片
    private void uploadImage(){
        //先上传到七牛，再用返回的地址提交认证信息
        LoadDataProgressUtil.showLoadDialog(context);
        // Both lists are emptied first so beans from an earlier attempt cannot count toward this
        // one's completion checks.
        credentialsList.clear();
        professionList.clear();
        final QiniuUtil qiniuUtil=new QiniuUtil();
        // Without a token nothing is uploaded; the else branch closes the progress dialog, reports
        // the failure and fetches a fresh token so a later tap can succeed.
        if (StringUtil.isNotEmpty(currentToken)){
            List<String> professionList=professionAdapter.getData();
            for (String info : professionList){
                if (StringUtil.isNotEmpty(info)){
                    // Every non-empty licence path is uploaded; each callback adds a type 1 bean,
                    // and the one that brings the bean count up to the adapter count starts the
                    // second stage.
                    qiniuUtil.upload(info, null, currentToken, new QiuniuCallback() {
                        @Override
                        public void imageCallBack(String imageUri) {
                            ImageBean bean=new ImageBean();
                            bean.setCertificateUri(StringUtil.joinString("https://images.example/",imageUri));
                            bean.setType(1);
                            DoctorAuthActivity.this.professionList.add(bean);
                            // Example: with two licence photos, the first callback leaves the
                            // counts at 2 versus 1, and only the second callback, at 2 versus 2,
                            // goes on.
                            if (professionAdapter.getCount()==DoctorAuthActivity.this.professionList.size()){
                                // Qualification photos are uploaded only after all licence photos
                                // are in; with none selected the submit happens right away with an
                                // empty credentials list.
                                if (credentialsAdapter.getCount()>0){
                                    List<String> credentialList=credentialsAdapter.getData();
                                    for (String subCredential : credentialList){
                                        qiniuUtil.upload(subCredential, null, currentToken, new QiuniuCallback() {
                                            @Override
                                            public void imageCallBack(String subimageUri) {
                                                ImageBean bean=new ImageBean();
                                                bean.setCertificateUri(StringUtil.joinString("https://images.example/",subimageUri));
                                                bean.setType(0);
                                                credentialsList.add(bean);
                                                // The last qualification callback closes the dialog
                                                // and submits; the ID is read from the field again
                                                // at this point rather than reused from the button
                                                // check.
                                                if (credentialsAdapter.getCount()==credentialsList.size()){
                                                    LoadDataProgressUtil.dismissLoadDialog();
                                                    String userIdentity=getEditTextValue(idEt);
                                                    presenter.uploadAuthInfo(userIdentity,credentialsList,DoctorAuthActivity.this.professionList);
                                                }

                                            }
                                        });

                                    }
                                }else {
                                    LoadDataProgressUtil.dismissLoadDialog();
                                    String userIdentity=getEditTextValue(idEt);
                                    presenter.uploadAuthInfo(userIdentity,credentialsList,DoctorAuthActivity.this.professionList);
                                }

                            }
                        }
                    });
                }
            }
        }else {
            LoadDataProgressUtil.dismissLoadDialog();
            showToast("上传凭证获取失败，请稍后重试");
            presenter.getToken();
        }
    }
    /**
     * Called after the presenter accepts the submission: shows a centred confirmation toast, posts
     * a "doctor_detail" event so other screens can react, then opens the personal file and closes
     * this screen.
     */
    @Override
    public void showResult() {
        //自定view
        CustomToast customToast=new CustomToast(context);
        customToast.setDuration(Toast.LENGTH_SHORT);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.show();
        //发送 doctor_detail 事件
        EventBusManager.post("doctor_detail");
        //跳转个人资料界面
        PersonalFileActivity.launch(context);
        finish();
    }

    @Override
    public void setError(HttpException e) {
        super.setError(e);
        // Skips the error popup once the screen is finishing or destroyed, since a late network
        // error can arrive after the user has left.
        if (mActivity!=null&&!mActivity.isFinishing()){
            ErrorUtils.showError(mActivity,e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Makes later setError calls skip the popup.
        mActivity=null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key targets differ from the toolbar arrow: "1" opens the main screen with no
        // position, "3" opens it at position 0, "2" the personal file, "5" and "6" just close, and
        // any other non-empty code opens the personal file without finishing here.
        if (keyCode==KeyEvent.KEYCODE_BACK && StringUtil.isNotEmpty(from)){
            if (from.equals("1")){
                startActivity(new Intent(context,MainActivity.class));
                finish();
            }else if (from.equals("3")){
                Intent intent=new Intent(context,MainActivity.class);
                intent.putExtra("position",0);
                context.startActivity(intent);
                finish();
            }else if (from.equals("2")){
                PersonalFileActivity.launch(context);
                finish();
            }else if (from.equals("6")){
                finish();
            }else if (from.equals("5")){
                finish();
            } else {
                PersonalFileActivity.launch(context);
            }

        }
        // The default handler still runs afterwards, so an unmatched or empty code gets the normal
        // back behaviour.
        return super.onKeyDown(keyCode, event);
    }

}
