/*
 * Logs a non-empty domain-list JSON response, parses it with the owner's shared Gson, and stores
 * its domains in DomainCache.
 */
package com.welmerix.ui.counselor;

import android.text.TextUtils;

import com.dxl.utils.utils.MLog;
import com.welmerix.cache.DomainCache;
import com.welmerix.callback.EmptyProgressCallback;
import com.welmerix.entity.EntityDomainList;

class DomainListCallback extends EmptyProgressCallback<String> {
    final CounselorChatManager owner;

    DomainListCallback(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public void onSuccess(String result) {
        // Empty or null results are dropped before parsing, so the cache keeps its previous list.
        if (!TextUtils.isEmpty(result)) {
            MLog.i("XChatUtils", "onSuccess result = " + result);
            EntityDomainList domainList = CounselorChatManager.gson.fromJson(result, EntityDomainList.class);
            DomainCache.getInstance().saveDomainList(domainList.domains);
        }
    }
}
