/*
 * Answers the page with latitude and longitude from the cached location of the enabled providers,
 * without asking for a new fix.
 */
package com.minonix.iportal.service.js;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "LocationService": getCurrentPosition answers the last known location.
 */
public class CurrentPositionServiceCall implements JsCall {

    @Override
    public Result call(WebView webView, String action, Map<String, String> params, Callback callback) {
        if (!"getCurrentPosition".equals(action)) {
            return new Result(0, "unknown action " + action, null);
        }
        LocationManager lm = (LocationManager) webView.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Providers are tried in list order, and the first with a cached location wins, so its fix
        // may be older than another provider's.
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null) {
                try {
                    return new Result(1, null, new JSONObject().put("latitude", location.getLatitude())
                            .put("longitude", location.getLongitude()));
                } catch (JSONException e) {
                    return new Result(0, e.getMessage(), null);
                }
            }
        }
        // This is also the answer when no provider is enabled.
        return new Result(0, "no location", null);
    }
}
