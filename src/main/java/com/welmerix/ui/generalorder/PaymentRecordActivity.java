/*
 * Shows the paged payment records of the order passed in the orderId extra. loadData requests page
 * pageIndex with a PaymentRecordListCallback. showLoadSuccess appends response.itemList to
 * records, and showLoadFailure resets the first page or closes a later one. Pull-to-refresh
 * returns to page one, load-more advances a page, and the static refreshOnResume flag, which
 * PaymentNoticeCallback sets, reloads page one on resume. Taps go to
 * PaymentRecordItemClickListener, which maps list positions onto records.
 */
package com.welmerix.ui.generalorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.MLog;
import com.dxl.utils.view.AutoListView;
import com.welmerix.R;
import com.welmerix.adapter.PaymentRecordAdapter;
import com.welmerix.base.BaseActivity;
import com.welmerix.dto.DtoGeneralOrderPaymentRecordList;
import com.welmerix.entity.EntityGeneralOrderPaymentRecordList;
import com.welmerix.network.OrderApi;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 付款记录页面
 */
public class PaymentRecordActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {
    @ViewInject(R.id.listViewPaymentRecord)
    public AutoListView          listView;//列表
    @ViewInject(R.id.relativeNoData)
    public RelativeLayout      noDataView;//没有数据视图
    @ViewInject(R.id.textTotalNeedPayment)
    public TextView            totalNeedPayment;//本单总额
    @ViewInject(R.id.textTotalHavePaid)
    public TextView            totalPaid;//已付金额
    /**
     * Holds the latest page response. showLoadSuccess reads its itemList and totalCount, so it
     * must be set before that call.
     */
    DtoGeneralOrderPaymentRecordList response;
    /**
     * Static so other screens can request a reload. It is cleared only in initData, so once it is
     * set, each later onResume reloads page one.
     */
    public static boolean             refreshOnResume = false;//是否需要在onResume刷新页面
    private PaymentRecordAdapter      adapter;
    /**
     * Backing list shared with the adapter and with PaymentRecordItemClickListener, which reads it
     * at position minus one.
     */
    public               List<EntityGeneralOrderPaymentRecordList> records         = new ArrayList<>();

    private Intent intent;
    private String orderId;
    /**
     * 1-based page number; 1 marks a fresh load that replaces records.
     */
    int pageIndex = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = this.getIntent();
        setContentView(R.layout.activity_payment_record);
        subTag = "付款记录页面";
        init();
    }

    @Override
    protected void initData() {
        orderId = intent.getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)){
            DialogUtils.showShortToast(context, "数据加载有误,请稍后重试");
            finish();//关闭页面
        }
        refreshOnResume = false;
        adapter = new PaymentRecordAdapter(listView, records, R.layout.list_item_payment_record);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setAdapter(adapter);

        loadData();
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new PaymentRecordItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:// 返回
                finish();
                break;
        }
    }

    //加载数据
    private void loadData() {
        OrderApi.getInstance().getPaymentRecordList(orderId, pageIndex, new PaymentRecordListCallback(this,this));
    }

    //加载数据失败
    final void showLoadFailure() {
        // On a later page the records already loaded stay in the list, and the no-data view
        // stays hidden.
        if (pageIndex == 1) {
            noDataView.setVisibility(View.VISIBLE);
            records.clear();
            listView.onRefreshComplete();
        } else {
            listView.onLoadComplete();
        }
        listView.setFooterState(0);// 不显示
        adapter.refresh(records);
    }

    //加载数据成功
    final void showLoadSuccess() {
        listView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        // Page one replaces the list and ends the pull-to-refresh. Later pages keep the earlier
        // records and end the load-more instead.
        if (pageIndex == 1) {
            records.clear();
            listView.onRefreshComplete();
        } else {
            listView.onLoadComplete();
        }

        records.addAll(response.itemList);
        try {
            // The footer state comes from the count held against the total. With totalCount "25",
            // holding 20 records gives state 2 and holding 25 gives state 1. A null or non-numeric
            // totalCount makes parseInt throw, and the catch falls back to state 1.
            if (records.size() >= Integer.parseInt(response.totalCount)) {
                listView.setFooterState(1);// 显示-没有更多...
            } else {
                listView.setFooterState(2);
            }
        } catch (Exception e) {
            listView.setFooterState(1);// 显示-没有更多...
            MLog.e("PaymentRecordActivity", "successLoadData" + e.toString());
        }
        adapter.refresh(records);
    }

    @Override
    public void onLoad() {
        // The page advances before the request, so showLoadSuccess and showLoadFailure judge the
        // response against the new page number.
        pageIndex ++;
        loadData();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshOnResume){//需要刷新
            onRefresh();
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(context,R.color.text_orange));
    }

}
