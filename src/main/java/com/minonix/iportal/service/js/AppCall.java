/*
 * Launches another installed app by its package name and reports whether it could be started.
 */
package com.minonix.iportal.service.js;

import android.content.Intent;
import android.webkit.WebView;

import java.util.Map;

/**
 * "AppService": open starts the installed app named by param package.
 */
public class AppCall implements JsCall {

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, Callback callback) {
        if (!"open".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        String pkg = params.get("package");
        // No package, or one with no launcher entry, gives a null intent and the not-installed
        // answer.
        Intent intent = pkg == null ? null : webView.getContext().getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            return new Result(0, "not installed: " + pkg, null);
        }
        JSUtil.startActivity(webView.getContext(), intent);
        return new Result(1, null, null);
    }
}
