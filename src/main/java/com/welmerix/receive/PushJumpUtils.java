/*
 * Turns a push message into navigation. jumpByMessage checks the message, requires cached user
 * info, decodes the JSON params and picks a screen from pmode and url. openInformationDetail opens
 * an article page from the url in the params. The class is a lazily created singleton, and
 * getInstance also creates the shared Gson that parseParams uses. Conversation screens open after
 * a 2000 ms delay, and a true result only means a route was chosen.
 */
package com.welmerix.receive;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.dxl.utils.utils.MLog;
import com.google.gson.Gson;
import com.welmerix.base.BaseFragment;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.entity.EntityXGReceiveMessage;
import com.welmerix.entity.custom_menu.EntityChatParams;
import com.welmerix.entity.custom_menu.EntityPushParams;
import com.welmerix.ui.account.AccountRecordListActivity;
import com.welmerix.ui.counselor.ConversationLauncher;
import com.welmerix.ui.counselor.CounselorChatManager;
import com.welmerix.ui.information.InformationDetailActivity;
import com.welmerix.ui.tool.BaseWebViewActivity;

public class PushJumpUtils {
    private static PushJumpUtils instance;
    /**
     * Static and shared; it stays null until getInstance runs, and parseParams relies on that call
     * having happened.
     */
    private static Gson gson;
    //原生path值
    final static String Main_General_Business_Details = "Main_General_Business_Details";//跳转到对应聊天界面
    final static String AccountRecord = "AccountRecord";//跳转到账单记录
    final static String OnlineCounselor = "OnlineCounselor";//打开对话
    final static String NewOnlineCounselor = "NewOnlineCounselor";//以模块的形式打开对话

    EntityPushParams pushParams;

    private PushJumpUtils() {
    }

    public static PushJumpUtils getInstance() {
        if (instance == null) {
            instance = new PushJumpUtils();
        }
        if (gson == null) {
            gson = new Gson();
        }
        return instance;
    }

    public boolean jumpByMessage(final Context context, final EntityXGReceiveMessage pushData) {
        boolean result = false;
        MLog.i("CustomMenuUtils", "detachJump menu = " + pushData.toString());
        // Both checks must pass. isValidMessage guarantees a non-empty pmode and url, so the
        // string switches below never switch on null. No route is taken without cached user info.
        if (isValidMessage(pushData) && UserInfoCache.getInstance().queryUserInfo() != null) {
            final EntityPushParams pushParams = parseParams(pushData.params);
            // pmode selects the route family. For native, url is matched against the path
            // constants; for ShareWeb_Details, url is used as a web address. Any other mode
            // returns false.
            switch (pushData.pmode) {
                case "native":
                    switch (pushData.url) {
                        case AccountRecord:
                            context.startActivity(new Intent(context, AccountRecordListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            result = true;
                            break;
                        case Main_General_Business_Details:
                            // Without params or a chatId nothing is scheduled, yet result is still
                            // set to true for this path.
                            if (pushParams != null && !TextUtils.isEmpty(pushParams.chatId)) {
                                // new Handler() binds to the calling thread's Looper, so this must
                                // run on a thread that has one. The open fires 2000 ms later using
                                // the captured final locals.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The order id comes from the params' biz_id together with
                                        // the message's business_data.
                                        ConversationLauncher.getInstance().openServiceRecord(context, pushParams.chatId,
                                                CounselorChatManager.getInstance().getEnterpriseOrderId(pushParams.biz_id,
                                                        pushData.business_data), true);
                                    }
                                }, 2000);

                            }
                            result = true;
                            break;
                        case OnlineCounselor:
                            if (pushParams != null && !TextUtils.isEmpty(pushParams.chatId)) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // This path opens from the static BaseFragment.mActivity
                                        // instead of the passed context, and that field is read
                                        // only when the delay ends.
                                        ConversationLauncher.getInstance().openConversation(
                                                BaseFragment.mActivity,
                                                pushParams.chatId, true);
                                    }
                                }, 2000);
                            }
                            result = true;
                            break;
                        case NewOnlineCounselor:
                            if (pushParams != null && !TextUtils.isEmpty(pushParams.chatId)) {
                                // Only the name is filled in on EntityChatParams, and it is taken
                                // from the message's pname.
                                final EntityChatParams params = new EntityChatParams();
                                params.name = pushData.pname;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ConversationLauncher.getInstance().openOtherConversation(
                                                context,
                                                params, pushParams.chatId, true);
                                    }
                                }, 2000);
                            }
                            result = true;
                            break;
                        default:
                            break;
                    }
                    break;
                case "ShareWeb_Details":
                    // The result mirrors openWebView, which returns true in every case.
                    result = openWebView(context, pushData);
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    private boolean openWebView(Context context, EntityXGReceiveMessage pushData) {
        // FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context such as a broadcast
        // receiver.
        context.startActivity(new Intent(context, BaseWebViewActivity.class).putExtra("url", pushData.url)
                .putExtra("title", pushData.name).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /**
     * 检查推送数据有效性
     */
    public static boolean isValidMessage(EntityXGReceiveMessage pushData) {
        return pushData != null && !TextUtils.isEmpty(pushData.pmode) && !TextUtils.isEmpty(pushData.url);
    }

    /**
     * Returns null for null or empty input. On a JSON error the exception is logged and the empty
     * EntityPushParams created beforehand is returned, so a bad payload gives an object with unset
     * fields. Callers still null-check the result.
     */
    public EntityPushParams parseParams(String urlParams) {
        EntityPushParams params = null;
        if (TextUtils.isEmpty(urlParams)) {
            return params;
        }
        params = new EntityPushParams();
        try {
            params = gson.fromJson(urlParams, EntityPushParams.class);
        } catch (Exception e) {
            MLog.e("XGJumpUtils", "parseParams" + e.toString());
        }
        return params;
    }

    public void openInformationDetail(Context context,EntityXGReceiveMessage entityXGReceiveMessage){
        EntityPushParams entityPushParams = parseParams(entityXGReceiveMessage.params);
        // Nothing opens unless the params decode to a non-empty url. The message title serves as
        // both the page title and the share title, and the message content as the share
        // description.
        if (entityPushParams != null && !TextUtils.isEmpty(entityPushParams.url)) {
            context.startActivity(new Intent(context, InformationDetailActivity.class)
                    .putExtra("url", entityPushParams.url)
                    .putExtra("title", entityXGReceiveMessage.title)
                    .putExtra("shareTitle", entityXGReceiveMessage.title)
                    .putExtra("shareDesc", entityXGReceiveMessage.content)
                    .putExtra("shareLogo","")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
