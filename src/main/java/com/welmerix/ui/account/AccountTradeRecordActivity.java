/*
 * Shows the money-account transaction list with paging and a filter by account type. initData sets
 * up the list adapter and listeners, then requests both the type list and the first page of
 * records. The title bar's right button text also records the filter panel's state: 筛选 means
 * closed and 取消 means open, and every path that hides the panel sets it back. Each record request
 * carries the shared page and accountType, which TypeFilterClickListener changes before calling
 * loadRecords.
 */
package com.welmerix.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dxl.utils.view.AutoListView;
import com.welmerix.R;
import com.welmerix.adapter.AccountTypeAdapter;
import com.welmerix.adapter.MoneyAccountItemAdapter;
import com.welmerix.base.BaseActivity;
import com.welmerix.entity.EntityMoneyAccountItem;
import com.welmerix.entity.EntityMoneyAccountType;
import com.welmerix.network.MoneyAccountApi;
import com.welmerix.view.MyRelativeTitle;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 交易记录
 */
public class AccountTradeRecordActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    @ViewInject(R.id.relativeTitle)
    MyRelativeTitle titleBar;

    @ViewInject(R.id.listAccountRecord)
    AutoListView recordList;

    @ViewInject(R.id.relativeNoData)
    RelativeLayout noDataLayout;

    @ViewInject(R.id.gridType)
    GridView typeGrid;

    @ViewInject(R.id.relativeSelectType)
    RelativeLayout typeSelectLayout;

    AccountTypeAdapter typeAdapter;
    MoneyAccountItemAdapter recordAdapter;

    /**
     * Shared with TypeFilterClickListener and RecordItemClickListener, which index into these
     * lists by the clicked position.
     */
    List<EntityMoneyAccountType> accountTypes = new ArrayList<>();
    List<EntityMoneyAccountItem> accountItems = new ArrayList<>();
    /**
     * The filter panel opens only while this is true; this class reads it but never sets it.
     */
    boolean filterEnabled = false;
    /**
     * One-based page: reset to 1 on refresh and on a new type filter, raised on load-more.
     */
    int page = 1;

    /**
     * Account type filter sent with each record request; it starts at 0 and is replaced by the
     * chosen type's accountType.
     */
    int accountType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_money_record);
        subTag = "交易记录页面";
        init();
    }

    @Override
    protected void initData() {
        titleBar.setRightBtnText("筛选");
        recordAdapter = new MoneyAccountItemAdapter(recordList, accountItems, R.layout.list_item_account_record);
        recordList.setAdapter(recordAdapter);
        recordList.setOnLoadListener(this);
        recordList.setOnRefreshListener(this);

        loadAccountTypes();
        loadRecords();
    }

    @Override
    protected void initListener() {
        typeGrid.setOnItemClickListener(new TypeFilterClickListener(this));
        recordList.setOnItemClickListener(new RecordItemClickListener(this));
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Tapping the background view or cancel closes the panel.
            case R.id.viewView:
            case R.id.btnCancel:
                titleBar.setRightBtnText("筛选");
                typeSelectLayout.setVisibility(View.GONE);
                break;
            case R.id.buttonReturn:
                finish();
                break;
            case R.id.btnRight:
                // When the panel is closed, the button opens it only if filterEnabled is set; when
                // the panel is open, the button closes it.
                if (TextUtils.equals(titleBar.getRightBtnText(), "筛选")) {
                    if (filterEnabled) {
                        titleBar.setRightBtnText("取消");
                        typeSelectLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    titleBar.setRightBtnText("筛选");
                    typeSelectLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void loadAccountTypes() {
        MoneyAccountApi.getInstance().getAccountTypeList(new PayTypeLoadCallback(this, this));
    }

    /**
     * Package-visible so TypeFilterClickListener can reload after changing the filter; it passes
     * this activity to TradeRecordCallback.
     */
    final void loadRecords(){
        MoneyAccountApi.getInstance().getMoneyRecords(page,accountType, new TradeRecordCallback(this,this));
    }

    @Override
    public void onLoad() {
        page++;
        loadRecords();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadRecords();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter panel first instead of leaving the page.
        if (typeSelectLayout.getVisibility() == View.VISIBLE) {
            typeSelectLayout.setVisibility(View.GONE);
            titleBar.setRightBtnText("筛选");
        } else {
            super.onBackPressed();
        }
    }
}
