/*
 * Shows two tabs, one with MyPublishFragment and one with MyReplyFragment, in a MyViewPager linked
 * to a TabLayout. onCreate binds the views, and initData then sets the toolbar and builds the
 * pager. The titles are given to PublishPagerAdapter in the same order as the fragments, so
 * titles[0] sits with the publish fragment and titles[1] with the reply fragment.
 */
package com.app.shiheng.presentation.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.presentation.adapter.PublishPagerAdapter;
import com.app.shiheng.presentation.fragment.MyPublishFragment;
import com.app.shiheng.presentation.fragment.MyReplyFragment;
import com.app.shiheng.ui.widget.MyViewPager;

import java.util.ArrayList;

public class MyPublishActivity extends BaseActivity {
  @BindView(R.id.title)
  RelativeLayout mTitle;
  @BindView(R.id.tab_layout)
  TabLayout mTabLayout;
  @BindView(R.id.view_pager)
  MyViewPager mViewPager;
  @BindView(R.id.activity_my_publish)
  RelativeLayout mActivityMyPublish;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  private MyPublishFragment mPublishFragment;
  private MyReplyFragment mReplyFragment;
  private PublishPagerAdapter mPagerAdapter;
  /**
   * initViewPager appends to this list, and initData, called once from onCreate, is where it runs.
   */
  private ArrayList<Fragment> mFragmentList = new ArrayList<>();

  /**
   * Index order must match the order of mFragmentList, since both are passed to the adapter
   * together.
   */
  private String[] titles = new String[]{"我发布的", "我回复的"};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_publish);
    ButterKnife.bind(this);
    initData();
  }

  @Override
  public void initData() {
    super.initData();
    setToolbar(mToolbar);
    initViewPager();
  }

  private void initViewPager() {
    mPublishFragment = new MyPublishFragment();
    mReplyFragment = new MyReplyFragment();
    mFragmentList.add(mPublishFragment);
    mFragmentList.add(mReplyFragment);
    // The support fragment manager is passed so the adapter can add and look up the tab fragments
    // for this activity.
    mPagerAdapter = new PublishPagerAdapter(getSupportFragmentManager(), mFragmentList, titles);
    mViewPager.setCurrentItem(0);
    mViewPager.setAdapter(mPagerAdapter);
    // setupWithViewPager comes after setAdapter because it builds the tabs from the adapter that
    // is already attached to the pager.
    mTabLayout.setupWithViewPager(mViewPager);
    mTabLayout.setTabsFromPagerAdapter(mPagerAdapter);
  }

}
