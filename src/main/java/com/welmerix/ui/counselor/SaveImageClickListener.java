/*
 * Opens a one-item menu when the image dialog's menu button is clicked. It carries the presenter,
 * dialog, URL and name so its item listener can dismiss the dialog and save the image.
 */
package com.welmerix.ui.counselor;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.welmerix.util.DialogUtils;

class SaveImageClickListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;
    final String imgUrl;
    final String imgName;
    final ConversationVoicePresenter presenter;

    SaveImageClickListener(ConversationVoicePresenter presenter, Context context, Dialog dialog, String imgUrl, String imgName) {
        this.presenter = presenter;
        this.context = context;
        this.dialog = dialog;
        this.imgUrl = imgUrl;
        this.imgName = imgName;
    }

    @Override
    public void onClick(View v) {
        // The item listener receives this object as parent to reach those fields.
        DialogUtils.showItemDialog(context, "", new String[]{"保存图片到相册"}, new SaveImageItemClickListener(this));
    }
}
