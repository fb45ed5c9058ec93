package com.welmerix.ui.counselor;

import android.text.TextUtils;

import com.welmerix.base.BaseApplication;
import com.welmerix.cache.XChatInfoCache;
import com.welmerix.entity.EntityXChatInfo;

/**
 * Shows a notification only when cached chat info exists, it.m.d differs from the cached username,
 * it.b.i contains "personal" or starts with "qqxb", and no activity is started or it.a differs
 * from the current sessionId.
 */
class ChatSessionFilter implements com.github.welveria.promise.a.a_2<com.github.welveria.xchat.model.g> {
    final CounselorChatManager owner;

    ChatSessionFilter(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void a(com.github.welveria.xchat.model.g it) {
        EntityXChatInfo info = XChatInfoCache.getInstance().queryXChatInfo();
        if (info != null && !TextUtils.equals(it.m.d, info.username) && ((it.b.i.contains("personal") || it.b.i.startsWith("qqxb")) && (BaseApplication.activityStartCount == 0 || !TextUtils.equals(it.a, BaseApplication.sessionId)))) {
            this.owner.showNotification(it);
        }
    }
}
