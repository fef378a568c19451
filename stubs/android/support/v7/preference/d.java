package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stand-in for the support preference library's PreferenceManager (obfuscated name kept): a()
 * hands on to the framework's default SharedPreferences.
 */
public class d {
    @SuppressWarnings("deprecation")
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
