package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flurry analytics agent, FlurryAgent. It sends nothing: the session state, the
 * properties and the events it is given stay in memory.
 */
public final class FlurryAgent {
    public static final class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }
    }

    public static final Map<String, String> properties = new HashMap<>();
    public static final List<Event> events = new ArrayList<>();
    private static FlurryAgentListener launchListener;
    private static boolean sessionActive;

    /** Sets the listener that a session start calls. */
    public static void setFlurryAgentListener(FlurryAgentListener listener) {
        launchListener = listener;
    }

    /** Starts a session when none is active. */
    public static void onStartSession(Context context) {
        if (!sessionActive) {
            sessionActive = true;
            if (launchListener != null) {
                launchListener.onSessionStarted();
            }
        }
    }

    /** Whether a session is active. */
    public static boolean isSessionActive() {
        return sessionActive;
    }

    /** Ends the session. */
    public static void onEndSession() {
        sessionActive = false;
    }

    public static void addSessionProperty(String key, String value) {
        properties.put(key, value);
    }

    /** Logs an event. */
    public static void logEvent(String event, Map<String, String> params) {
        events.add(new Event(event, params));
    }
}
