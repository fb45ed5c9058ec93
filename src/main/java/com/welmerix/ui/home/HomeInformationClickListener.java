/*
 * Opens InformationDetailActivity for the tapped entry of the home news list, passing its URL plus
 * its title, summary and icon as share data.
 */
package com.welmerix.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmerix.base.BaseFragment;
import com.welmerix.entity.EntityInformationList;
import com.welmerix.ui.information.InformationDetailActivity;

/**
 * 点击主页面资讯 N 项中的一个事件监听
 */
class HomeInformationClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment fragment;

    HomeInformationClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fragment.informationLists directly, so that list must match what the
        // adapter shows; InformationListCallback keeps both in step with at most five items.
        EntityInformationList entityInformationList = fragment.informationLists.get(position);
        fragment.startActivity(new Intent(BaseFragment.context, InformationDetailActivity.class)
                .putExtra("url", entityInformationList.url)
                .putExtra("title", "资讯详情")
                .putExtra("shareTitle", entityInformationList.title)
                .putExtra("shareDesc", entityInformationList.summary)
                .putExtra("shareLogo", entityInformationList.icon));
    }
}
