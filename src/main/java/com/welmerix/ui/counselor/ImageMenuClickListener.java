/*
 * Click handler for the menu button in the full-screen image dialog. It shows the same one-item
 * save menu, and SaveImageMenuClickListener uses the stored fields to call
 * ConversationMediaHelper.saveImage.
 */
package com.welmerix.ui.counselor;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.welmerix.util.DialogUtils;

class ImageMenuClickListener implements View.OnClickListener {
	final ConversationMediaHelper owner;
	final Context context;
	final Dialog dialog;
	final String imageUrl;
	final String imageName;

	ImageMenuClickListener(ConversationMediaHelper owner, Context context, Dialog dialog, String imageUrl, String imageName) {
		this.owner = owner;
		this.context = context;
		this.dialog = dialog;
		this.imageUrl = imageUrl;
		this.imageName = imageName;
	}

	@Override
	public void onClick(View v) {
		String[] menuItemArray = {"保存图片到相册"};
		DialogUtils.showItemDialog(context, "", menuItemArray, new SaveImageMenuClickListener(this));
	}
}
