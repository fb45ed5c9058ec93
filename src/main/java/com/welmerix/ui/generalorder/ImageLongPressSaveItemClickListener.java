/*
 * Handles the save entry picked after a long press: it closes the image dialog and the item
 * dialog, then asks the controller to save the image using the URL and path stored on the
 * long-click listener.
 */
package com.welmerix.ui.generalorder;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.util.DialogUtils;

class ImageLongPressSaveItemClickListener implements AdapterView.OnItemClickListener {
    private final ImageLongClickListener parent;

    ImageLongPressSaveItemClickListener(ImageLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        parent.dialog.dismiss();
        DialogUtils.closeItemDialog();
        parent.owner.saveImage(parent.context, parent.imageUrl, parent.localPath);

    }
}
