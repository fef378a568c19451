package com.mivorio.dev694692.app776746;

import java.util.HashMap;

/**
 * Sends package_name twice: through the two-string call and inside the app_launch map.
 */
final class FlurryAppLaunchListener implements com.flurry.android.b
{
    @Override
    public final void a() {
        com.flurry.android.a.a("package_name", "com.mivorio.dev694692.app776746");
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("package_name", "com.mivorio.dev694692.app776746");
        com.flurry.android.a.a("app_launch", hashMap);
    }
}
