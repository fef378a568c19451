package com.flurry.android;

/**
 * Stand-in for the Flurry agent's session listener, FlurryAgentListener: onSessionStarted() runs
 * when a session starts.
 */
public interface FlurryAgentListener {
    void onSessionStarted();
}
