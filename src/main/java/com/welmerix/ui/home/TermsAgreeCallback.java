/*
 * Handles the server reply to agreeing to a protocol in TermsOfServiceActivity: it records the
 * agreement in a local cache and closes the activity.
 */
package com.welmerix.ui.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.cache.UserProtocolCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.entity.EntityUserProtocol;

import java.util.List;

/**
 * 同意协议返回结果
 */
class TermsAgreeCallback extends ApiRequestCallback {

    final TermsOfServiceActivity activity;

    TermsAgreeCallback(TermsOfServiceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(DtoResult dto) {
        EntityUserInfo userInfo = UserInfoCache.getInstance().queryUserInfo();
        // With no cached user info nothing is recorded and the activity stays open.
        if (userInfo != null) {
            // This one code is stored as a flag on the user info; every other code goes into the
            // protocol list cache.
            if (TextUtils.equals(activity.protocolCode, "P_AgentOrder001")) {
                userInfo.isAgreeProtocol = true;
                UserInfoCache.getInstance().saveUserInfo(userInfo);
            } else {
                boolean isContain = false;
                List<EntityUserProtocol> protocolList = UserProtocolCache.getInstance().queryUserProtocolList();
                if (!ListUtils.isEmpty(protocolList)) {
                    // Every entry with a matching code is marked, so duplicate codes are all set
                    // rather than only the first.
                    for (int i = 0; i < protocolList.size(); i++) {
                        if (TextUtils.equals(protocolList.get(i).ProtocolCode, activity.protocolCode)) {
                            protocolList.get(i).IsAgree = true;
                            isContain = true;
                        }
                    }
                }
                // A code not yet in the list is appended as agreed, then the whole list is saved
                // back.
                if (!isContain) {
                    protocolList.add(new EntityUserProtocol(activity.protocolCode, true));
                }
                UserProtocolCache.getInstance().saveUserProtocolList(protocolList);

                // Only this branch sets RESULT_OK; the P_AgentOrder001 branch finishes without
                // setting a result.
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        }
    }

    @Override
    public void onFailureResult(DtoResult dto) {
        super.onFailureResult(dto);
    }
}
