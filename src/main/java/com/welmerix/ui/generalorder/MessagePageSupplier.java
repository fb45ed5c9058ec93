package com.welmerix.ui.generalorder;

import com.github.welveria.promise.Promise;

class MessagePageSupplier implements com.github.welveria.promise.worker.PromiseWorker.Supplier {
    private final RecordDetailController owner;

    MessagePageSupplier(RecordDetailController owner) {
        this.owner = owner;
    }

    /**
     * Reads the activity's firstMsgId when called, not when constructed, so each fetch uses the
     * current value.
     */
    @Override
    public Promise get() {
        return owner.fetchMessages(owner.activity.firstMsgId, null, null, false);
    }
}
