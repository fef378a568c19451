/*
 * Preference screen loaded from R.xml.preferences. The listener passes the inverse of the new
 * "enable_analytics" value, so switching analytics off calls handlePreferenceChange with true.
 * Returning true lets the preference save the change.
 */
package com.mivorio.dev694692.app776746;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * Settings: the analytics switch. A change opts Google Analytics out or back in.
 */
@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		findPreference("enable_analytics").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// The cast assumes a two-state preference; a preference whose value is not a
				// Boolean would throw ClassCastException.
				AnalyticsHelper.handlePreferenceChange(SettingsActivity.this, !(Boolean) newValue);
				return true;
			}
		});
	}
}
