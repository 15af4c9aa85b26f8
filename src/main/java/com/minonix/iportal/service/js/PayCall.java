/*
 * Handles JavaScript "PayService" calls. It first checks the pay permission for the WebView's
 * current window and, if refused, sends a status-0 Result with a formatted message through the
 * callback. For "wxpay" it starts WXPayEntryActivity with the payment request, and any other
 * action does nothing. Both exits return null, so exec returns an empty string and results reach
 * JavaScript only through the callback.
 */
package com.minonix.iportal.service.js;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.edu.shtvu.iportal.wxapi.WXPayEntryActivity;

import com.minonix.iportal.R;
import com.minonix.iportal.util.SeuWebView;

import java.text.MessageFormat;
import java.util.Map;

public class PayCall implements JsCall {
    private Context context;

    @Override
    public Result call(final WebView webView, String action, Map<String, String> params, final Callback callback) {
        context = webView.getContext();
        Result result;

        // The cast requires the WebView to be a SeuWebView.
        boolean check = JSCheckPermission.getInstance().hasPermission(context, JSCheckPermission.PermPay, ((SeuWebView) webView).getCurWindowId());
        if (!check) {
            String tip = context.getResources().getString(R.string.permJsCheck);
            String info = MessageFormat.format(tip, "支付", JSCheckPermission.PermPay);
            result = new Result(0, info, null);
            callback.sendResult(result);
            return null;
        }
        if ("wxpay".equals(action)) {
            Intent intent = new Intent(webView.getContext(), WXPayEntryActivity.class);
            // The callback is stored in ParameterPipe and only the key it returns goes into the
            // Intent as jsKey.
            String key = ParameterPipe.putParam(callback);
            intent.putExtra("jsKey", key);
            // If payReq is absent, params.get returns null and toString throws; when called
            // through JsInterface.exec this is caught and returned as a status-0 Result.
            intent.putExtra("payReq", params.get("payReq").toString());
            JSUtil.startActivity(webView.getContext(), intent);
        }


        return null;
    }
}
