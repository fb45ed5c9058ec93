/*
 * Stores the adapter position of a clicked row in HandleResultListActivity's selectedIndex and
 * logs it.
 */
package com.welmerix.ui.generalorder;

import android.support.v7.widget.RecyclerView;

import com.dxl.utils.utils.MLog;
import com.welmerix.view.BaseItemClickHolder;

class HandleResultItemHolder extends BaseItemClickHolder {

    final HandleResultListActivity activity;
    HandleResultItemHolder(HandleResultListActivity handleResultListActivity, RecyclerView mRecyclerView) {
        super(mRecyclerView);
        activity = handleResultListActivity;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder's item is no
        // longer in the adapter, and that value is stored as is.
        activity.selectedIndex = vh.getAdapterPosition();
        MLog.i("HandleResultListActivity","onItemClick adapterPosition = "+activity.selectedIndex);

    }
}
