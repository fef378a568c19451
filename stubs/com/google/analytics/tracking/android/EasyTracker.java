package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the Google Analytics v3 EasyTracker: one tracker for the process, whose fields its
 * callers read and write. It sends nothing; see Tracker.
 */
public class EasyTracker extends Tracker {
    private static EasyTracker instance;

    /** Screens started and not yet stopped. */
    public int activitiesActive;
    /** Session timeout in milliseconds; 0 starts a session on every first start. */
    public long sessionTimeout = 30000L;
    /** Time of the last stop. */
    public long lastOnStopTime;
    /** Screen names already resolved, by class name. */
    public final Map<String, String> activityNameMap = new HashMap<>();
    /** Resolves a class name to a screen name. */
    public ScreenNames screenNames = new ScreenNames();
    /** The clock. */
    public Clock clock = System::currentTimeMillis;
    /** Timer that waits for the next start after the last stop. */
    public Timer timer;
    public NotInForegroundTimerTask timerTask;
    /** Whether the app is in the foreground. */
    public boolean isInForeground;
    /** Whether the next hit starts a session. */
    public boolean startSessionOnNextSend;
    /** Whether screen starts are tracked automatically. */
    public boolean isAutoActivityTracking = true;

    public interface Clock {
        long currentTimeMillis();
    }

    /** Screen names by activity class name; an unnamed class gives null. */
    public static class ScreenNames {
        public final Map<String, String> names = new HashMap<>();

        public String getString(String className) {
            return this.names.get(className);
        }
    }

    /** Fires when no screen started within its delay: the app has left the foreground. */
    public class NotInForegroundTimerTask extends TimerTask {
        @Override
        public void run() {
            synchronized (EasyTracker.this) {
                if (EasyTracker.this.activitiesActive == 0) {
                    EasyTracker.this.isInForeground = false;
                }
            }
        }
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    /** Cancels the timer that waits for a start. */
    public synchronized void clearExistingTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public synchronized void send(Map<String, String> hit) {
        if (this.startSessionOnNextSend) {
            hit = new HashMap<>(hit);
            hit.put("&sc", "start");
            this.startSessionOnNextSend = false;
        }
        super.send(hit);
    }
}
