/*
 * Handles a pick in the save menu. Any item index closes the full-screen image dialog and the
 * menu, then asks the presenter to save the image.
 */
package com.welmerix.ui.counselor;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.util.DialogUtils;

class SaveImageItemClickListener implements AdapterView.OnItemClickListener{
    final SaveImageClickListener parent;
    SaveImageItemClickListener(SaveImageClickListener parent){
        this.parent = parent;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        parent.dialog.dismiss();
        DialogUtils.closeItemDialog();
        // Saving runs after both dialogs are closed, so the result toast is not hidden behind
        // them.
        parent.presenter.saveImage(parent.context, parent.imgUrl, parent.imgName);
    }
}
