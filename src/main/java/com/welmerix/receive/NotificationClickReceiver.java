/*
 * Handles the broadcast sent when a notification is tapped. It pulls the serialized push message
 * from the intent and looks up the message's domain type in DomainCache. It then opens a
 * conversation or a service record, using the live MainActivity as the launch context. Nothing
 * happens if the action differs, the extra is missing, MainActivity.mainActivity is null or the
 * domain type is not found. Any exception, such as a null action or a null domain, is caught and
 * logged.
 */
package com.welmerix.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.DomainCache;
import com.welmerix.entity.EntityDomainTypes;
import com.welmerix.entity.EntityXGReceiveMessage;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.counselor.ConversationActivity;
import com.welmerix.ui.counselor.ConversationLauncher;
import com.welmerix.ui.counselor.CounselorChatManager;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals("notification_click_action")) {
                // The message must arrive as a Serializable extra under entity1; an extra of
                // another type fails the cast and ends in the catch block.
                EntityXGReceiveMessage entityXGReceiveMessage = (EntityXGReceiveMessage) intent.getSerializableExtra("entity1");
                if (entityXGReceiveMessage != null) {
                    MainActivity openContext = null;
                    // Screens are opened from the static MainActivity reference, so a click that
                    // arrives while that reference is null is dropped.
                    if (MainActivity.mainActivity != null) {
                        openContext = MainActivity.mainActivity;
                    }
                    if (openContext != null) {
                        EntityDomainTypes domainType = DomainCache.getInstance().queryDomainTypeByName(entityXGReceiveMessage.domain_type);
                        if (domainType != null) {
                            if (domainType != null && TextUtils.equals(domainType.type, "consultation")) {
                                // If a conversation screen is already current, the app is brought
                                // to the front through its launch intent instead of stacking
                                // another conversation. The static needRefresh flag is set so that
                                // screen reloads.
                                if (BaseApplication.instance.currentActivity != null && BaseApplication.instance.currentActivity instanceof ConversationActivity) {
                                    Intent intent_activity = BaseApplication.instance.getPackageManager().getLaunchIntentForPackage("com.welmerix");
                                    BaseApplication.instance.startActivity(intent_activity);
                                    ConversationActivity.needRefresh = true;
                                } else {
                                    ConversationLauncher.getInstance().openConversation(openContext, entityXGReceiveMessage.chatId);
                                }
                            } else if (entityXGReceiveMessage.domain.startsWith("qqxb_")) {
                                String orderId = CounselorChatManager.getInstance().getEnterpriseOrderId(entityXGReceiveMessage.biz_id,
                                        entityXGReceiveMessage.business_data);
                                ConversationLauncher.getInstance().openServiceRecord(openContext, entityXGReceiveMessage.chatId, orderId);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            MLog.e("NotificationClickReceiver", "onReceive" + e.toString());
        }
    }
}
