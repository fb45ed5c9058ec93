/*
 * Shows a paged list of service-record orders, filtered by the product, type and pertain values
 * from the launching intent's "params" extra. initData wires the adapter and sends the first page
 * request. loadRecords hands pageIndex to OrderApi with a RecordListCallback, which later calls
 * onLoadSuccess or onLoadFailure. Those two read recordListDto and pageIndex to decide whether to
 * replace or append rows. Pulling down resets pageIndex to 1 and reaching the end bumps it, while
 * the static needRefresh flag lets other screens ask for a page-1 reload on the next resume.
 */
package com.welmerix.ui.generalorder;

import android.content.Intent;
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
 * @类名: 服务记录列表页面
 */
public class GeneralServiceRecordListActivity extends BaseActivity implements AutoListView.OnLoadListener,
        AutoListView.OnRefreshListener {
    @ViewInject(R.id.relativeTitle)
    public MyRelativeTitle titleBar;// 标题栏
    @ViewInject(R.id.listViewOrderRecord)
    public AutoListView recordList;// 订单列表
    @ViewInject(R.id.relativeNoData)
    public RelativeLayout noDataLayout;// 没有数据页面

    /**
     * Static, so one flag is shared by every instance; whoever sets it true gets a single reload,
     * because onResume clears it before refreshing.
     */
    public  static boolean needRefresh = false;// 是否需要刷新数据,true:刷新,false:不刷新

    private GeneralOrderAdapter recordAdapter;// 列表适配器
    private EntityOrderParams orderParams;// 列表参数
    private int pageIndex = 1;// 当前页码
    public List<EntityGeneralOrderList> recordItems = new ArrayList<EntityGeneralOrderList>();// 订单列表数据
    /**
     * Must hold the latest response before onLoadSuccess runs, since that method reads itemList
     * and totalCount with no null check.
     */
    DtoGeneralOrderList recordListDto;

    /**
     * These three default to empty strings, so a launch without "params" still sends a filter
     * request, just with empty values.
     */
    private String productId = "";// 产品ID
    private String typeId = "";// 产品类型ID
    private String pertain = "";// 产品所属ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record_list);
        subTag = "服务记录订单列表页面";
        init();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Gives the first title; a non-empty orderParams.name below overrides it.
        String titleName = intent.getStringExtra("generalName");
        if (!TextUtils.isEmpty(titleName))
            titleBar.setTitleText(titleName);

        orderParams = (EntityOrderParams) intent.getSerializableExtra("params");

        if (orderParams != null) {
            productId = orderParams.productId;
            typeId = orderParams.typeId;
            pertain = orderParams.pertain;

            if (!TextUtils.isEmpty(orderParams.name))//标题栏重置
                titleBar.setTitleText(orderParams.name);
        }

        // Cleared here so a true left over from earlier does not make onResume send a second
        // page-1 request on top of the one below, when this runs before onResume.
        needRefresh = false;

        recordAdapter = new GeneralOrderAdapter(recordList, recordItems, R.layout.list_item_general_service_record_list);
        recordList.setOnLoadListener(this);
        recordList.setOnRefreshListener(this);
        recordList.setAdapter(recordAdapter);

        loadRecords();
    }

    @Override
    protected void initListener() {
        recordList.setOnItemClickListener(new RecordListItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:
                finish();
                break;
        }
    }

    private void loadRecords() {
        // The response arrives later through the callback, so pageIndex must stay unchanged until
        // then for the success and failure handlers to tell page 1 from later pages.
        OrderApi.getInstance().getOrderListByFilter(productId, typeId, pertain, 0, pageIndex,
                new RecordListCallback(this, this));
    }

    final void onLoadSuccess() {
        //数据回调成功
        noDataLayout.setVisibility(View.GONE);
        recordList.setVisibility(View.VISIBLE);
        // Page 1 replaces the whole list and closes the pull-down header; later pages keep the
        // rows and close the footer instead.
        if (pageIndex == 1) {//第一页
            recordItems.clear();
            recordList.onRefreshComplete();// 收起list控件
        } else {
            recordList.onLoadComplete();// 收起list控件
        }


        recordItems.addAll(recordListDto.itemList);

        try {
            // Example: totalCount "25" with 30 rows loaded gives state 1, which ends loading; 20
            // rows gives state 2. A null or non-numeric totalCount makes parseInt throw, and the
            // catch falls back to state 1.
            if (recordItems.size() >= Integer.parseInt(recordListDto.totalCount))// 判断是否无更多数据可加载,是的话禁用加载功能
                recordList.setFooterState(1);
            else
                recordList.setFooterState(2);
        } catch (Exception e) {
            recordList.setFooterState(1);
            MLog.e("GeneralServiceRecordListActivity", "successHistoryLoadData" + e.toString());
            MobclickAgent.reportError(context, "TAG=服务记录订单列表页面 successHistoryLoadData " + e);
        }

        recordAdapter.refresh(recordItems);
    }

    final void onLoadFailure() {
        //数据回调失败
        if (pageIndex == 1) {//第一页
            noDataLayout.setVisibility(View.VISIBLE);
            // A failed first page leaves an empty list behind the no-data layout instead of stale
            // rows.
            recordItems.clear();
            recordList.onRefreshComplete();// 收起list控件
        } else {
            recordList.onLoadComplete();// 收起list控件
        }
        // Any failure sets footer state 1, so more pages load only after a refresh resets the
        // state.
        recordList.setFooterState(1);
        recordAdapter.refresh(recordItems);
    }

    @Override
    public void onLoad() {
        // Bumped before the request, so the handlers see the page that was asked for.
        pageIndex++;
        loadRecords();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadRecords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before refreshing so the reload runs once per request, not on every resume.
        if (needRefresh) {
            needRefresh = false;
            onRefresh();
        }
    }

}
