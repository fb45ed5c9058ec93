/*
 * After an avatar upload, stores the returned original and thumbnail paths in the activity's user
 * info, saves it to the cache and flags MyPageFragment to refresh.
 */
package com.welmerix.ui.home;

import android.content.Context;

import com.dxl.utils.utils.MLog;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.dto.DtoUploadHeadImage;
import com.welmerix.entity.EntityUserInfo;

/**
 * 头像上传的回调
 */
class HeadImageUploadCallback extends ApiRequestCallback<DtoUploadHeadImage> {
    final PersonActivity activity;

    HeadImageUploadCallback(PersonActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoUploadHeadImage dataObject = (DtoUploadHeadImage) result.dataObject;
        // The toast is shown before the null check, so it appears even when the response carries
        // no data.
        activity.showShortToast("上传成功");
        if (dataObject != null) {
            // Creating a fresh record here means a missing user info ends up cached holding only
            // the two image paths.
            if (activity.userInfo == null) {
                activity.userInfo = new EntityUserInfo();
            }
            activity.userInfo.headPortrait01 = dataObject.sourcePath;
            activity.userInfo.headPortrait02 = dataObject.breviaryPath;
            UserInfoCache.getInstance().saveUserInfo(activity.userInfo);
            MyPageFragment.needRefresh = true;
            MLog.i("PersonActivity", " onSuccessResult headPortrait01 = " + activity.userInfo.headPortrait01);
            MLog.i("PersonActivity", " onSuccessResult headPortrait02 = " + activity.userInfo.headPortrait02);
        }
    }
}
