/*
 * Handles close by finishing the activity that hosts the WebView, whose context must be an
 * Activity, and answers success right away.
 */
package com.minonix.iportal.service.js;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Map;

/**
 * "WindowService": close finishes the window's activity.
 */
public class WindowServiceCall implements JsCall {

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, Callback callback) {
        if (!"close".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        ((Activity) webView.getContext()).finish();
        return new Result(1, null, null);
    }
}
