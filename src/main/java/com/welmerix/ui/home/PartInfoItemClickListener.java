/*
 * Applies a choice from the gender menu to PersonalPartInfoUpdateActivity.
 */
package com.welmerix.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.util.DialogUtils;

/**
 * 个人信息中，部分信息修改时候点击事件监听
 */
class PartInfoItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalPartInfoUpdateActivity activity;

    PartInfoItemClickListener(PersonalPartInfoUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DialogUtils.closeItemDialog();
        // sexIndex is one-based, so the first row (position 0) stores 1 and the second stores 2,
        // while the label reads genderItems at the zero-based position.
        activity.sexIndex = position + 1;
        activity.sexText.setText(activity.genderItems[position]);

    }
}
