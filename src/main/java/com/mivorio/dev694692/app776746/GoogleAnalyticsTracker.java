/*
 * Provides a lazily created singleton that wraps one GoogleAnalytics tracker for screen views and
 * events. init must succeed before the send methods act, since both need defaultTracker, and init
 * builds that tracker only while the static enabled flag is true. The call that first builds it
 * also copies the library opt-out into the enable_analytics preference and sets a 300-second local
 * dispatch period. It also installs an exception reporter that wraps the previous default handler.
 */
package com.mivorio.dev694692.app776746;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public final class GoogleAnalyticsTracker {
    /**
     * With these initial values init never builds a tracker and sendScreen never sends; both
     * fields are private and no method here assigns them.
     */
    private static boolean enabled;
    private static boolean disabled;
    GoogleAnalytics analyticsInstance;
    private Context appContext;
    private Tracker defaultTracker;
    
    static {
        GoogleAnalyticsTracker.enabled = false;
        GoogleAnalyticsTracker.disabled = true;
    }
    
    private GoogleAnalyticsTracker() {
    }
    
    public static GoogleAnalyticsTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    public static boolean isDisabled() {
        return GoogleAnalyticsTracker.disabled;
    }
    
    public final void init(final Context context) {
        // Read before any assignment. appContext is set only together with defaultTracker, so this
        // stays true until the first call that builds the tracker.
        final boolean firstInit = this.appContext == null;
        if (context != null && GoogleAnalyticsTracker.enabled) {
            this.appContext = context.getApplicationContext();
            this.analyticsInstance = GoogleAnalytics.getInstance(context);
            this.defaultTracker = this.analyticsInstance.getTracker("", "");
            this.defaultTracker.set("&aip", "1");
            this.defaultTracker.set("&av", "5.0.12");
        }
        if (firstInit && this.defaultTracker != null) {
            AnalyticsHelper.setPreferenceEnabled(this.appContext, !GoogleAnalytics.getInstance(this.appContext).getAppOptOut());
            GAServiceManager.getInstance().setLocalDispatchPeriod(300);
            // The current default handler is passed in, so the reporter wraps it rather than
            // discarding it.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(this.defaultTracker, GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler(), this.appContext));
        }
    }
    
    public final void sendScreen(final String name) {
        // Unlike sendEvent, this also requires disabled to be false.
        if (this.defaultTracker != null && GoogleAnalyticsTracker.enabled && !GoogleAnalyticsTracker.disabled) {
            this.defaultTracker.set("&cd", name);
            this.defaultTracker.send(MapBuilder.createAppView().build());
        }
    }
    
    public final void sendEvent(final String category, final String action, final String label, final Long value) {
        if (this.defaultTracker != null && GoogleAnalyticsTracker.enabled) {
            // A null label is replaced by the package name; value may stay null.
            this.defaultTracker.send(MapBuilder.createEvent(category, action, (label == null) ? "com.mivorio.dev694692.app776746" : label, value).build());
        }
    }
    
    /**
     * The JVM creates INSTANCE when InstanceHolder is first used, which happens on the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    private static final class InstanceHolder
    {
        public static final GoogleAnalyticsTracker INSTANCE;
        
        static {
            INSTANCE = new GoogleAnalyticsTracker();
        }
    }
}
