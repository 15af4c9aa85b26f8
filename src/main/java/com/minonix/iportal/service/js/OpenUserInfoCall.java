/*
 * Answers the page with the signed-in user's id and name, or a failure when nobody is signed in.
 */
package com.minonix.iportal.service.js;

import android.webkit.WebView;

import com.minonix.iportal.db.user.User;
import com.minonix.iportal.util.SeuMobileUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "UserService": getUserInfo answers the signed-in user.
 */
public class OpenUserInfoCall implements JsCall {

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, Callback callback) {
        if (!"getUserInfo".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        User user = SeuMobileUtil.getCurrentUser();
        if (user == null) {
            return new Result(0, "not signed in", null);
        }
        try {
            // The data is an object with two keys, id and name, such as {"id": 7, "name": "..."}.
            return new Result(1, null, new JSONObject().put("id", user.getId()).put("name", user.getName()));
        } catch (JSONException e) {
            return new Result(0, e.getMessage(), null);
        }
    }
}
