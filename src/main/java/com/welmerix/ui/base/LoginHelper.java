/*
 * Static helpers for the logged-in state. isLoggedIn reads BaseApplication.isRefreshing, which
 * onLoginSuccess sets to true, and opens LoginActivity when it is false. onLoginSuccess stores the
 * token, user info, open-id list, protocol list and login credentials in caches and preferences,
 * then registers for push and flags fragments for refresh. Finally it starts the balance,
 * counselor and device-binding requests, whose callbacks finish that work later.
 */
package com.welmerix.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.dxl.utils.utils.ListUtils;
import com.tencent.android.tpush.XGPushActivity;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushServiceV3;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.OpenIdInfoCache;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.cache.UserProtocolCache;
import com.welmerix.dto.DtoLoginInfo;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.e.BalanceManager;
import com.welmerix.network.ContactsService;
import com.welmerix.network.CounselorService;
import com.welmerix.receive.XGMessageReceiver;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.home.HomeFragment;
import com.welmerix.ui.home.MyPageFragment;
import com.welmerix.ui.information.InformationTabFragment;
import com.welmerix.ui.information.QuestionFragment;
import com.welmerix.util.ComponentUtils;

public class LoginHelper {
    /**
     * 是否已经登录，未登录时跳转到登录页
     */
    public static boolean isLoggedIn(Context context) {
        // The application-wide isRefreshing flag serves as the logged-in indicator; onLoginSuccess
        // is the only code shown that sets it.
        boolean res = BaseApplication.isRefreshing;
        if (!res) {
            // A static pending intent pointing at MainActivity is set on LoginActivity before the
            // launch. The extras ask for a jump and turn auto-login off.
            LoginActivity.pendingIntent = new Intent(BaseApplication.instance, MainActivity.class);
            context.startActivity(new Intent(context, LoginActivity.class).putExtra("needJump", true).putExtra("isAutoLogin", false));
        }
        return res;
    }

    /**
     * 登录成功
     *
     * @param phoneNumber  登录账号
     * @param password     密码
     * @param responseStr  响应文本
     * @param loginType    登录渠道
     * @param context      上下文环境
     * @param dtoLoginInfo 登录信息
     */
    public static void onLoginSuccess(String phoneNumber,
                                      String password,
                                      String responseStr,
                                      int loginType,
                                      Context context,
                                      DtoLoginInfo dtoLoginInfo, Handler handler) {
        // ==========保存Token=============
        String newToken = dtoLoginInfo.token;
        BaseApplication.setPersonalToken(newToken);
        BaseApplication.isRefreshing = true;  // 标记为已登录

        // 保存用户信息
        EntityUserInfo userInfo = dtoLoginInfo.user;
        if (userInfo != null) {
            // A head portrait of exactly "default.png" is cleared to "" before caching, so the
            // cache holds an empty value instead of that name.
            if (TextUtils.equals(dtoLoginInfo.user.headPortrait01, "default.png")) {
                dtoLoginInfo.user.headPortrait01 = "";
            }
            if (TextUtils.equals(dtoLoginInfo.user.headPortrait02, "default.png")) {
                dtoLoginInfo.user.headPortrait02 = "";
            }
            // 协议是否同意
            dtoLoginInfo.user.isAgreeProtocol
                    = ProtocolUtils.isProtocolAgreed("P_AgentOrder001", dtoLoginInfo.userProtocol);

            // 本地缓存个人信息
            UserInfoCache.getInstance().saveUserInfo(userInfo);

            // 保存用户昵称
            if (!TextUtils.isEmpty(userInfo.accountName)) {
                BaseApplication.preferences.setAccountName(userInfo.accountName);
            } else {
                // An empty or null account name replaces any stored name with null.
                BaseApplication.preferences.setAccountName(null);
            }
        } else {
            // Without a user object, an empty EntityUserInfo stands in. This lets the push
            // registration and preference writes below still run, using that object's default
            // field values.
            userInfo = new EntityUserInfo();
        }

        // 保存OpenID信息
        if (!ListUtils.isEmpty(dtoLoginInfo.openIdList)) {
            // An empty or absent open-id list leaves the cached list as it was.
            OpenIdInfoCache.getInstance().saveOpenIdInfoList(dtoLoginInfo.openIdList);
        }

        // Push registration uses userInfo.userMemberId, so it must come after the null fallback
        // above.
        registerPush(context, userInfo);

        BaseApplication.preferences.setContact(userInfo.isContact ? 1 : 0);

        // ==========保存登录账号信息=============
        BaseApplication.preferences.setLoginAccount(phoneNumber);
        // The password is persisted in preferences, along with responseStr stored as the open id
        // and the login type.
        BaseApplication.preferences.setPassword(password);
        BaseApplication.preferences.setOpenid(responseStr);
        BaseApplication.preferences.setThirdType(loginType);
        BaseApplication.preferences.setMobilePhone(userInfo.mobilePhone);
        BaseApplication.preferences.setEmail(userInfo.email);
        BaseApplication.preferences.setEmailCheck(userInfo.emailCheck ? 1 : 0);

        // 保存用户协议列表
        if (!ListUtils.isEmpty(dtoLoginInfo.userProtocol)) {
            // As with the open-id list, an empty protocol list does not overwrite the cache.
            UserProtocolCache.getInstance().saveUserProtocolList(dtoLoginInfo.userProtocol);
        }

        // 对用户有影响的数据变更了，通知相关模块刷新数据
        markFragmentsForRefresh();

        // These requests are asynchronous. Their results are handled by their callbacks,
        // CounselorInfoCallback and UserAccountLogCallback for the last two, not by this method.
        BalanceManager.getInstance().loadBalance(context);
        loadCounselorInfo(context);
        loadUserAccount(context);

    }

    /**
     * 标记相关的Fragment需要刷新数据
     */
    public static void markFragmentsForRefresh() {
        HomeFragment.needRefresh = true;
        MyPageFragment.needRefresh = true;
        InformationTabFragment.needRefresh = true;
        QuestionFragment.needRefresh = true;
    }

    /**
     * 访问数据获取顾问信息
     */
    private static void loadCounselorInfo(Context context) {
        CounselorService.getInstance().getCounselorInfo(new CounselorInfoCallback(context));
    }

    private static void loadUserAccount(Context context) {
        ContactsService.getInstance().bindDevice(new UserAccountLogCallback(context));
    }

    /**
     * 向信鸽注册推送
     */
    private static void registerPush(Context context, EntityUserInfo info) {
        // The push activity and the message receiver are enabled before registering, and the push
        // service is started afterward.
        ComponentUtils.enableComponent(context, XGPushActivity.class.getName());
        ComponentUtils.enableComponent(context, XGMessageReceiver.class.getName());
        // Registration reports back to PushRegisterCallback, which uploads the returned device
        // token.
        XGPushManager.registerPush(BaseApplication.instance, String.valueOf(info.userMemberId),
                new PushRegisterCallback());
        context.startService(new Intent(context, XGPushServiceV3.class));
    }
}
