package com.minonix.iportal.service.xmpp;

import android.content.Context;

import com.minonix.iportal.db.msg.Message;
import com.minonix.iportal.util.MessageSaveUtil;

/**
 * Handles pushed messages that are not plain chat text: keeps them as unread chats and builds the
 * notice locally from those.
 */
public class MessageExplainer {
	private static final MessageExplainer INSTANCE = new MessageExplainer();

	public static MessageExplainer getInstance() {
		return INSTANCE;
	}

	public void explainMessage(Message message, Context context) {
		// The chat is saved first because the notice is built from the stored unread chats.
		MessageSaveUtil.saveMessage(context, message);
		MNotification.getInstance().startNotification(context);
	}
}
