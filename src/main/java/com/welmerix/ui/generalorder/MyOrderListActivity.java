/*
 * Shows the signed-in user's general orders as a paged list, filtered by the product, type and
 * pertain values from the intent's "params" extra. initData sets up the adapter and fetches page
 * 1. loadOrders passes pageIndex to OrderApi, and MyOrderCallback later calls onLoadSuccess or
 * onLoadFailure, which use orderListDto and pageIndex. Pull-down and load-more listeners reset or
 * advance pageIndex. The static needRefresh flag triggers one page-1 reload on the next onResume.
 */
package com.welmerix.ui.generalorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dxl.utils.utils.MLog;
import com.dxl.utils.view.AutoListView;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.adapter.GeneralOrderAdapter;
import com.welmerix.base.BaseActivity;
import com.welmerix.dto.DtoGeneralOrderList;
import com.welmerix.entity.EntityGeneralOrderList;
import com.welmerix.entity.custom_menu.EntityOrderParams;
import com.welmerix.network.OrderApi;
import com.welmerix.view.MyRelativeTitle;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * @类名: 我的订单列表页面
 */
public class MyOrderListActivity extends BaseActivity implements AutoListView.OnLoadListener,
        AutoListView.OnRefreshListener {
    @ViewInject(R.id.relativeTitle)
    public MyRelativeTitle titleBar;// 标题栏
    @ViewInject(R.id.listViewOrder)
    AutoListView orderList;// 订单列表
    @ViewInject(R.id.relativeNoData)
    RelativeLayout noDataLayout;// 没有数据页面

    /**
     * Static, so any screen can set it to ask the next resumed instance to reload from page 1.
     */
    public static boolean needRefresh= false;// 是否需要刷新数据,true:刷新,false:不刷新

    private GeneralOrderAdapter orderAdapter;// 列表适配器
    private EntityOrderParams orderParams;// 列表参数
    private int pageIndex = 1;// 当前页码
    public List<EntityGeneralOrderList> orderItems = new ArrayList<EntityGeneralOrderList>();// 订单列表数据

    /**
     * Read by onLoadSuccess without a null check, so it must hold the response by then.
     */
    DtoGeneralOrderList orderListDto;

    private String productId = "";// 产品ID
    private String typeId = "";// 产品类型ID
    private String pertain = "";// 产品所属ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        subTag = "MyOrderListActivity";
        init();
    }

    @Override
    protected void initData() {
        // Reset before the first request so onResume does not repeat it.
        needRefresh = false;

        orderParams = (EntityOrderParams) getIntent().getSerializableExtra("params");

        if (orderParams != null) {
            productId = orderParams.productId;
            typeId = orderParams.typeId;
            pertain = orderParams.pertain;

            if (!TextUtils.isEmpty(orderParams.name))//标题栏重置
                titleBar.setTitleText(orderParams.name);
        }

        // Shares the adapter type with the service-record list but uses the order row layout.
        orderAdapter = new GeneralOrderAdapter(orderList, orderItems, R.layout.list_item_general_order_list);
        orderList.setOnLoadListener(this);
        orderList.setOnRefreshListener(this);
        orderList.setAdapter(orderAdapter);

        loadOrders();
    }

    @Override
    protected void initListener() {
        orderList.setOnItemClickListener(new MyOrderItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:
                finish();
                break;
        }
    }

    private void loadOrders() {
        // The fixed 0 and the filter strings stay the same across pages; only pageIndex changes
        // between requests.
        OrderApi.getInstance().getOrderListByFilter(productId, typeId, pertain, 0, pageIndex,
                new MyOrderCallback(this, this));
    }

    final void onLoadSuccess() {
        //数据回调成功
        noDataLayout.setVisibility(View.GONE);
        orderList.setVisibility(View.VISIBLE);
        // On page 1 old rows are dropped; later pages add to them.
        if (pageIndex == 1) {//第一页
            orderItems.clear();
            orderList.onRefreshComplete();// 收起list控件
        } else {
            orderList.onLoadComplete();// 收起list控件
        }

        orderItems.addAll(orderListDto.itemList);

        try {
            // Example: totalCount "40" with 40 rows loaded gives state 1 and no more loading; 30
            // rows gives state 2. An unparsable count throws, and the catch sets state 1 and
            // reports the error.
            if (orderItems.size() >= Integer.parseInt(orderListDto.totalCount))// 判断是否无更多数据可加载,是的话禁用加载功能
                orderList.setFooterState(1);
            else
                orderList.setFooterState(2);
        } catch (Exception e) {
            orderList.setFooterState(1);
            MLog.e("GeneralServiceRecordListActivity", "successHistoryLoadData" + e.toString());
            MobclickAgent.reportError(context, "TAG=MyOrderListActivity successHistoryLoadData " + e);
        }

        orderAdapter.refresh(orderItems);
    }

    final void onLoadFailure() {
        //数据回调失败
        if (pageIndex == 1) {//第一页
            noDataLayout.setVisibility(View.VISIBLE);
            // A failed refresh empties the list so the no-data layout is not shown over old rows.
            orderItems.clear();
            orderList.onRefreshComplete();// 收起list控件
        } else {
            orderList.onLoadComplete();// 收起list控件
        }
        // After any failure, loading more stays off until a refresh succeeds.
        orderList.setFooterState(1);
        orderAdapter.refresh(orderItems);
    }

    @Override
    public void onLoad() {
        // No upper-bound check here; the footer state set by the last response decides whether the
        // list calls onLoad.
        pageIndex++;
        loadOrders();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first, so one request gives one reload.
        if (needRefresh) {
            needRefresh = false;
            onRefresh();
        }
    }

}
