package com.minonix.iportal.util;

import android.content.Context;

import com.minonix.iportal.R;
import com.minonix.iportal.db.DBHelper;
import com.minonix.iportal.db.msg.Chat;
import com.minonix.iportal.db.msg.Message;
import com.minonix.iportal.service.xmpp.MNotification;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps received messages as chats and sums up the unread ones for the new-message notice.
 */
public class MessageSaveUtil {

	/**
	 * The unread chats: their count, how many conversations they span, and the newest one's id,
	 * content, sender and muted flag (as voiceTip). All zero/null when there are none.
	 */
	public static MNotification.NewMessageNotice getFromConversation(Context context) {
		MNotification.NewMessageNotice notice = new MNotification.NewMessageNotice();
		int count = 0;
		Set<String> conversations = new HashSet<String>();
		Chat newest = null;
		try {
			// Loads every chat and filters the unread ones in memory. A database error is logged
			// and leaves every count at zero.
			for (Chat chat : DBHelper.getInstance(context).getChatDao().queryForAll()) {
				if (!chat.isUnread()) {
					continue;
				}
				count++;
				conversations.add(chat.getConversationId());
				// With equal times, the later chat in query order wins. Times are when a chat was
				// saved, not when it was sent.
				if (newest == null || chat.getTime() >= newest.getTime()) {
					newest = chat;
				}
			}
		} catch (SQLException e) {
			SeuLogUtil.error(e);
		}
		notice.setMsgCount(count);
		notice.setConversationCount(conversations.size());
		// Without an unread chat, the last-message fields keep the notice's defaults.
		if (newest != null) {
			notice.setLastMessageId(newest.getId());
			notice.setLastMessageContent(newest.getContent());
			notice.setFromName(newest.getFromName());
			notice.setVoiceTip(newest.isMuted());
		}
		return notice;
	}

	/**
	 * Keeps the message as an unread chat (muted when its attributes say {@code im_mute} 1); a
	 * message without an id gets a new one, and one without a sender is kept under the app's name.
	 */
	public static void saveMessage(Context context, Message message) {
		Chat chat = new Chat();
		// A missing id gets a random one, so such a message never replaces an earlier chat.
		chat.setId(message.getId() != null ? message.getId() : UUID.randomUUID().toString());
		chat.setConversationId(message.getConversationId());
		chat.setFromName(message.getFromName() != null ? message.getFromName() : context.getString(R.string.app_name));
		chat.setContent(message.getContent());
		// The save time, which getFromConversation uses to pick the newest chat.
		chat.setTime(System.currentTimeMillis());
		chat.setUnread(true);
		try {
			// Missing or unreadable attributes are logged and leave muted at Chat's default.
			chat.setMuted(message.getAttributes().optInt("im_mute") == 1);
		} catch (Exception e) {
			SeuLogUtil.error(e);
		}
		try {
			// A stored chat with the same id is replaced and becomes unread again.
			DBHelper.getInstance(context).getChatDao().createOrUpdate(chat);
		} catch (SQLException e) {
			SeuLogUtil.error(e);
		}
	}
}
