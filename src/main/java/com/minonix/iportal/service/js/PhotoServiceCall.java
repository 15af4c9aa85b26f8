/*
 * Lets a page pick an image. It starts the system picker through the hosting activity and answers
 * later through the callback, so the value returned from call is null. The WebView's context must
 * be a SudyActivity, because it is cast to one.
 */
package com.minonix.iportal.service.js;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.minonix.iportal.SudyActivity;
import com.minonix.iportal.util.SettingManager;

import java.util.Map;

/**
 * "PhotoService": pick a picture; answers its URI, or that it was cancelled.
 */
public class PhotoServiceCall implements JsCall {

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, final Callback callback) {
        if (!"pick".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        ((SudyActivity) webView.getContext()).startActivityForResult(intent, SettingManager.PHOTO_PICKED_WITH_DATA,
                new SudyActivity.ResultListener() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        // Success needs RESULT_OK, an Intent and a data URI; anything else,
                        // including the user backing out, answers cancelled.
                        callback.sendResult(resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                                ? new Result(1, null, data.getData().toString()) : new Result(0, "cancelled", null));
                    }
                });
        // Null tells the caller that the answer will arrive through the callback.
        return null;
    }
}
