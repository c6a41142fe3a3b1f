/*
 * Runs the doctor app's home screen: a banner, the first three undiagnosed consultations, and
 * feature tiles whose visibility comes from server flags. onCreate builds the presenter.
 * onCreateView inflates and binds the views. onViewCreated runs initData, which sets up the
 * toolbar, requests the banner, restores tile visibility cached in SharedPreferences, and installs
 * the list adapter and scroll listeners. Each onResume asks for fresh emergency statistics and the
 * first page of consultations, and the HomeView callbacks below apply the results. A message loop
 * on mHandler tracks scrolling to show or hide the toolbar, and clicks on tiles, rows and banners
 * start other activities.
 */
package com.app.shiheng.presentation.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.app.shiheng.AppRouter;
import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.base.BaseFragment;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.model.home.BannerBean;
import com.app.shiheng.data.model.message.EmergencyConStat;
import com.app.shiheng.data.model.message.EmergencyDoctor;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.data.model.patientconsultation.PatientResponseBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.activity.CollectionActivity;
import com.app.shiheng.presentation.activity.CosmeceuticalListActivity;
import com.app.shiheng.presentation.activity.CreateMedicineRecordActivity;
import com.app.shiheng.presentation.activity.DoctorAuthActivity;
import com.app.shiheng.presentation.activity.DoctorAuthStateActivity;
import com.app.shiheng.presentation.activity.EmergencyConsultionActivity;
import com.app.shiheng.presentation.activity.MainActivity;
import com.app.shiheng.presentation.activity.NewsActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.presentation.activity.PatientListActivity;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.HomePresenter;
import com.app.shiheng.presentation.view.HomeView;
import com.app.shiheng.ui.widget.AppUpdateDialog;
import com.app.shiheng.ui.widget.BannerPager;
import com.app.shiheng.ui.widget.CustomGridView;
import com.app.shiheng.ui.widget.DefineDialog;
import com.app.shiheng.ui.widget.MyPopTools;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.GlideApp;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.glide.GlideManager;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView{

    /**
     * Query map for the consultation list; onResume overwrites offset and limit in place on every
     * call.
     */
    Map<String, Object> params = new HashMap<>();
    /**
     * Filled and returned by initParamsTwo, so every call mutates and hands back this same map
     * instance.
     */
    Map<String, Object> paramsTwo = new HashMap<>();
    /**
     * Holds the most recent dialog from toShowDialog; the "under review" dialog's button dismisses
     * it through this field.
     */
    DefineDialog defineDialog;
    AppUpdateDialog updateDialog;
    Intent intent_banner = new Intent();
    /**
     * Doctor certification status used by the collect-cases tile; it starts at 0 and keeps the
     * last value read when no doctor detail is found.
     */
    private int userStatus = 0;
    private LayoutInflater layoutInflater;
    /**
     * Side length in pixels of each consultation thumbnail, computed once in initData.
     */
    private int imageHeight = 0;
    private int subTitleHeight = 0;// 副标题+分割线的距离
    /**
     * Stays null until the public-consultation guide has been built, and is used to keep this
     * fragment instance from building it twice.
     */
    private PopupWindow mPopupWindow;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_line)
    View mTitleLine;
    @BindView(R.id.banner)
    BannerPager banner;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.list_consultation)
    ListView listConsultation;
    @BindView(R.id.tv_title_tips)
    TextView mTvTitleTips;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.layout_public_diagnosis)
    RelativeLayout layoutPublicDiagnosis;
    @BindView(R.id.layout_emergency_room)
    RelativeLayout mLayoutEmergencyRoom;
    @BindView(R.id.layout_three)
    RelativeLayout mLayoutThree;
    @BindView(R.id.layout_nodata)
    RelativeLayout mLayoutNodata;
    @BindView(R.id.iv_dynamic_subject)
    ImageView mIvDynamicSubject;
    @BindView(R.id.layout_dynamic_subject)
    RelativeLayout layoutDynamicSubject;
    @BindView(R.id.layout_cosmeceutical)
    RelativeLayout layoutCosmeceutical;
    @BindView(R.id.layout_collect_cases)
    RelativeLayout layoutCollectCases;
    @BindView(R.id.tv_emergency_room_hint)
    TextView mTvEmergencyRoomHint;
    @BindView(R.id.iv_emergency_room)
    ImageView mIvEmergencyRoom;
    @BindView(R.id.iv_emergency_room_new)
    ImageView mIvEmergencyRoomNew;
    @BindView(R.id.tv_public_diagnosis_hint)
    TextView tvPublicDiagnosisHint;
    @BindView(R.id.iv_public_diagnosis_new)
    ImageView ivPublicDiagnosisNew;
    @BindView(R.id.layout_progressbar)
    RelativeLayout layoutProgressbar;

    /**
     * Row adapter for the undiagnosed list, created in initData and refilled by setPatientList.
     */
    QuickAdapter<ConsultationBean> adapterConsultation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, because initData calls presenter.getBanner during
        // onViewCreated.
        presenter = new HomePresenter(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        View v = inflater.inflate(R.layout.fragment_home, null);
        // Keeps the ButterKnife binding handle in the inherited Unbinder field.
        Unbinder = ButterKnife.bind(this, v);
        return v;
    }


    /**
     * Marks an API 23 requirement, although the scroll-change listener inside initData is also
     * guarded by a runtime SDK check.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {
        super.initData();
        mToolbarTitle.setText("未诊断患者");
        // The toolbar starts hidden; the scroll handler shows it once the title tip scrolls up to
        // it.
        mToolbar.setVisibility(View.GONE);
        ((MainActivity) getActivity()).setSupportActionBar(mToolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // 获取Banner信息
        presenter.getBanner();
        // Restores the emergency tile from the flag cached by the last showEMessageDetailCount, so
        // it appears before the server answers.
        if (SharedPreferencesUtils.getBoolean(getActivity(), StringUtil.getKey(getActivity(), "permission"))) {
            mLayoutEmergencyRoom.setVisibility(View.VISIBLE);
        } else {
            mLayoutEmergencyRoom.setVisibility(View.GONE);
        }
        //特证皮肤科
        if (SharedPreferencesUtils.getBoolean(getActivity(), StringUtil.getKey(getActivity(), "isCosmeceutical"))) {
            layoutCosmeceutical.setVisibility(View.VISIBLE);
        } else {
            layoutCosmeceutical.setVisibility(View.GONE);
        }
        // Takes a third of the screen width left after 72dp, e.g. 1080px wide at density 3: (1080
        // − 216) / 3 = 288px per square thumbnail.
        imageHeight = (ApplicationUtils.getScreenWidth(getActivity()) - ApplicationUtils.dip2px(getActivity(), 72)
        ) / 3;
        adapterConsultation = new QuickAdapter<ConsultationBean>(getActivity(), R.layout.item_undiagnosed) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ConsultationBean item) {
                helper.setText(R.id.tv_name, item.getPatientName());
                helper.setText(R.id.tv_content, item.getMessage());
                helper.setText(R.id.tv_time, DateUtils.getMsgListTime(item.getCreateAt()));
                TextView tvCommunity = helper.getView(R.id.tv_community);
                TextView tvGetout = helper.getView(R.id.tv_getout);

                // Labels the row by createType: 0, 1, 2 and 5 get fixed captions, 3 shows the
                // community doctor's name in parentheses, and any other value gets an empty label.
                int type = item.getCreateType();
                switch (type) {
                    case 0:
                        tvCommunity.setText("普通咨询");
                        break;
                    case 1:
                        tvCommunity.setText("采集病历");
                        break;
                    case 2:
                        tvCommunity.setText("急诊病历");
                        break;
                    case 3:
                        tvCommunity.setText(StringUtil.joinString("(", item.getCommunityDoctorName(), ")"));
                        break;
                    case 5:
                        tvCommunity.setText("公开问诊");
                        break;
                    default:
                        tvCommunity.setText("");
                        break;
                }

                CustomGridView listImage = (CustomGridView) helper.getViews(R.id.gv_image);
                // A new image adapter is built on every bind, so a recycled row never shows
                // thumbnails left over from its previous item.
                QuickAdapter<String> quickAdapter = new QuickAdapter<String>(getActivity(),
                        R.layout.item_patient_consult_image) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, String item) {
                        ImageView imageView = helper.getViews(R.id.tv_image);
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // Forces each thumbnail to the square imageHeight × imageHeight computed
                        // in initData.
                        params.height = imageHeight;
                        params.width = imageHeight;
                        imageView.setLayoutParams(params);
                        try {
                            GlideManager.showImage((BaseActivity) getActivity(), item, 200, R.drawable.detail_loading, imageView);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                };
                quickAdapter.clear();
                // A null cover list hides the grid; an empty non-null list leaves the grid visible
                // with no cells.
                if (item.getCoverList() != null) {
                    listImage.setVisibility(View.VISIBLE);
                    quickAdapter.addAll(item.getCoverList());
                } else {
                    listImage.setVisibility(View.GONE);
                }
                // The image grid is display-only here: it is made non-clickable, unpressed and
                // disabled.
                listImage.setClickable(false);
                listImage.setPressed(false);
                listImage.setEnabled(false);
                listImage.setAdapter(quickAdapter);
            }
        };
        listConsultation.setAdapter(adapterConsultation);

        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each move event schedules a position check 5 ms later; returning false leaves
                // the ScrollView free to scroll normally.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(touchEventId, v), 5);
                }
                return false;
            }
        });

        // On API 23 and above, every scroll change also schedules a check, which covers motion
        // that continues after the finger lifts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(touchEventId, v), 5);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Emergency, cosmeceutical, academic and public-consultation state is refetched on every
        // resume.
        presenter.queryEmergencyConStat();
        layoutProgressbar.setVisibility(View.VISIBLE);
        // Always reloads from the top, limited to three rows.
        params.put("offset", 0);
        params.put("limit", 3);
        presenter.getConsultationList(params);
    }

    /**
     * Reusable buffers for getLocationOnScreen; index 1 holds the on-screen y coordinate.
     */
    int[] location = new int[2];
    int[] location2 = new int[2];
    /**
     * Scroll offset seen at the last check; the check loop keeps running only while this keeps
     * changing.
     */
    int lastY = 0;

    // 滚动停止前持续检查位置，标题提示滚到工具栏下方时显示工具栏
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == touchEventId) {
                // Re-posts itself every 5 ms until two checks see the same offset. For example,
                // offsets 0 → 120 → 300 → 300 stop the loop at the third check. The toolbar is
                // shown when the title tip's top is at or above the toolbar's top on screen.
                if (mScrollView != null && lastY != mScrollView.getScrollY()) {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(touchEventId, mScrollView), 5);
                    lastY = mScrollView.getScrollY();
                    mTvTitleTips.getLocationOnScreen(location);
                    mToolbar.getLocationOnScreen(location2);
                    if (location[1] <= location2[1]) {
                        mToolbar.setVisibility(View.VISIBLE);
                    } else {
                        mToolbar.setVisibility(View.GONE);
                    }
                }
                // Back at the very top, the toolbar is hidden even when the offset did not change
                // on this check.
                if (lastY == 0) {
                    mToolbar.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Message code shared by the listeners and the handler. It is read when a message arrives, so
     * declaring it after mHandler does not matter.
     */
    int touchEventId = -9983761;

    @OnClick({R.id.layout_patient, R.id.layout_collect_cases, R.id.layout_dynamic_subject, R.id.layout_cosmeceutical, R.id.layout_emergency_room, R.id.layout_public_diagnosis})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.layout_patient:
                intent.setClass(getActivity(), PatientListActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_collect_cases:
                MobclickAgent.onEvent(getActivity(), "181001");
                // Prefers the cached doctor detail and falls back to ConstantConfig; when both are
                // null, userStatus keeps its previous value.
                DoctorDetail doctorDetail = ConsultCacheManager.getDoctorDetail();
                if (doctorDetail == null) {
                    doctorDetail = ConstantConfig.doctorDetail;
                }
                if (doctorDetail != null) {
                    userStatus = doctorDetail.getStatus();
                }
                // Statuses 0 and 3 open certification with from "1", status 1 shows an "under
                // review, please wait" dialog, status 2 opens record creation, and any other value
                // does nothing.
                switch (userStatus) {
                    case 0:
                        intent.setClass(getActivity(), DoctorAuthActivity.class);
                        intent.putExtra("from", "1");
                        startActivity(intent);
                        break;
                    case 1:
                        toShowDialog("", "当前正在审核中，请耐心等待", "", "确定",null,new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                defineDialog.dismiss();
                            }
                        });
                        break;
                    case 2:
                        CreateMedicineRecordActivity.launch(getActivity());
                        break;
                    case 3:
                        intent.setClass(getActivity(), DoctorAuthActivity.class);
                        intent.putExtra("from", "1");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.layout_dynamic_subject:
                MobclickAgent.onEvent(getActivity(), "181000");
                // Stores the tap time as "newTime" and clears the badge icon at once;
                // showEMessageDetailCount compares the academic update time against this stored
                // time.
                SharedPreferencesUtils.putLong(getActivity(),"newTime",new Date().getTime());
                mIvDynamicSubject.setImageDrawable(getResources().getDrawable(R.drawable.dynamic_subject));
                intent.setClass(getActivity(), NewsActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_cosmeceutical:
                MobclickAgent.onEvent(getActivity(), "pfb_d_0001");
                intent.setClass(getActivity(), CosmeceuticalListActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_emergency_room:
                intent.setClass(getActivity(), EmergencyConsultionActivity.class);
                startActivity(intent);
                break;
            //公开问诊
            case R.id.layout_public_diagnosis:
                AppRouter.showPublicListActivity(getActivity());
                break;
        }
    }

    @OnItemClick(R.id.list_consultation)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row from the list's own adapter, and ignores taps that resolve to no item.
        ConsultationBean consultationBean = (ConsultationBean) parent.getAdapter().getItem(position);
        if (consultationBean == null)
            return;
        int type = consultationBean.getCreateType();
        // Types 0, 3 and any unlisted type (including 5) open the consultation screen with type 2,
        // type 2 opens it with type 4, and type 1 opens the collection screen with type 2 and no
        // "from" extra.
        switch (type) {
            //咨询
            case 0:
                Intent intentConsult = new Intent();
                intentConsult.setClass(getActivity(), PatientConsultActivity.class);
                intentConsult.putExtra("id", consultationBean.getId());
                intentConsult.putExtra("from", "home");
                intentConsult.putExtra("type", 2);
                startActivity(intentConsult);
                break;
            //采集
            case 1:
                Intent intentCollect = new Intent();
                intentCollect.setClass(getActivity(), CollectionActivity.class);
                intentCollect.putExtra("id", consultationBean.getId());
                intentCollect.putExtra("type", 2);
                startActivity(intentCollect);
                break;
            //急诊
            case 2:
                Intent intent = new Intent();
                intent.setClass(getActivity(), PatientConsultActivity.class);
                intent.putExtra("id", consultationBean.getId());
                intent.putExtra("from", "home");
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case 3:
                Intent intentCsg = new Intent();
                intentCsg.setClass(getActivity(), PatientConsultActivity.class);
                intentCsg.putExtra("id", consultationBean.getId());
                intentCsg.putExtra("from", "home");
                intentCsg.putExtra("type", 2);
                startActivity(intentCsg);
                break;
            default:
                Intent intentdefault = new Intent();
                intentdefault.setClass(getActivity(), PatientConsultActivity.class);
                intentdefault.putExtra("id", consultationBean.getId());
                intentdefault.putExtra("from", "home");
                intentdefault.putExtra("type", 2);
                startActivity(intentdefault);
                break;
        }

    }

    @Override
    public void setBannerContent(List<BannerBean> bannerList) {
        // A null or empty list hides the banner entirely.
        if (bannerList != null && bannerList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setOnPageSelectedListener(new BannerPager.OnItemInstantiateListener() {
                @Override
                public void onItemInstantiate(ImageView itemView, Object data, int position) {
                    BannerBean bannerBean = (BannerBean) data;
                    itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Each page loads its image URL through Glide, showing the default banner
                    // drawable until it arrives and stretching the image to fill the view.
                    GlideApp.with(HomeFragment.this).load(bannerBean.getImageURL()).placeholder(R.drawable.banner_default).into(itemView);
                }
            });

            banner.setOnItemClickListener(new BannerPager.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, Object data, int position) {
                    BannerBean bannerBean = (BannerBean) data;
                    BannerBean.ParamBean param = bannerBean.getParam();
                    // A banner item without a param or a URL ignores taps, even for commands that
                    // only use the param's id or status.
                    if (param != null && param.getUrl() != null) {
                        toIntent(bannerBean, param);
                    }
                }
            });
            banner.setData(bannerList);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Routes on the banner's cmd string. "webview" opens the in-app web page, "browser" sends an
     * ACTION_VIEW intent for the URL, and three other cmds open specific screens.
     * "d/message/detail", "d/emergency/new" and unknown cmds do nothing.
     */
    public void toIntent(BannerBean bannerBean, BannerBean.ParamBean param) {
        Intent intent = new Intent();
        if ("webview".equals(bannerBean.getCmd())) {
            AppRouter.showWebviewActivity(getActivity(), param.getTitle(), param.getUrl(), true);
        } else if ("browser".equals(bannerBean.getCmd())) {
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(param.getUrl());
            intent.setData(content_url);
            startActivity(intent);
        } else if ("d/consultation/new".equals(bannerBean.getCmd())) {
            intent.setClass(getActivity(), PatientConsultActivity.class);
            intent.putExtra("id", param.getId());
            // PatientConsultActivity reads "type"; it opens as the push for this cmd opens it.
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if ("d/message/list".equals(bannerBean.getCmd())) {
            intent.setClass(getActivity(), MainActivity.class);
            // Reopens MainActivity with position 1 in its extras.
            intent.putExtra("position", 1);
            startActivity(intent);
        } else if ("d/message/detail".equals(bannerBean.getCmd())) {
        } else if ("d/certification/detail".equals(bannerBean.getCmd())) {
            intent.setClass(getActivity(), DoctorAuthStateActivity.class);
            // Passes the banner param's status on to the certification-state screen.
            intent.putExtra("status", param.getStatus());
            startActivity(intent);
        } else if ("d/emergency/new".equals(bannerBean.getCmd())) {
        }
    }


    @Override
    public void setPatientList(PatientResponseBean patientResponseBean) {
        // Clears first, so an empty or null response leaves no stale rows behind the no-data
        // layout.
        adapterConsultation.clear();
        if (patientResponseBean != null
                && patientResponseBean.getList() != null && patientResponseBean.getList().size() > 0) {
            adapterConsultation.addAll(patientResponseBean.getList());
            // Called after addAll, so it works on the newly added rows.
            StringUtil.setListViewHeight(listConsultation);
            mLayoutThree.setVisibility(View.VISIBLE);
            mLayoutNodata.setVisibility(View.GONE);
        } else {
            mLayoutThree.setVisibility(View.GONE);
            mLayoutNodata.setVisibility(View.VISIBLE);
        }
        // Hides the spinner shown in onResume, whether or not rows arrived.
        if (layoutProgressbar != null) {
            layoutProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEMessageDetail(EmergencyDoctor emergencyDoctor) {
    }

    @Override
    public void showEMessageDetailCount(EmergencyConStat emergencyConStat) {
        //急诊会诊权限控制
        if (emergencyConStat.getIsEmergencyDoctor() == 1 || emergencyConStat.getIsDutyDoctor() == 1) {
            mLayoutEmergencyRoom.setVisibility(View.VISIBLE);
            SharedPreferencesUtils.putBoolean(getActivity(), StringUtil.getKey(getActivity(), "permission"), true);
            if (emergencyConStat.getEmergencyCount() > 0) {
                // A count of 4, for example, produces "4个急诊患者" and shows the new-item badge; a
                // count of 0 shows the "no emergencies" text and hides the badge.
                mTvEmergencyRoomHint.setText(StringUtil.joinString(String.valueOf(emergencyConStat.getEmergencyCount()), "个急诊患者"));
                mIvEmergencyRoomNew.setVisibility(View.VISIBLE);
            } else {
                mTvEmergencyRoomHint.setText("当前没有急诊");
                mIvEmergencyRoomNew.setVisibility(View.GONE);
            }
        } else {
            SharedPreferencesUtils.putBoolean(getActivity(), StringUtil.getKey(getActivity(), "permission"), false);
            mLayoutEmergencyRoom.setVisibility(View.GONE);
        }

        //特证皮肤科
        if (emergencyConStat.getIsCosmeceutical() == 1) {
            // Caches the cosmeceutical flag for initData in the same way as the emergency
            // permission.
            SharedPreferencesUtils.putBoolean(getActivity(), StringUtil.getKey(getActivity(), "isCosmeceutical"), true);
            layoutCosmeceutical.setVisibility(View.VISIBLE);
        } else {
            SharedPreferencesUtils.putBoolean(getActivity(), StringUtil.getKey(getActivity(), "isCosmeceutical"), false);
            layoutCosmeceutical.setVisibility(View.GONE);
        }

        // Defaults to 0 before the academic tile is first tapped, so any non-negative academic
        // update time shows the badge until then.
        long newTime = SharedPreferencesUtils.getLong(getActivity(),"newTime",0);

        // Equal times count as new, so an update stamped at exactly the stored tap time still
        // shows the badge.
        if (emergencyConStat.getAcademicLastTime() >= newTime){
            mIvDynamicSubject.setImageDrawable(getResources().getDrawable(R.drawable.dynamic_subject_new));
        }else {
            mIvDynamicSubject.setImageDrawable(getResources().getDrawable(R.drawable.dynamic_subject));
        }
        // 显示公开问诊模块
        if (1 == emergencyConStat.getIsPublicDoctor()) {
            layoutPublicDiagnosis.setVisibility(View.VISIBLE);
            if (emergencyConStat.getPublicCount() > 0) {
                tvPublicDiagnosisHint.setText(StringUtil.joinString(String.valueOf(emergencyConStat.getPublicCount()), "个公开问诊"));
                ivPublicDiagnosisNew.setVisibility(View.VISIBLE);
            } else {
                tvPublicDiagnosisHint.setText("当前没有公开问诊");
                ivPublicDiagnosisNew.setVisibility(View.GONE);
            }

            // The guide appears only if its OK button has never been tapped, which persists
            // "isShowPublic", and no popup exists in this instance yet. It is posted so the tile
            // has been laid out before its height and top are read.
            if (!SharedPreferencesUtils.getBoolean(getActivity(), "isShowPublic")
                    && mPopupWindow == null) {
                layoutPublicDiagnosis.post(new Runnable() {
                    @Override
                    public void run() {
                        showPublicConsultGudie();
                    }
                });
            }
        } else {
            layoutPublicDiagnosis.setVisibility(View.GONE);
        }
    }

    @Override
    public void chargeback(int id, int position) {
        // Removes the row by position only; the id argument is not used here.
        adapterConsultation.remove(position);
        adapterConsultation.notifyDataSetChanged();
    }

    /**
     * Resets every search field to a fixed default and uses the argument as the page limit, e.g.
     * initParamsTwo(3) asks for three rows from offset 0.
     */
    private Map<String, Object> initParamsTwo(int type) {
        paramsTwo.put("consultationType", -1);
        paramsTwo.put("position", 0);
        paramsTwo.put("disease", "");
        paramsTwo.put("offset", 0);
        paramsTwo.put("limit", type);
        paramsTwo.put("keyWord", "");
        return paramsTwo;
    }

    void initBanner() {

    }


    @Override
    public void setError(HttpException exception) {
        // Delegates to the base class first, then shows the error only while the fragment is
        // attached to an activity.
        super.setError(exception);
        if (getActivity() != null) {
            ErrorUtils.showError(getActivity(), exception);
        }
        // Hides the loading spinner so a failed request does not leave it on screen.
        if (layoutProgressbar != null) {
            layoutProgressbar.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces defineDialog with a new dialog that cannot be closed by touching outside it; the
     * left listener may be null, as the review-pending dialog passes.
     */
    private void toShowDialog(String titles, String messages, String hints, String btnName,View.OnClickListener onClickListener,View.OnClickListener onClickListener2) {
        defineDialog = new DefineDialog(getActivity(), titles, messages);
        defineDialog.setHintText(hints).setLeftListener(onClickListener).setRightListener(btnName, onClickListener2);
        defineDialog.setCanceledOnTouchOutside(false);
        defineDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 展示引导页
     */
    public void showPublicConsultGudie() {
        //显示公开问诊引导动画
        mPopupWindow = new MyPopTools("").getPopWindow(R.layout.home_show_guide, getActivity(), -1);
        // Outside touches and focus let the guide be dismissed without the OK button, but only the
        // OK button records that it was seen.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        View contentView = mPopupWindow.getContentView();
        ImageView ivOk = contentView.findViewById(R.id.iv_hint_ok);
        RelativeLayout rlPublic = (RelativeLayout) contentView.findViewById(R.id.ll_public_diagnosis);
        // Sizes the highlight box to the tile's height and places it at the tile's top plus a 10dp
        // left margin. getTop is measured within the tile's parent, not on screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, layoutPublicDiagnosis.getHeight());
        layoutParams.setMargins(ApplicationUtils.dip2px(getActivity(), 10), layoutPublicDiagnosis.getTop(), 0, 0);
        rlPublic.setLayoutParams(layoutParams);
        ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persists "isShowPublic" so later calls to showEMessageDetailCount skip the
                // guide.
                mPopupWindow.dismiss();
                SharedPreferencesUtils.putBoolean(getActivity(), "isShowPublic", true);
            }
        });
        // Anchored to the public-consultation tile's window and pinned to the top with no offset.
        mPopupWindow.showAtLocation(layoutPublicDiagnosis, Gravity.TOP, 0, 0);
    }
}
