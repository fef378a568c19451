package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics v3 Tracker. It sends nothing: each hit, merged with the
 * parameters set on the tracker, is queued in memory on GAServiceManager.
 */
public class Tracker {
    private final Map<String, String> params = new HashMap<>();

    /** Sets a parameter that every later hit of this tracker carries. */
    public void set(String key, String value) {
        this.params.put(key, value);
    }

    /** Sends a hit. */
    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(this.params);
        sent.putAll(hit);
        GAServiceManager.getInstance().queue(sent);
    }
}
