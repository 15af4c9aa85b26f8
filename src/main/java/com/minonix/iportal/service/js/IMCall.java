/*
 * Answers the page with the unread message count read from the saved conversations.
 */
package com.minonix.iportal.service.js;

import android.webkit.WebView;

import com.minonix.iportal.util.MessageSaveUtil;

import java.util.Map;

/**
 * "IMService": getUnreadCount answers the number of unread messages.
 */
public class IMCall implements JsCall {

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, Callback callback) {
        if (!"getUnreadCount".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        // The count is read here, on the calling thread, and returned directly.
        return new Result(1, null, MessageSaveUtil.getFromConversation(webView.getContext()).getMsgCount());
    }
}
