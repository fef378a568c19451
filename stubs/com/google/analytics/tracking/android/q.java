package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Analytics v3 GAServiceManager (obfuscated name kept). Hits wait in
 * pending until c() dispatches them into dispatched; nothing leaves the process.
 */
public class q {
    private static final q instance = new q();

    public final List<Map<String, String>> pending = new ArrayList<>();
    public final List<Map<String, String>> dispatched = new ArrayList<>();
    public int dispatchPeriod = 1800;

    public static q a() {
        return instance;
    }

    /** Sets the dispatch period in seconds. */
    public void a(int seconds) {
        this.dispatchPeriod = seconds;
    }

    /** Dispatches the pending hits. */
    public synchronized void c() {
        this.dispatched.addAll(this.pending);
        this.pending.clear();
    }

    synchronized void queue(Map<String, String> hit) {
        if (!u.a(null).c()) {
            this.pending.add(hit);
        }
    }
}
