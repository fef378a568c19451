package com.mivorio.dev694692.app776746;

/**
 * Singleton held by InstanceHolder for the third analytics slot, which is off.
 */
public final class OtherAnalyticsTracker {
    private OtherAnalyticsTracker() {
    }

    static final class InstanceHolder {
        static final OtherAnalyticsTracker INSTANCE = new OtherAnalyticsTracker();
    }
}
