/*
 * Parses a chat-info JSON response with the owner's shared Gson, caches the result, connects if
 * the app is not already connected, and then resubscribes the owner.
 */
package com.welmerix.ui.counselor;

import android.text.TextUtils;

import com.welmerix.base.BaseApplication;
import com.welmerix.cache.XChatInfoCache;
import com.welmerix.callback.EmptyProgressCallback;
import com.welmerix.entity.EntityXChatInfo;

class ChatInfoResponseHandler extends EmptyProgressCallback<String> {
    final CounselorChatManager owner;

    ChatInfoResponseHandler(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void onSuccess(String result) {
        // Empty or null responses are ignored entirely, so there is no cache write, connect or
        // resubscribe.
        if (!TextUtils.isEmpty(result)) {
            EntityXChatInfo entityXChatInfo = CounselorChatManager.gson.fromJson(result, EntityXChatInfo.class);
            if (entityXChatInfo != null) {
                XChatInfoCache.getInstance().saveXChatInfo(entityXChatInfo);
                // Connect is skipped while isChatConnected is true, and StatusChangeListener sets that
                // flag only on CONNECTED.
                if (!BaseApplication.isChatConnected) {
                    this.owner.connect(entityXChatInfo.token, entityXChatInfo.username, entityXChatInfo.ws_url, null, null);
                }
                // The unsubscribe-then-subscribe pair runs on every parsed response, whether or
                // not connect was called above.
                this.owner.unsubscribe();
                this.owner.subscribe();
            }
        }
    }
}
