/*
 * Shows a swipeable gallery of image strings passed in the launching intent. It opens at a
 * requested index and keeps a one-based current/total counter in the toolbar title. The extras are
 * read once in onCreate, and the adapter and the page listener share the same images list.
 */
package com.app.shiheng.ui.widget.image;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.utils.StringUtil;

import java.util.ArrayList;

public class ShowImagesActivity extends BaseActivity {
    Intent intent;
    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ImageViewPagerAdapter adapter;
    private ArrayList<String> images;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_images);
        ButterKnife.bind(this);
        setToolbar(toolbar);
        intent = getIntent();
        images = intent.getStringArrayListExtra("listurl");
        // With no list, or an empty one, this returns before any adapter is set, leaving the pager
        // empty and the title untouched.
        if(images==null||images.size()<=0) return;
        // The position extra defaults to 0 and is shown one-based: position 2 with 5 images passes
        // "3", "/" and "5". The title is set here because the listener is added only after
        // setCurrentItem, so the opening page is never reported through onPageSelected.
        toolbarTitle.setText(StringUtil.joinString(String.valueOf(intent.getIntExtra("position", 0)+1)
                ,"/",String.valueOf(images.size())));
        adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), images);
        viewPager.setAdapter(adapter);
        // This must follow setAdapter, because the pager needs its pages before it can move to
        // one.
        viewPager.setCurrentItem(intent.getIntExtra("position", 0));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                toolbarTitle.setText(StringUtil.joinString(String.valueOf(position+1)
                        ,"/"
                        , String.valueOf(images.size())));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
