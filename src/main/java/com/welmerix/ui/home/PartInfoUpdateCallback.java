/*
 * Handles success of a partial profile update. The submitted values are captured in the
 * constructor, and on success only those that match activity.updateType are copied into
 * activity.userInfo; the rest are ignored. The record is then saved to the cache, PersonActivity
 * is flagged to refresh and the edit screen finishes.
 */
package com.welmerix.ui.home;

import android.content.Context;

import com.welmerix.R;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.ui.activity.CustomMenuUtils;
import com.welmerix.util.DialogUtils;

/**
 * 部分个人信息修改，传递的参数根据情况看传哪些
 */
class PartInfoUpdateCallback extends ApiRequestCallback {
    final PersonalPartInfoUpdateActivity activity;
    /**
     * Each value is fixed when this callback is built, and the success handler reads these copies,
     * not the activity's fields.
     */
    final String name;
    final int sex;
    final String birthday;
    final int cityId;
    final int provinceId;
    final int countyId;
    final String address;
    final String emergencyLinkman;
    final String emergencyContactInfo;

    PartInfoUpdateCallback(PersonalPartInfoUpdateActivity activity, final Context context, String name, int sex, String birthday, int cityId, int provinceId, int countyId,
                           String address, String emergencyLinkman, String emergencyContactInfo) {
        super(context);
        this.activity = activity;
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.cityId = cityId;
        this.provinceId = provinceId;
        this.countyId = countyId;
        this.address = address;
        this.emergencyLinkman = emergencyLinkman;
        this.emergencyContactInfo = emergencyContactInfo;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DialogUtils.showShortToast(context, "设置成功");
        // activity.userInfo must be non-null here, since every case writes to it and it is saved
        // below without a check.
        switch (activity.updateType) {
            case R.id.relativeSex:
                activity.userInfo.personalSex = sex;
                break;
            case R.id.relativeBirth:
                activity.userInfo.personalBirthday = birthday;
                break;
            case R.id.relativeNowAddress:
                activity.userInfo.residenceCityId = cityId;
                activity.userInfo.residenceProvinceId = provinceId;
                activity.userInfo.residenceCountyId = countyId;
                activity.userInfo.residenceAddress = address;
                break;
            case R.id.relativeEmergencyContact:
                activity.userInfo.emergencyLinkman = emergencyLinkman;
                activity.userInfo.emergencyContactInfo = emergencyContactInfo;
                break;
            case R.id.relativeName:
                activity.userInfo.personalName = name;
                // A name change also hands menuEntity to CustomMenuUtils.fetchAndShare when one is
                // set on the activity.
                if (activity.menuEntity != null) {
                    CustomMenuUtils.getInstance().fetchAndShare(context, activity.menuEntity);
                }
                break;
        }
        // These steps run for every updateType, including one that matches no case; then no field
        // changes, but the record is still saved and the screen still closes.
        PersonActivity.needRefresh = true;
        UserInfoCache.getInstance().saveUserInfo(activity.userInfo);
        activity.finish();
    }

}
