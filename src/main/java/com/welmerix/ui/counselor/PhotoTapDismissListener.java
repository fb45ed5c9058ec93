/*
 * Tap handler for the full-screen image. A single tap anywhere on the photo logs the event and
 * dismisses the image dialog that was passed in.
 */
package com.welmerix.ui.counselor;

import android.app.Dialog;
import android.view.View;

import com.dxl.utils.photoview.PhotoViewAttacher;
import com.dxl.utils.utils.MLog;

class PhotoTapDismissListener implements PhotoViewAttacher.OnPhotoTapListener {
	final ConversationVoicePresenter conversation;
	final Dialog dialog;

	PhotoTapDismissListener(ConversationVoicePresenter conversation, Dialog dialog) {
		this.conversation = conversation;
		this.dialog = dialog;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		MLog.i("UIEntityConversation", "onPhotoTap view = 单击");
		dialog.dismiss();
	}
}
