/*
 * Closes the image dialog when the user taps on the photo, logging the tap first.
 */
package com.welmerix.ui.counselor;

import android.app.Dialog;
import android.view.View;

import com.dxl.utils.photoview.PhotoViewAttacher;
import com.dxl.utils.utils.MLog;

class OtherPhotoTapDismissListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ConversationMediaHelper fragment;
    final Dialog dialog;

    OtherPhotoTapDismissListener(ConversationMediaHelper fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        MLog.i("UIEntityConversation", "onPhotoTap view = 单击");
        // Any tap on the photo dismisses the dialog that was passed in when this listener was
        // built.
        dialog.dismiss();
    }
}
