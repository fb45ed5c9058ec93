/*
 * Handles taps on the horizontal type strip: it selects the same position in the type grid, then
 * switches the list through switchType.
 */
package com.welmerix.ui.information;

import android.support.v7.widget.RecyclerView;

import com.welmerix.view.BaseItemClickHolder;

class QuestionTabTouchListener extends BaseItemClickHolder {
  final QuestionFragment fragment;
  QuestionTabTouchListener(QuestionFragment fragment, RecyclerView recyclerView) {
    super(recyclerView);
    this.fragment=fragment;
  }

  @Override
  public void onItemClick(RecyclerView.ViewHolder viewHolder) {
    int position = viewHolder.getAdapterPosition();
    // NO_POSITION while the strip is updating after the previous tap.
    if (position == RecyclerView.NO_POSITION) {
      return;
    }

    // The grid is updated first, so both pickers show the same type.
    fragment.questionTypeAdapter.setSelectedIndex(position);
    fragment.questionTypeAdapter.refresh(fragment.entityQuestionTypeLists);

    fragment.switchType(position);
  }
}
