/*
 * Keeps what is needed to save one image and, on a click, shows the one-entry save dialog.
 * AlbumSaveItemClickListener reads these fields back to dismiss the image dialog and call the
 * controller's saveImage.
 */
package com.welmerix.ui.generalorder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.welmerix.util.DialogUtils;

class ImageSaveClickListener implements View.OnClickListener {
    /**
     * The fields are package-private so that AlbumSaveItemClickListener can read them.
     */
    final RecordDetailController owner;
    final Context context;
    final Dialog dialog;
    final String imageUrl;
    final String localPath;

    ImageSaveClickListener(RecordDetailController owner, Context context, Dialog dialog, String imageUrl, String localPath) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
        this.imageUrl = imageUrl;
        this.localPath = localPath;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showItemDialog(context, "", new String[]{"保存图片到相册"}, new AlbumSaveItemClickListener(this));
    }
}
