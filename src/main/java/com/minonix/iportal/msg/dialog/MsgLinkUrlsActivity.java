package com.minonix.iportal.msg.dialog;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minonix.iportal.R;
import com.minonix.iportal.SudyActivity;

/**
 * Shows the page a pushed message links to (extra {@code linkUrls}); links open in the same view.
 */
public class MsgLinkUrlsActivity extends SudyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_link_urls);
		WebView webView = (WebView) findViewById(R.id.msg_link_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Set so that links load in this view instead of leaving the app.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("linkUrls");
		// With no URL there is nothing to show, so the activity closes at once.
		if (url == null || url.length() == 0) {
			finish();
			return;
		}
		webView.loadUrl(url);
	}
}
