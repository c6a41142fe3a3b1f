/*
 * Screen with a switch that turns receiving public consultations on or off, a container for the
 * consultation list and a message shown while receiving is off. Each switch change sends
 * publicPermission through PublicPresenter, and the returned bean reaches setPermission, which
 * sets the switch, toggles container and message, and adds the list fragment if it has not been
 * added yet. The isCanInit flag keeps that to one add, and on recreation it is cleared up front
 * because the fragment manager brings back the old fragment.
 */
package com.app.shiheng.presentation.consultation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.app.shiheng.AppRouter;
import com.app.shiheng.R;
import com.app.shiheng.data.model.patientconsultation.PublicPermissionBean;
import com.app.shiheng.mvp.MvpBaseActivity;
import com.app.shiheng.ui.helper.ToolbarHelper;
import com.app.shiheng.ui.widget.SwitchButton;

public class PublicConsultationListActivity extends MvpBaseActivity<PublicContract.Presenter> implements
        PublicContract.View{
    @BindView(R.id.wifi_status)
    SwitchButton wifiStatus;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_showMessage)
    TextView tvShowMessage;
    private PublicConsultationFragment fragment;
    /**
     * True until the list fragment has been added; cleared by loadData or on restore.
     */
    private boolean isCanInit = true;

    public static Intent newIntent(Context context) {
        return new Intent(context, PublicConsultationListActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_consultation);
        ButterKnife.bind(this);
        new ToolbarHelper(this)
                .title("公开问诊")
                .build()
                .toolbar
                .setOnMenuItemClickListener(onMenuItemClick);
        // The fragment is added (or restored) right after start, so isCanInit is already false
        // when the first permission response arrives.
        getPresenter().start();
        // On a fresh start the fragment is added at once; on recreation the old one is restored,
        // so adding again would stack a second copy.
        if (savedInstanceState == null) {
            loadData();
        } else {
            isCanInit = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Single item at index 0; the toolbar listener ignores which item was clicked and always
        // opens the explanation page.
        menu.add(1,1,1,"说明");
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }
    private Toolbar.OnMenuItemClickListener onMenuItemClick
            = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            AppRouter.showWebviewActivity(PublicConsultationListActivity.this,"公开问诊说明","https://docs.example/patient_opencon.htm");
            return true;
        }
    };

    @OnCheckedChanged(R.id.wifi_status)
    public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
        // The first argument is 1 in both cases; the second is 1 when switched on and 0 when off,
        // and the reply comes back to setPermission.
        if (isOpen) {
            getPresenter().publicPermission(1,1);
        } else {
            getPresenter().publicPermission(1,0);

        }
    }
    @NonNull
    @Override
    public PublicContract.Presenter createPresenter() {
        return new PublicPresenter();
    }

    @Override
    public void setPermission(PublicPermissionBean bean) {
        if(bean !=null){
           // Values other than 0 or 1 leave the switch and views untouched, and a null bean skips
           // this block but can still add the fragment below.
           switch (bean.getIsReceivePublic()){
               case 0:
                   wifiStatus.setChecked(false);
                   flContainer.setVisibility(View.GONE);
                   tvShowMessage.setVisibility(View.VISIBLE);
                   break;
               case 1:
                   wifiStatus.setChecked(true);
                   flContainer.setVisibility(View.VISIBLE);
                   tvShowMessage.setVisibility(View.GONE);
                   break;
           }
        }
        if(isCanInit){
            loadData();
        }
    }
    /**
     * Each call commits a new fragment into fl_container on top of whatever it holds, so repeat
     * calls are kept out by isCanInit.
     */
    public void loadData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = PublicConsultationFragment.newInstance();
        transaction.add(R.id.fl_container, fragment);
        transaction.commit();
        isCanInit = false;
    }

}
