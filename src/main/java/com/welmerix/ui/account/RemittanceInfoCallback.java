/*
 * Fills the bank remittance page from the server's info text once the request succeeds. The text
 * is split on literal dollar signs and used only when exactly four parts result. These parts go to
 * accountView, bankNameView, accountNumView and accountInfoTipsView in that order, and they are
 * also joined by newlines into the activity's bankInfo.
 */
package com.welmerix.ui.account;

import android.content.Context;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoResult;

class RemittanceInfoCallback extends ApiRequestCallback<DtoGeneral> {

    final AccountBankRemittanceActivity activity;

    RemittanceInfoCallback(AccountBankRemittanceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult rs) {
        // The backslash escapes $, which regex treats as an anchor, so "a$b$c$d" yields four
        // parts. split drops trailing empty parts, so an empty last part leaves three and nothing
        // is shown.
        String[] tArray = ((DtoGeneral) rs.dataObject).info.split("\\$");
        if (!ListUtils.isEmpty(tArray) && tArray.length == 4) {
            this.activity.accountView.setText(tArray[0]);
            this.activity.bankNameView.setText(tArray[1]);
            this.activity.accountNumView.setText(tArray[2]);
            // Turns each two-character backslash-n sequence in the text into a real line break.
            this.activity.accountInfoTipsView.setText(tArray[3].replace("\\n", "\n"));
            this.activity.bankInfo = new StringBuilder(String.valueOf(tArray[0])).append("\n").append(tArray[1]).append("\n").append(tArray[2]).append("\n").append(tArray[3].replace("\\n", "\n")).toString();
        }
    }
}
