/*
 * Shared helpers for the push and notice tests, run under Robolectric with the real application,
 * database and main looper. signIn and unreadChat set up state the code under test reads: the
 * current user through SeuMobileUtil and unread rows through the chat DAO. waitFor pumps the
 * paused main looper until a condition holds, and awaitNotice and awaitNoticeTask build on it. The
 * remaining helpers read what the app produced: the notice posted under id 52, its saved content
 * intent and the broadcasts sent. serve answers HTTP calls on loopback with a fixed reply and
 * records each call.
 */
package com.minonix.iportal.service.xmpp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.minonix.iportal.db.DBHelper;
import com.minonix.iportal.db.msg.Chat;
import com.minonix.iportal.db.user.User;
import com.minonix.iportal.util.SeuMobileUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Steps the push and notice tests share. */
public final class PushTestKit {
	public static Application ctx() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Only the id is set, so any other field the code under test reads is whatever a new User
	 * holds.
	 */
	public static void signIn(long id) {
		User user = new User();
		user.setId(id);
		SeuMobileUtil.setCurrentUser(user);
	}

	/**
	 * Writes straight through the chat DAO so a test can seed the row before the code under test
	 * looks for it; the row is always marked unread, and any error from create is thrown.
	 */
	public static void unreadChat(String id, String conversation, String from, String content, long time,
			String summary, boolean muted) throws Exception {
		Chat chat = new Chat();
		chat.setId(id);
		chat.setConversationId(conversation);
		chat.setFromName(from);
		chat.setContent(content);
		chat.setTime(time);
		chat.setSummary(summary);
		chat.setUnread(true);
		chat.setMuted(muted);
		DBHelper.getInstance(ctx()).getChatDao().create(chat);
	}

	/** Runs the main looper until done, for at most 5 s. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// The deadline is wall-clock time, so work on real background threads, such as a network
		// reply, still gets up to 5 s; fail throws AssertionError, which ends the loop.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// idle runs only the tasks already due on the paused main looper; the 20 ms sleep lets
			// other threads post more work between checks.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The new-message notice (MNotification's id 52), or null. */
	public static Notification notice() {
		return shadowOf(ctx().getSystemService(NotificationManager.class)).getNotification(52);
	}

	public static Notification awaitNotice() throws InterruptedException {
		waitFor(() -> notice() != null);
		return notice();
	}

	/** Waits until MNotification's delayed build (500 ms) has run. */
	public static void awaitNoticeTask() throws InterruptedException {
		// Reads the private isRunning flag by reflection. The wait ends as soon as the flag is
		// false, so if the task never started this returns at once.
		waitFor(() -> !(Boolean) ReflectionHelpers.getField(MNotification.getInstance(), "isRunning"));
	}

	public static String text(Notification n, String key) {
		// String.valueOf turns a missing extra into the text "null" instead of throwing.
		return String.valueOf(n.extras.getCharSequence(key));
	}

	public static Intent target(Notification n) {
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	public static List<Intent> sent(String action) {
		// action must not be null because equals is called on it; broadcasts with no action are
		// skipped, and the rest keep the order they were sent in.
		return shadowOf(ctx()).getBroadcastIntents().stream()
				.filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
	}

	/** A loopback server answering reply; keeps each request as "METHOD path body". */
	public static HttpServer serve(String reply, List<String> requests) throws Exception {
		// Port 0 lets the OS choose a free port, which callers read from getAddress().getPort().
		// With no executor set, requests are handled on the server's own thread, so the list is
		// filled from that thread.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " "
					+ new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			// The length comes from the UTF-8 bytes and not from the string length, so non-ASCII
			// replies are framed correctly.
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		return server;
	}
}
