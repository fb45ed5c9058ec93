/*
 * Handles long presses on history rows by copying text content to the clipboard and showing a
 * copied toast, chosen by the adapter view type of message i - 1. It always returns false, so
 * Android treats the long press as not consumed.
 */
package com.welmerix.ui.counselor;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.util.ClipboardUtils;
import com.welmerix.util.DialogUtils;

class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ConversationActivity activity;

    HistoryItemLongClickListener(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        ChatMessage msg = this.activity.historyMessageAdapter.getMessage(i - 1);
        int type = this.activity.historyMessageAdapter.getItemViewType(i - 1);
        // A missing message or null content copies nothing and still returns false.
        if (!(msg == null || msg.message == null)) {
            com.github.welveria.convert.Value content = msg.message.msg;
            // Types 0/1 and 6/7 copy the text of their content. Other types copy nothing.
            switch (type) {
                case 0:
                case 1:
                    ClipboardUtils.copyText(this.activity.conversationActivity, ((com.github.welveria.xchat.content.TextContent) content).text);
                    DialogUtils.showShortToast(this.activity.conversationActivity, "消息已复制到粘贴板");
                    break;
                case 6:
                case 7:
                    // Types 6 and 7 hold a KnownName, so its value field is copied rather than a
                    // text field.
                    ClipboardUtils.copyText(this.activity.conversationActivity, ((com.github.welveria.xchat.codec.KnownName) content).value);
                    DialogUtils.showShortToast(this.activity.conversationActivity, "消息已复制到粘贴板");
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
