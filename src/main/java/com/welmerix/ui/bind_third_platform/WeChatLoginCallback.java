/*
 * Receives the result of the WeChat login request made by WeChatLoginManager.login. It carries the
 * request arguments so that on success LoginHelper.onLoginSuccess gets the same token, ids and
 * type. It then requests an IM token for the user's member id and hands control back to
 * owner.onLoginSuccess for the Handler message and screen switch. On failure it sends message 98
 * with the raw DtoResult to the Handler, or shows a toast when there is no Handler.
 */
package com.welmerix.ui.bind_third_platform;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseActivity;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoLoginInfo;
import com.welmerix.dto.DtoResult;
import com.welmerix.ui.base.LoginHelper;
import com.welmerix.ui.counselor.CounselorChatManager;
import com.welmerix.util.DialogUtils;

class WeChatLoginCallback extends ApiRequestCallback<DtoLoginInfo> {
    final WeChatLoginManager owner;
    final boolean showLoading;
    final String accessToken;
    final String openId;
    final String unionId;
    final int loginType;
    final Handler resultHandler;
    final boolean finishOnSuccess;

    WeChatLoginCallback(WeChatLoginManager owner,Context context, boolean showLoading, String accessToken, String openId, String unionId, int loginType, Handler resultHandler, boolean finishOnSuccess) {
        super(context);
        this.owner=owner;
        this.showLoading = showLoading;
        this.accessToken = accessToken;
        this.openId = openId;
        this.unionId = unionId;
        this.loginType = loginType;
        this.resultHandler = resultHandler;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void onStarted() {
        // With showLoading false, the base class's onStarted is skipped entirely.
        if (showLoading) {
            super.onStarted();
        }
    }

    @Override
    public void onSuccessResult(final DtoResult dtoResult) {
        // A success result must carry a DtoLoginInfo whose user field is set, since both are read
        // below.
        final DtoLoginInfo dataObject = (DtoLoginInfo)dtoResult.dataObject;
        LoginHelper.onLoginSuccess(accessToken, openId,unionId,loginType,context,dataObject,resultHandler);

        MLog.i("LoginActivity", " onSuccessResult dtoResult = " + dtoResult);
        int userMemberId = dataObject.user.userMemberId;
        CounselorChatManager.getInstance().fetchImToken(userMemberId);
        // Runs last, after LoginHelper has stored the login and the IM token fetch was requested,
        // because it goes on to finish the open activities.
        owner.onLoginSuccess(dataObject, resultHandler,finishOnSuccess);
    }

    @Override
    public void onFailureResult(DtoResult obj) {
        MLog.i("LoginActivity", " onFailureResult dtoResult = " + obj);
        if (resultHandler != null) {
            // 98: login failed
            final Message msg = Message.obtain();
            msg.what = 98;
            // The whole DtoResult is passed, not just errmsg as in the bind failure path, so the
            // receiver can read any field.
            msg.obj = obj;
            resultHandler.sendMessage(msg);
        } else {
            DialogUtils.showShortToast(BaseActivity.context, "登录失败,请稍后重试");
        }
    }
}
