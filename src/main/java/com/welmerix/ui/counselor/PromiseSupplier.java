/*
 * Supplier for a PromiseWorker that returns the owner's loadChatList promise, calling loadChatList
 * afresh on each get.
 */
package com.welmerix.ui.counselor;

import com.github.welveria.promise.Promise;

class PromiseSupplier implements com.github.welveria.promise.worker.PromiseWorker.Supplier {
    final CounselorChatManager owner;

    PromiseSupplier(CounselorChatManager counselorChatManager) {
        this.owner = counselorChatManager;
    }

    @Override
    public Promise get() {
        return this.owner.loadChatList();
    }
}
