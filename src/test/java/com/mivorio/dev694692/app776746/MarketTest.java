/*
 * Tests Market240318.runIntent, which opens the store link built from the Market240318_sublink
 * string. withSublink serves a chosen sublink through a wrapped context. open runs the intent
 * twice: first as started freely, then with Robolectric's activity checking on and only the
 * fallback address registered. The tests check the store address and fallback address for each
 * manufacturer, the cases that open nothing, and the analytics hits the call sends.
 */
package com.mivorio.dev694692.app776746;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;

import com.google.analytics.tracking.android.GAServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	/** The app with another Market240318_sublink. */
	private Context withSublink(final String sublink) {
		// Built on the app's own assets with only this one string changed, so every other lookup
		// still reads the app's values.
		final Resources base = app.getResources();
		final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
			@Override
			public String getString(int id) {
				return id == R.string.Market240318_sublink ? sublink : super.getString(id);
			}
		};
		return new ContextWrapper(app) {
			@Override
			public Context getApplicationContext() {
				// Returning the wrapper keeps any code that switches to the application context on
				// the swapped resources.
				return this;
			}

			@Override
			public Resources getResources() {
				return resources;
			}
		};
	}

	/** Opens the store link and returns the addresses opened, first with the store app, then without. */
	private String[] open(String sublink, String fallback) {
		new Market240318().runIntent(withSublink(sublink));
		// Activity checking is still off here, so the first start succeeds whatever the address
		// is.
		String withApp = shadowOf(app).getNextStartedActivity().getDataString();
		// With checking on, an intent that no registered activity resolves cannot start. The
		// second run can therefore only open the one fallback address registered on the next line.
		shadowOf(app).checkActivities(true);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(fallback)), new ResolveInfo());
		new Market240318().runIntent(withSublink(sublink));
		Intent withoutApp = shadowOf(app).getNextStartedActivity();
		// Checking is turned off again so that later opens and tests start freely.
		shadowOf(app).checkActivities(false);
		// A null second entry means the fallback was not started either.
		return new String[] {withApp, withoutApp == null ? null : withoutApp.getDataString()};
	}

	@Test
	public void eachStoreOpensItsAddressAndFallsBack() {
		String[][] cases = {
			// manufacturer, sublink, store address, fallback address
			{"Google", "details?id=com.example", "market://details?id=com.example", "http://play.google.com/store/apps/details?id=com.example"},
			{"Google", "developer?id=Example", "market://developer?id=Example", "http://play.google.com/store/apps/developer?id=Example"},
			{"Google", "dev?id=123", "market://dev?id=123", "https://play.google.com/store/apps/dev?id=123"},
			{"Google", "search?q=example", "market://search?q=example", "http://play.google.com/store/search?q=example"},
			{"Amazon", "details?id=com.example&hl=en", "amzn://apps/com.example", "http://www.amazon.com/gp/mas/dl/com.example"},
			{"samsung", "details?id=com.example", "samsungapps://ProductDetail/com.example", "samsungapps://ProductDetail/com.example"},
		};
		for (String[] c : cases) {
			// The manufacturer chooses which store's addresses the case expects. In the last case
			// the store address and the fallback are the same.
			ShadowBuild.setManufacturer(c[0]);
			String[] opened = open(c[1], c[3]);
			// The sublink is passed as the failure message, so a failure names the case that
			// broke.
			assertEquals(c[1], c[2], opened[0]);
			assertEquals(c[1], c[3], opened[1]);
		}
	}

	@Test
	public void amazonWithoutPackageIdToastsAndSamsungDoesNothing() {
		ShadowBuild.setManufacturer("Amazon");
		// A dev link holds no package id. For this manufacturer nothing starts and the error toast
		// shows; for the second manufacturer nothing starts at all.
		new Market240318().runIntent(withSublink("dev?id=123"));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());

		ShadowBuild.setManufacturer("samsung");
		new Market240318().runIntent(withSublink("dev?id=123"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void eventAndScreenViewReachAnalyticsAndAreDispatched() {
		GAServiceManager.getInstance().pending.clear();
		GAServiceManager.getInstance().dispatched.clear();
		// The plain app context supplies the app's own sublink.
		new Market240318().runIntent(app);

		// Both hits are dispatched within runIntent, the event before the screen view.
		assertEquals(0, GAServiceManager.getInstance().pending.size());
		assertEquals(2, GAServiceManager.getInstance().dispatched.size());
		Map<String, String> event = GAServiceManager.getInstance().dispatched.get(0);
		assertEquals("event", event.get("&t"));
		assertEquals("Market", event.get("&ec"));
		assertEquals("market://details?id=com.mivorio.dev694692.app776746", event.get("&ea"));
		assertEquals("Google Play", event.get("&el"));
		Map<String, String> screen = GAServiceManager.getInstance().dispatched.get(1);
		assertEquals("appview", screen.get("&t"));
		assertEquals("Market", screen.get("&cd"));
	}
}
