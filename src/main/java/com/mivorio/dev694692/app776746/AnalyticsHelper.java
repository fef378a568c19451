/*
 * Forwards app lifecycle, screen, event and opt-out calls to up to three analytics back ends:
 * EasyTracker and GoogleAnalytics, the GoogleAnalyticsTracker singleton, and
 * OtherAnalyticsTracker, whose branches only load its singleton. Each back end is gated by a
 * static flag set in the static block. onActivityStart and onActivityStop keep EasyTracker's own
 * bookkeeping: they count active activities and, when the count reaches zero, schedule a
 * one-second background timer. initialize must run first, because sendScreenView and both
 * sendEvent overloads do nothing while appContext is null. The user's choice is stored in the
 * enable_analytics default shared preference; isAnalyticsEnabled reads it, and syncOptOut and
 * handlePreferenceChange apply it to the library's app opt-out.
 */
package com.mivorio.dev694692.app776746;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GAUsage;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public final class AnalyticsHelper {
    /**
     * Back-end switches, fixed by the static block. They are private and no method here assigns
     * them, so within this class only the EasyTracker branches ever run.
     */
    private static boolean gaEnabled;
    private static boolean customAnalyticsEnabled;
    private static boolean otherAnalyticsEnabled;
    /**
     * Set by initialize and null until then; while it is null, sendScreenView and both sendEvent
     * overloads skip without error.
     */
    private static Context appContext;
    
    static {
        AnalyticsHelper.gaEnabled = true;
        AnalyticsHelper.customAnalyticsEnabled = false;
        AnalyticsHelper.otherAnalyticsEnabled = false;
    }
    
    /**
     * Must be paired with onActivityStart for the same activity. Its activitiesActive and
     * lastOnStopTime updates feed the check at the next start.
     */
    static void onActivityStop(final Activity hostActivity) {
        if (AnalyticsHelper.gaEnabled) {
            final EasyTracker analytics = EasyTracker.getInstance(hostActivity);
            GAUsage.getInstance().setUsage(GAUsage.Field.EASY_TRACKER_ACTIVITY_STOP);
            --analytics.activitiesActive;
            // Clamped so a stop without a matching start leaves activitiesActive at 0 rather than
            // -1.
            analytics.activitiesActive = Math.max(0, analytics.activitiesActive);
            // Recorded on every stop; onActivityStart compares against it plus sessionTimeout.
            analytics.lastOnStopTime = analytics.clock.currentTimeMillis();
            // When the last active activity stops, a new one-shot timer replaces any earlier one
            // and runs NotInForegroundTimerTask after 1000 ms. onActivityStart calls
            // clearExistingTimer before doing anything else.
            if (analytics.activitiesActive == 0) {
                analytics.clearExistingTimer();
                analytics.timerTask = analytics.new NotInForegroundTimerTask();
                analytics.timer = new Timer("waitForActivityStart");
                analytics.timer.schedule(analytics.timerTask, 1000L);
            }
        }
        // The custom tracker gets an event with empty category, action and label and a value of 0,
        // but only while isDisabled() is false.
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
     * Counterpart of onActivityStop. screenHintStr is used only by the custom tracker branch; the
     * EasyTracker branch builds its screen name from the activity class.
     */
    static void onActivityStart(final Activity hostActivity, final String screenHintStr) {
        if (AnalyticsHelper.gaEnabled) {
            final EasyTracker analytics = EasyTracker.getInstance(hostActivity);
            GAUsage.getInstance().setUsage(GAUsage.Field.EASY_TRACKER_ACTIVITY_START);
            // Runs first, so a stop followed by a start within 1000 ms finds its pending timer
            // cleared before the timer fires.
            analytics.clearExistingTimer();
            // startSessionOnNextSend is set only on the first start (not yet in the foreground)
            // with no screen active, when sessionTimeout is 0 or the clock has passed
            // lastOnStopTime + sessionTimeout. Example: a stop at 10000 with a timeout of 30000
            // needs a clock above 40000.
            if (!analytics.isInForeground && analytics.activitiesActive == 0 && (analytics.sessionTimeout == 0L || (analytics.sessionTimeout > 0L && analytics.clock.currentTimeMillis() > analytics.lastOnStopTime + analytics.sessionTimeout))) {
                analytics.startSessionOnNextSend = true;
            }
            // Set after the session check, because that check reads the old value; a start while
            // already in the foreground never opens a new session.
            analytics.isInForeground = true;
            // Incremented after the check, which needs the count from before this activity joined
            // it.
            ++analytics.activitiesActive;
            if (analytics.isAutoActivityTracking) {
                final String canonicalName = hostActivity.getClass().getCanonicalName();
                final Map<String, String> queryParams = new HashMap<String, String>();
                queryParams.put("&t", "appview");
                // The setDisableUsage(true) and (false) calls bracket the screen send; keep them
                // paired.
                GAUsage.getInstance().setDisableUsage(true);
                String name;
                // The resolved name is cached per canonical class name, including the fallback to
                // the raw name. Each activity class is looked up through screenNames only once.
                if (analytics.activityNameMap.containsKey(canonicalName)) {
                    name = analytics.activityNameMap.get(canonicalName);
                }
                else {
                    name = analytics.screenNames.getString(canonicalName);
                    if (name == null) {
                        name = canonicalName;
                    }
                    analytics.activityNameMap.put(canonicalName, name);
                }
                // The name is set on the tracker itself rather than only in queryParams, so later
                // sends from the same tracker carry it until another set replaces it.
                analytics.set("&cd", name);
                analytics.send(queryParams);
                GAUsage.getInstance().setDisableUsage(false);
            }
        }
        // This branch sends the caller's hint rather than a name derived from the class.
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
    
    /**
     * The stored preference defaults to true, so if the key was never written the opt-out is set
     * to false and analytics stays on.
     */
    static void syncOptOut(final Context context) {
        if (isAnyTrackerEnabled()) {
            final boolean analyticsEnabled = isAnalyticsEnabled(context);
            GoogleAnalytics.getInstance(context).setAppOptOut(!analyticsEnabled);
        }
    }
    
    /**
     * The library opt-out is set first; then at most one of the custom or other branches runs, and
     * the custom one takes precedence. When opting out, "Disabled in Prefs" is logged and local
     * hits are dispatched before the custom tracker's own opt-out is set. When opting in, "Enabled
     * in Prefs" is logged only after that opt-out is cleared.
     */
    static void handlePreferenceChange(final Context context, final boolean optOut) {
        GoogleAnalytics.getInstance(context).setAppOptOut(optOut);
        if (AnalyticsHelper.customAnalyticsEnabled) {
            if (optOut) {
                logEvent("Analytics", "Disabled in Prefs");
                GAServiceManager.getInstance().dispatchLocalHits();
            }
            final GoogleAnalyticsTracker instance = GoogleAnalyticsTracker.getInstance();
            // analyticsInstance stays null until init has run with a non-null context while
            // GoogleAnalyticsTracker's enabled flag was true.
            if (instance.analyticsInstance != null) {
                instance.analyticsInstance.setAppOptOut(optOut);
            }
            if (!optOut) {
                logEvent("Analytics", "Enabled in Prefs");
            }
        }
        else if (AnalyticsHelper.otherAnalyticsEnabled) {
            if (optOut) {
                logEvent("Analytics", "Disabled in Prefs");
                GAServiceManager.getInstance().dispatchLocalHits();
            }
            // Only touches the singleton
            final OtherAnalyticsTracker tracker = OtherAnalyticsTracker.InstanceHolder.INSTANCE;
            if (!optOut) {
                logEvent("Analytics", "Enabled in Prefs");
            }
        }
    }
    
    /**
     * Sets the screen name on the shared EasyTracker and then sends an app view.
     */
    static void sendScreenView(final String name) {
        if (AnalyticsHelper.gaEnabled && AnalyticsHelper.appContext != null) {
            final Tracker tracker = EasyTracker.getInstance(AnalyticsHelper.appContext);
            tracker.set("&cd", name);
            tracker.send(MapBuilder.createAppView().build());
        }
    }
    
    /**
     * Label and value are sent as null; logEvent sends through this overload.
     */
    static void sendEvent(final String category, final String action) {
        if (AnalyticsHelper.gaEnabled && AnalyticsHelper.appContext != null) {
            EasyTracker.getInstance(AnalyticsHelper.appContext).send(MapBuilder.createEvent(category, action, null, null).build());
        }
    }
    
    /**
     * Gathered by trackEventUrl and trackEventLabel for the next sendEvent().
     */
    private static String eventCategory;
    private static String eventUrl;
    private static String eventLabel;

    /**
     * Each track call overwrites the category, so the last call before sendEvent() decides it,
     * while url and label are gathered independently. Example: trackEventUrl("a", "u") then
     * trackEventLabel("b", "l") sends category b, action u, label l.
     */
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
        // With no category nothing is sent, but the fields below are still cleared, so a url or
        // label gathered without a category is discarded.
        if (AnalyticsHelper.gaEnabled && AnalyticsHelper.appContext != null && AnalyticsHelper.eventCategory != null) {
            EasyTracker.getInstance(AnalyticsHelper.appContext).send(MapBuilder.createEvent(AnalyticsHelper.eventCategory, AnalyticsHelper.eventUrl, AnalyticsHelper.eventLabel, null).build());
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
        GAServiceManager.getInstance().dispatchLocalHits();
    }
    
    /**
     * syncOptOut uses this as its guard; with the static block's values it returns true.
     */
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
     * Stores the context exactly as given, whereas GoogleAnalyticsTracker.init converts it to the
     * application context.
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
     * Writes the flag that isAnalyticsEnabled reads. A null context or null preferences skip the
     * write; commit() writes synchronously and its result is ignored.
     */
    static void setPreferenceEnabled(final Context context, final boolean enabled) {
        if (context != null) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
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
                // A null label here becomes the package name inside
                // GoogleAnalyticsTracker.sendEvent.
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
     * Sends one event to all three back ends in turn, and each path checks its own flag.
     */
    private static void logEvent(final String category, final String action) {
        sendEvent(category, action);
        sendCustomEvent(category, action);
        touchOtherTracker();
    }
    
    /**
     * Returns false for a null context or null preferences, and true when enable_analytics has
     * never been written.
     */
    static boolean isAnalyticsEnabled(final Context context) {
        boolean enabled;
        if (context == null) {
            enabled = false;
        }
        else {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            enabled = false;
            if (preferences != null) {
                enabled = preferences.getBoolean("enable_analytics", true);
            }
        }
        return enabled;
    }
    
    /**
     * The three ad log methods share the AdMob category and reach each enabled back end through
     * logEvent.
     */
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
