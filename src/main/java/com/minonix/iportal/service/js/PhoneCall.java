/*
 * Handles the phone action for pages: given a non-empty phone parameter it opens the dialler
 * prefilled with tel:<number>, without placing the call, and answers at once.
 */
package com.minonix.iportal.service.js;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Map;

/**
 * "PhoneService": call opens the dialler on the number.
 */
public class PhoneCall implements JsCall {

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, Callback callback) {
        if (!"call".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        String phone = params.get("phone");
        // isEmpty rejects both a missing and an empty phone parameter.
        if (TextUtils.isEmpty(phone)) {
            return new Result(0, "no phone number", null);
        }
        JSUtil.startActivity(webView.getContext(), new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        return new Result(1, null, null);
    }
}
