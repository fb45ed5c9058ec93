/*
 * Keeps the controller, context, image dialog, image URL and local path for one picture. On a long
 * press it opens a one-entry item dialog, and the chosen entry is handled by
 * ImageLongPressSaveItemClickListener, which reads these fields to save the image.
 */
package com.welmerix.ui.generalorder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dxl.utils.utils.MLog;
import com.welmerix.util.DialogUtils;

class ImageLongClickListener implements View.OnLongClickListener {
    final RecordDetailController owner;
    final Context context;
    final Dialog dialog;
    final String imageUrl;
    final String localPath;

    ImageLongClickListener(RecordDetailController owner, Context context, Dialog dialog, String imageUrl, String localPath) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
        this.imageUrl = imageUrl;
        this.localPath = localPath;
    }

    @Override
    public boolean onLongClick(View v) {
        MLog.i("UIEntityConversation", "onLongClick v = 双击");
        DialogUtils.showItemDialog(context, "", new String[]{"保存图片到相册"}, new ImageLongPressSaveItemClickListener(this));
        // Returning false reports the long press as not consumed, so the view may still act on it.
        return false;
    }
}
