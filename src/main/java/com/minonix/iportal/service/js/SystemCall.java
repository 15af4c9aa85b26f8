/*
 * Answers getSystemInfo synchronously with a JSON object of platform, OS release and client
 * version; any other action fails.
 */
package com.minonix.iportal.service.js;

import android.os.Build;
import android.webkit.WebView;

import com.minonix.iportal.util.SettingManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "SystemService": getSystemInfo answers the platform, its version and the client's version.
 */
public class SystemCall implements JsCall {

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, Callback callback) {
        if (!"getSystemInfo".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        try {
            // The payload looks like {"platform":"android","osVersion":...,"clientVersion":...}; a
            // JSONException while building it becomes a failed Result carrying its message.
            return new Result(1, null, new JSONObject().put("platform", "android")
                    .put("osVersion", Build.VERSION.RELEASE).put("clientVersion", SettingManager.Client_VERSION));
        } catch (JSONException e) {
            return new Result(0, e.getMessage(), null);
        }
    }
}
