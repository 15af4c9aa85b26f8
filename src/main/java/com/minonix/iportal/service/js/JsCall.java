package com.minonix.iportal.service.js;

import android.webkit.WebView;

import com.minonix.iportal.util.SettingManager;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page service: answers a command at once with a Result, or returns null and answers later through
 * the callback.
 */
public interface JsCall {

    Result call(WebView webView, String action, Map<String, String> params, Callback callback);

    /**
     * Serializable, so a callback can be passed along to another component, as WXPayEntryActivity
     * receives it.
     */
    interface Callback extends Serializable {
        void sendResult(Result result);
    }

    /**
     * In the shown calls, code 1 means success and 0 means failure, with msg giving the reason.
     */
    class Result {
        private int code;
        private String msg;
        private Object data;

        public Result(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        @Override
        public String toString() {
            // All three keys are always written; a null msg or data becomes JSON null. For
            // example, Result(0, "no url", null) gives the reason "no url" and null data.
            JSONObject jo = new JSONObject();
            try {
                jo.put(SettingManager.JSON_RESULT, code);
                jo.put(SettingManager.JSON_FAILREASON, msg == null ? JSONObject.NULL : msg);
                // wrap turns maps, collections and arrays into JSON values; a JSONObject passes
                // through as it is.
                jo.put(SettingManager.JSON_DATA, data == null ? JSONObject.NULL : JSONObject.wrap(data));
            } catch (JSONException e) {
                // the keys are never null
            }
            return jo.toString();
        }
    }
}
