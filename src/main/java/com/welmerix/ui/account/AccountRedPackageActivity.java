/*
 * Shows the user's red packages in a pull-to-refresh, load-more list. initData binds
 * RedPackageAdapter to redPackages, registers this activity as both the refresh and the load
 * listener, then asks for the first page. Every request goes through loadRedPackages, which passes
 * the current page and a RedPackageCallback holding this activity to MoneyAccountApi.
 */
package com.welmerix.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dxl.utils.view.AutoListView;
import com.welmerix.R;
import com.welmerix.adapter.RedPackageAdapter;
import com.welmerix.base.BaseActivity;
import com.welmerix.entity.EntityRedPackage;
import com.welmerix.network.MoneyAccountApi;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 红包
 */
public class AccountRedPackageActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    @ViewInject(R.id.listRedPackage)
    public AutoListView redPackageList;

    @ViewInject(R.id.relativeNoData)
    public RelativeLayout noDataLayout;

    RedPackageAdapter adapter;

    /**
     * List given to RedPackageAdapter when it is created; this class never reassigns it.
     */
    List<EntityRedPackage> redPackages = new ArrayList<>();

    /**
     * One-based page number sent with each request; onRefresh resets it to 1 and onLoad raises it
     * before asking, so the first load-more asks for page 2.
     */
    int page = 1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_package);
        subTag = "红包列表页面";
        init();
    }

    @Override
    protected void initData() {
        adapter = new RedPackageAdapter(redPackageList, redPackages, R.layout.list_item_red_package_used);
        redPackageList.setAdapter(adapter);
        redPackageList.setOnRefreshListener(this);
        redPackageList.setOnLoadListener(this);
        loadRedPackages();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.buttonReturn:
                finish();
                break;
            default:
                break;
        }
    }



    private void loadRedPackages() {
        MoneyAccountApi.getInstance().getRedPacketList(page, new RedPackageCallback(this, this));
    }

    public void onLoad() {
        page++;
        loadRedPackages();
    }

    public void onRefresh() {
        page = 1;
        loadRedPackages();
    }

}
