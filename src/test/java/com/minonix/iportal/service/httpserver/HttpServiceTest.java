/*
 * Runs HttpService under Robolectric against real loopback sockets. It checks the local server on
 * Urls.HTTPPORT, the chat notice posted for unread messages, the foreground toggle and the Wi-Fi
 * state fetch that only the NJU package name triggers. setUp points Urls.Wifi_State at a loopback
 * server whose requests collect in portal and picks a free port for Urls.HTTPPORT. Both statics
 * must be set before the service is created. tearDown waits for the notice task before stopping
 * that server.
 */
package com.minonix.iportal.service.httpserver;

import static com.minonix.iportal.service.xmpp.PushTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.minonix.iportal.util.PreferenceUtil;
import com.minonix.iportal.util.SettingManager;
import com.minonix.iportal.util.Urls;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {
	/**
	 * Copy-on-write because the server's handler threads append while the test thread reads.
	 */
	private final List<String> portal = new CopyOnWriteArrayList<>();
	private HttpServer server;

	/** A loopback server stands in for the portal's Wi-Fi state; the local server gets a free port. */
	@Before
	public void setUp() throws Exception {
		server = serve("online", portal);
		Urls.Wifi_State = "http://127.0.0.1:" + server.getAddress().getPort() + "/getinfo";
		// The socket is closed when the block ends, so the port is free again when the service
		// binds it.
		try (ServerSocket free = new ServerSocket(0)) {
			Urls.HTTPPORT = free.getLocalPort();
		}
	}

	@After
	public void tearDown() throws Exception {
		awaitNoticeTask();
		server.stop(0);
	}

	@Test
	public void servesAppFilesPostsNoticeAndStopsWithTheService() throws Exception {
		Application ctx = ctx();
		signIn(7);
		unreadChat("m1", "c1", "Alice", "hello", 1, null, false);
		// Files under filesDir/apps/12 are served at /apps/12/...; the plus signs in the name must
		// reach the file unchanged for the 200 below.
		File app = new File(ctx.getFilesDir(), "apps/12");
		app.mkdirs();
		Files.writeString(new File(app, "c++index.html").toPath(), "<p>app 12</p>");

		ServiceController<HttpService> service = Robolectric.buildService(HttpService.class).create().startCommand(0, 1);

		assertEquals("200 <p>app 12</p>", get("/apps/12/c++index.html"));
		assertTrue(get("/apps/12/missing.html").startsWith("404"));
		NotificationManager nm = ctx.getSystemService(NotificationManager.class);
		assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("CHAT").getImportance());
		assertEquals("Alice发来1条新消息", text(awaitNotice(), Notification.EXTRA_TITLE));
		// not the NJU build: the portal is never asked
		assertTrue(portal.isEmpty());
		assertNull(PreferenceUtil.getInstance(ctx).queryPersistSysString("wifiState"));
		// it leaves the foreground after a second; a later start request enters it again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shadowOf(service.get()).isForegroundStopped());
		service.startCommand(0, 2);
		assertFalse(shadowOf(service.get()).isForegroundStopped());

		service.destroy();
		// After destroy, the connection must be refused; a successful connect fails the test.
		try (Socket s = new Socket("127.0.0.1", Urls.HTTPPORT)) {
			fail("still serving");
		} catch (ConnectException expected) {
		}
	}

	@Test
	public void njuBuildKeepsTheWifiState() throws Exception {
		// Overriding getPackageName sends the service down the NJU path; ServiceController.of
		// wraps this ready-made instance.
		HttpService nju = new HttpService() {
			@Override
			public String getPackageName() {
				return SettingManager.PACKAGENAME_NJU;
			}
		};
		ServiceController<HttpService> service = ServiceController.of(nju, null).create().startCommand(0, 1);
		// The fetch runs off the test thread, so the test polls until the stored wifiState equals
		// the body the portal server sends.
		waitFor(() -> "online".equals(PreferenceUtil.getInstance(ctx()).queryPersistSysString("wifiState")));
		assertEquals("GET /getinfo ", portal.get(0));
		service.destroy();
	}

	private static String get(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Urls.HTTPPORT + path).openConnection();
		c.setReadTimeout(5000);
		int code = c.getResponseCode();
		// HttpURLConnection throws from getInputStream for error codes, so the body of a non-200
		// reply is read from the error stream.
		return code + " " + new String((code == 200 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
	}
}
