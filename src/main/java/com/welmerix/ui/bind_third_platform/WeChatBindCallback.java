/*
 * Handles the server reply to a WeChat bind request started by WeChatLoginManager.bindWeChat. On
 * success it sends message 198 to the caller's Handler, caches the bound open id, type and
 * nickname through OpenIdInfoCache, and when bindPhone is set shows a follow-up dialog or toast.
 * On failure the base ApiRequestCallback handles the result first, then the server's error text
 * goes to the Handler as message 199. The cached values come from the same EntityWeChaBindInfo
 * that was sent, so they match the request.
 */
package com.welmerix.ui.bind_third_platform;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.OpenIdInfoCache;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityOpenIdInfo;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.entity.EntityWeChaBindInfo;
import com.welmerix.util.DialogUtils;

class WeChatBindCallback extends ApiRequestCallback {
    final WeChatLoginManager owner;
    final Handler resultHandler;
    /**
     * The exact object that was sent in the bind request; its openId, type and nickname are copied
     * into the open-id cache on success.
     */
    final EntityWeChaBindInfo bindInfo;
    final boolean bindPhone;

    WeChatBindCallback(WeChatLoginManager owner,Context context, Handler resultHandler, EntityWeChaBindInfo bindInfo, boolean bindPhone) {
        super(context);
        this.owner = owner;
        this.resultHandler = resultHandler;
        this.bindInfo = bindInfo;
        this.bindPhone = bindPhone;
    }

    @Override
    public void onSuccessResult(DtoResult dtoResult) {
        if (resultHandler != null) {
            // 198: bind succeeded
            resultHandler.sendEmptyMessage(198);
        }
        // Built from the request data rather than from dtoResult, so the success response need not
        // carry any bind details.
        final EntityOpenIdInfo openInfo = new EntityOpenIdInfo();
        openInfo.openId = bindInfo.openId;
        openInfo.opentype = bindInfo.type;
        openInfo.openName = bindInfo.nickname;
        OpenIdInfoCache.getInstance().saveOpenIdInfo(openInfo);
        // With bindPhone false, nothing more happens after caching. If a phone number is cached,
        // it goes to BindTipsDialog. If not, only a toast is shown.
        if (bindPhone) {
            final EntityUserInfo entityUserInfo = UserInfoCache.getInstance().queryUserInfo();
            // TextUtils.isEmpty treats both a null and an empty mobilePhone as no number.
            if (entityUserInfo != null && !TextUtils.isEmpty(entityUserInfo.mobilePhone)) {
                BindTipsDialog.show(entityUserInfo.mobilePhone, null);
            } else {
                DialogUtils.showShortToast(BaseApplication.instance, "绑定成功");
            }
        }
    }

    @Override
    public void onFailureResult(DtoResult dtoResult) {
        MLog.i("WeChatLogin", "onFailureResult 绑定失败啦呜呜呜 ");
        // The base handling runs on every failure, but message 199 is sent only when the result,
        // its errmsg and the Handler are all present, so a null result or blank message leaves the
        // caller with no 199.
        super.onFailureResult(dtoResult);
        if (dtoResult != null && !TextUtils.isEmpty(dtoResult.errmsg) && resultHandler != null){
            // 199: bind failed, carries the server's error message
            final Message msg = Message.obtain();
            msg.what = 199;
            msg.obj = dtoResult.errmsg;
            resultHandler.sendMessage(msg);
        }

    }
}
