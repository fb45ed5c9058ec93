/*
 * Long-press handler for the full-screen image. It shows a one-item menu whose only choice saves
 * the image. SaveImageMenuItemListener reads the dialog, context, URL and name back through its
 * parent reference and calls saveImage on the presenter.
 */
package com.welmerix.ui.counselor;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dxl.utils.utils.MLog;
import com.welmerix.util.DialogUtils;

class ImageLongClickListener implements View.OnLongClickListener {
	final ConversationVoicePresenter conversation;
	final Context context;
	final Dialog dialog;
	final String imageUrl;
	final String imageName;

	ImageLongClickListener(ConversationVoicePresenter conversation, Context context, Dialog dialog, String imageUrl, String imageName) {
		this.conversation = conversation;
		this.context = context;
		this.dialog = dialog;
		this.imageUrl = imageUrl;
		this.imageName = imageName;
	}

	@Override
	public boolean onLongClick(View v) {
		MLog.i("UIEntityConversation", "onLongClick v = 双击");
		String[] menuItemArray = {"保存图片到相册"};
		DialogUtils.showItemDialog(context, "", menuItemArray, new SaveImageMenuItemListener(this));
		// Returning false means the long press is not reported as consumed.
		return false;
	}
}
