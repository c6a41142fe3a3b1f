/*
 * Only sets the doctor detail layout as its content when created, with no view binding or logic of
 * its own.
 */
package com.app.shiheng.presentation.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;

public class DoctorDetailActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
    }
}
