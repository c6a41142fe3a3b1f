/*
 * Manages the main screen's four tabs and loads splash images. initContentContainer must run
 * first: it stores the FragmentManager and container id that dispatchTabSelectedTabId and
 * getFragment use. Before it runs, both methods throw a NullPointerException on the unset manager.
 * Each tab's fragment is tagged with its tab id as a string and created on first selection; after
 * that it is found again by that tag. Switching tabs shows the chosen fragment and hides the rest
 * in one transaction. getSplashUrl is independent and forwards the splash list or an HttpException
 * to the view.
 */
package com.app.shiheng.presentation.presenter;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.app.shiheng.R;
import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.SplashUrlBean;
import com.app.shiheng.data.model.message.HistoryMessage;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.chat.ChatSessionFragment;
import com.app.shiheng.presentation.fragment.FriendsFragment;
import com.app.shiheng.presentation.fragment.HomeFragment;
import com.app.shiheng.presentation.fragment.MyselfFragment;
import com.app.shiheng.presentation.view.MainView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MainPresenter extends AbsLoadDataPresenter<MainView> {
    /**
     * Layout id of the view that holds the tab fragments; it is set by initContentContainer.
     */
    @IdRes
    private int containerId;
    private FragmentManager mFragmentManager;
    private int oldTabId;
    private List<HistoryMessage> msgList=new ArrayList<>();

    public MainPresenter(MainView view) {
        super(view);
    }




    public void getSplashUrl(){
        subscribeObservableUnLoading(DataManager.getInstance().getSplashUrl(), new Action1<List<SplashUrlBean>>() {
            @Override
            public void call(List<SplashUrlBean> s) {
                view.setSplashImage(s);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    /**
     * 初始化数据内容容器id
     */
    public void initContentContainer(FragmentManager mFragmentManager, @IdRes int containerId) {
        this.mFragmentManager = mFragmentManager;
        this.containerId = containerId;
    }

    /**
     * 切换不同的tab 对应页面
     *
     * @param tabId 选中的tab id
     */
    public void dispatchTabSelectedTabId(@IdRes int tabId) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Looking up by tag means a fragment added on an earlier call, or one the FragmentManager
        // holds under the same tag, is reused instead of being created again.
        Fragment fragment = mFragmentManager.findFragmentByTag(String.valueOf(tabId));
        switch (tabId) {
            case R.id.rb_tab_home:
                if (fragment == null) {
                    fragment = new HomeFragment();
                    transaction.add(containerId, fragment, String.valueOf(tabId));
                }
                break;
            case R.id.rb_tab_message:
                if (fragment == null) {
                    fragment = ChatSessionFragment.newInstance();
                    transaction.add(containerId, fragment, String.valueOf(tabId));

                }
                break;
            case R.id.rb_tab_patient:
                if (fragment == null) {
                    fragment = new FriendsFragment();
                    transaction.add(containerId, fragment, String.valueOf(tabId));

                }
                break;
            case R.id.rb_tab_myself:
                if (fragment == null) {
                    fragment = new MyselfFragment();
                    transaction.add(containerId, fragment, String.valueOf(tabId));
                }
                break;
            // An unknown tabId adds nothing, and the loop below then hides every fragment whose
            // tag differs, which can be all of them.
            default:
                break;
        }

        // 显示选中的界面，隐藏其余界面
        List<Fragment> fragments = mFragmentManager.getFragments();
        // A fragment added in this same transaction is not committed yet, so it is not in this
        // list; it still appears because a newly added fragment starts out shown. The null and
        // size check skips the loop when the manager holds no fragments.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment1 : fragments) {
                if (fragment1.getTag().equals(String.valueOf(tabId))) {
                    transaction.show(fragment1);
                } else {
                    transaction.hide(fragment1);
                }
            }
        }
        // commit schedules the transaction, so the add, show and hide calls take effect together
        // when it runs, not at this line.
        transaction.commit();

        oldTabId = tabId;
    }

    /**
     * Returns the fragment whose tag equals the tab id as a string. It returns null if no such
     * fragment has been added or the manager holds none.
     */
    public Fragment getFragment(@IdRes int tabId) {
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment1 : fragments) {
                if (fragment1.getTag().equals(String.valueOf(tabId))) {
                    return fragment1;
                }
            }
        }
        return null;
    }

}
