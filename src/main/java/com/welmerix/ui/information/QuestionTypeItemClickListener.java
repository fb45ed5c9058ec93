/*
 * Handles taps in the drop-down type grid: it marks the cell selected, redraws the grid, and
 * switches the question list to that type.
 */
package com.welmerix.ui.information;

import android.view.View;
import android.widget.AdapterView;

class QuestionTypeItemClickListener implements AdapterView.OnItemClickListener{
  final QuestionFragment fragment;
  QuestionTypeItemClickListener(QuestionFragment fragment) {
    this.fragment=fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.questionTypeAdapter.setSelectedIndex(position);
    fragment.questionTypeAdapter.refresh(fragment.entityQuestionTypeLists);
    fragment.switchType(position);
  }
}
