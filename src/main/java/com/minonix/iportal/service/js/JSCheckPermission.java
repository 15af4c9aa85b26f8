/*
 * Process-wide registry of the page permissions each window id has been given. grant adds a
 * permission and hasPermission checks one; both are synchronized on the single instance.
 */
package com.minonix.iportal.service.js;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The page permissions granted to each window (SeuWebView.getCurWindowId).
 */
public class JSCheckPermission {

    public static final String PermPay = "pay";

    private static final JSCheckPermission instance = new JSCheckPermission();

    /**
     * Maps each window id to its set of permissions; granting the same permission twice changes
     * nothing.
     */
    private final Map<String, Set<String>> granted = new HashMap<String, Set<String>>();

    public static JSCheckPermission getInstance() {
        return instance;
    }

    public synchronized void grant(String perm, String windowId) {
        Set<String> perms = granted.get(windowId);
        if (perms == null) {
            perms = new HashSet<String>();
            granted.put(windowId, perms);
        }
        perms.add(perm);
    }

    public synchronized boolean hasPermission(Context context, String perm, String windowId) {
        Set<String> perms = granted.get(windowId);
        // A window that was never granted anything has no entry and reads as false.
        return perms != null && perms.contains(perm);
    }
}
