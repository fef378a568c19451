package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * Stand-in for the Google Analytics v3 GoogleAnalytics singleton: it keeps the app opt-out in
 * memory and makes trackers. An opted-out app queues no hits.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private boolean optOut;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** Sets the app opt-out; opting out drops the hits not yet dispatched. */
    public void setAppOptOut(boolean optOut) {
        this.optOut = optOut;
        if (optOut) {
            synchronized (GAServiceManager.getInstance()) {
                GAServiceManager.getInstance().pending.clear();
            }
        }
    }

    /** The app opt-out. */
    public boolean getAppOptOut() {
        return this.optOut;
    }

    /** Makes a tracker. */
    public Tracker getTracker(String name, String trackingId) {
        return new Tracker();
    }
}
