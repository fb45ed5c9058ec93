/*
 * Promise rejection consumer that prints the stack trace of each error passed to it and does
 * nothing else.
 */
package com.welmerix.ui.counselor;

class ConversationErrorPrinter implements com.github.welveria.promise.functions.Consumer<Throwable> {
	final ConversationVoicePresenter conversation;

	ConversationErrorPrinter(ConversationVoicePresenter conversation) {
		this.conversation = conversation;
	}

	@Override
	public void accept(Throwable error) {
		error.printStackTrace();
	}
}
