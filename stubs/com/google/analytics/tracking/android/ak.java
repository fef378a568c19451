package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics v3 Tracker (obfuscated name kept). It sends nothing: each hit,
 * merged with the parameters set on the tracker, is queued in memory on q.
 */
public class ak {
    private final Map<String, String> params = new HashMap<>();

    /** Sets a parameter that every later hit of this tracker carries. */
    public void a(String key, String value) {
        this.params.put(key, value);
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(this.params);
        sent.putAll(hit);
        q.a().queue(sent);
    }
}
