/*
 * Notify stream subscriber: records the message's chat id as the manager's businessId, copies the
 * fields of a SysNotifyMessage into the customer fields, and refreshes the session worker so
 * SessionLoader opens a session with them.
 */
package com.welmerix.ui.counselor;

import com.github.welveria.xchat.model.msg.ChatNotifyMsg;
import com.welmerix.ui.message.SysNotifyMessage;

class CustomerInfoHandler implements rx.functions.Action1 {
    final CounselorChatManager manager;

    CustomerInfoHandler(CounselorChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object o) {
        updateCustomerInfo((ChatNotifyMsg) o);
    }

    public void updateCustomerInfo(ChatNotifyMsg notifyMsg) {
        this.manager.businessId = notifyMsg.chatId;
        // Other message types keep the previous customer fields but still trigger the refresh.
        if (notifyMsg.msg instanceof SysNotifyMessage) {
            SysNotifyMessage msg = (SysNotifyMessage) notifyMsg.msg;
            this.manager.customerId = msg.msgId;
            this.manager.identity = msg.notifyType;
            this.manager.customerName = msg.text;
        }
        this.manager.sessionPromise.refresh();
    }
}
