/*
 * Merges one page of questions for one type into the fragment. On success the type's cache in
 * questionListList takes the items, while the shown questionLists takes them only if the fragment
 * still displays that type. questionTab and the page are copied at construction, so they refer to
 * the request even if the user switches tabs before it returns.
 */
package com.welmerix.ui.information;

import android.content.Context;
import android.view.View;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoQuestionList;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityQuestionList;
import com.welmerix.util.DialogUtils;

import java.util.List;

class QuestionListCallback extends ApiRequestCallback<DtoQuestionList>{
  final QuestionFragment fragment;
  final int questionTab;
  final int pageIndex;
  QuestionListCallback(QuestionFragment fragment, Context context) {
    super(context);
    this.fragment=fragment;
    this.questionTab=fragment.questionTab;
    this.pageIndex=fragment.questionDefaultPageIndex;
  }

  @Override
  public void onSuccessResult(DtoResult dtoResult) {
    DtoQuestionList dto = (DtoQuestionList) dtoResult.dataObject;
    if (dto != null && dto.totalCount > 0) {
      fragment.listQuestion.setVisibility(View.VISIBLE);

      List<EntityQuestionList> entityInformationLists = dto.itemList;

      // Page 1 clears the shown list and the type's cache below; later pages append to both.
      if (pageIndex==1 && fragment.questionTab == questionTab) {
        fragment.questionLists.clear();
      }


      List<EntityQuestionList> entityInformationListListAdapter = fragment.questionListList.get(questionTab - 1);
      if (pageIndex==1) {
        entityInformationListListAdapter.clear();
      }
      entityInformationListListAdapter.addAll(entityInformationLists);
      fragment.questionListList.set(questionTab - 1, entityInformationListListAdapter);

      if (!ListUtils.isEmpty(entityInformationLists)) {

        if (pageIndex == 1 && entityInformationLists.size() <= 1) {
          // Stores the requested page plus the number of items received: page 2 with 20 items
          // stores 22, while page 1 with one item keeps 1.
          fragment.pageIndexList[questionTab - 1]   = pageIndex;
        } else {
          fragment.pageIndexList[questionTab - 1] = pageIndex + entityInformationLists.size();
        }
      }

      if (fragment.questionTab == questionTab) {
        fragment.questionLists.addAll(entityInformationLists);
      }
      fragment.pullToRefreshView.onFooterLoadComplete();
      fragment.pullToRefreshView.onHeaderRefreshComplete();
      // The adapter is refreshed even when the reply belonged to another type; that only redraws
      // the current list unchanged.
      fragment.questionListAdapter.refresh(fragment.questionLists);
    } else {
      onFailureResult(dtoResult);
    }
  }

  @Override
  public void onFailureResult(DtoResult dtoResult) {
    // Any failure, including an empty reply routed here from onSuccessResult, returns this type to
    // page 1 whatever page was requested. The shown list is kept as it is.
    super.onFailureResult(dtoResult);
    DialogUtils.closeProgressDialog();
    fragment.pageIndexList[questionTab - 1]   = 1;
    fragment.questionDefaultPageIndex = 1;
    fragment.pullToRefreshView.onFooterLoadComplete();
    fragment.pullToRefreshView.onHeaderRefreshComplete();
    fragment.questionListAdapter.refresh(fragment.questionLists);
  }
}
