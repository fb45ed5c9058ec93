/*
 * Leaves a 10 dp gap below every item of a RecyclerView, with no space on the other sides.
 */
package com.welmerix.ui.generalorder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dxl.utils.utils.DensityUtils;
import com.welmerix.base.BaseActivity;

class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    final HandleResultListActivity activity;
    SpaceItemDecoration(HandleResultListActivity handleResultListActivity) {
        activity = handleResultListActivity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The dp value is converted to pixels for the current screen, and set replaces whatever
        // offsets super left in outRect.
        outRect.set(0, 0, 0, DensityUtils.dip2px(BaseActivity.context, 10.0F));
    }
}
