package com.mivorio.dev694692.app776746;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.analytics.tracking.android.ak;
import com.google.analytics.tracking.android.l;
import com.google.analytics.tracking.android.q;
import com.google.analytics.tracking.android.t;
import com.google.analytics.tracking.android.u;
import com.google.analytics.tracking.android.z;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Fans activity lifecycle calls, screens, events and the opt-out preference out to up to three
 * trackers, each gated by its own static flag.
 */
public final class AnalyticsHelper {
    private static boolean gaEnabled;
    private static boolean customAnalyticsEnabled;
    private static boolean otherAnalyticsEnabled;
    private static Context appContext;
    
    static {
        AnalyticsHelper.gaEnabled = true;
        AnalyticsHelper.customAnalyticsEnabled = false;
        AnalyticsHelper.otherAnalyticsEnabled = false;
    }
    
    /**
     * Must be paired with onActivityStart for the same activity. Its b and d updates feed the
     * check at the next start.
     */
    static void onActivityStop(final Activity hostActivity) {
        if (AnalyticsHelper.gaEnabled) {
            final l analytics = l.a(hostActivity);
            t.a().a(t.a.EASY_TRACKER_ACTIVITY_STOP);
            --analytics.b;
            // Clamped so a stop without a matching start leaves b at 0 rather than -1.
            analytics.b = Math.max(0, analytics.b);
            // Recorded on every stop; onActivityStart compares against d plus c.
            analytics.d = analytics.g.a();
            // Only the last stop schedules the timer. A new Timer is created each time and fires
            // once after 1000 ms.
            if (analytics.b == 0) {
                analytics.a();
                analytics.i = analytics.new a((byte)0);
                analytics.h = new Timer("waitForActivityStart");
                analytics.h.schedule(analytics.i, 1000L);
            }
        }
        if (AnalyticsHelper.customAnalyticsEnabled) {
            final GoogleAnalyticsTracker instance = GoogleAnalyticsTracker.getInstance();
            if (!GoogleAnalyticsTracker.isDisabled()) {
                instance.sendEvent("", "", "", 0L);
            }
        }
        if (AnalyticsHelper.otherAnalyticsEnabled) {
            // Only touches the singleton
            final OtherAnalyticsTracker tracker = OtherAnalyticsTracker.InstanceHolder.INSTANCE;
        }
    }
    
    /**
     * screenHintStr is used only by the custom tracker; the GA branch names the screen from the
     * activity class.
     */
    static void onActivityStart(final Activity hostActivity, final String screenHintStr) {
        if (AnalyticsHelper.gaEnabled) {
            final l analytics = l.a(hostActivity);
            t.a().a(t.a.EASY_TRACKER_ACTIVITY_START);
            analytics.a();
            // k is set only on the first start (j still false) with b at 0, when c is 0 or g.a()
            // has passed d + c. Example: d = 10000, c = 30000 needs g.a() above 40000.
            if (!analytics.j && analytics.b == 0 && (analytics.c == 0L || (analytics.c > 0L && analytics.g.a() > analytics.d + analytics.c))) {
                analytics.k = true;
            }
            analytics.j = true;
            ++analytics.b;
            if (analytics.a_5) {
                final String canonicalName = hostActivity.getClass().getCanonicalName();
                final Map<String, String> queryParams = new HashMap<String, String>();
                queryParams.put("&t", "appview");
                // The a(true) and a(false) calls bracket the screen send; keep them paired.
                t.a().a(true);
                String name;
                // The resolved name is cached per canonical class name, including the fallback to
                // the raw name. Each activity class is looked up through f only once.
                if (analytics.e.containsKey(canonicalName)) {
                    name = analytics.e.get(canonicalName);
                }
                else {
                    name = analytics.f.a(canonicalName);
                    if (name == null) {
                        name = canonicalName;
                    }
                    analytics.e.put(canonicalName, name);
                }
                analytics.a("&cd", name);
                analytics.a(queryParams);
                t.a().a(false);
            }
        }
        if (AnalyticsHelper.customAnalyticsEnabled) {
            final GoogleAnalyticsTracker instance = GoogleAnalyticsTracker.getInstance();
            if (!GoogleAnalyticsTracker.isDisabled()) {
                instance.sendScreen(screenHintStr);
            }
        }
        if (AnalyticsHelper.otherAnalyticsEnabled) {
            // Only touches the singleton
            final OtherAnalyticsTracker tracker = OtherAnalyticsTracker.InstanceHolder.INSTANCE;
        }
    }
    
    static void syncOptOut(final Context context) {
        if (isAnyTrackerEnabled()) {
            final boolean analyticsEnabled = isAnalyticsEnabled(context);
            // The stored preference means "enabled", so it is negated before being passed on.
            u.a(context).a(!analyticsEnabled);
        }
    }
    
    static void handlePreferenceChange(final Context context, final boolean optOut) {
        new StringBuilder("handlePreferenceChange - calling GoogleAnalytics.setAppOptOut(").append(optOut).append(")");
        u.a(context).a(optOut);
        if (AnalyticsHelper.customAnalyticsEnabled) {
            // "Disabled" is logged before analyticsInstance gets the new value and "Enabled" after
            // it, so the custom tracker can record both.
            if (optOut) {
                logEvent("Analytics", "Disabled in Prefs");
                q.a().c();
            }
            final GoogleAnalyticsTracker instance = GoogleAnalyticsTracker.getInstance();
            if (instance.analyticsInstance != null) {
                instance.analyticsInstance.a(optOut);
            }
            if (!optOut) {
                logEvent("Analytics", "Enabled in Prefs");
            }
        }
        else if (AnalyticsHelper.otherAnalyticsEnabled) {
            if (optOut) {
                logEvent("Analytics", "Disabled in Prefs");
                q.a().c();
            }
            // Only touches the singleton
            final OtherAnalyticsTracker tracker = OtherAnalyticsTracker.InstanceHolder.INSTANCE;
            if (!optOut) {
                logEvent("Analytics", "Enabled in Prefs");
            }
        }
    }
    
    /**
     * Does nothing until initialize has stored appContext.
     */
    static void sendScreenView(final String name) {
        if (AnalyticsHelper.gaEnabled && AnalyticsHelper.appContext != null) {
            final ak tracker = l.a(AnalyticsHelper.appContext);
            tracker.a("&cd", name);
            tracker.a(z.b().a());
        }
    }
    
    /**
     * Does nothing until initialize has stored appContext.
     */
    static void sendEvent(final String category, final String action) {
        if (AnalyticsHelper.gaEnabled && AnalyticsHelper.appContext != null) {
            l.a(AnalyticsHelper.appContext).a(z.a(category, action, null, null).a());
        }
    }
    
    /**
     * Gathered by trackEventUrl and trackEventLabel for the next sendEvent().
     */
    private static String eventCategory;
    private static String eventUrl;
    private static String eventLabel;

    static void trackEventUrl(final String category, final String url) {
        AnalyticsHelper.eventCategory = category;
        AnalyticsHelper.eventUrl = url;
    }

    static void trackEventLabel(final String category, final String label) {
        AnalyticsHelper.eventCategory = category;
        AnalyticsHelper.eventLabel = label;
    }

    /**
     * Sends the gathered event, its URL as the action and its label, and starts a new one.
     */
    static void sendEvent() {
        if (AnalyticsHelper.gaEnabled && AnalyticsHelper.appContext != null && AnalyticsHelper.eventCategory != null) {
            l.a(AnalyticsHelper.appContext).a(z.a(AnalyticsHelper.eventCategory, AnalyticsHelper.eventUrl, AnalyticsHelper.eventLabel, null).a());
        }
        AnalyticsHelper.eventCategory = null;
        AnalyticsHelper.eventUrl = null;
        AnalyticsHelper.eventLabel = null;
    }

    static void trackActivity(final String name) {
        sendScreenView(name);
    }

    /**
     * Hands the queued hits on.
     */
    static void dispatch() {
        q.a().c();
    }
    
    static boolean isAnyTrackerEnabled() {
        return AnalyticsHelper.gaEnabled || AnalyticsHelper.customAnalyticsEnabled || AnalyticsHelper.otherAnalyticsEnabled;
    }
    
    static void initOtherTracker() {
        if (AnalyticsHelper.otherAnalyticsEnabled) {
            // Only touches the singleton
            final OtherAnalyticsTracker tracker = OtherAnalyticsTracker.InstanceHolder.INSTANCE;
        }
    }
    
    /**
     * Call before sendScreenView or sendEvent; they are no-ops while appContext is null.
     */
    static void initialize(final Context appContext) {
        AnalyticsHelper.appContext = appContext;
        if (AnalyticsHelper.customAnalyticsEnabled) {
            GoogleAnalyticsTracker.getInstance().init(appContext);
        }
        if (AnalyticsHelper.otherAnalyticsEnabled) {
            // Only touches the singleton
            final OtherAnalyticsTracker tracker = OtherAnalyticsTracker.InstanceHolder.INSTANCE;
        }
    }
    
    /**
     * A null context or preferences object is ignored. commit writes synchronously.
     */
    static void setPreferenceEnabled(final Context context, final boolean enabled) {
        if (context != null) {
            final SharedPreferences preferences = android.support.v7.preference.d.a(context);
            if (preferences != null) {
                final SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("enable_analytics", enabled);
                edit.commit();
            }
        }
    }
    
    static void sendCustomScreen(final String screen) {
        if (AnalyticsHelper.customAnalyticsEnabled) {
            GoogleAnalyticsTracker.getInstance().sendScreen(screen);
        }
    }
    
    static void sendCustomEvent(final String category, final String action) {
        if (AnalyticsHelper.customAnalyticsEnabled) {
            GoogleAnalyticsTracker.getInstance();
            if (!GoogleAnalyticsTracker.isDisabled()) {
                GoogleAnalyticsTracker.getInstance().sendEvent(category, action, null, null);
            }
        }
    }
    
    static void touchOtherTracker() {
        if (AnalyticsHelper.otherAnalyticsEnabled) {
            // Only touches the singleton
            final OtherAnalyticsTracker tracker = OtherAnalyticsTracker.InstanceHolder.INSTANCE;
        }
    }
    
    /**
     * Each target checks its own flag, so disabled trackers are skipped.
     */
    private static void logEvent(final String category, final String action) {
        sendEvent(category, action);
        sendCustomEvent(category, action);
        touchOtherTracker();
    }
    
    /**
     * Returns false for a null context or missing preferences, and true when the key has never
     * been written.
     */
    static boolean isAnalyticsEnabled(final Context context) {
        final boolean fallback = false;
        boolean enabled;
        if (context == null) {
            enabled = fallback;
        }
        else {
            final SharedPreferences preferences = android.support.v7.preference.d.a(context);
            enabled = fallback;
            if (preferences != null) {
                enabled = preferences.getBoolean("enable_analytics", true);
            }
        }
        return enabled;
    }
    
    static void logAdClicked() {
        logEvent("AdMob", "Clicked");
    }
    
    static void logAdReceived() {
        logEvent("AdMob", "Received");
    }
    
    static void logAdFailed() {
        logEvent("AdMob", "Failed (Nothing Received)");
    }
}
