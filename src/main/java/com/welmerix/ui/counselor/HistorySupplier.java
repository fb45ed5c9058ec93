package com.welmerix.ui.counselor;

import com.github.welveria.promise.Promise;

class HistorySupplier implements com.github.welveria.promise.b.a_2.a_3 {
	final ConversationMediaHelper owner;

	HistorySupplier(ConversationMediaHelper owner) {
		this.owner = owner;
	}

	@Override
	public Promise a() {
		// Asks for everything after newestMsgId, with no upper bound and no limit, and isActive
		// set to false.
		return owner.requestMessages(owner.activity.newestMsgId, null, null, false);
	}
}
