/*
 * Starts the order flow behind a custom menu entry and opens the service chat of an order.
 * openMenu parses the menu's params and asks OrderApi for a valid order for the parsed id. It
 * hands the reply to a ValidOrderCallback that holds this helper and the calling context, and
 * openChat passes a chat id and order id to ConversationLauncher.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;

import com.welmerix.entity.custom_menu.EntityMenu;
import com.welmerix.entity.custom_menu.EntityParams;
import com.welmerix.network.OrderApi;
import com.welmerix.ui.counselor.ConversationLauncher;
import com.welmerix.util.CustomMenuJumper;

public class GeneralOrderHelper {
    private static GeneralOrderHelper helper = null;

    /**
     * Creates the one instance on the first call and returns that same object on every later call.
     */
    public static GeneralOrderHelper getInstance() {
        if (helper == null) {
            helper = new GeneralOrderHelper();
        }
        return helper;
    }

    private GeneralOrderHelper() {
    }

    /**
     * 通用订单操作方法.
     *
     * @param activity 唤起订单操作的activity
     * @param menu     对应的menu
     */
    public void openMenu(Context activity, EntityMenu menu) {
        EntityParams params = CustomMenuJumper.getInstance().parseParams(menu.params);
        OrderApi.getInstance().getOrAddValidOrder(String.valueOf(params.id), new ValidOrderCallback(this,activity));
    }

    /**
     * 跳转至会话界面.
     *
     * @param activity 唤起订单操作的activity
     * @param chatId   会话id
     * @param orderId  订单id
     */
    final boolean openChat(Context activity, String chatId, String orderId) {
        ConversationLauncher.getInstance().openServiceRecord(activity,chatId,orderId);
        // The result is always true; nothing here reports whether the chat actually opened.
        return true;
    }
}
