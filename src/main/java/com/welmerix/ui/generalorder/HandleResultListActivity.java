/*
 * Shows the paged handling results of one order, chosen by the "orderId" intent extra. Without
 * that extra it shows a toast and closes. Results fill a RecyclerView inside a PullToRefreshView.
 * A header pull reloads page 1, and a footer pull first checks resultListDto.totalCount before
 * asking for the next page. HandleResultCallback reports back through onLoadSuccess or
 * onLoadFailure, which use pageIndex to replace or append. Tapping a file of the result at
 * selectedIndex opens DownloadAndSeeDetailActivity for that file.
 */
package com.welmerix.ui.generalorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.view.PullToRefreshView;
import com.welmerix.R;
import com.welmerix.adapter.HandleResultAdapter;
import com.welmerix.base.BaseActivity;
import com.welmerix.dto.DtoGeneralOrderResultList;
import com.welmerix.entity.EntityGeneralOrderFileList;
import com.welmerix.entity.EntityGeneralOrderResultList;
import com.welmerix.network.OrderApi;
import com.welmerix.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * @类名: 处理结果列表页面
 */
public class HandleResultListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshView.OnFooterLoadListener, PullToRefreshView.OnHeaderRefreshListener {
    //views
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;//处理结果列表
    @ViewInject(R.id.relativeNoData)
    RelativeLayout noDataLayout;//没有数据页面
    @ViewInject(R.id.pullToRefreshView)
    private PullToRefreshView pullToRefreshView;// 下拉刷新,上拉加载

    //classes
    private LinearLayoutManager layoutManager;
    private HandleResultAdapter resultAdapter;

    //objects
    DtoGeneralOrderResultList resultListDto;
    /**
     * Captured in onCreate so initData can read the order id from it.
     */
    private Intent intent;

    //parameters
    //订单ID
    private String orderId;

    //variables
    int selectedIndex;
    /**
     * One-based page number; a failed later page steps it back so the next footer pull asks for
     * the same page again.
     */
    int pageIndex = 1;

    public List<EntityGeneralOrderResultList> resultList = new ArrayList<>();// 数据内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(R.layout.activity_handle_result_list);
        subTag = "处理结果列表页面";
        init();
    }

    @Override
    protected void initData() {
        orderId = intent.getStringExtra("orderId");

        // The return is needed because finish() does not stop this method; without it the adapter
        // and a request would be built with an empty id.
        if (TextUtils.isEmpty(orderId)) {
            DialogUtils.showShortToast(context, "数据加载有误,请稍后重试");
            finish();
            return;
        }

        resultAdapter = new HandleResultAdapter(resultList, this);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        recyclerView.setAdapter(resultAdapter);

        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterLoadListener(this);

        loadResults();
    }

    @Override
    protected void initListener() {
        // Item touches go through HandleResultItemHolder, which gets this activity and the list.
        recyclerView.addOnItemTouchListener(new HandleResultItemHolder(this, recyclerView));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:
                finish();
                break;
        }
    }

    private void loadResults() {
        OrderApi.getInstance().getCommunicationResultList(orderId, pageIndex,
                new HandleResultCallback(this, this));
    }

    final void onLoadFailure() {
        if (pageIndex == 1) {//第一页
            noDataLayout.setVisibility(View.VISIBLE);
            resultList.clear();
            pullToRefreshView.onHeaderRefreshComplete();// 收起list控件
        } else {
            // Example: page 3 fails, pageIndex goes back to 2, and the next footer pull requests
            // page 3 again.
            pageIndex--;
            pullToRefreshView.onFooterLoadComplete();// 收起list控件
        }
        resultAdapter.notifyDataSetChanged();
    }

    final void onLoadSuccess() {
        noDataLayout.setVisibility(View.GONE);

        if (pageIndex == 1) {//第一页
            resultList.clear();
            pullToRefreshView.onHeaderRefreshComplete();// 收起list控件
        } else {
            pullToRefreshView.onFooterLoadComplete();// 收起list控件
        }

        // resultListDto must already hold this response; its itemList is read without a null
        // check.
        resultList.addAll(resultListDto.itemList);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFooterLoad(PullToRefreshView view) {
        try {
            // Example: totalCount "12" with 12 results shown gives a toast and no request. If no
            // response has arrived yet, resultListDto is null and the NullPointerException lands
            // in the catch, as does a non-numeric count. Both just close the footer.
            if (resultList.size() >= Integer.parseInt(resultListDto.totalCount)) {// 判断是否无更多数据可加载,是的话禁用加载功能
                showShortToast("没有更多数据了");
                pullToRefreshView.onFooterLoadComplete();//加载完毕
            } else {
                // Incremented before the request; onLoadFailure undoes it if the page fails.
                pageIndex++;
                loadResults();
            }
        } catch (Exception e) {
            MLog.e("HandleResultListActivity", "onFooterLoad" + e.toString());
            pullToRefreshView.onFooterLoadComplete();//加载完毕
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 1;
        loadResults();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedIndex is NO_POSITION when the tap came while the adapter was updating.
        if (selectedIndex == RecyclerView.NO_POSITION)
            return;
        // selectedIndex picks the result, while position indexes into that result's file list, not
        // into resultList.
        List<EntityGeneralOrderFileList> filesList = resultList.get(selectedIndex).fileItem;

        if (ListUtils.isEmpty(filesList))
            return;

        // position is taken as an index into filesList of the selected result.
        EntityGeneralOrderFileList file = filesList.get(position);
        // Opens the file screen with the file's path, name, size, upload date and remark; the
        // second argument is always an empty string here.
        DownloadAndSeeDetailActivity.launch(context, file.filePath, "", file.fileName, file.fileSize,
                file.uploadDate, file.fileRemark);
    }
}
