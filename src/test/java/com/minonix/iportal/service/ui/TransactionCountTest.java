/*
 * Tests TransactionCount.getNoticeCount, which answers through a callback with the count that a
 * micro app's transactionCountUrl reports for the signed-in user. The loopback server records each
 * raw query and answers a count of 7 on /count and 500 elsewhere. setUp signs in user 5. ask()
 * waits up to about five seconds, 200 checks at 25 ms, idling the main looper between checks. The
 * cases show that the request is signed, the answer is cached, a failure yields 0 and no user
 * yields no answer at all.
 */
package com.minonix.iportal.service.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.minonix.iportal.db.app.MicroApp;
import com.minonix.iportal.db.user.User;
import com.minonix.iportal.util.PreferenceUtil;
import com.minonix.iportal.util.SeuMobileUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TransactionCountTest {
	private final List<String> queries = new CopyOnWriteArrayList<>();
	private Context ctx;
	private HttpServer server;
	private String base;

	/** /count answers a count of 7, anything else fails with 500. */
	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			queries.add(ex.getRequestURI().getRawQuery());
			boolean ok = ex.getRequestURI().getPath().equals("/count");
			byte[] body = (ok ? "{\"transactionCount\":7}" : "{}").getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(ok ? 200 : 500, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		User user = new User();
		user.setId(5);
		SeuMobileUtil.setCurrentUser(user);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void fetchesTheSignedCountThenAnswersFromCache() {
		// The key joins app id 3 and user 5; the code value k is the key used in the request's
		// sign.
		PreferenceUtil.getInstance(ctx).saveCacheSysString("3_code_5", "{\"code\":\"k\"}");
		MicroApp app = app(3, base + "/count?x=1");
		assertEquals(Arrays.asList(7), ask(app));
		// Prefixing "/?" lets Uri parse the raw query. The app's own x=1 is kept beside the added
		// userId, time and sign.
		Uri sent = Uri.parse("/?" + queries.get(0));
		assertEquals("1", sent.getQueryParameter("x"));
		assertEquals("5", sent.getQueryParameter("userId"));
		// The sign is the MD5 of userId, time and code joined: with user 5, time T and code k, it
		// is md5("5" + T + "k").
		assertEquals(SeuMobileUtil.md5("5" + sent.getQueryParameter("time") + "k"), sent.getQueryParameter("sign"));

		assertEquals(Arrays.asList(7), ask(app));
		// The second answer came from cache: the server still saw only one request.
		assertEquals(1, queries.size());
	}

	@Test
	public void noUrlOrFailedRequestGivesZeroAndNobodySignedInNoAnswer() {
		// A null url answers 0 without a request, and a 500 reply also answers 0.
		assertEquals(Arrays.asList(0), ask(app(4, null)));
		assertEquals(Arrays.asList(0), ask(app(5, base + "/broken")));
		// The /broken URL has no query of its own, yet userId comes first, followed by the other
		// added params.
		assertTrue(queries.get(0).startsWith("userId=5&"));

		SeuMobileUtil.setCurrentUser(null);
		List<Integer> answers = new ArrayList<>();
		// With nobody signed in, the callback is never called and no request is made, so one idle
		// is enough.
		TransactionCount.getInstance(ctx).getNoticeCount(app(3, base + "/count"), answers::add);
		ShadowLooper.idleMainLooper();
		assertEquals(Collections.emptyList(), answers);
		assertEquals(1, queries.size());
	}

	private List<Integer> ask(MicroApp app) {
		List<Integer> answers = new ArrayList<>();
		TransactionCount.getInstance(ctx).getNoticeCount(app, answers::add);
		for (int i = 0; i < 200 && answers.isEmpty(); i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			ShadowLooper.idleMainLooper();
		}
		return answers;
	}

	private static MicroApp app(long id, String url) {
		MicroApp app = new MicroApp();
		app.setId(id);
		app.setTransactionCountUrl(url);
		return app;
	}
}
