/*
 * Cancel-button listener for the missing-name prompt in CustomMenuUtils; it only closes the
 * message dialog.
 */
package com.welmerix.ui.activity;

import android.view.View;

import com.welmerix.util.DialogUtils;

/**
 * 取消的关闭回调
 */
class DismissClickListener implements View.OnClickListener {
	final CustomMenuUtils utils;

	DismissClickListener(CustomMenuUtils utils) {
		this.utils = utils;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.closeMessageDialog();
	}
}
