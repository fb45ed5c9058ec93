/*
 * Singleton entry point for WeChat login and WeChat account binding. login passes the token and
 * ids to UserAccountApi with a WeChatLoginCallback, which calls back into onLoginSuccess.
 * bindWeChat builds an EntityWeChaBindInfo from the WeChat profile and the cached user, then hands
 * it to WeChatBindService with a WeChatBindCallback. The manager holds no state beyond its
 * instance; each request's Handler and flags travel inside its own callback object.
 */
package com.welmerix.ui.bind_third_platform;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.dto.DtoLoginInfo;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.entity.EntityWeChaBindInfo;
import com.welmerix.entity.EntityWeChatUserInfo;
import com.welmerix.network.UserAccountApi;
import com.welmerix.network.WeChatBindService;
import com.welmerix.ui.MainActivity;

public class WeChatLoginManager {


    private WeChatLoginManager() {
    }

    private static WeChatLoginManager instance;

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized WeChatLoginManager getInstance() {
        if (instance == null) {
            instance = new WeChatLoginManager();
        }
        return instance;
    }


    /**
     * hasLoading decides whether the callback runs the base start handling, and loginSucJumpToMain
     * whether MainActivity is started after success; resultHandler may be null.
     */
    public void login(String accessToken, String openid, String unionId, int loginType, Context context, Handler resultHandler, boolean hasLoading, final boolean loginSucJumpToMain) {
        UserAccountApi.getInstance().login(accessToken, openid, unionId, loginType, new WeChatLoginCallback(this,context,hasLoading,accessToken,openid,unionId,loginType,resultHandler,loginSucJumpToMain));
    }

    void onLoginSuccess(DtoLoginInfo dataObject, Handler resultHandler, boolean loginSucJumpToMain) {
        if (resultHandler != null) {
            // 99: login succeeded
            final Message msg = Message.obtain();
            msg.what = 99;
            msg.obj = dataObject;
            resultHandler.sendMessage(msg);
        }
        // The Handler message is queued first, then every tracked activity and the static
        // MainActivity are finished, so the caller is notified before its screens are closed.
        BaseApplication.finishAllActivities();
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.finish();
        }
        // With the flag false the activities are still finished, but no new screen is started.
        if (loginSucJumpToMain) {
            MLog.i("WeChatLogin", "onSuccessResult \u767b\u5f55\u6210\u529f\u5566 = " );
            // Starts from the static BaseActivity.context, not from the context given to login.
            BaseActivity.context.startActivity(new Intent(BaseActivity.context, MainActivity.class));
        }
    }



    public void bindWeChat(Handler startMessage, EntityWeChatUserInfo wechatUserInfo, boolean isBindPhone) {
        final EntityWeChaBindInfo entityWeChaBindInfo  = new EntityWeChaBindInfo();
        final EntityUserInfo entityUserInfo = UserInfoCache.getInstance().queryUserInfo();
        // A missing cached user or a member id of 0 leaves usermemberId at its default value.
        if (entityUserInfo != null && entityUserInfo.userMemberId != 0) {
            entityWeChaBindInfo.usermemberId = entityUserInfo.userMemberId;
        }
        entityWeChaBindInfo.openId = wechatUserInfo.openid;
        // The open type 1 is also what WeChatBindCallback caches as opentype on success.
        entityWeChaBindInfo.type = 1;
        entityWeChaBindInfo.nickname = wechatUserInfo.nickname;
        entityWeChaBindInfo.city = wechatUserInfo.city;
        entityWeChaBindInfo.province = wechatUserInfo.province;
        entityWeChaBindInfo.photoUrl = wechatUserInfo.headimgurl;
        entityWeChaBindInfo.sex = wechatUserInfo.sex;
        entityWeChaBindInfo.remark = "";
        entityWeChaBindInfo.otherInfo = "";
        WeChatBindService.getInstance().bindWeChat(entityWeChaBindInfo, new WeChatBindCallback(this,BaseActivity.context,startMessage,entityWeChaBindInfo,isBindPhone));
    }
}
