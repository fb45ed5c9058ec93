/*
 * Item click handler for the long-press menu built by OtherImageLongClickListener: it closes both
 * dialogs, then saves the image through the listener's fragment using its context, URL and path.
 */
package com.welmerix.ui.counselor;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.util.DialogUtils;

class SaveImageItemListener implements AdapterView.OnItemClickListener {
    final OtherImageLongClickListener longClickListener;

    SaveImageItemListener(OtherImageLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position is ignored, so any item in the list saves the image.
        longClickListener.dialog.dismiss();
        DialogUtils.closeItemDialog();
        longClickListener.fragment.saveImage(longClickListener.context, longClickListener.imageUrl, longClickListener.imagePath);
    }
}
