/*
 * Shared base of the app's screens; it implements LoadDataView. The presenter field is never
 * assigned here, so each subclass must set it. mActivity and context point at the activity itself.
 * Loading goes through LoadDataProgressUtil's static show and dismiss. Subscriptions added here
 * are released by BaseRxSuperActivity when the screen is destroyed. setFragmentContainerView must
 * be called before startFragment, which swaps fragments into that container.
 */
package com.app.shiheng.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shiheng.R;
import com.app.shiheng.domain.UserManager;
import com.app.shiheng.domain.entity.User;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.LoadDataView;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.LoadDataProgressUtil;
import com.app.shiheng.utils.SharedPreferencesUtils;

import rx.Subscription;

/**
 * Base of the app's screens: the presenter, the toolbar, loading and toasts. Subclasses set their
 * content, bind their views and call initData themselves.
 */
public class BaseActivity<P extends AbsLoadDataPresenter> extends BaseRxSuperActivity implements LoadDataView {

    /**
     * Left null here. Subclasses assign it, and the bound limits it to AbsLoadDataPresenter types.
     */
    protected P presenter;
    /**
     * Both fields refer to this activity; they are assigned after super.onCreate returns.
     */
    protected BaseActivity mActivity;
    protected Context context;
    /**
     * Zero until setFragmentContainerView is called, and startFragment uses whatever value is
     * held.
     */
    private int mFragmentContainerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        context = this;
    }

    @Override
    public void initData() {
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Hides the action bar's own title and shows the up arrow. The arrow's click is routed
            // to onBackPressed through the listener below, not through onOptionsItemSelected.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(listener);
    }

    @Override
    public void showLoading() {
        // Only a Context is passed and no handle to the dialog is kept, so hideLoading dismisses
        // whatever LoadDataProgressUtil is showing.
        LoadDataProgressUtil.showLoadDialog(this);
    }

    @Override
    public void hideLoading() {
        LoadDataProgressUtil.dismissLoadDialog();
    }

    @Override
    public void showRetry(String... actions) {
    }

    @Override
    public void hideRetry() {
    }

    /**
     * Ends the loading state; subclasses show the error in their own way.
     */
    @Override
    public void setError(HttpException exception) {
        hideLoading();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unsubscribed when the screen is destroyed.
     */
    public void addSubscription(Subscription subscription) {
        // Delegates to BaseRxSuperActivity's addSubscription2Destroy.
        addSubscription2Destroy(subscription);
    }

    public String getEditTextValue(EditText editText) {
        // Leading and trailing whitespace is trimmed, so a field holding only spaces yields "".
        return editText.getText().toString().trim();
    }

    public String getTextViewValue(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * The logged-in doctor's phone number.
     */
    public String getPhoneNum() {
        // Prefers the mobile number of the user held by UserManager. If there is no user, or the
        // user has no number, it falls back to the value saved under ConstantConfig.PHONE in
        // shared preferences.
        User user = UserManager.getInstance().getUser();
        if (user != null && user.getMobile() != null) {
            return user.getMobile();
        }
        return SharedPreferencesUtils.getString(this, ConstantConfig.PHONE);
    }

    public int getColorValue(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public void bindOnClickLister(View.OnClickListener listener, int... ids) {
        // Each id must exist in the current content view; otherwise findViewById returns null and
        // setOnClickListener throws NullPointerException.
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    public void setFragmentContainerView(int containerId) {
        mFragmentContainerId = containerId;
    }

    public void startFragment(Fragment fragment) {
        // replace removes whatever fragment is in the container. commit runs later, and it throws
        // IllegalStateException if called after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(mFragmentContainerId, fragment).commit();
    }
}
