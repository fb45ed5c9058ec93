/*
 * Turns the question type reply into the fragment's per-type state and starts the first load. Each
 * type gets an empty cache and a paging value of 1, the strip gets a horizontal layout and a tab
 * adapter, and the first type is marked shown. With no reply or a zero totalCount, this state is
 * left as it was.
 */
package com.welmerix.ui.information;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.welmerix.adapter.QuestionTabAdapter;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoQuestionTypeList;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityQuestionList;

import java.util.ArrayList;

class QuestionTypeListCallback extends ApiRequestCallback<DtoQuestionTypeList>{
  final QuestionFragment fragment;
  QuestionTypeListCallback(QuestionFragment fragment, Context context) {
    super(context);
    this.fragment=fragment;
  }

  @Override
  public void onSuccessResult(DtoResult dtoResult) {
    DtoQuestionTypeList dto = (DtoQuestionTypeList) dtoResult.dataObject;
    if (dto != null && dto.totalCount > 0) {
      fragment.entityQuestionTypeLists = dto.itemList;
      // The array and the cache list are sized to the type count, so index questionTab - 1
      // addresses each type.
      fragment.pageIndexList = new int[fragment.entityQuestionTypeLists.size()];
      fragment.questionListList = new ArrayList<>();
      for (int i = 0; i < fragment.entityQuestionTypeLists.size(); i++) {
        fragment.questionListList.add(new ArrayList<EntityQuestionList>());
        fragment.pageIndexList[i] = 1;
      }

      fragment.questionTabRecyclerAdapter = new QuestionTabAdapter(fragment.entityQuestionTypeLists);

      fragment.linearLayoutManager = new LinearLayoutManager(context);
      fragment.linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      fragment.recyclerViewQuestionTab.setLayoutManager(fragment.linearLayoutManager);

      fragment.recyclerViewQuestionTab.setAdapter(fragment.questionTabRecyclerAdapter);

      fragment.entityQuestionTypeLists.get(0).isShow=true;
      // questionTab 是从 1 开始的位置，而不是类型 id
      fragment.questionTab = 1;


      fragment.questionTypeAdapter.refresh(fragment.entityQuestionTypeLists);

      // Runs after questionTab is set to 1, because it looks up the type at questionTab - 1.
      fragment.loadQuestionList();
    }
  }
}
