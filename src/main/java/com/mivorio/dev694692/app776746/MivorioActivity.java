/*
 * Base activity for the app's screens. onCreate calls the subclass's setContentView() hook first,
 * so the toolbar lookup here and a subclass's findViewById calls after super.onCreate see the
 * inflated layout. The toolbar then becomes the action bar if enabled, and Up is shown when
 * isParentReachable is true. Home presses go to the first name in getParentClassNamesArray.
 * onStart opens the Flurry and analytics sessions and onStop closes them.
 */
package com.mivorio.dev694692.app776746;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toolbar;

/**
 * Base of every screen: sets the content through the setContentView() hook, makes the layout's
 * toolbar the action bar, offers Up to the first parent class, and reports starts and stops to
 * analytics.
 */
public abstract class MivorioActivity extends Activity {

	protected abstract void setContentView();

	protected abstract boolean isToolbarEnabled();

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	public abstract String[] getParentClassNamesArray();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the findViewById below, or the toolbar would not be found.
		setContentView();

		if (isToolbarEnabled()) {
			Toolbar toolbar = findViewById(R.id.toolbar);
			// A layout without R.id.toolbar keeps whatever action bar the theme gives.
			if (toolbar != null) {
				setActionBar(toolbar);
			}
		}
		ActionBar actionBar = getActionBar();
		// getActionBar returns null when the theme has no action bar and no toolbar was set.
		if (actionBar != null && isParentReachable()) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	protected void setToolbarTitle(int titleId) {
		setTitle(titleId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home && isParentReachable()) {
			String[] parents = getParentClassNamesArray();
			if (parents != null && parents.length > 0) {
				// Only parents[0] is used. CLEAR_TOP closes the activities above an existing
				// instance of it in the task, and finish then removes this screen.
				Intent intent = new Intent().setClassName(this, parents[0]);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				return true;
			}
		}
		// Other items, and home presses when no parent is set, fall through to Activity's default.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.flurry.android.FlurryAgent.onStartSession(this);
		AnalyticsHelper.onActivityStart(this, getActivityTitleForAnalytics());
		FlurryAnalytics.trackPageView(getActivityTypeForAnalytics());
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsHelper.onActivityStop(this);
		FlurryAnalytics.endSession();
	}

	/**
	 * Tells whether an activity runs with a theme of the given family, such as "material".
	 */
	public static class ThemeChecker {
		public boolean check(Activity activity, String family) {
			// The application theme is the fallback when the activity declares none (theme 0) or
			// its info cannot be found.
			int theme = activity.getApplicationInfo().theme;
			try {
				int activityTheme = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme;
				if (activityTheme != 0) {
					theme = activityTheme;
				}
			} catch (PackageManager.NameNotFoundException e) {
				// the application's theme applies
			}
			// Matches by resource name, ignoring case. For example,
			// "android:style/Theme.Material.Light" contains "material", so it matches that family.
			return theme != 0 && activity.getResources().getResourceName(theme).toLowerCase().contains(family.toLowerCase());
		}
	}
}
