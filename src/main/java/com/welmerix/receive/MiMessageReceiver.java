/*
 * Records values reported by push SDK callbacks into instance fields. Three message callbacks (a,
 * b and c with a MiPushMessage) copy the message content and one routing target. Two command
 * callbacks (a and b with a MiPushCommandMessage) store the arguments of commands that succeeded.
 * Every field holds only the latest value written, and no callback ever clears one.
 */
package com.welmerix.receive;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiMessageReceiver extends PushMessageReceiver {
	
	/**
	 * A field keeps its old value when a later message or command does not set it, so topic, alias
	 * and userAccount may come from different messages.
	 */
	private String regId, content, topic, alias, userAccount, acceptTimeStart,
			acceptTimeEnd;
	private long lastId = -1;

	@Override
	public void a(Context context, MiPushMessage message) {
		content = message.getContent();
		// The checks run in a fixed order: a non-empty topic wins over an alias, and an alias wins
		// over a user account. A message carrying both a topic and an alias therefore updates only
		// topic.
		if (!TextUtils.isEmpty(message.getTopic())) {
			topic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			alias = message.getAlias();
		} else if (!TextUtils.isEmpty(message.getUserAccount())) {
			userAccount = message.getUserAccount();
		}
		
	}

	/**
	 * Uses the same content copy and the same topic, then alias, then account order as the first
	 * message callback.
	 */
	@Override
	public void b(Context context, MiPushMessage message) {
		content = message.getContent();

		if (!TextUtils.isEmpty(message.getTopic())) {
			topic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			alias = message.getAlias();
		} else if (!TextUtils.isEmpty(message.getUserAccount())) {
			userAccount = message.getUserAccount();
		}
	}

	@Override
	public void c(Context context, MiPushMessage message) {
		content = message.getContent();

		if (!TextUtils.isEmpty(message.getTopic())) {
			topic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			alias = message.getAlias();
		} else if (!TextUtils.isEmpty(message.getUserAccount())) {
			userAccount = message.getUserAccount();
		}
	}

	@Override
	public void a(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// Arguments are read defensively, so a null list or a short list gives null slots. For
		// example, a register command with one argument sets cmdArg1 to that argument and leaves
		// cmdArg2 null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0)
				? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1)
				? arguments.get(1) : null);

		if ("register".equals(command)) {
			// Only a result code of 0 counts as success; any other code leaves the stored fields
			// unchanged.
			if (message.getResultCode() == 0L) {
				regId = cmdArg1;
				
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0L) {

				alias = cmdArg1;
				
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0L) {

				alias = cmdArg1;
				
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {

				topic = cmdArg1;
				
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {

				topic = cmdArg1;
				
			}
		} else if ("accept-time".equals(command)) {
			if (message.getResultCode() == 0L) {

				// accept-time is the only command here whose two arguments are both kept, the
				// first as the start and the second as the end.
				acceptTimeStart = cmdArg1;
				acceptTimeEnd = cmdArg2;
				
			}
		}
	}

	@Override
	public void b(Context context, MiPushCommandMessage message) {
		// This callback handles only register, with the same result-code check; every other
		// command is ignored.
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		 if ("register".equals(command)) {

			if (message.getResultCode() == 0L) {
				regId = cmdArg1;

			}
		}
	}
}
