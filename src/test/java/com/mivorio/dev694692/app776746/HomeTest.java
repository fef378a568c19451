/*
 * Checks the home screen and its analytics wiring under Robolectric. One test taps every home
 * entry, starts the screen each tap launches and compares that screen's titles with the entry
 * text; the last entry leaves the app with a market link instead. Other tests check the up button
 * and the settings switch that opts analytics out and back in. The last two check that a screen's
 * start and stop reach the EasyTracker, GAServiceManager and FlurryAgent objects the tests read
 * directly, and that a hit after the session timeout starts a new session.
 */
package com.mivorio.dev694692.app776746;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Test
	public void homeListsAndOpensEveryEntry() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.list);
		// There are fourteen entries; the last one is the store link checked inside the loop.
		assertEquals(14, list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			// A null view still reaches the item click listener, which is all the test needs.
			list.performItemClick(null, i, i);
			Intent next = shadowOf(home).getNextStartedActivity();
			if (i == list.getCount() - 1) {
				assertEquals("market://details?id=com.mivorio.dev694692.app776746", next.getDataString());
				continue;
			}
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(type, next).setup().get();
			// Both the window title and the action bar title must equal the entry's text.
			assertEquals(list.getItemAtPosition(i), screen.getTitle().toString());
			assertEquals(list.getItemAtPosition(i), screen.getActionBar().getTitle().toString());
		}
	}

	@Test
	public void upFromAScreenReturnsHome() {
		Facebook64744 page = Robolectric.buildActivity(Facebook64744.class).setup().get();
		// On an inner screen, up starts the home screen and finishes the current one. On home
		// itself the item is not handled and nothing starts.
		assertTrue(shadowOf(page).clickMenuItem(android.R.id.home));
		assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertFalse(shadowOf(home).clickMenuItem(android.R.id.home));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void settingsSwitchOptsAnalyticsOutAndBackIn() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.settings);
		Intent next = shadowOf(home).getNextStartedActivity();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
		ListView list = (ListView) settings.findViewById(android.R.id.list);

		// Row 0 is the analytics switch. Tapping it twice returns to the starting state, checked
		// through both the library's opt-out and AnalyticsHelper.
		list.performItemClick(null, 0, 0);
		assertTrue(GoogleAnalytics.getInstance(settings).getAppOptOut());
		assertFalse(AnalyticsHelper.isAnalyticsEnabled(settings));

		list.performItemClick(null, 0, 0);
		assertFalse(GoogleAnalytics.getInstance(settings).getAppOptOut());
		assertTrue(AnalyticsHelper.isAnalyticsEnabled(settings));
	}

	@Test
	public void screenStartAndStopReachAnalytics() {
		// Resets the hit queue, the Flurry events, the Flurry session and the active count,
		// because these shared objects keep state between tests.
		List<Map<String, String>> hits = GAServiceManager.getInstance().pending;
		hits.clear();
		FlurryAgent.events.clear();
		FlurryAgent.onEndSession();
		EasyTracker.getInstance(RuntimeEnvironment.getApplication()).activitiesActive = 0;

		ActivityController<Youtube168397> screen = Robolectric.buildActivity(Youtube168397.class).setup();
		// The newest hit is the screen view, named by the screen's canonical class name.
		Map<String, String> hit = hits.get(hits.size() - 1);
		assertEquals("appview", hit.get("&t"));
		assertEquals(Youtube168397.class.getCanonicalName(), hit.get("&cd"));
		assertEquals(1, EasyTracker.getInstance(screen.get()).activitiesActive);
		// The session start calls FlurryAppLaunchListener, then the screen's page view follows.
		assertEquals("app_launch", FlurryAgent.events.get(0).name);
		assertEquals("page_view", FlurryAgent.events.get(1).name);
		assertEquals("YouTube", FlurryAgent.events.get(1).params.get("activity_type"));

		// Stopping the only active screen brings the count back to zero and ends the Flurry
		// session.
		screen.stop();
		assertEquals(0, EasyTracker.getInstance(screen.get()).activitiesActive);
		assertFalse(FlurryAnalytics.isSessionActive());
	}

	@Test
	public void firstHitAfterTheSessionTimeoutStartsASession() {
		EasyTracker ga = EasyTracker.getInstance(RuntimeEnvironment.getApplication());
		// A one-element array lets the lambda read a clock that the test advances by hand.
		long[] now = {1000000L};
		ga.clock = () -> now[0];
		ga.isInForeground = false;
		ga.activitiesActive = 0;
		ga.lastOnStopTime = 0;
		List<Map<String, String>> hits = GAServiceManager.getInstance().pending;

		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		assertEquals("start", hits.get(hits.size() - 1).get("&sc"));

		// Back within the timeout: the same session goes on.
		home.pause().stop();
		// Runs the tracker's timer task at once, instead of waiting for it after stop.
		ga.timerTask.run();
		// Half the timeout: the resumed screen's hit carries no session control value.
		now[0] += ga.sessionTimeout / 2;
		home.restart().resume();
		assertNull(hits.get(hits.size() - 1).get("&sc"));

		home.pause().stop();
		ga.timerTask.run();
		// One unit past the timeout, so the next hit is marked as a session start.
		now[0] += ga.sessionTimeout + 1;
		home.restart().resume();
		assertEquals("start", hits.get(hits.size() - 1).get("&sc"));
	}
}
