/*
 * Tests MessageReceiver with the broadcasts the JPush client sends. A registration id is stored
 * under jpushId and posted to Urls.REG_APNSKEY_URL. A custom message is handled according to the
 * xmpptype in its extras. Type 0 posts a CHAT notice that opens the im_linkUrl link screen and
 * broadcasts both FLAG_RECEIVER_PUSH and RECEIVE_NEW_MSG; with im_mute only the broadcasts go out.
 * Other types post a notice of the raw text and only the push broadcast. Bad extras or no
 * signed-in user drop the message.
 */
package com.minonix.iportal.service.xmpp;

import static com.minonix.iportal.service.xmpp.PushTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.minonix.iportal.msg.dialog.MsgLinkUrlsActivity;
import com.minonix.iportal.service.js.EventListenerCall;
import com.minonix.iportal.util.PreferenceUtil;
import com.minonix.iportal.util.SeuMobileUtil;
import com.minonix.iportal.util.Urls;
import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
	/**
	 * %s splices extra fields before the closing brace, e.g. an attributes object carrying
	 * im_mute.
	 */
	private static final String ALICE = "{\"id\":\"m1\",\"fromName\":\"Alice\",\"content\":\"hello\",\"contentType\":0%s}";
	private static final String PUSH = EventListenerCall.FLAG_RECEIVER_PUSH;
	private static final String NEW_MSG = MessageReceiver.RECEIVE_NEW_MSG;

	@After
	public void settle() throws Exception {
		awaitNoticeTask();
	}

	@Test
	public void registrationIdIsKeptAndPosted() throws Exception {
		List<String> requests = new CopyOnWriteArrayList<>();
		HttpServer server = serve("{}", requests);
		// The registration URL is a mutable static pointed at the recording server.
		Urls.REG_APNSKEY_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/regApnsKey21";
		signIn(7);
		ctx().sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(ctx().getPackageName())
				.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "rid-1"));
		// The post happens off the test thread, so the test waits until the server records it.
		waitFor(() -> !requests.isEmpty());
		server.stop(0);
		assertEquals("rid-1", PreferenceUtil.getInstance(ctx()).queryPersistSysString("jpushId"));
		String post = requests.get(0);
		// The recorded request holds method, path and body; userId and apnsKey must both appear in
		// it.
		assertTrue(post, post.startsWith("POST /regApnsKey21 ") && post.contains("userId=7")
				&& post.contains("apnsKey=rid-1"));
	}

	@Test
	public void typeZeroPostsNoticeAndBroadcastsMutedOnlyBroadcasts() throws Exception {
		signIn(7);
		// extras is a JSON string nested inside the JSON, hence the escaped quotes.
		push(String.format(ALICE, ""), "{\"xmpptype\":0,\"extras\":\"{\\\"im_linkUrl\\\":\\\"http://127.0.0.1/page\\\"}\"}");
		Notification n = notice();
		// The text is the sender name, the content and a fixed suffix.
		assertEquals("Alice:hello-来自push", text(n, Notification.EXTRA_TEXT));
		assertEquals("CHAT", n.getChannelId());
		Intent open = target(n);
		assertEquals(MsgLinkUrlsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("http://127.0.0.1/page", open.getStringExtra("linkUrls"));
		assertEquals(1, sent(NEW_MSG).size());
		assertTrue(sent(PUSH).get(0).getStringExtra("data").contains("\"id\":\"m1\""));

		MNotification.clearNotification(ctx());
		// Muted: both broadcasts go out again, which brings each count to 2, but no notice is
		// posted.
		push(String.format(ALICE, ",\"attributes\":{\"im_mute\":1}"), "{\"xmpptype\":0}");
		assertEquals(2, sent(PUSH).size());
		assertEquals(2, sent(NEW_MSG).size());
		assertNull(notice());
	}

	@Test
	public void otherTypeIsSavedAndNoticedLocally() throws Exception {
		signIn(7);
		push("meeting at 3", "{\"xmpptype\":2}");
		assertEquals("iPortal:meeting at 3", text(awaitNotice(), Notification.EXTRA_TEXT));
		assertEquals(1, sent(PUSH).size());
		assertTrue(sent(NEW_MSG).isEmpty());
	}

	@Test
	public void badJsonOrNobodySignedInIsDropped() throws Exception {
		signIn(7);
		push(String.format(ALICE, ""), "not json");
		SeuMobileUtil.setCurrentUser(null);
		// First the extra is unparseable, then nobody is signed in; neither message yields a
		// broadcast or a notice.
		push(String.format(ALICE, ""), "{\"xmpptype\":0}");
		assertTrue(sent(PUSH).isEmpty() && sent(NEW_MSG).isEmpty());
		assertNull(notice());
	}

	/** Sends a custom message as the JPush client does; waits for the receiver's worker. */
	private static void push(String message, String extra) throws Exception {
		ctx().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(ctx().getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extra));
		// Runs the receiver's onReceive, which hands the message to its executor.
		shadowOf(Looper.getMainLooper()).idle();
		// Waits on an empty task submitted after the receiver's work; the five-second bound turns
		// a stuck worker into a failure.
		ReflectionHelpers.<ExecutorService>getStaticField(MessageReceiver.class, "executor").submit(() -> { })
				.get(5, TimeUnit.SECONDS);
	}
}
