/*
 * Handles the choice of the only entry in the save dialog that ImageSaveClickListener opens,
 * closing the image dialog and the item dialog before the owning controller saves the image.
 */
package com.welmerix.ui.generalorder;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.util.DialogUtils;

class AlbumSaveItemClickListener implements AdapterView.OnItemClickListener {
    private final ImageSaveClickListener parent;

    AlbumSaveItemClickListener(ImageSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        parent.dialog.dismiss();
        DialogUtils.closeItemDialog();
        parent.owner.saveImage(parent.context, parent.imageUrl, parent.localPath);
    }
}
