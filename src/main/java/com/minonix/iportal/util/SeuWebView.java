package com.minonix.iportal.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.UUID;

/**
 * The app's WebView: each one is a window with an id of its own, to which page permissions are granted.
 */
public class SeuWebView extends WebView {

    /**
     * Fixed for this view's lifetime and different for every instance, so permissions granted to
     * one window never match another.
     */
    private final String windowId = UUID.randomUUID().toString();

    public SeuWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCurWindowId() {
        return windowId;
    }
}
