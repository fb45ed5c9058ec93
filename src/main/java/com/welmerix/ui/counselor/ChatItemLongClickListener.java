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
        // List positions run one ahead of adapter indices, so position 0 maps to index -1 here.
        ChatMessage item = activity.messageAdapter.getChatMessage(position - 1);
        final int viewType = activity.messageAdapter.getItemViewType(position - 1);
        if (item != null && item.message != null) {
            com.github.welveria.c.a.f msg = item.message.g;
            // Only view types 0, 1, 6 and 7 copy their field a; long-presses on any other type do
            // nothing.
            switch (viewType) {
                case 0:
                case 1: {
                    final com.github.welveria.xchat.b.d textContent = (com.github.welveria.xchat.b.d) msg;
                    ClipboardUtils.copyText(activity.activity, textContent.a);
                    DialogUtils.showShortToast(activity.activity , "消息已复制到粘贴板");
                    break;
                }
                case 6:
                case 7: {
                    final com.github.welveria.xchat.a.b knownName = (com.github.welveria.xchat.a.b) msg;
                    ClipboardUtils.copyText(activity.activity, knownName.a);
                    DialogUtils.showShortToast(activity.activity , "消息已复制到粘贴板");
                    break;
                }
            }
        }
        // Returning false leaves the long-press unconsumed, so other handlers still receive it.
        return false;
    }
}
