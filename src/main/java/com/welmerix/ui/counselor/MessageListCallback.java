/*
 * Consumes a MsgRange and updates the conversation view. It widens the activity's leftID, rightID
 * and maxMsgID bounds. It turns the received messages and sent TX messages into ChatMessage items.
 * It then either prepends them or replaces the adapter's contents, marks messages read, moves the
 * list selection and refreshes message status. A null range is ignored.
 */
package com.welmerix.ui.counselor;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.chat.ChatApi;

import java.util.ArrayList;
import java.util.List;

class MessageListCallback implements com.github.welveria.promise.functions.Consumer<com.github.welveria.xchat.model.MsgRange> {
	final ConversationVoicePresenter conversation;
	final boolean prepend;
	final Long anchorId;

	MessageListCallback(ConversationVoicePresenter conversation, boolean prepend, Long anchorId) {
		this.conversation = conversation;
		this.prepend = prepend;
		this.anchorId = anchorId;
	}

	@Override
	public void accept(com.github.welveria.xchat.model.MsgRange msgRange) {
		if (msgRange != null) {
			List<com.github.welveria.xchat.model.msg.ChatMsgWrapper> msgWrappers = msgRange.msgs;
			List<com.github.welveria.xchat.model.msg.ChatTxMsg> chatTxMsgs = msgRange.txs;
			// The count before the update lets a prepend keep the old first message in view.
			int fistVisiblePos = 0;
			if (!ListUtils.isEmpty(conversation.activity.historyMessageAdapter.displayMessages)) {
				fistVisiblePos = conversation.activity.historyMessageAdapter.displayMessages.size();
			}
			// leftID keeps the smallest minId seen. rightID, below, keeps the largest lastId seen.
			// While unset, each takes whatever the range holds, even null.
			if (conversation.activity.leftID == null || msgRange.minId != null
					&& msgRange.minId < conversation.activity.leftID) {
				conversation.activity.leftID = msgRange.minId;
			}
			if (conversation.activity.rightID == null || msgRange.lastId != null
					&& msgRange.lastId > conversation.activity.rightID) {
				conversation.activity.rightID = msgRange.lastId;
			}

			List<ChatMessage> receivedMessages = new ArrayList<>();
			for (com.github.welveria.xchat.model.msg.ChatMsgWrapper chatRxMsg : msgWrappers) {
				ChatMessage.Type userType = ChatMessage.Type.RECEIVED;
				// A sender name containing "customer" is shown as sent, and any other sender as
				// received.
				if (chatRxMsg.msg.user.contains("customer")) {
					userType = ChatMessage.Type.SENT;
				}
				ChatMessage chatMessage = new ChatMessage(chatRxMsg.msg, userType);
				receivedMessages.add(chatMessage);
			}
			List<ChatMessage> sentTxMessages = new ArrayList<>();
			for (com.github.welveria.xchat.model.msg.ChatTxMsg sentTxMsg : chatTxMsgs) {
				ChatMessage chatMessage = new ChatMessage(sentTxMsg, ChatMessage.Type.SENT);
				sentTxMessages.add(chatMessage);
			}
			// maxMsgID only grows and ignores a null maxRxId.
			if (msgRange.maxRxId != null
					&& (conversation.activity.maxMsgID == null || msgRange.maxRxId > conversation.activity.maxMsgID)) {
				conversation.activity.maxMsgID = msgRange.maxRxId;
			}
			// A prepend adds only the received messages. A full set also replaces the sent TX list
			// and marks read up to maxRxId.
			if (prepend) {
				conversation.activity.historyMessageAdapter.prependMessages(receivedMessages);
			} else {
				conversation.activity.historyMessageAdapter.setMessages(receivedMessages, sentTxMessages);
				ChatApi.markRead(conversation.activity.chatID, msgRange.maxRxId);
			}
			if (prepend && anchorId == null) {
				ChatApi.markRead(conversation.activity.chatID, msgRange.maxRxId);
			}
			int pos;
			int lastVisiblePosition = conversation.activity.historyMessageAdapter.getCount();
			if (prepend && anchorId != null) {
				// keep the previously shown message in place after older ones were added
				pos = lastVisiblePosition - fistVisiblePos;
				conversation.activity.listViewMessage.setSelection(pos);
			} else {
				// Otherwise the list jumps to the last item, but only when there are at least two
				// items.
				if (lastVisiblePosition > 1) {
					pos = lastVisiblePosition - 1;
					conversation.activity.listViewMessage.setSelection(pos);
				}
			}
			conversation.activity.setMsgStatus();
		}
	}
}
