/*
 * Opens the SMS composer addressed to the page's number, with its content filled in.
 */
package com.minonix.iportal.service.js;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Map;

/**
 * "MessageService": send opens an SMS to the number with the content.
 */
public class MessageSendCall implements JsCall {

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, Callback callback) {
        if (!"send".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        String phone = params.get("phone");
        if (TextUtils.isEmpty(phone)) {
            return new Result(0, "no phone number", null);
        }
        // For example, phone 12345 gives the URI smsto:12345.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", params.get("content"));
        JSUtil.startActivity(webView.getContext(), intent);
        // Success means the composer was opened; the user still has to send the message.
        return new Result(1, null, null);
    }
}
