/*
 * Opens the detail screen for a tapped news item, passing its url, and its title, summary and icon
 * as share extras, all read from the fragment's informationLists.
 */
package com.welmerix.ui.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmerix.base.BaseFragment;
import com.welmerix.entity.EntityInformationList;

class InformationItemClickListener implements AdapterView.OnItemClickListener{

  final InformationTabFragment fragment;
  InformationItemClickListener(InformationTabFragment fragment) {
    this.fragment=fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // An empty list means there is no row to open, and the get below would fail.
    if (fragment.informationLists.size() <= 0) {
      return;
    }
    EntityInformationList entityInformationList = fragment.informationLists.get(position);
    // The screen title is a fixed string; the item's own title goes only into shareTitle.
    fragment.startActivity(
      new Intent(BaseFragment.context, InformationDetailActivity.class)
        .putExtra("url", entityInformationList.url)
        .putExtra("title", "资讯详情")
        .putExtra("shareTitle", entityInformationList.title)
        .putExtra("shareDesc", entityInformationList.summary)
        .putExtra("shareLogo", entityInformationList.icon)
    );


  }
}
