/*
 * Closes the picture dialog when the photo is tapped once and logs the tap; the tap coordinates
 * are ignored.
 */
package com.welmerix.ui.generalorder;

import android.app.Dialog;
import android.view.View;

import com.dxl.utils.photoview.PhotoViewAttacher;
import com.dxl.utils.utils.MLog;

class PhotoTapDismissListener implements PhotoViewAttacher.OnPhotoTapListener {
    private final RecordDetailController owner;
    private final Dialog dialog;

    PhotoTapDismissListener(RecordDetailController owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        MLog.i("UIEntityConversation", "onPhotoTap view = 单击");
        // Only this dialog is dismissed; the controller is not called.
        dialog.dismiss();
    }
}
