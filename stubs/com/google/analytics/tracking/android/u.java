package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * Stand-in for the Google Analytics v3 GoogleAnalytics singleton (obfuscated name kept): it keeps
 * the app opt-out in memory and makes trackers. An opted-out app queues no hits.
 */
public class u {
    private static u instance;
    private boolean optOut;

    public static synchronized u a(Context context) {
        if (instance == null) {
            instance = new u();
        }
        return instance;
    }

    /** Sets the app opt-out; opting out drops the hits not yet dispatched. */
    public void a(boolean optOut) {
        this.optOut = optOut;
        if (optOut) {
            synchronized (q.a()) {
                q.a().pending.clear();
            }
        }
    }

    /** The app opt-out. */
    public boolean c() {
        return this.optOut;
    }

    /** Makes a tracker. */
    public ak a(String name, String trackingId) {
        return new ak();
    }
}
