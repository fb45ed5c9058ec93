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
  QuestionListCallback(QuestionFragment fragment, Context context) {
    super(context);
    this.fragment=fragment;
  }

  @Override
  public void onSuccessResult(DtoResult dtoResult) {
    DtoQuestionList dto = (DtoQuestionList) dtoResult.dataObject;
    // A missing body or zero totalCount goes through onFailureResult.
    if (dto != null && dto.totalCount > 0) {
      fragment.listQuestion.setVisibility(View.VISIBLE);

      List<EntityQuestionList> entityInformationLists = dto.itemList;

      // Page 1 clears only the shown list; the type's cache below is appended to on every page.
      if (fragment.questionDefaultPageIndex==1) {
        fragment.questionLists.clear();
      }


      List<EntityQuestionList> entityInformationListListAdapter = fragment.questionListList.get(fragment.questionTab - 1);
      entityInformationListListAdapter.addAll(entityInformationLists);
      fragment.questionListList.set(fragment.questionTab - 1, entityInformationListListAdapter);

      if (!ListUtils.isEmpty(entityInformationLists)) {

        // A single item on page 1 keeps the index at 1; an empty item list leaves it unchanged.
        if (fragment.questionDefaultPageIndex == 1 && entityInformationLists.size() <= 1) {
          fragment.pageIndexList[fragment.questionTab - 1]   = fragment.questionDefaultPageIndex;
        } else {
          // Advances by item count: index 1 with 10 items gives 11.
          fragment.pageIndexList[fragment.questionTab - 1] = fragment.questionDefaultPageIndex + entityInformationLists.size();
        }
      }

      // Only this response's items are added to the shown list.
      fragment.questionLists.addAll(entityInformationLists);
      fragment.pullToRefreshView.onFooterLoadComplete();
      fragment.pullToRefreshView.onHeaderRefreshComplete();
      fragment.questionListAdapter.refresh(fragment.questionLists);
    } else {
      onFailureResult(dtoResult);
    }
  }

  @Override
  public void onFailureResult(DtoResult dtoResult) {
    super.onFailureResult(dtoResult);
    // Failure resets the selected type to page 1; shown questions stay in place.
    DialogUtils.closeProgressDialog();
    fragment.pageIndexList[fragment.questionTab - 1]   = 1;
    fragment.questionDefaultPageIndex = 1;
    fragment.pullToRefreshView.onFooterLoadComplete();
    fragment.pullToRefreshView.onHeaderRefreshComplete();
    fragment.questionListAdapter.refresh(fragment.questionLists);
  }
}
