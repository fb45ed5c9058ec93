/*
 * Toggles a result row's attachment list between shown and hidden when its header is clicked. The
 * label it sets, "收起" when open and "附件" when closed, is also what HandleResultAdapter.bindResult
 * reads back to decide the list's visibility. The two strings must therefore stay in step.
 */
package com.welmerix.adapter;

import android.view.View;

import com.welmerix.R;

class ExpandFileClickListener implements View.OnClickListener {

    final HandleResultAdapter resultAdapter;
    final HandleResultAdapter.ResultViewHolder holder;

    ExpandFileClickListener(HandleResultAdapter resultAdapter, HandleResultAdapter.ResultViewHolder holder) {
        this.resultAdapter = resultAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.resultList.getVisibility() == View.GONE) {
            holder.resultList.setVisibility(View.VISIBLE);
            holder.moreInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_down_nor, 0);
            holder.moreInfoText.setText("收起");
        } else {
            holder.resultList.setVisibility(View.GONE);
            holder.moreInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_nor, 0);
            holder.moreInfoText.setText("附件");
        }
    }
}
