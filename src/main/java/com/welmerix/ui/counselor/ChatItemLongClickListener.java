/*
 * Copies the text of a long-pressed chat row to the clipboard and confirms with a short toast. It
 * looks up the adapter item and its view type, then reads the text from the message's content.
 * Which field holds the text depends on the view type.
 */
package com.welmerix.ui.counselor;

import android.view.View;
import android.widget.AdapterView;

import com.welmerix.util.ClipboardUtils;
import com.welmerix.util.DialogUtils;

class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final OtherConversationActivity activity;

    ChatItemLongClickListener(OtherConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is shifted down by one before lookup, so list position 3 reads adapter
        // item 2; the same shifted index is used for the view type.
        ChatMessage item = activity.messageAdapter.getMessage(position - 1);
        final int viewType = activity.messageAdapter.getItemViewType(position - 1);
        if (item != null && item.message != null) {
            com.github.welveria.convert.Value msg = item.message.msg;
            // Only view types 0, 1, 6 and 7 copy their text; long-presses on any other type do
            // nothing.
            switch (viewType) {
                case 0:
                case 1: {
                    // This cast relies on view types 0 and 1 holding TextContent; any other Value
                    // type under those view types throws ClassCastException.
                    final com.github.welveria.xchat.content.TextContent textContent = (com.github.welveria.xchat.content.TextContent) msg;
                    ClipboardUtils.copyText(activity.activity, textContent.text);
                    DialogUtils.showShortToast(activity.activity , "消息已复制到粘贴板");
                    break;
                }
                case 6:
                case 7: {
                    // Types 6 and 7 carry a KnownName, whose value field is the text copied.
                    final com.github.welveria.xchat.codec.KnownName knownName = (com.github.welveria.xchat.codec.KnownName) msg;
                    ClipboardUtils.copyText(activity.activity, knownName.value);
                    DialogUtils.showShortToast(activity.activity , "消息已复制到粘贴板");
                    break;
                }
            }
        }
        // Returning false leaves the long-press unconsumed, so other long-press handling on the
        // list can still run after a copy.
        return false;
    }
}
