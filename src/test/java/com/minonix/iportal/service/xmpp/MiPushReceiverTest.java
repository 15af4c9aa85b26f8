/*
 * Tests the Xiaomi push receiver by sending the broadcast its client sends, carrying a
 * MiPushMessage whose extras the test sets. On arrival with xmpptype 0, the JSON in content is
 * stored in the push table under its id and rebroadcast as FLAG_RECEIVER_PUSH. On a click, the
 * receiver starts MsgLinkUrlsActivity with the im_linkUrl page, or MainActivity with showType 1
 * when there is no link.
 */
package com.minonix.iportal.service.xmpp;

import static com.minonix.iportal.service.xmpp.PushTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.minonix.iportal.MainActivity;
import com.minonix.iportal.R;
import com.minonix.iportal.db.DBHelper;
import com.minonix.iportal.msg.dialog.MsgLinkUrlsActivity;
import com.minonix.iportal.service.js.EventListenerCall;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiPushReceiverTest {

	@Test
	public void arrivalKeepsPushMessageAndBroadcastsIt() throws Exception {
		signIn(7);
		mipush(PushMessageReceiver.TYPE_NOTIFICATION_ARRIVED, "xmpptype", "0",
				"content", "{\"id\":\"p1\",\"fromName\":\"Alice\",\"content\":\"hi\"}");
		// The message is stored by the id taken from its content JSON.
		assertNotNull(DBHelper.getInstance(ctx()).getPushDao().queryForId("p1"));
		assertTrue(sent(EventListenerCall.FLAG_RECEIVER_PUSH).get(0).getStringExtra("data").contains("\"id\":\"p1\""));
	}

	@Test
	public void clickOpensTheLinkPageElseMainActivity() {
		mipush(PushMessageReceiver.TYPE_NOTIFICATION_CLICKED, "im_linkUrl", "http://127.0.0.1/notice.html");
		// The shadow context records the activity the receiver started.
		Intent link = shadowOf(ctx()).getNextStartedActivity();
		assertEquals(MsgLinkUrlsActivity.class.getName(), link.getComponent().getClassName());
		// the link screen shows that page
		MsgLinkUrlsActivity screen = Robolectric.buildActivity(MsgLinkUrlsActivity.class, link).setup().get();
		WebView page = screen.findViewById(R.id.msg_link_webview);
		assertEquals("http://127.0.0.1/notice.html", shadowOf(page).getLastLoadedUrl());

		mipush(PushMessageReceiver.TYPE_NOTIFICATION_CLICKED);
		Intent main = shadowOf(ctx()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("1", main.getStringExtra("showType"));
	}

	/** Sends the Xiaomi client's broadcast: a message of the given type with extras as key, value pairs. */
	private static void mipush(int type, String... extra) {
		Map<String, String> map = new HashMap<>();
		// extra must hold an even number of strings, read as key, value pairs.
		for (int i = 0; i < extra.length; i += 2) {
			map.put(extra[i], extra[i + 1]);
		}
		MiPushMessage message = new MiPushMessage();
		message.setExtra(map);
		// setPackage makes the broadcast reach only this app's receiver.
		ctx().sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(ctx().getPackageName())
				.putExtra(PushMessageReceiver.KEY_MESSAGE_TYPE, type).putExtra(PushMessageReceiver.KEY_MESSAGE, message));
		// Idling runs the receiver's onReceive before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
