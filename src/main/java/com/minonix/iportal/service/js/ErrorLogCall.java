/*
 * Writes a page's error message to the app log.
 */
package com.minonix.iportal.service.js;

import android.webkit.WebView;

import com.minonix.iportal.util.SeuLogUtil;

import java.util.Map;

/**
 * "LogService": error logs the page's message.
 */
public class ErrorLogCall implements JsCall {

    private static final String TAG = "JsLog";

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, Callback callback) {
        if (!"error".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        // String.valueOf turns a missing message into the text null rather than failing.
        SeuLogUtil.error(TAG, String.valueOf(params.get("message")));
        return new Result(1, null, null);
    }
}
