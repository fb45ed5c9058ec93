/*
 * Checks the server's reply about an existing order and, when the reply carries a positive order
 * id, opens the chat for that order with the id as the topic.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.dto.DtoValidOrder;
import com.welmerix.entity.EntityValidOrder;

class ValidOrderCallback extends ApiRequestCallback<DtoValidOrder> {
    private final GeneralOrderHelper parent;

    ValidOrderCallback(GeneralOrderHelper parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoValidOrder dto = (DtoValidOrder) result.dataObject;
        if (dto != null && dto.item != null) {
            EntityValidOrder item = dto.item;
            // An id of zero or less opens nothing; for example, id 105 opens the chat with the
            // topic "105".
            if (item.orderId > 0) {
                String topic = String.valueOf(item.orderId);
                // 存在，则直接聊天
                parent.openChat(context, item.chatId, topic);
            }
        }
    }
}
