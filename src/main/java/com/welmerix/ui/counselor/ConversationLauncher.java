/*
 * Gates each launch of the chat screens and the service record screen behind one shared sequence
 * of checks, and shows a short toast instead of navigating when a check fails. Each launch reads
 * the cached user info, the cached IM token and the cached chat info, then the global connection
 * flag, and only then builds the Intent. A missing token or a non-positive member id starts a
 * token fetch through CounselorChatManager and aborts, so the user retries once the caches are
 * filled. The class is used as a lazily created singleton with no state of its own.
 */
package com.welmerix.ui.counselor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welmerix.base.BaseApplication;
import com.welmerix.cache.RYTokenCache;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.cache.XChatInfoCache;
import com.welmerix.dto.DtoRYToken;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.entity.EntityXChatInfo;
import com.welmerix.entity.custom_menu.EntityChatParams;
import com.welmerix.ui.generalorder.GeneralServiceRecordDetailActivity;
import com.welmerix.util.DialogUtils;

public class ConversationLauncher {


    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    private static ConversationLauncher instance;
    public static String enterPageName = "EnterConversationPage";


    /**
     * Synchronized so that two threads calling at once cannot each build a separate instance.
     */
    public static synchronized ConversationLauncher getInstance() {
        if (instance == null) {
            instance = new ConversationLauncher();
        }
        return instance;
    }

    private ConversationLauncher() {
    }

    /**
     * 打开会话页面，chatId 为空时使用默认群组
     *
     * @param activity
     * @param chatId
     */
    public void openConversation(Activity activity, String chatId) {
        // Empty or null ids are swapped for the default group id before the launch checks run; the
        // launch is not sent to a new task.
        openConversation(activity, resolveChatId(chatId), false);
    }

    /**
     * 使用默认群组打开会话页面
     *
     * @param activity
     */
    public void openConversation(Activity activity) {
        // Passing an empty string forces resolveChatId to fall back to the group id from the
        // cached token.
        openConversation(activity, resolveChatId(""), false);
    }


    /**
     * Returns a non-empty id unchanged; otherwise returns newImGroupId from the cached token, or
     * an empty string when no token is cached. For example, null with a cached group id of "g1"
     * returns "g1", while null with no token returns "", and the launch then stops at its empty
     * chatId check.
     */
    public String resolveChatId(String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            DtoRYToken rYToken = RYTokenCache.getInstance().queryToken();
            if (rYToken != null) {
                chatId = rYToken.newImGroupId;
            } else {
                chatId = "";
            }
        }

        return chatId;
    }


    /***
     * 打开会话页面，needInstanceIfExist 为 true 时以新任务启动
     *
     * @param activity
     * @param chatId
     * @param needInstanceIfExist
     */
    public void openConversation(Activity activity, String chatId, boolean needInstanceIfExist) {

        // The checks run in a fixed order, so the first failure decides which toast is shown: no
        // user info, then a missing token or member id, then no connection, then missing chat info
        // or chat id.
        EntityUserInfo userInfo = UserInfoCache.getInstance().queryUserInfo();
        DtoRYToken rYToken = RYTokenCache.getInstance().queryToken();

        if (userInfo == null) {
            DialogUtils.showShortToast(activity, "数据加载失败,请重新登录获取正确信息");
            return;
        }

        // The fetch runs in the background and this call returns at once; the screen opens only on
        // a later call, after the token has been cached.
        if (rYToken == null || userInfo.userMemberId <= 0) {
            CounselorChatManager.getInstance().fetchImToken(userInfo.userMemberId);
            DialogUtils.showShortToast(activity, "数据加载中,请稍后重试");
            return;
        }

        // 获取用户信息
        EntityXChatInfo info = XChatInfoCache.getInstance().queryXChatInfo();

        // A disconnected client is reported before missing chat info is, so while connecting the
        // user sees the connection message even if the chat info has not been cached yet.
        if (!BaseApplication.isChatConnected) {
            DialogUtils.showShortToast(activity, "正在连接，请稍后重试");
            return;
        }

        // Only this launcher rejects an empty chat id; the two launchers below pass chatId through
        // even when it is empty or null.
        if (info == null || TextUtils.isEmpty(chatId)) {
            DialogUtils.showShortToast(activity, "数据加载失败,请重新登录获取正确信息");
            return;
        }

        // setFlags replaces the flags of the new Intent with FLAG_ACTIVITY_NEW_TASK, so the
        // conversation opens in a separate task.
        if (needInstanceIfExist) {
            activity.startActivity(new Intent(activity, ConversationActivity.class).putExtra("user", info.username).putExtra("chatId", chatId).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            activity.startActivity(new Intent(activity, ConversationActivity.class).putExtra("user", info.username).putExtra("chatId", chatId));
        }

    }

    /**
     * Starts without FLAG_ACTIVITY_NEW_TASK, so the context passed here should be an Activity.
     */
    public void openServiceRecord(Context context, String chatId, String orderId) {
        openServiceRecord(context, chatId, orderId, false);
    }

    /**
     * 打开服务记录详情页
     *
     * @param context
     * @param chatId
     * @param orderId
     * @param needInstanceIfExist
     */
    public void openServiceRecord(Context context, String chatId, String orderId, boolean needInstanceIfExist) {

        EntityUserInfo userInfo = UserInfoCache.getInstance().queryUserInfo();
        DtoRYToken rYToken = RYTokenCache.getInstance().queryToken();

        if (userInfo == null) {
            DialogUtils.showShortToast(context, "数据加载失败,请重新登录获取正确信息");
            return;
        }

        long userId = userInfo.userMemberId;

        // Same token gate as openConversation: it asks for a new token and returns without opening
        // the detail screen.
        if (rYToken == null || userInfo.userMemberId <= 0) {
            CounselorChatManager.getInstance().fetchImToken(userInfo.userMemberId);
            DialogUtils.showShortToast(context, "数据加载中,请稍后重试");
            return;
        }

        // 获取用户信息
        EntityXChatInfo info = XChatInfoCache.getInstance().queryXChatInfo();

        if (!BaseApplication.isChatConnected) {
            DialogUtils.showShortToast(context, "正在连接，请稍后重试");
            return;
        }

        if (info == null) {
            DialogUtils.showShortToast(context, "数据加载失败,请重新登录获取正确信息");
            return;
        }

        // chatId and orderId are sent as received, with no check that they are non-empty.
        Intent intent = new Intent(context, GeneralServiceRecordDetailActivity.class);
        // Android expects FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that
        // is not an Activity, so callers holding only such a context pass true.
        if (needInstanceIfExist) {
            intent.putExtra("user", info.username).putExtra("chatId", chatId).putExtra("orderId", orderId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.putExtra("user", info.username).putExtra("chatId", chatId).putExtra("orderId", orderId);
        }
        context.startActivity(intent);
    }


    /**
     * 打开其他会话窗口
     *
     * @param context
     * @param params
     * @param chatId
     * @param needInstanceIfExist
     */
    public void openOtherConversation(Context context, EntityChatParams params, String chatId, boolean needInstanceIfExist) {

        // Runs the same checks as openServiceRecord, then opens OtherConversationActivity with the
        // extra params object.
        EntityUserInfo userInfo = UserInfoCache.getInstance().queryUserInfo();
        DtoRYToken rYToken = RYTokenCache.getInstance().queryToken();

        if (userInfo == null) {
            DialogUtils.showShortToast(context, "数据加载失败,请重新登录获取正确信息");
            return;
        }

        long userId = userInfo.userMemberId;

        if (rYToken == null || userInfo.userMemberId <= 0) {
            CounselorChatManager.getInstance().fetchImToken(userInfo.userMemberId);
            DialogUtils.showShortToast(context, "数据加载中,请稍后重试");
            return;
        }

        // 获取用户信息
        EntityXChatInfo info = XChatInfoCache.getInstance().queryXChatInfo();

        if (!BaseApplication.isChatConnected) {
            DialogUtils.showShortToast(context, "正在连接，请稍后重试");
            return;
        }

        if (info == null) {
            DialogUtils.showShortToast(context, "数据加载失败,请重新登录获取正确信息");
            return;
        }

        // params is put as an Intent extra, so EntityChatParams must be a type the Intent can
        // carry as an extra.
        if (needInstanceIfExist) {
            context.startActivity(new Intent(context, OtherConversationActivity.class).putExtra("user", info.username).putExtra("chatId", chatId).putExtra("params", params).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            context.startActivity(new Intent(context, OtherConversationActivity.class).putExtra("user", info.username).putExtra("chatId", chatId).putExtra("params", params));
        }
    }


}
