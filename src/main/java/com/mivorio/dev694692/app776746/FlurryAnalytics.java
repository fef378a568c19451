package com.mivorio.dev694692.app776746;

import java.util.HashMap;
import java.util.Map;

/**
 * Every call is gated on com.flurry.android.a.a() returning true; otherwise nothing is sent.
 */
public final class FlurryAnalytics {
    public static void trackPageView(final String s) {
        if (com.flurry.android.a.a()) {
            final Map<String, String> map = new HashMap<String, String>();
            map.put("package_name", "com.mivorio.dev694692.app776746");
            // activity_type is omitted for a null or empty argument, so only package_name is sent.
            if (s != null && !s.equals("")) {
                map.put("activity_type", s);
            }
            com.flurry.android.a.a("page_view", map);
        }
    }
    
    public static boolean isSessionActive() {
        return com.flurry.android.a.a();
    }
    
    public static void endSession() {
        if (com.flurry.android.a.a()) {
            com.flurry.android.a.b();
        }
    }
    
    public static void trackBannerAd() {
        if (com.flurry.android.a.a()) {
            final Map<String, String> map = new HashMap<String, String>();
            map.put("package_name", "com.mivorio.dev694692.app776746");
            com.flurry.android.a.a("banner_ad", map);
        }
    }
}
