/*
 * Responds to a long press on an image with a single-item dialog offering to save the picture to
 * the album. The chosen item is handled by SaveImageItemListener, which gets this listener and so
 * can reach its URL, path and dialog.
 */
package com.welmerix.ui.counselor;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dxl.utils.utils.MLog;
import com.welmerix.util.DialogUtils;

class OtherImageLongClickListener implements View.OnLongClickListener {
    final ConversationMediaHelper fragment;
    final Context context;
    final Dialog dialog;
    final String imageUrl;
    final String imagePath;

    OtherImageLongClickListener(ConversationMediaHelper fragment, Context context, Dialog dialog, String imageUrl, String imagePath) {
        this.fragment = fragment;
        this.context = context;
        this.dialog = dialog;
        this.imageUrl = imageUrl;
        this.imagePath = imagePath;
    }

    @Override
    public boolean onLongClick(View v) {
        MLog.i("UIEntityConversation", "onLongClick v = 双击");
        DialogUtils.showItemDialog(context, "", new String[]{"保存图片到相册"}, new SaveImageItemListener(this));
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
