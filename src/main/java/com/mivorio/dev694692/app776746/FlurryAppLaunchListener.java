/*
 * Each time a Flurry session starts, adds the package name as a session property and logs an
 * app_launch event that carries the same value.
 */
package com.mivorio.dev694692.app776746;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;

final class FlurryAppLaunchListener implements FlurryAgentListener
{
    @Override
    public final void onSessionStarted() {
        FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev694692.app776746");
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("package_name", "com.mivorio.dev694692.app776746");
        FlurryAgent.logEvent("app_launch", hashMap);
    }
}
