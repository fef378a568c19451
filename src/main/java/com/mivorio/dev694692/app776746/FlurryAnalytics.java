/*
 * Wraps FlurryAgent to log page-view and banner-ad events, each tagged with the app's package
 * name, and to report on or end the current session.
 */
package com.mivorio.dev694692.app776746;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Every call is gated on FlurryAgent.isSessionActive() returning true; otherwise nothing is sent.
 */
public final class FlurryAnalytics {
    public static void trackPageView(final String s) {
        if (FlurryAgent.isSessionActive()) {
            final Map<String, String> map = new HashMap<String, String>();
            map.put("package_name", "com.mivorio.dev694692.app776746");
            // A null or empty s leaves out activity_type, so the event then carries only
            // package_name.
            if (s != null && !s.equals("")) {
                map.put("activity_type", s);
            }
            FlurryAgent.logEvent("page_view", map);
        }
    }
    
    public static boolean isSessionActive() {
        return FlurryAgent.isSessionActive();
    }
    
    public static void endSession() {
        if (FlurryAgent.isSessionActive()) {
            FlurryAgent.onEndSession();
        }
    }
    
    public static void trackBannerAd() {
        if (FlurryAgent.isSessionActive()) {
            final Map<String, String> map = new HashMap<String, String>();
            map.put("package_name", "com.mivorio.dev694692.app776746");
            FlurryAgent.logEvent("banner_ad", map);
        }
    }
}
