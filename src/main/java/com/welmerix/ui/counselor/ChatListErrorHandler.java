/*
 * Rejection callback for loadChat: prints the stack trace and logs the error; it changes no
 * manager state and never reads its manager reference.
 */
package com.welmerix.ui.counselor;

import com.dxl.utils.utils.MLog;
import com.github.welveria.promise.functions.Consumer;

class ChatListErrorHandler implements Consumer<Throwable> {
    final CounselorChatManager manager;

    ChatListErrorHandler(CounselorChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        MLog.i("XChatUtils", "run e = " + throwable);
    }
}
