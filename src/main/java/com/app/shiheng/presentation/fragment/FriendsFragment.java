/*
 * Hosts the friends-circle screen: a header with the doctor's cached avatar, a notification bell,
 * title tabs and a publish button, above a ViewPager of FriendItemFragment pages. Setup waits for
 * the first onShow, which loads the avatar, asks NotificationsPresenter for notifications and
 * builds the pager. Notification results are cached through ConsultCacheManager, and the shown
 * calls draw the bell icon from that cache. Results from the notifications and publish screens
 * come back through onActivityResult, which either redraws the bell or reloads the current list
 * page.
 */
package com.app.shiheng.presentation.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseFragment;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.local.table.NotificationBean;
import com.app.shiheng.presentation.activity.MyPublishActivity;
import com.app.shiheng.presentation.activity.NotificationsActivity;
import com.app.shiheng.presentation.activity.PublishActivity;
import com.app.shiheng.presentation.adapter.ViewPagerAdapter;
import com.app.shiheng.presentation.presenter.NotificationsPresenter;
import com.app.shiheng.presentation.view.NotificationsView;
import com.app.shiheng.utils.ConsultCacheManager;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.glide.GlideManager;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends BaseFragment<NotificationsPresenter> implements NotificationsView {
    View mView;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_doctor_title)
    TextView mTvDoctorTitle;
    @BindView(R.id.tv_patient_title)
    TextView mTvPatientTitle;
    @BindView(R.id.iv_publish)
    ImageView mIvPublish;
    @BindView(R.id.iv_ring)
    ImageView mIvRing;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    private ArrayList<Fragment> mFragmentList;
    private FriendItemFragment mDoctorFriendsFragment;
    private FriendItemFragment mPatientFriemdsFragment;
    private Intent mIntent;
    private ViewPagerAdapter mViewPagerAdapter;
    public FriendsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntent = new Intent();
        // The presenter is created in onCreate, before initData can request notifications.
        presenter = new NotificationsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_friends, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onShow(boolean isFirstShow) {
        super.onShow(isFirstShow);
        if (isFirstShow) {
            initData();
        }
    }

    @Override
    public void initData() {
        // The avatar loads only when the cached doctor detail has a non-empty image address;
        // otherwise the layout's own image stays.
        DoctorDetail mDoctorDetail = ConsultCacheManager.getDoctorDetail();
        String icon = "";
        if (mDoctorDetail != null) {
            icon = mDoctorDetail.getFigureUri();
        }
        if (StringUtil.isNotEmpty(icon)) {
            GlideManager.showCircleImage(getActivity(), icon, R.drawable.doctor_default_portrit, mIvHeader);
        }
        // Fetches notifications from offset 0; the result arrives in setContent.
        presenter.getNotificationsList(0);
        initViewPager();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    public void initViewPager() {
        mFragmentList = new ArrayList<>();
        // Both page fields point to one instance for circle "2" with no category, so either field
        // reaches the single list page.
        mDoctorFriendsFragment = mPatientFriemdsFragment = FriendItemFragment.newInstance("2", null);
        mFragmentList.add(mPatientFriemdsFragment);
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        // The limit is the page count minus one, which is 0 with this single page.
        mViewPager.setOffscreenPageLimit(mFragmentList.size() - 1);/*设置缓存*/
        mViewPager.setAdapter(mViewPagerAdapter);
        // Page changes restyle the title tabs through setTitleColor.
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
    }

    public void setTitleColor(int pos) {
        // Position 0 makes the doctor title bold and coloured and sets the doctor publish icon;
        // position 1 does the same for the patient title. Other positions change nothing.
        switch (pos) {
            case 0:
                mTvDoctorTitle.setTextColor(getResources().getColor(R.color.theme_color));
                mTvPatientTitle.setTextColor(getResources().getColor(R.color.color_222222));
                mIvPublish.setImageDrawable(getResources().getDrawable(R.drawable.publish_doctor));
                mTvDoctorTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                mTvPatientTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case 1:
                mTvDoctorTitle.setTextColor(getResources().getColor(R.color.color_222222));
                mTvPatientTitle.setTextColor(getResources().getColor(R.color.color_cea978));
                mIvPublish.setImageDrawable(getResources().getDrawable(R.drawable.publish_patient));
                mTvDoctorTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                mTvPatientTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_header, R.id.iv_ring, R.id.tv_doctor_title, R.id.tv_patient_title, R.id.iv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyPublishActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.iv_ring: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NotificationsActivity.class);
                // Request code 0 marks a return from the notifications screen in onActivityResult.
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.tv_doctor_title:
                clickChangeViewPager(0);
                break;
            case R.id.tv_patient_title:
                clickChangeViewPager(1);
                break;
            case R.id.iv_publish: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PublishActivity.class);
                // Publishing uses circle "2", the same id the list page loads. Request code 1 lets
                // result code 10 reload the list.
                intent.putExtra("circleId", "2");
                startActivityForResult(intent, 1);
                break;
            }
        }
    }

    /**
     * View pager switch click handler
     *
     * @param position The location of the switch
     */
    public void clickChangeViewPager(int position) {
        /**jump to the correct position*/
        if (mViewPager.getCurrentItem() != position) {
            // Switches only when the target differs from the current page.
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 is handled by request: 0 rechecks the bell, and 1 reloads the visible
        // list page from the start. Result code 11 rechecks the bell whatever the request was.
        // Other result codes do nothing.
        switch (resultCode) {
            case 10:
                switch (requestCode) {
                    case 0:
                        setMessageIcon(false);
                        break;
                    case 1:
                        // Both branches call slideRefresh on the same fragment, since the two
                        // fields share one instance.
                        switch (mViewPager.getCurrentItem()) {
                            case 0:
                                if (mDoctorFriendsFragment != null) {
                                    mDoctorFriendsFragment.slideRefresh();
                                }
                                break;
                            case 1:
                                if (mPatientFriemdsFragment != null) {
                                    mPatientFriemdsFragment.slideRefresh();
                                }
                                break;
                        }
                        break;
                }
                break;
            case 11:
                setMessageIcon(false);
                break;
        }
    }

    /**
     * 设置消息图标
     */
    private void setMessageIcon(boolean isUpdate) {
        // With false, the icon comes from the cached notifications for the current doctor id: a
        // red dot when that list is non-empty, a plain ring when it is empty or null.
        if (isUpdate) {
            mIvRing.setImageDrawable(getResources().getDrawable(R.drawable.ring_redpoint));
        } else {
            List<NotificationBean> list = ConsultCacheManager.getNotification(ConsultCacheManager.getDoctorId());
            if (list != null && list.size() > 0) {
                mIvRing.setImageDrawable(getResources().getDrawable(R.drawable.ring_redpoint));
            } else {
                mIvRing.setImageDrawable(getResources().getDrawable(R.drawable.ring_icon));
            }
        }
    }

    @Override
    public void setContent(List<NotificationBean> notificationBeen) {
        // Only a non-empty result is stored, so an empty or null response leaves earlier cached
        // notifications in place, and the bell keeps its red dot if any were cached.
        if (notificationBeen != null) {
            if (notificationBeen.size() > 0) {
                ConsultCacheManager.setNotifications(notificationBeen);
            }
        }
        setMessageIcon(false);
    }

    /*监听Viewpager切换*/
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setTitleColor(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
