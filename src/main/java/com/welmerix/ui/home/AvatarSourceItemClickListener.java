/*
 * Handles a pick in the avatar-source menu. The first row starts a camera capture into the image
 * directory, and any other row opens image selection from storage.
 */
package com.welmerix.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.constants.StoragePaths;
import com.welmerix.util.DialogUtils;

/**
 * 获取图片来源的方式的菜单的监听
 */
class AvatarSourceItemClickListener implements AdapterView.OnItemClickListener {

    final PersonActivity activity;

    AvatarSourceItemClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu closes before either branch runs, so it is gone even when storage is
        // unavailable.
        DialogUtils.closeItemDialog();
        // Both helpers return false when they cannot start, and that case shows the SD card
        // warning instead.
        if (position == 0) {
            if (!activity.mobileFileUtils.getImageFromCamera(22, StoragePaths.IMAGE_DIR)) {
                activity.showLongToast("SD卡不可用,请检查SD卡状态");
            }
        } else {
            if (!activity.mobileFileUtils.getImageFromSdCard(19)) {
                activity.showLongToast("SD卡不可用,请检查SD卡状态");
            }
        }
    }
}
