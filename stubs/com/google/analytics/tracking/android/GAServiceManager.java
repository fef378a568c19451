package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Analytics v3 GAServiceManager. Hits wait in pending until
 * dispatchLocalHits() moves them into dispatched; nothing leaves the process.
 */
public class GAServiceManager {
    private static final GAServiceManager instance = new GAServiceManager();

    public final List<Map<String, String>> pending = new ArrayList<>();
    public final List<Map<String, String>> dispatched = new ArrayList<>();
    public int dispatchPeriod = 1800;

    public static GAServiceManager getInstance() {
        return instance;
    }

    /** Sets the dispatch period in seconds. */
    public void setLocalDispatchPeriod(int seconds) {
        this.dispatchPeriod = seconds;
    }

    /** Dispatches the pending hits. */
    public synchronized void dispatchLocalHits() {
        this.dispatched.addAll(this.pending);
        this.pending.clear();
    }

    synchronized void queue(Map<String, String> hit) {
        if (!GoogleAnalytics.getInstance(null).getAppOptOut()) {
            this.pending.add(hit);
        }
    }
}
