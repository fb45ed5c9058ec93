/*
 * Item handler for the save menu opened by a long press on the image. Any item closes both the
 * image dialog and the item dialog. It then calls saveImage on the parent's
 * ConversationVoicePresenter with the parent's context, URL and name.
 */
package com.welmerix.ui.counselor;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.util.DialogUtils;

class SaveImageMenuItemListener implements AdapterView.OnItemClickListener {
	final ImageLongClickListener parent;

	SaveImageMenuItemListener(ImageLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.parent.dialog.dismiss();
		DialogUtils.closeItemDialog();
		this.parent.conversation.saveImage(this.parent.context, this.parent.imageUrl, this.parent.imageName);
	}
}
