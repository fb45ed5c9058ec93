package com.welmerix.ui.counselor;

import android.util.Log;

class MessageLogListener implements rx.functions.Action1 {
    final CounselorChatManager owner;

    MessageLogListener(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void call(Object o) {
        // The stream must emit MsgBase values. Any other type fails this cast.
        logMessage((com.github.welveria.xchat.model.msg.MsgBase) o);
    }

    public void logMessage(com.github.welveria.xchat.model.msg.MsgBase message) {
        Log.d("XChat Msg", message.toString());
    }
}
