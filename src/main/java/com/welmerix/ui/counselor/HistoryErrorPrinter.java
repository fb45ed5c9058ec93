/*
 * Promise rejection consumer for message-history requests; it prints the stack trace of each
 * error.
 */
package com.welmerix.ui.counselor;

class HistoryErrorPrinter implements com.github.welveria.promise.functions.Consumer<Throwable> {
	final ConversationMediaHelper owner;

	HistoryErrorPrinter(ConversationMediaHelper owner) {
		this.owner = owner;
	}

	@Override
	public void accept(Throwable error) {
		error.printStackTrace();
	}
}
