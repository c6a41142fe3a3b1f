/*
 * One page of an image viewer: newInstance stores the url in the fragment's arguments, and
 * onCreateView builds a plain ImageView in code and has Glide load that url into it.
 */
package com.app.shiheng.ui.widget.image;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 看大图的一页：按地址加载一张图片，完整显示在页面中。
 */
public class ImageFragment extends Fragment {
    private static final String ARG_URL = "url";

    /**
     * The url travels in the arguments Bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide.with(this) ties the load to this fragment's lifecycle; getArguments() is only set
        // when the fragment comes from newInstance.
        Glide.with(this).load(getArguments().getString(ARG_URL)).into(imageView);
        return imageView;
    }
}
