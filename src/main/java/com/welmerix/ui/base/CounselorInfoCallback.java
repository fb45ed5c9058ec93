/*
 * Handles the counselor-info response requested by LoginHelper after login. It fills each empty
 * contact field with a fixed default, stores the result in CounselorCache and sets
 * HomeFragment.needRefresh. A null payload leaves both the cache and the flag unchanged.
 */
package com.welmerix.ui.base;

import android.content.Context;
import android.text.TextUtils;

import com.welmerix.cache.CounselorCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.AppConstants;
import com.welmerix.dto.DtoCounselorInfo;
import com.welmerix.dto.DtoResult;
import com.welmerix.ui.home.HomeFragment;

final class CounselorInfoCallback extends ApiRequestCallback<DtoCounselorInfo> {
    CounselorInfoCallback(Context context) {
        super(context);
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        // 保存获取到的服务顾问信息到本地
        DtoCounselorInfo counselorInfo = (DtoCounselorInfo) dtoResult.dataObject;
        if (counselorInfo != null) {
            // TextUtils.isEmpty treats null and "" alike, so a field missing from the response
            // gets the same default as an empty one. Phone and mobile fall back to the same
            // constant.
            counselorInfo.trueName = TextUtils.isEmpty(counselorInfo.trueName) ? "亲亲小保" : counselorInfo.trueName;
            counselorInfo.phone = TextUtils.isEmpty(counselorInfo.phone) ? AppConstants.SERVICE_PHONE : counselorInfo.phone;
            counselorInfo.mobile = TextUtils.isEmpty(counselorInfo.mobile) ? AppConstants.SERVICE_PHONE : counselorInfo.mobile;
            counselorInfo.email = TextUtils.isEmpty(counselorInfo.email) ? AppConstants.SERVICE_EMAIL : counselorInfo.email;
            counselorInfo.qq = TextUtils.isEmpty(counselorInfo.qq) ? AppConstants.SERVICE_QQ : counselorInfo.qq;
            counselorInfo.weiXin = TextUtils.isEmpty(counselorInfo.weiXin) ? AppConstants.WECHAT_ACCOUNT : counselorInfo.weiXin;
            CounselorCache.getInstance().saveCounselor(counselorInfo);
            HomeFragment.needRefresh = true;
        }
    }
}
