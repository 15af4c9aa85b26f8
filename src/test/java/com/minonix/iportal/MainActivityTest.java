/*
 * Drives the launcher's JavaScript bridge as page script does: each test builds a command for one
 * service and action with callback cb and passes it to JsInterface.exec. It then checks either the
 * Result returned at once or the one delivered later to the web view as a javascript:cb(...) URL.
 * page() reads the later answers by idling the main looper until such a URL appears, then resets
 * the view. serve() starts a loopback HTTP server that echoes method, path and query or body.
 * install() registers activities of other packages with the shadow package manager so intent
 * resolution finds them.
 */
package com.minonix.iportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;

import cn.edu.shtvu.iportal.wxapi.WXPayEntryActivity;

import com.minonix.iportal.db.msg.Message;
import com.minonix.iportal.db.user.User;
import com.minonix.iportal.service.httpserver.HttpService;
import com.minonix.iportal.service.js.EventListenerCall;
import com.minonix.iportal.service.js.JSCheckPermission;
import com.minonix.iportal.service.js.JsInterface;
import com.minonix.iportal.util.MessageSaveUtil;
import com.minonix.iportal.util.SeuMobileUtil;
import com.minonix.iportal.util.SeuWebView;
import com.minonix.iportal.util.Urls;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/** The launcher and its JS bridge: each page service through exec, as the page calls it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private SeuWebView webView;
    /**
     * The object the activity registered under JS_INTERFACE_NAME; every exec here goes through it
     * rather than through script.
     */
    private JsInterface bridge;
    /**
     * Set only by serve(), so it stays null in tests without HTTP, which is why tearDown checks
     * it.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webView);
        bridge = (JsInterface) shadowOf(webView).getJavascriptInterface(MainActivity.JS_INTERFACE_NAME);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** exec of a command whose callback is "cb"; the Result returned at once, or null when it answers later. */
    private JSONObject exec(String service, String action, String params) throws Exception {
        // params is spliced in raw, so callers must pass a JSON object literal. An empty reply
        // means the service answers later through cb. For example, Ajax get returns an empty reply
        // here, and page() then reads the Result.
        String result = bridge.exec("{\"service\":\"" + service + "\",\"action\":\"" + action
                + "\",\"callback\":\"cb\",\"params\":" + params + "}");
        return result.isEmpty() ? null : new JSONObject(result);
    }

    /** The Result the page's callback got: javascript:cb(<json>); waits a bounded time for it. */
    private JSONObject page(SeuWebView view) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds in all. String.valueOf turns a null
        // last URL into "null", which fails the prefix check instead of throwing. Idling runs
        // loadUrl calls that worker threads posted to the main thread.
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith("javascript:"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String url = shadowOf(view).getLastLoadedUrl();
        // The URL is the assertion message, so a failure shows what was actually loaded.
        assertTrue(url, url.startsWith("javascript:cb(") && url.endsWith(");"));
        // Replaces the callback URL so a later page() call waits for a new answer instead of
        // returning this one again.
        view.loadUrl("about:blank");
        // Strips the prefix and the trailing ");", e.g. javascript:cb({"result":1}); becomes
        // {"result":1}.
        return new JSONObject(url.substring("javascript:cb(".length(), url.length() - 2));
    }

    private JSONObject page() throws Exception {
        return page(webView);
    }

    private void serve() throws Exception {
        // Port 0 lets the system pick a free port; local() reads it back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The reply reads "METHOD path rest", where rest is the query, or the body when there
            // is no query. GET /q?a=1 echoes "GET /q a=1". A POST with body b=2 echoes "POST /p
            // b=2". A bare GET echoes "GET /news " with a trailing space.
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + (query == null ? body : query)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    private String local(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Makes an activity of another package answer the intent filter. */
    private void install(String pkg, IntentFilter filter) throws Exception {
        // Only the package manager entry is needed; no class named pkg + ".Main" has to exist.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(component);
        // Attaching the filter makes intents that match it resolve to this component.
        pm.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void startLoadsPortalWithBridgeAndStartsHttpService() {
        // The first load must be URL_APP_STORE, and HttpService must be the first service the
        // activity started.
        assertEquals(Urls.URL_APP_STORE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(HttpService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bridgeFailsOnUnknownServiceOrBadJsonAndDeliversReceiverOnce() throws Exception {
        // An unknown service and unparseable input both come back as a Result with result 0 rather
        // than an exception.
        assertEquals(0, exec("NoSuchService", "go", "{}").getInt("result"));
        assertEquals(0, new JSONObject(bridge.exec("not json")).getInt("result"));

        List<String> got = new ArrayList<>();
        // A receiver registered under r1 gets only the first sendReuslt; the second one is
        // dropped.
        bridge.addReceiver("r1", got::add);
        bridge.sendReuslt("r1", "first");
        bridge.sendReuslt("r1", "second");
        assertEquals(List.of("first"), got);
    }

    @Test
    public void ajaxGetsAndPostsOnLocalServerAndNeedsUrl() throws Exception {
        serve();
        // Extra params beside url travel as the query for get and as the body for post, as the
        // echoed text shows.
        assertNull(exec("Ajax", "get", "{\"url\":\"" + local("/q") + "\",\"a\":\"1\"}"));
        assertEquals("GET /q a=1", page().getString("data"));
        assertNull(exec("Ajax", "post", "{\"url\":\"" + local("/p") + "\",\"b\":\"2\"}"));
        assertEquals("POST /p b=2", page().getString("data"));

        // A missing url fails at once, with reason "no url", instead of through cb.
        JSONObject noUrl = exec("Ajax", "get", "{}");
        assertEquals(0, noUrl.getInt("result"));
        assertEquals("no url", noUrl.getString("reason"));
    }

    @Test
    public void windowServiceClosesTheWindow() throws Exception {
        // close answers 1 synchronously and finishes the activity.
        assertEquals(1, exec("WindowService", "close", "{}").getInt("result"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoServiceAnswersPickedUriOrCancel() throws Exception {
        assertNull(exec("PhotoService", "pick", "{}"));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result goes back with the same intent the bridge started, and the picked URI string
        // becomes data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals("content://media/1", page().getString("data"));

        exec("PhotoService", "pick", "{}");
        pick = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled pick still answers cb, with reason "cancelled".
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("cancelled", page().getString("reason"));
    }

    @Test
    public void locationServiceAnswersLastKnownLocationOrNone() throws Exception {
        // With fine location granted, the call reaches the location manager; without a last known
        // fix it answers at once with reason "no location".
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("no location", exec("LocationService", "getCurrentPosition", "{}").getString("reason"));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.2);
        location.setLongitude(121.5);
        // The shadow location manager now returns this GPS fix, whose coordinates come back in
        // data within 1e-9.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        JSONObject data = exec("LocationService", "getCurrentPosition", "{}").getJSONObject("data");
        assertEquals(31.2, data.getDouble("latitude"), 1e-9);
        assertEquals(121.5, data.getDouble("longitude"), 1e-9);
    }

    @Test
    public void newsServiceAnswersHomePageArticles() throws Exception {
        serve();
        // Default_HomePageArticle_URL is a mutable static; the echo "GET /news " shows a request
        // with no query and an empty body.
        Urls.Default_HomePageArticle_URL = local("/news");
        assertNull(exec("NewsService", "getNews", "{}"));
        assertEquals("GET /news ", page().getString("data"));
    }

    @Test
    public void logServiceLogsTheMessage() throws Exception {
        assertEquals(1, exec("LogService", "error", "{\"message\":\"page broke\"}").getInt("result"));
        // ShadowLog keeps the Log calls, and the page's message lands under tag JsLog.
        assertEquals("page broke", ShadowLog.getLogsForTag("JsLog").get(0).msg);
    }

    @Test
    public void phoneServiceDialsNumberAndFailsWhenEmpty() throws Exception {
        assertEquals(1, exec("PhoneService", "call", "{\"phone\":\"10086\"}").getInt("result"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // A non-empty phone gives a dial intent with a tel: URI; an empty one gives 0 and starts
        // nothing.
        assertEquals("tel:10086", dial.getDataString());

        assertEquals(0, exec("PhoneService", "call", "{\"phone\":\"\"}").getInt("result"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void messageServiceOpensSms() throws Exception {
        assertEquals(1, exec("MessageService", "send", "{\"phone\":\"10086\",\"content\":\"hi\"}").getInt("result"));
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // The SMS screen gets the phone as an smsto: URI and the content in the sms_body extra.
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("hi", sms.getStringExtra("sms_body"));
    }

    @Test
    public void userServiceAnswersSignedInUserOnly() throws Exception {
        // The current user is static state in SeuMobileUtil; while it is null, getUserInfo answers
        // 0.
        SeuMobileUtil.setCurrentUser(null);
        assertEquals(0, exec("UserService", "getUserInfo", "{}").getInt("result"));

        User user = new User();
        user.setId(7);
        user.setName("Li");
        SeuMobileUtil.setCurrentUser(user);
        JSONObject data = exec("UserService", "getUserInfo", "{}").getJSONObject("data");
        assertEquals(7, data.getLong("id"));
        assertEquals("Li", data.getString("name"));
    }

    @Test
    public void scanServiceAnswersScannedTextOrNoScanner() throws Exception {
        String scan = "com.google.zxing.client.android.SCAN";
        // With no activity for the scan action, the bridge answers at once and starts nothing.
        assertEquals("no scanner installed", exec("ScanService", "scan", "{}").getString("reason"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        IntentFilter filter = new IntentFilter(scan);
        // Implicit intents passed to startActivity are matched as if they carried
        // CATEGORY_DEFAULT, so the filter needs it to be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        install("com.example.scanner", filter);
        assertNull(exec("ScanService", "scan", "{}"));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(scan, started.intent.getAction());
        // The SCAN_RESULT extra is what the page receives as data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "code-42"));
        assertEquals("code-42", page().getString("data"));
    }

    @Test
    public void systemServiceAnswersPlatformAndVersions() throws Exception {
        JSONObject data = exec("SystemService", "getSystemInfo", "{}").getJSONObject("data");
        assertEquals("android", data.getString("platform"));
        assertEquals("1.3.1", data.getString("clientVersion"));
    }

    @Test
    public void imServiceAnswersUnreadCount() throws Exception {
        MessageSaveUtil.saveMessage(activity, Message.fromJson("{\"id\":\"m1\",\"conversationId\":\"c1\",\"content\":\"hi\"}"));
        // One saved message in one conversation yields an unread count of 1, answered
        // synchronously as an int.
        assertEquals(1, exec("IMService", "getUnreadCount", "{}").getInt("data"));
    }

    @Test
    public void cryptorServiceAnswersMd5() throws Exception {
        // data holds the lowercase hex MD5 of the text param.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", exec("CryptorService", "md5", "{\"text\":\"abc\"}").getString("data"));
    }

    @Test
    public void appServiceOpensInstalledAppOnly() throws Exception {
        // Before a launcher activity of that package exists, open answers 0; after install with
        // MAIN and LAUNCHER, it starts that package's activity.
        assertEquals(0, exec("AppService", "open", "{\"package\":\"com.example.other\"}").getInt("result"));

        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        install("com.example.other", filter);
        assertEquals(1, exec("AppService", "open", "{\"package\":\"com.example.other\"}").getInt("result"));
        assertEquals("com.example.other", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void eventListenerServiceHandsPushToPage() throws Exception {
        assertNull(exec("EventListenerService", "addPushListener", "{}"));
        // setPackage limits the broadcast to this app; its data extra reaches the page unchanged
        // through the listener registered above.
        activity.sendBroadcast(new Intent(EventListenerCall.FLAG_RECEIVER_PUSH).setPackage(activity.getPackageName())
                .putExtra("data", "{\"id\":\"m1\"}"));
        assertEquals("{\"id\":\"m1\"}", page().getString("data"));
    }

    /**
     * The payReq object is handed to the entry activity as a string extra, as the prepayid check
     * below reads it.
     */
    private static final String PAY_REQ = "{\"payReq\":{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\","
            + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}}";

    @Test
    public void wxpayStartsEntryActivityAndAnswersUnpaidOrHandedInPaid() throws Exception {
        assertNull(exec("PayService", "wxpay", PAY_REQ));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pre1", new JSONObject(intent.getStringExtra("payReq")).getString("prepayid"));
        // Built without response extras, the entry activity answers the page 0 and finishes.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertEquals(0, page().getInt("result"));
        assertTrue(pay.isFinishing());

        exec("PayService", "wxpay", PAY_REQ);
        intent = shadowOf(activity).getNextStartedActivity();
        BaseResp paid = new BaseResp();
        Bundle extras = new Bundle();
        // A BaseResp with its default fields is written into the extras; the entry activity treats
        // it as a completed payment, and the page gets 1.
        paid.toBundle(extras);
        Robolectric.buildActivity(WXPayEntryActivity.class, intent.putExtras(extras)).setup();
        assertEquals(1, page().getInt("result"));
    }

    @Test
    public void wxpayInWindowWithoutPermPayIsRefused() throws Exception {
        // A second bridge on a view that is not the activity's lacks the pay permission, so wxpay
        // is refused and nothing starts.
        SeuWebView other = (SeuWebView) LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        new JsInterface(other).exec("{\"service\":\"PayService\",\"action\":\"wxpay\",\"callback\":\"cb\",\"params\":" + PAY_REQ + "}");
        // The expected reason is the permJsCheck text formatted with the action label and
        // JSCheckPermission.PermPay, as the bridge builds it.
        String text = MessageFormat.format(activity.getString(R.string.permJsCheck), "支付", JSCheckPermission.PermPay);
        assertEquals(text, page(other).getString("reason"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
