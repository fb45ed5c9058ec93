/*
 * Handles the close icon on a saved bank card number row. It removes that number from
 * AccountNumCache, reloads the activity's list and keeps the adapter's selection on the same
 * entry. Clicks on any other view id fall through the switch and do nothing.
 */
package com.welmerix.ui.account;

import android.view.View;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.R;
import com.welmerix.adapter.PositionClickListener;
import com.welmerix.cache.AccountNumCache;
import com.welmerix.entity.EntityAccountNum;

/**
 * 银行卡卡号删除监听器
 */
class AccountNumDeleteListener extends PositionClickListener {

    final AccountBankRemittanceInfoActivity activity;

    AccountNumDeleteListener(AccountBankRemittanceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionClick(int position, View view) {
        switch(view.getId()){
            case R.id.imageClose:
                // The selected entry is kept before the reload so it can be looked up in the reloaded list.
                int selected = activity.accountAdapter.selectedIndex;
                EntityAccountNum entityAccountNum = selected >= 0 ? activity.accountNums.get(selected) : null;
                // The row to delete is read by position before loadAccounts reloads accountNums.
                AccountNumCache.getInstance().deleteAccount(activity.accountNums.get(position));
                activity.loadAccounts();
                activity.accountAdapter.setAccountNums(activity.accountNums);
                if(position == activity.accountAdapter.selectedIndex){
                    activity.accountAdapter.setSelectedIndex(-1);
                }else{
                    // Any other selection is found again by object in the reloaded list, e.g.
                    // selection 3 becomes 2 when row 1 is deleted; an indexOf miss gives -1, the
                    // same state as the cleared case.
                    int preIndex = activity.accountNums.indexOf(entityAccountNum);
                    activity.accountAdapter.setSelectedIndex(preIndex);
                }
                activity.accountAdapter.notifyDataSetChanged();
                // Once the last number is gone, the picker dialog is closed.
                if(ListUtils.isEmpty(activity.accountNums)){
                    activity.itemDialog.cancel();
                }
                break;
        }
    }

}
