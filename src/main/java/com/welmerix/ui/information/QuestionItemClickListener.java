/*
 * Opens the detail screen for a tapped question, passing its url, its name and content as share
 * text, and an empty share logo.
 */
package com.welmerix.ui.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmerix.base.BaseFragment;
import com.welmerix.entity.EntityQuestionList;

class QuestionItemClickListener implements AdapterView.OnItemClickListener{
 final QuestionFragment fragment;
 QuestionItemClickListener(QuestionFragment fragment) {
   this.fragment=fragment;
 }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Reads questionLists, the list shown for the current type, so position matches the visible
    // row.
    EntityQuestionList entityInformationList = fragment.questionLists.get(position);
    fragment.startActivity(
      new Intent(BaseFragment.context, InformationDetailActivity.class)
        .putExtra("url", entityInformationList.url)
        .putExtra("title", "常见问题")
        .putExtra("shareTitle", entityInformationList.name)
        .putExtra("shareDesc", entityInformationList.content)
        .putExtra("shareLogo", "")
    );

  }
}
