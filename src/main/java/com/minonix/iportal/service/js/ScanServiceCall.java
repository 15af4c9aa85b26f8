/*
 * Starts an installed barcode scanner by its intent action through the hosting SudyActivity, and
 * sends the scanned text to the page's callback once the scanner returns. The WebView's context
 * must be a SudyActivity.
 */
package com.minonix.iportal.service.js;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.minonix.iportal.SudyActivity;

import java.util.Map;

/**
 * "ScanService": scan with an installed barcode scanner; answers the text it read.
 */
public class ScanServiceCall implements JsCall {

    private static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    /**
     * Request code under which the scanner's result is routed back to the listener below.
     */
    private static final int REQUEST_SCAN = 6001;

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, final Callback callback) {
        if (!"scan".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        Intent intent = new Intent(ACTION_SCAN);
        // Checks that some installed app handles the action before starting it, so a missing
        // scanner gives a failed Result instead of an ActivityNotFoundException.
        if (intent.resolveActivity(webView.getContext().getPackageManager()) == null) {
            return new Result(0, "no scanner installed", null);
        }
        ((SudyActivity) webView.getContext()).startActivityForResult(intent, REQUEST_SCAN,
                new SudyActivity.ResultListener() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        // The text is the SCAN_RESULT extra, which is null if the scanner leaves
                        // it out; any result other than RESULT_OK counts as cancelled.
                        callback.sendResult(resultCode == Activity.RESULT_OK && data != null
                                ? new Result(1, null, data.getStringExtra("SCAN_RESULT")) : new Result(0, "cancelled", null));
                    }
                });
        return null;
    }
}
