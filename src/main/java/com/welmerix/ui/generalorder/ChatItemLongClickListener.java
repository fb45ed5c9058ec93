/*
 * Handles long presses on chat rows of the service record detail screen by copying text out of the
 * message. It reads the adapter message one row before the list position, along with its view
 * type. Types 0 and 1 copy a text payload, and types 6 and 7 copy a KnownName payload's value.
 * Each copy is confirmed with a toast. Every path returns false, so the long press is reported as
 * not consumed.
 */
package com.welmerix.ui.generalorder;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.ui.counselor.ChatMessage;
import com.welmerix.util.ClipboardUtils;
import com.welmerix.util.DialogUtils;

class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final GeneralServiceRecordDetailActivity activity;

    ChatItemLongClickListener(GeneralServiceRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // List position 1 maps to adapter item 0, the same as in the single-tap listener.
        ChatMessage msg = activity.messageAdapter.getMessage(position - 1);
        int type = activity.messageAdapter.getItemViewType(position -1);
        if (msg == null || msg.message == null) {
            return false;
        }
        com.github.welveria.convert.Value value = msg.message.msg;
        // copies the message text to the clipboard
        switch (type) {
            case 0:
            case 1: {
                com.github.welveria.xchat.content.TextContent content = (com.github.welveria.xchat.content.TextContent) value;
                ClipboardUtils.copyText(activity.self, content.text);
                DialogUtils.showShortToast(activity.self, "消息已复制到粘贴板");
                return false;
            }
            case 6:
            case 7: {
                com.github.welveria.xchat.codec.KnownName content = (com.github.welveria.xchat.codec.KnownName) value;
                ClipboardUtils.copyText(activity.self, content.value);
                DialogUtils.showShortToast(activity.self, "消息已复制到粘贴板");
                return false;
            }
            default:
                return false;
        }
    }
}
