package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Analytics v3 usage recorder (obfuscated name kept): it keeps the usages
 * it is told of, unless turned off.
 */
public class t {
    public enum a {
        EASY_TRACKER_ACTIVITY_START,
        EASY_TRACKER_ACTIVITY_STOP
    }

    private static final t instance = new t();

    public final List<a> used = new ArrayList<>();
    private boolean disabled;

    public static t a() {
        return instance;
    }

    public synchronized void a(a usage) {
        if (!this.disabled) {
            this.used.add(usage);
        }
    }

    /** Turns recording off while true. */
    public void a(boolean disable) {
        this.disabled = disable;
    }
}
