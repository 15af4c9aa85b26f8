/*
 * Boots the app inside Robolectric and prints what each stage produced: the application class, the
 * launcher activity after its full start, the URL its web view loaded and the class of the object
 * registered as its JavaScript bridge. It then takes the service intent the activity queued and
 * runs that service by hand. It drains the main looper so the service's start work runs, then asks
 * the local server on Urls.HTTPPORT for /apps/ and prints the status code. The service is
 * destroyed at the end.
 */
package com.minonix.iportal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.minonix.iportal.service.httpserver.HttpService;
import com.minonix.iportal.util.SeuWebView;
import com.minonix.iportal.util.Urls;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app under Robolectric, its host here: the application, then the launcher MainActivity
 * as Android builds it, then the service it starts; prints what the window shows. Run it with
 * mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// setup() runs onCreate through onResume and makes the window visible, so the web view has
		// already been told to load its first page.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowWebView webView = shadowOf((SeuWebView) activity.findViewById(R.id.webView));
		System.out.println("Application: " + app.getClass().getName());
		System.out.println("Window: " + activity.getClass().getName() + " titled " + app.getString(R.string.app_name));
		System.out.println("Page loaded: " + webView.getLastLoadedUrl());
		System.out.println("JS interface: " + MainActivity.JS_INTERFACE_NAME + " -> "
				+ webView.getJavascriptInterface(MainActivity.JS_INTERFACE_NAME).getClass().getName());
		// Under Robolectric, startService only records the intent; nothing runs until the intent
		// is pulled here and handed to buildService.
		Intent started = shadowOf(app).getNextStartedService();
		ServiceController<HttpService> service = Robolectric.buildService(HttpService.class, started).create().startCommand(0, 1);
		// Runs work the service posted to the main thread during onStartCommand before the port is
		// probed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Service started: " + started.getComponent().getClassName());
		// getResponseCode opens the connection, so if nothing listens on the port it throws
		// instead of printing.
		HttpURLConnection local = (HttpURLConnection) new URL("http://127.0.0.1:" + Urls.HTTPPORT + "/apps/").openConnection();
		System.out.println("HttpService runs: its local server on port " + Urls.HTTPPORT + " answers " + local.getResponseCode());
		service.destroy();
	}
}
