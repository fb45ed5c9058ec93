/*
 * Rx action that ignores the emitted value and refreshes the activity's loadChatMsgWorker. call
 * casts the value to Void first.
 */
package com.welmerix.ui.counselor;

class LoadChatMsgsAction implements rx.functions.Action1 {
	final ConversationVoicePresenter conversation;

	LoadChatMsgsAction(ConversationVoicePresenter conversation) {
		this.conversation = conversation;
	}

	@Override
	public void call(Object object) {
		reloadMessages((Void) object);
	}

	public void reloadMessages(Void ignored) {
		conversation.activity.loadChatMsgWorker.refresh();
	}
}
