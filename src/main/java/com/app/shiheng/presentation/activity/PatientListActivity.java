/*
 * Hosts a PatientFragment inside the rl_main_container view of activity_patient_list, using
 * BaseActivity's fragment helpers.
 */
package com.app.shiheng.presentation.activity;

import android.os.Bundle;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.presentation.fragment.PatientFragment;

public class PatientListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_list);
        // The container must be registered before startFragment, which places the fragment into
        // it.
        setFragmentContainerView(R.id.rl_main_container);
        startFragment(new PatientFragment());
    }
}
