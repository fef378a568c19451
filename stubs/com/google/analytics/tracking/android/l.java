package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the Google Analytics v3 EasyTracker (obfuscated name kept): one tracker for the
 * process, whose fields its callers read and write. It sends nothing; see ak.
 */
public class l extends ak {
    private static l instance;

    /** Screens started and not yet stopped. */
    public int b;
    /** Session timeout in milliseconds; 0 starts a session on every first start. */
    public long c = 30000L;
    /** Time of the last stop. */
    public long d;
    /** Screen names already resolved, by class name. */
    public final Map<String, String> e = new HashMap<>();
    /** Resolves a class name to a screen name. */
    public ScreenNames f = new ScreenNames();
    /** The clock. */
    public Clock g = System::currentTimeMillis;
    /** Timer that waits for the next start after the last stop. */
    public Timer h;
    public a i;
    /** Whether the app is in the foreground. */
    public boolean j;
    /** Whether the next hit starts a session. */
    public boolean k;
    /** Whether screen starts are tracked automatically. */
    public boolean a_5 = true;

    public interface Clock {
        long a();
    }

    /** Screen names by activity class name; an unnamed class gives null. */
    public static class ScreenNames {
        public final Map<String, String> names = new HashMap<>();

        public String a(String className) {
            return this.names.get(className);
        }
    }

    /** Fires when no screen started within its delay: the app has left the foreground. */
    public class a extends TimerTask {
        public a(byte unused) {
        }

        @Override
        public void run() {
            synchronized (l.this) {
                if (l.this.b == 0) {
                    l.this.j = false;
                }
            }
        }
    }

    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    /** Cancels the timer that waits for a start. */
    public synchronized void a() {
        if (this.h != null) {
            this.h.cancel();
            this.h = null;
        }
    }

    @Override
    public synchronized void a(Map<String, String> hit) {
        if (this.k) {
            hit = new HashMap<>(hit);
            hit.put("&sc", "start");
            this.k = false;
        }
        super.a(hit);
    }
}
