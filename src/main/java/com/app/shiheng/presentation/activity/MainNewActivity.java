/*
 * Activity that only shows the activity_main_new layout; it holds no state and adds no logic of
 * its own.
 */
package com.app.shiheng.presentation.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.shiheng.R;

public class MainNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
    }
}
