/*
 * Shows the list of banks to choose from and hands the chosen one back to the screen that opened
 * it. On creation it binds views, then asks a new BankCardPresenter for the bank list. setBankList
 * fills a QuickAdapter whose rows show each bank's icon and name, and marks the bank whose name
 * matches the incoming bankName extra. Tapping a row puts that BankBean into the same incoming
 * intent under bean and finishes with result code 2. The other BankcardView callbacks do nothing
 * here.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.wallet.BankBean;
import com.app.shiheng.data.model.wallet.BankCardBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.BankCardPresenter;
import com.app.shiheng.presentation.view.BankcardView;
import com.app.shiheng.utils.GlideApp;
import com.app.shiheng.utils.ToastUtil;

import java.util.List;

public class BankCardListActivity extends BaseActivity<BankCardPresenter> implements BankcardView{
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_bank)
    ListView listBank;
    /**
     * The launching intent, read in initData; rows compare against its bankName extra, and the
     * selection is returned on this same object.
     */
    private Intent mIntent;
    private QuickAdapter<BankBean> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_list);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        mIntent=getIntent();
        setToolbar(toolbar);
        toolbarTitle.setText("选择银行");
        presenter = new BankCardPresenter(this);
        presenter.getBankList();
    }

    @Override
    public void setError(HttpException e) {
        super.setError(e);
        ToastUtil.showToast(e.message());
    }

    @Override
    public void setContent(BankCardBean bankCardBean) {

    }

    @Override
    public void setBankList(List<BankBean> bankBeans) {
        // A new adapter is built each time a list arrives, so a second call replaces the shown
        // list rather than appending to it.
        adapter=new QuickAdapter<BankBean>(this, R.layout.item_bank_info) {
            @Override
            protected void convert(BaseAdapterHelper helper, BankBean item) {
              ImageView  iv_bankIcon=(ImageView)helper.getViews(R.id.iv_bank_icon);
              ImageView  iv_bankStatus=(ImageView) helper.getViews(R.id.iv_bank_status);
                GlideApp.with(BankCardListActivity.this).load(item.getIconUri()).placeholder(R.drawable.default_bank_icon)
                        .error(R.drawable.default_bank_icon).into(iv_bankIcon);
                helper.setText(R.id.tv_bank_name,item.getName());
                // Matching is by display name: a row whose name equals the incoming bankName shows
                // the check marker, and every other row hides it. Rows are recycled, so both
                // branches must set visibility.
                if(mIntent.getStringExtra("bankName").equals(item.getName())){
                    iv_bankStatus.setVisibility(View.VISIBLE);
                }else{
                    iv_bankStatus.setVisibility(View.GONE);
                }
            }
        };
        adapter.addAll(bankBeans);
        listBank.setAdapter(adapter);
    }

    @Override
    public void setSucceed(String msg) {

    }

    @Override
    public void obtainCodeSucceed(String msg) {

    }

    @OnItemClick(R.id.list_bank)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's own adapter by the tapped position.
        BankBean bankBean=(BankBean)parent.getAdapter().getItem(position);
        mIntent.putExtra("bean",bankBean);
        // The caller acts on the request code and on non-null data with a bean extra; it does not
        // check this result code.
        setResult(2,mIntent);
        finish();
    }
}
