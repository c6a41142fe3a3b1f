/*
 * Builds a full-screen pager in code: a FrameLayout holding a ViewPager whose pages decode the
 * image paths from the intent, with an enter button pinned bottom-centre. Callers build the intent
 * with newIntent, and canShow tells them beforehand whether every file is present. The button
 * picks the next screen from whether UserManager has a current user and finishes this one.
 */
package com.app.shiheng.presentation;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.shiheng.domain.UserManager;
import com.app.shiheng.presentation.activity.MainActivity;
import com.app.shiheng.presentation.login.LoginActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the downloaded promotion images one page each; "进入" goes on to the home screen when a user
 * is logged in, else to the login screen.
 */
public class PromotionActivity extends AppCompatActivity {

    /**
     * Key under which newIntent stores the path list and onCreate reads it back.
     */
    private static final String EXTRA_IMAGES = "images";

    public static Intent newIntent(Context context, ArrayList<String> images) {
        return new Intent(context, PromotionActivity.class).putStringArrayListExtra(EXTRA_IMAGES, images);
    }

    /**
     * The images can show when every downloaded file is still there.
     */
    public static boolean canShow(ArrayList<String> images) {
        // An empty list returns true. A null path, or one that is missing or not a regular file
        // (such as a directory), returns false at once.
        for (String path : images) {
            if (path == null || !new File(path).isFile()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter below reads this list directly, so the screen is meant to be started through
        // newIntent.
        final ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        FrameLayout root = new FrameLayout(this);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // decodeFile returns null for a file it cannot decode, which leaves that page
                // empty.
                image.setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with addView above, so pages the pager drops also leave the container.
                container.removeView((View) object);
            }
        });
        root.addView(pager);
        Button enter = new Button(this);
        enter.setText("进入");
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean login = UserManager.getInstance().getUser() != null;
                startActivity(new Intent(PromotionActivity.this, login ? MainActivity.class : LoginActivity.class));
                // Finishing removes this screen, so Back from the next screen does not return
                // here.
                finish();
            }
        });
        root.addView(enter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }
}
