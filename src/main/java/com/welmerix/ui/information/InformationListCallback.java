/*
 * Handles one page of news for one tab. It merges the items into that tab's cache in
 * informationListList, advances the tab's paging value, and redraws the adapter only when the
 * fragment still shows that tab. The tab and page are copied from the fragment when the callback
 * is built. A reply that arrives after a tab switch therefore still updates the right cache
 * without touching the visible list.
 */
package com.welmerix.ui.information;

import android.content.Context;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoInformationList;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityInformationList;

import java.util.List;

class InformationListCallback extends ApiRequestCallback<DtoInformationList> {
  final InformationTabFragment fragment;
  final int tabType;
  final int pageIndex;
  /**
   * Build this only after the fragment has set tabType and pageIndexDefault for the request,
   * because both are read here.
   */
  InformationListCallback(InformationTabFragment fragment,Context context) {
    super(context);
    this.fragment=fragment;
    this.tabType=fragment.tabType;
    this.pageIndex=fragment.pageIndexDefault;
  }

  @Override
  public void onSuccessResult(DtoResult dtoResult) {
    DtoInformationList dto = (DtoInformationList) dtoResult.dataObject;
    // A missing body or zero totalCount goes through onFailureResult, which on page 1 resets paging
    // and empties the shown list.
    if (dto != null && dto.totalCount > 0) {
      List<EntityInformationList> entityInformationLists = dto.itemList;

      List<EntityInformationList> entityInformationListListAdapter = fragment.informationListList.get(tabType);
      // Page 1 replaces the cached items; later pages append to them.
      if (pageIndex == 1) {
        entityInformationListListAdapter.clear();
      }

      fragment.pullToRefreshLayout.onFooterLoadComplete();
      fragment.pullToRefreshLayout.onHeaderRefreshComplete();

      entityInformationListListAdapter.addAll(entityInformationLists);
      fragment.informationListList.set(tabType, entityInformationListListAdapter);
      if (fragment.tabType == tabType) {
        fragment.informationLists.clear();
        fragment.informationLists.addAll(entityInformationListListAdapter);
      }

      if (!ListUtils.isEmpty(entityInformationLists)) {
        if (pageIndex == 1 && entityInformationLists.size() <= 1) {
          fragment.pageIndexList[tabType] = pageIndex;
        } else {
          // The stored value is the requested page plus the number of items received: page 1 with
          // 10 items stores 11, while page 1 with a single item stays at 1.
          fragment.pageIndexList[tabType] = pageIndex + entityInformationLists.size();
        }
      }
      if (fragment.tabType == tabType) {
        fragment.informationListAdapter.setItems(entityInformationListListAdapter,tabType);
        fragment.informationListAdapter.notifyDataSetChanged();
      }
    } else {
      onFailureResult(dtoResult);
    }
  }

  @Override
  public void onFailureResult(DtoResult dtoResult) {
    super.onFailureResult(dtoResult);
    // Failure on page 1 resets this tab to page 1 and clears the shown list; a later page keeps both.
    fragment.pullToRefreshLayout.onFooterLoadComplete();
    fragment.pullToRefreshLayout.onHeaderRefreshComplete();
    if (pageIndex == 1) {
      fragment.pageIndexList[tabType] = 1;
      fragment.pageIndexDefault = 1;
      // Only the visible list is emptied; the tab's cache in informationListList is not touched
      // here.
      if (fragment.tabType == tabType) {
        fragment.informationLists.clear();
        fragment.informationListAdapter.setItems(fragment.informationLists,tabType);
        fragment.informationListAdapter.notifyDataSetChanged();
      }
    }
  }
}
