/*
 * Handles the IM token response requested by fetchImToken. On success it caches the token, copies
 * newImToken onto the stored user info and requests chat info. It then requests sessions when the
 * chat is not connected, or resubscribes the chat streams when it is. A failure or a null payload
 * does nothing.
 */
package com.welmerix.ui.counselor;

import android.content.Context;

import com.welmerix.base.BaseApplication;
import com.welmerix.cache.RYTokenCache;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoRYToken;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityUserInfo;

class ImTokenCallback extends ApiRequestCallback<DtoRYToken> {
    final CounselorChatManager manager;

    ImTokenCallback(CounselorChatManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoRYToken dto = (DtoRYToken) result.dataObject;
        if (dto != null) {
            RYTokenCache.getInstance().saveToken(dto);
            EntityUserInfo entityUserInfo = UserInfoCache.getInstance().queryUserInfo();
            // Requires stored user info; a null result here would throw.
            entityUserInfo.newImToken = dto.newImToken;
            UserInfoCache.getInstance().saveUserInfo(entityUserInfo);
            // requestXChatInfo reads the token back from UserInfoCache, so the save above has to
            // happen first.
            CounselorChatManager.getInstance().requestXChatInfo();
            if (!BaseApplication.isChatConnected) {
                CounselorChatManager.getInstance().requestSessions();
            } else {
                CounselorChatManager.getInstance().unsubscribe();
                CounselorChatManager.getInstance().subscribe();
            }
        }
    }

    @Override
    public void onFailureResult(DtoResult result) {
    }
}
