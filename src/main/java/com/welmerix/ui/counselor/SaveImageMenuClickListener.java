/*
 * Item handler for the save menu opened from the image dialog's menu button. Any item closes both
 * the image dialog and the item dialog. It then asks the parent's ConversationMediaHelper to save
 * the parent's image.
 */
package com.welmerix.ui.counselor;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.util.DialogUtils;

class SaveImageMenuClickListener implements AdapterView.OnItemClickListener {
	final ImageMenuClickListener parent;

	SaveImageMenuClickListener(ImageMenuClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.parent.dialog.dismiss();
		DialogUtils.closeItemDialog();
		this.parent.owner.saveImage(this.parent.context, this.parent.imageUrl, this.parent.imageName);
	}
}
