/*
 * Confirm-button listener for the missing-name prompt. It closes the dialog and opens the
 * personal-info editor, with updateType set to the name row's id. It also passes the pending menu
 * under the entity1 key, so the editor receives the entry the share was started for.
 */
package com.welmerix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welmerix.R;
import com.welmerix.entity.custom_menu.EntityMenu;
import com.welmerix.ui.home.PersonalPartInfoUpdateActivity;
import com.welmerix.util.DialogUtils;

/**
 * 【设置姓名】点击回调
 */
class PersonalNameClickListener implements View.OnClickListener {
	final CustomMenuUtils utils;
	final Context context;
	final EntityMenu menu;

	PersonalNameClickListener(CustomMenuUtils utils, Context context, EntityMenu menu) {
		this.utils = utils;
		this.context = context;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.closeMessageDialog();
		context.startActivity(new Intent(context, PersonalPartInfoUpdateActivity.class)
				.putExtra("updateType", R.id.relativeName)
				.putExtra("entity1", menu));
	}
}
