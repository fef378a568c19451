package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the support preference library's PreferenceManager: getDefaultSharedPreferences
 * hands on to the framework's default SharedPreferences.
 */
public class PreferenceManager {
    @SuppressWarnings("deprecation")
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }
}
