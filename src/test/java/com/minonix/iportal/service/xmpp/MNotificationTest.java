/*
 * Checks the unread-chat summary that MNotification.startNotification posts on channel CHAT for
 * signed-in user 7, with unread chats seeded through PushTestKit. Title and text follow the number
 * of conversations with unread chats and the newest chat's summary or trimmed content.
 * msgVoiceConfig decides whether sound is on. Zero unread or a muted chat posts nothing.
 */
package com.minonix.iportal.service.xmpp;

import static com.minonix.iportal.service.xmpp.PushTestKit.*;
import static org.junit.Assert.*;

import android.app.Notification;
import android.content.Intent;

import com.minonix.iportal.MainActivity;
import com.minonix.iportal.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MNotificationTest {

	@Before
	public void signedIn() {
		signIn(7);
	}

	@After
	public void settle() throws Exception {
		awaitNoticeTask();
	}

	@Test
	public void summarisesUnreadChatsWithTheSoundSetting() throws Exception {
		unreadChat("m1", "c1", "Alice", "first", 1, null, false);
		unreadChat("m2", "c1", "Alice", "abcdefghijklmnopqrstuvwxyz0123", 2, null, false);
		MNotification.getInstance().startNotification(ctx());
		Notification one = awaitNotice();
		assertEquals("CHAT", one.getChannelId());
		assertEquals("Alice发来2条新消息", text(one, Notification.EXTRA_TITLE));
		// The 30-character content is cut to its first 20 characters and "..." is added.
		assertEquals("Alice:abcdefghijklmnopqrst...", text(one, Notification.EXTRA_TEXT));
		// Without msgVoiceConfig set, defaults stays 0, so the notice has no sound.
		assertEquals(0, one.defaults);
		Intent open = target(one);
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		// The notice opens MainActivity with showType "1".
		assertEquals("1", open.getStringExtra("showType"));

		awaitNoticeTask();
		MNotification.clearNotification(ctx());
		assertNull(notice());

		// a second conversation, whose newest chat has a summary; sound on
		unreadChat("m3", "c2", "Bob", "a photo", 3, "[图片]", false);
		PreferenceUtil.getInstance(ctx()).savePersistUserString("msgVoiceConfig", "1");
		MNotification.getInstance().startNotification(ctx());
		Notification several = awaitNotice();
		// Conversation c1 holds 2 unread and c2 holds 1, so the title counts 3 messages in 2
		// conversations.
		assertEquals("2个会话中有3条新消息", text(several, Notification.EXTRA_TITLE));
		assertEquals("Bob:[图片]", text(several, Notification.EXTRA_TEXT));
		assertEquals(Notification.DEFAULT_SOUND, several.defaults);
	}

	@Test
	public void nothingAtZeroUnreadOrWhenMuted() throws Exception {
		MNotification.getInstance().startNotification(ctx());
		awaitNoticeTask();
		assertNull(notice());

		// The last argument marks the chat muted, so even one unread chat posts nothing.
		unreadChat("m1", "c1", "Alice", "quiet", 1, null, true);
		MNotification.getInstance().startNotification(ctx());
		awaitNoticeTask();
		assertNull(notice());
	}
}
