/*
 * Supplies the worker's promise. Each get call requests messages with activity.newestMsgId as
 * begin, no end or limit, and isActive false.
 */
package com.welmerix.ui.counselor;

import com.github.welveria.promise.Promise;

class HistorySupplier implements com.github.welveria.promise.worker.PromiseWorker.Supplier {
	final ConversationMediaHelper owner;

	HistorySupplier(ConversationMediaHelper owner) {
		this.owner = owner;
	}

	@Override
	public Promise get() {
		return owner.requestMessages(owner.activity.newestMsgId, null, null, false);
	}
}
