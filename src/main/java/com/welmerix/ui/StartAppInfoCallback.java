/*
 * Handles the app base-info response for StartActivity. On success it copies the service contacts,
 * image URLs and switches into BaseApplication, its preferences and AppConstants, and runs the
 * city-database version check. It then branches on the returned version: a null version goes to
 * onFailureResult. Otherwise the version is cached, and either an update starts or a web page with
 * the download URL opens. Failure always launches PromptNetworkFailActivity.
 */
package com.welmerix.ui;

import android.content.Context;
import android.content.Intent;

import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.cache.VersionCache;
import com.welmerix.constants.AppConstants;
import com.welmerix.constants.UrlConstants;
import com.welmerix.dto.DtoAppBaseInfo;
import com.welmerix.dto.DtoResult;
import com.welmerix.util.Strings;
import com.welmerix.ui.base.CityVersionChecker;
import com.welmerix.ui.base.PromptNetworkFailActivity;
import com.welmerix.ui.tool.BaseWebViewActivity;

class StartAppInfoCallback extends ApiRequestCallback<DtoAppBaseInfo> {
    final StartActivity activity;

    StartAppInfoCallback(StartActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onSuccessResult(DtoResult api) {
        DtoAppBaseInfo data = (DtoAppBaseInfo) api.dataObject;
        BaseApplication.checkCodePhone = data.getCheckCodePhone;
        BaseApplication.isLocationReady = data.specialSwitch;
        AppConstants.SUPPORT_PHONE = data.getCheckCodePhone;
        // Strings.nullToEmpty turns an absent server field into an empty string, so no null is
        // written to preferences.
        BaseApplication.preferences.setServiceEmail(Strings.nullToEmpty(data.kefuEmail));
        BaseApplication.preferences.setServicePhone(Strings.nullToEmpty(data.telphone));
        BaseApplication.preferences.setServiceQQ(Strings.nullToEmpty(data.serviceQQ));
        BaseApplication.preferences.setServiceWeiXin(Strings.nullToEmpty(data.serviceWeiXin));
        BaseApplication.setImageUrl(Strings.nullToEmpty(data.imgUrl));
        BaseApplication.setImageCmsUrl(Strings.nullToEmpty(data.cmsImageUrl));
        CityVersionChecker.getInstance().checkCityVersion(data.cityDBVersion, activity.operateCitiesDatabase, context);
        // Everything above is already stored when a null version sends control to the failure
        // path, so those settings stay even though the network-failure page is then shown.
        if (data.version == null) {
            onFailureResult(api);
        } else {
            VersionCache.getInstance().saveVersion(data.version);
            if (data.version.androidSaleState) {
                activity.startUpdateVersion(data.version); // 更新App
            } else {
                activity.startActivity(new Intent(context, BaseWebViewActivity.class)
                        .putExtra("url", UrlConstants.APP_DOWNLOAD_URL));
            }
        }
    }

    @Override
    public void onFailureResult(DtoResult api) {
        // The superclass handling runs first, then the failure screen is launched with the acTag
        // and error_type extras.
        super.onFailureResult(api);
        activity.startActivityToIntent(new Intent(context, PromptNetworkFailActivity.class)
                .putExtra("acTag", "开始页面").putExtra("error_type", 2));
    }
}
