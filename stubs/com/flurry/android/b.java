package com.flurry.android;

/**
 * Stand-in for the Flurry agent's session listener (obfuscated name kept): a() runs when a session
 * starts.
 */
public interface b {
    void a();
}
