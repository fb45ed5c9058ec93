/*
 * Rejection callback of SessionLoader's openSession; prints the stack trace and logs the error
 * without retrying or changing any state.
 */
package com.welmerix.ui.counselor;

import com.dxl.utils.utils.MLog;
import com.github.welveria.promise.functions.Consumer;

class SessionLoadErrorHandler implements Consumer<Throwable> {
    final SessionLoader loader;

    SessionLoadErrorHandler(SessionLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        MLog.i("XChatUtils", "run e = " + throwable);
    }
}
