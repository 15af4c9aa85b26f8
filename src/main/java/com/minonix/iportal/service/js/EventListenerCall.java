package com.minonix.iportal.service.js;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import java.util.Map;

/**
 * "EventListenerService": addPushListener hands the data of each push broadcast to the page.
 */
public class EventListenerCall implements JsCall {

    /** The broadcast MessageReceiver and MiPushReceiver send for each push, with extra "data". */
    public static final String FLAG_RECEIVER_PUSH = "com.minonix.iportal.service.js.EventListenerCall.PUSH";

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, final Callback callback) {
        if (!"addPushListener".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        // Each call adds a receiver of its own, so two calls answer each push twice.
        webView.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // data is null when the broadcast lacks the extra.
                callback.sendResult(new Result(1, null, intent.getStringExtra("data")));
            }
        }, new IntentFilter(FLAG_RECEIVER_PUSH));
        // null: answers come through the callback, one for each push broadcast.
        return null;
    }
}
