package com.minonix.iportal.service.js;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands objects that can't go into an Intent (a page's callback) to the activity it starts: put, pass
 * the key, take once.
 */
public class ParameterPipe {

    /**
     * Holds each object from putParam until takeParam removes it; an object that is never taken
     * stays here.
     */
    private static final Map<String, Object> params = new ConcurrentHashMap<String, Object>();

    public static String putParam(Object param) {
        // A random key per put, so the keys of two pending hand-overs never clash.
        String key = UUID.randomUUID().toString();
        // A null param is rejected here, because ConcurrentHashMap allows no null values.
        params.put(key, param);
        return key;
    }

    public static Object takeParam(String key) {
        // Removing makes this a single take: a second take with the same key returns null.
        return params.remove(key);
    }
}
