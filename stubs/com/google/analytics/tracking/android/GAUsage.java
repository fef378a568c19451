package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Analytics v3 usage recorder, GAUsage: it keeps the usages it is told
 * of, unless turned off.
 */
public class GAUsage {
    public enum Field {
        EASY_TRACKER_ACTIVITY_START,
        EASY_TRACKER_ACTIVITY_STOP
    }

    private static final GAUsage instance = new GAUsage();

    public final List<Field> used = new ArrayList<>();
    private boolean disabled;

    public static GAUsage getInstance() {
        return instance;
    }

    public synchronized void setUsage(Field usage) {
        if (!this.disabled) {
            this.used.add(usage);
        }
    }

    /** Turns recording off while true. */
    public void setDisableUsage(boolean disable) {
        this.disabled = disable;
    }
}
