/*
 * Returns the MD5 digest of the page's text.
 */
package com.minonix.iportal.service.js;

import android.webkit.WebView;

import com.minonix.iportal.util.SeuMobileUtil;

import java.util.Map;

/**
 * "CryptorService": md5 of the text (lower-case hex).
 */
public class EncryptorCall implements JsCall {

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, Callback callback) {
        if (!"md5".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        // A missing text is hashed as an empty string rather than reported as an error.
        String text = params.get("text");
        return new Result(1, null, SeuMobileUtil.md5(text == null ? "" : text));
    }
}
