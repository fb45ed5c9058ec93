/*
 * Receives chat connection status updates from an untyped Rx stream, logs each state, and stores
 * it on the owner before branching. The shared BaseApplication.isChatConnected flag it maintains
 * is what ChatInfoResponseHandler reads to decide whether to connect.
 */
package com.welmerix.ui.counselor;

import android.util.Log;

import com.dxl.utils.utils.MLog;
import com.github.welveria.xchat.Status;
import com.welmerix.chat.ChatApi;
import com.welmerix.base.BaseApplication;

class StatusChangeListener implements rx.functions.Action1 {
    final CounselorChatManager owner;

    StatusChangeListener(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void call(Object o) {
        // Each emitted object must be a Status, and anything else fails this cast.
        handleStatus((Status) o);
    }

    public void handleStatus(Status state) {
        Log.d("XChat Status", state.state.toString());
        // The owner's state is updated for every state, including ones the switch ignores.
        this.owner.state = state.state;
        switch (state.state) {
            case CLOSED:
                BaseApplication.isChatConnected = false;
                MLog.i("XChatUtils", "call status = CLOSED");
                return;
            case DISCONNECTED:
                BaseApplication.isChatConnected = false;
                MLog.i("XChatUtils", "call status = DISCONNECTED");
                return;
            case CONNECTED:
                // Only CONNECTED runs sync and sets isChatConnected true. The other listed states
                // reset it to false, and the default leaves it as it is.
                ChatApi.sync("");
                BaseApplication.isChatConnected = true;
                MLog.i("XChatUtils", "call status = CONNECTED");
                return;
            case CONNECTING:
                BaseApplication.isChatConnected = false;
                MLog.i("XChatUtils", "call status = CONNECTING");
                return;
            default:
                return;
        }
    }
}
