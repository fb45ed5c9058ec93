/*
 * Rx action run for each new-message notice. It ignores the value, after casting it to Void, and
 * refreshes the activity's loadChatMsgWorker.
 */
package com.welmerix.ui.counselor;

class RefreshHistoryAction implements rx.functions.Action1 {
	final ConversationMediaHelper owner;

	RefreshHistoryAction(ConversationMediaHelper owner) {
		this.owner = owner;
	}

	@Override
	public void call(Object object) {
		refreshHistory((Void) object);
	}

	public void refreshHistory(Void ignored) {
		owner.activity.loadChatMsgWorker.refresh();
	}
}
