/*
 * Sets up the launcher screen: a web view with JavaScript, the page bridge and the pay permission
 * for its window, then loads the portal page and starts the background service.
 */
package com.minonix.iportal;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.minonix.iportal.service.httpserver.HttpService;
import com.minonix.iportal.service.js.JSCheckPermission;
import com.minonix.iportal.service.js.JsInterface;
import com.minonix.iportal.util.SeuWebView;
import com.minonix.iportal.util.Urls;

/**
 * The launcher: the portal page in a SeuWebView with the JS bridge; starts HttpService.
 */
public class MainActivity extends SudyActivity {

    /** The name the page calls the bridge by (window.iPortal.exec(...)). */
    public static final String JS_INTERFACE_NAME = "iPortal";

    private SeuWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = (SeuWebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // The bridge and the permission are set before loadUrl, so the first page load can already
        // use them.
        webView.addJavascriptInterface(new JsInterface(webView), JS_INTERFACE_NAME);
        JSCheckPermission.getInstance().grant(JSCheckPermission.PermPay, webView.getCurWindowId());
        webView.loadUrl(Urls.URL_APP_STORE);
        startService(new Intent(this, HttpService.class));
    }
}
