package com.welmerix.ui.counselor;

import android.util.Log;

class MessageLogListener implements rx.b.b {
    final CounselorChatManager owner;

    MessageLogListener(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void call(Object o) {
        // The stream must emit msg.g values. Any other type fails this cast.
        logMessage((com.github.welveria.xchat.model.msg.g) o);
    }

    public void logMessage(com.github.welveria.xchat.model.msg.g message) {
        Log.d("XChat Msg", message.toString());
    }
}
