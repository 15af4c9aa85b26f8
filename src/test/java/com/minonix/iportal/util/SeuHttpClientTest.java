/*
 * Drives the shared SeuHttpClient against a loopback HttpServer started before each test. Each
 * callback is recorded as text in a Recorder so tests can compare the exact sequence of success,
 * failure and finish events. The server records every path it serves in hits, which lets a test
 * show that a request never left the client. Callbacks arrive through the paused main looper, so
 * await alternates short sleeps with idling that looper. stopServer restores the sign-in URL and
 * releases any /slow handler still waiting before it stops the server.
 */
package com.minonix.iportal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.minonix.iportal.db.user.User;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeuHttpClientTest {
	/**
	 * A cached pool gives each request its own thread, so blocked /slow and /drip handlers do not
	 * hold up the others.
	 */
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final List<String> hits = new CopyOnWriteArrayList<>();
	/**
	 * Kept closed during a test so /slow requests get no answer; it is counted down in stopServer.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	/**
	 * Saved so that the test pointing this static URL at the local server can be undone
	 * afterwards.
	 */
	private final String idsLogin = Urls.URL_IDS_LOGIN;
	private HttpServer server;
	private String base;

	/**
	 * /echo answers "<method> <query> <body>" with a cookie; /slow stays silent; /drip sends 10 bytes every
	 * 100 ms for 1.5 s; /away and /toLogin redirect.
	 */
	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(pool);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			hits.add(path);
			if (path.equals("/slow")) {
				try {
					// After up to 10 s the handler falls through to the echo reply below, so a
					// request that was not cancelled still gets an answer in the end.
					release.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			if (path.equals("/drip")) {
				// Length 0 selects chunked transfer, so bytes go out as they are written instead
				// of after a known length.
				ex.sendResponseHeaders(200, 0);
				try (OutputStream out = ex.getResponseBody()) {
					// 15 writes of 10 bytes with a 100 ms pause after each give 150 bytes over
					// about 1.5 s, with no quiet gap near 500 ms.
					for (int i = 0; i < 15; i++, LockSupport.parkNanos(100_000_000)) {
						out.write(new byte[10]);
						out.flush();
					}
				}
				return;
			}
			if (path.equals("/away") || path.equals("/toLogin")) {
				// /away sends the client on to /echo on this server; /toLogin sends it to whatever
				// the sign-in URL holds at that moment.
				ex.getResponseHeaders().add("Location", path.equals("/away") ? base + "/echo" : Urls.URL_IDS_LOGIN);
				// -1 tells HttpServer the response has no body.
				ex.sendResponseHeaders(302, -1);
				ex.close();
				return;
			}
			// The echo is method, raw query and body, e.g. "GET a=1 " for a GET carrying a=1 and
			// an empty body, or "POST null b=x+y" when there is no query.
			byte[] body = (ex.getRequestMethod() + " " + ex.getRequestURI().getQuery() + " "
					+ new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().add("Set-Cookie", "sid=42; Path=/");
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// Set only after start because the free port is known only then; the handler reads it when
		// /away is served.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		Urls.URL_IDS_LOGIN = idsLogin;
		release.countDown();
		server.stop(0);
		pool.shutdownNow();
	}

	@Test
	public void getAndPostReachTheServerAndKeepItsCookie() {
		RequestParams query = new RequestParams();
		query.put("a", "1");
		Recorder get = new Recorder();
		SeuHttpClient.getClient().get(base + "/echo", query, get);
		RequestParams form = new RequestParams();
		form.put("b", "x y");
		Recorder post = new Recorder();
		SeuHttpClient.getClient().post(base + "/echo", form, post);

		await(() -> get.done() && post.done());
		// A GET carries the params in the query and sends no body, while a POST form-encodes them,
		// so the space in "x y" arrives as a plus and the query is null.
		assertEquals(Arrays.asList("200 GET a=1 ", "finish"), get.events);
		assertEquals(Arrays.asList("200 POST null b=x+y", "finish"), post.events);
		boolean kept = false;
		// The store belongs to the shared client, so the sid=42 cookie from either reply has to
		// end up there.
		for (Cookie cookie : SeuHttpClient.getClient().cookieStore().getCookies()) {
			kept |= cookie.getName().equals("sid") && cookie.getValue().equals("42");
		}
		assertTrue(kept);
	}

	@Test
	public void requestNeedingLoginFailsWith2001UntilSignedIn() {
		RequestParams params = new RequestParams();
		params.setNeedLogin(true);
		Recorder signedOut = new Recorder();
		SeuHttpClient.getClient().get(base + "/echo", params, signedOut);
		// The 2001 failure is delivered through the main looper without any request being sent, so
		// a single idle is enough and hits stays empty.
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("failure 2001", "finish"), signedOut.events);
		assertTrue(hits.isEmpty());

		User user = new User();
		user.setId(5);
		SeuMobileUtil.setCurrentUser(user);
		Recorder signedIn = new Recorder();
		// Once a user is signed in, the same params pass, and as a POST they send an empty form
		// body.
		SeuHttpClient.getClient().post(base + "/echo", params, signedIn);
		await(signedIn::done);
		assertEquals(Arrays.asList("200 POST null ", "finish"), signedIn.events);
	}

	@Test
	public void redirectToSignInPageIsNotFollowed() {
		// Points the sign-in URL at this server, so a followed redirect would appear as /cas/login
		// in hits.
		Urls.URL_IDS_LOGIN = base + "/cas/login";
		Recorder away = new Recorder();
		SeuHttpClient.getClient().get(base + "/away", new RequestParams(), away);
		Recorder toLogin = new Recorder();
		SeuHttpClient.getClient().get(base + "/toLogin", new RequestParams(), toLogin);

		await(() -> away.done() && toLogin.done());
		// The ordinary redirect is followed to /echo, while the redirect to the sign-in URL is
		// reported as failure 302 and not fetched.
		assertEquals(Arrays.asList("200 GET null ", "finish"), away.events);
		assertEquals(Arrays.asList("failure 302", "finish"), toLogin.events);
		assertFalse(hits.contains("/cas/login"));
	}

	@Test
	public void silentRequestsAreCancelledByWatchdogContextOrHandle() throws Exception {
		RequestParams overtime = new RequestParams();
		overtime.setOvertime(500);
		Recorder watched = new Recorder();
		// Four requests follow: /slow with a 500 ms overtime, /drip with the same overtime, /slow
		// tied to the application context, and /slow to be cancelled by its handle.
		RequestHandle byWatchdog = SeuHttpClient.getClient().get(base + "/slow", overtime, watched);
		Recorder receiving = new Recorder();
		RequestHandle dripping = SeuHttpClient.getClient().post(base + "/drip", overtime, receiving);
		Context ctx = RuntimeEnvironment.getApplication();
		Recorder inContext = new Recorder();
		RequestHandle byContext = SeuHttpClient.getClient().get(ctx, base + "/slow", new RequestParams(), inContext);
		Recorder held = new Recorder();
		RequestHandle byHandle = SeuHttpClient.getClient().get(base + "/slow", new RequestParams(), held);
		// Waiting until all four paths are hit makes sure every request is in flight before any
		// clock is advanced.
		await(() -> hits.size() == 4);

		Thread.sleep(800); // real time: the watchdog compares System.currentTimeMillis with the last activity
		// The watchdog is expected to cancel at some point between 2400 and 2500 ms of main-looper
		// time, so the two idles bracket that point.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		assertFalse(byWatchdog.isCancelled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(byWatchdog.isCancelled());
		// /drip writes every 100 ms, so it never goes 500 ms without activity and is not
		// cancelled.
		assertFalse(dripping.isCancelled());
		// The watchdog cancel also shows this toast text.
		assertEquals("请求超时，请重试", ShadowToast.getTextOfLatestToast());
		SeuHttpClient.getClient().cancelByContext(ctx);
		SeuHttpClient.getClient().cancel(byHandle);
		assertTrue(byContext.isCancelled() && byHandle.isCancelled());

		// Cancelled requests still reach finished, yet the final assertion expects them to deliver
		// no callbacks at all, not even finish.
		await(() -> byWatchdog.isFinished() && byContext.isFinished() && byHandle.isFinished() && receiving.done());
		ShadowLooper.idleMainLooper();
		// The expected body is 150 zero bytes, 15 writes of 10, decoded as UTF-8.
		assertEquals(Arrays.asList("200 " + new String(new byte[150], StandardCharsets.UTF_8), "finish"), receiving.events);
		assertTrue(watched.events.isEmpty() && inContext.events.isEmpty() && held.events.isEmpty());
	}

	static void await(BooleanSupplier done) {
		// At most 200 rounds of 25 ms, about 5 s. It returns quietly on timeout and leaves the
		// assertions that follow to report what is missing.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * Records callbacks as text in arrival order. The list is copy-on-write because the test
	 * thread reads it while callbacks add to it.
	 */
	static class Recorder extends AsyncHttpResponseHandler {
		final List<String> events = new CopyOnWriteArrayList<>();

		boolean done() {
			return events.contains("finish");
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] body) {
			events.add(statusCode + " " + new String(body, StandardCharsets.UTF_8));
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
			// Only the status is kept, e.g. "failure 2001" for a request refused before sign-in.
			events.add("failure " + statusCode);
		}

		@Override
		public void onFinish() {
			events.add("finish");
		}
	}
}
