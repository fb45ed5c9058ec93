/*
 * Error consumer for a chat promise chain that prints the throwable's stack trace and logs it
 * under the XChatUtils tag; nothing is rethrown or reported further.
 */
package com.welmerix.ui.counselor;

import com.dxl.utils.utils.MLog;

class ChatErrorHandler implements com.github.welveria.promise.functions.Consumer<Throwable> {
    final CounselorChatManager owner;

    ChatErrorHandler(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void accept(Throwable e) {
        e.printStackTrace();
        MLog.i("XChatUtils", "run e = " + e);
    }
}
