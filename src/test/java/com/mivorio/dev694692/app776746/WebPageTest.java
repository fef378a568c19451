/*
 * Tests how the web page screen's WebViewClient routes links: ordinary ones stay in the WebView,
 * special schemes leave as intents with cleaned data or end in a toast when no app takes them,
 * about:blank replays the last link, and app links open a named screen. It also covers loading the
 * configured address, the refresh item and the denied geolocation prompt. Each test calls the
 * client directly, not through page loads.
 */
package com.mivorio.dev694692.app776746;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
	private Facebook64744 page;
	private WebView webView;
	private WebViewClient client;

	@Before
	public void openPage() {
		page = Robolectric.buildActivity(Facebook64744.class).setup().get();
		webView = (WebView) page.findViewById(R.id.webView1);
		client = shadowOf(webView).getWebViewClient();
	}

	@Test
	public void loadsTheConfiguredAddressAndRefreshReloads() {
		assertEquals(page.getString(R.string.Facebook64744_webview_content), shadowOf(webView).getLastLoadedUrl());
		assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
		assertEquals(1, shadowOf(webView).getReloadInvocations());
	}

	@Test
	public void specialSchemesLeaveForTheirAppWithTheCleanedLink() {
		String[][] cases = {
			// link, action, cleaned link, toast when no app takes it
			{"tel://555%20123 ", Intent.ACTION_DIAL, "tel:555123", page.getString(R.string.dialer_not_available)},
			{"mailto:ann%40example.com ", Intent.ACTION_VIEW, "mailto:ann@example.com", page.getString(R.string.no_email_clients_configured)},
			{"geo:0,0?q=Main%20Street", Intent.ACTION_VIEW, "geo:0,0?q=Main Street", page.getString(R.string.no_app_found_to_open_map_location)},
			{"market://details?id=com.example%20#reviews", Intent.ACTION_VIEW, "market://details?id=com.example", page.getString(R.string.no_app_found_to_open_market_link)},
			{"vnd.youtube:abc123 ", Intent.ACTION_VIEW, "vnd.youtube:abc123", page.getString(R.string.no_app_found_to_open_url)},
		};
		for (String[] c : cases) {
			assertTrue(c[0], client.shouldOverrideUrlLoading(webView, c[0]));
			Intent sent = shadowOf(page).getNextStartedActivity();
			assertEquals(c[0], c[1], sent.getAction());
			assertEquals(c[0], c[2], sent.getDataString());
		}

		// From here Robolectric starts no activity that nothing resolves, and nothing resolves
		// these links, so each call must still return true and leave the case's own message as the
		// latest toast.
		shadowOf(page.getApplication()).checkActivities(true);
		for (String[] c : cases) {
			assertTrue(c[0], client.shouldOverrideUrlLoading(webView, c[0]));
			assertEquals(c[0], c[3], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void ordinaryLinkStaysAndAboutBlankReplaysTheLastUrl() {
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/news"));
		assertNull(shadowOf(page).getNextStartedActivity());

		// The client kept the last link it let through, and about:blank loads it again.
		assertTrue(client.shouldOverrideUrlLoading(webView, "about:blank"));
		assertEquals("https://example.com/news", shadowOf(webView).getLastLoadedUrl());

		// A special link that landed on about:blank is handed on again.
		client.shouldOverrideUrlLoading(webView, "tel:555");
		// Drains the dialer intent so the next assertion sees only what about:blank starts.
		shadowOf(page).getNextStartedActivity();
		assertTrue(client.shouldOverrideUrlLoading(webView, "about:blank"));
		assertEquals("tel:555", shadowOf(page).getNextStartedActivity().getDataString());
	}

	@Test
	public void appLinkOpensTheNamedScreenOrToasts() {
		assertTrue(client.shouldOverrideUrlLoading(webView, "mivorio://Youtube168392"));
		assertEquals(Youtube168392.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		// A name that matches no screen starts nothing, and the toast names the whole link.
		assertTrue(client.shouldOverrideUrlLoading(webView, "mivorio://Nothing"));
		assertNull(shadowOf(page).getNextStartedActivity());
		assertEquals(page.getString(R.string.failed_to_open_url, "mivorio://Nothing"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void geolocationPromptIsDenied() {
		// Starts as true so the test fails both when the callback is never called and when it
		// allows.
		boolean[] answer = {true};
		shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
				new GeolocationPermissions.Callback() {
					@Override
					public void invoke(String origin, boolean allow, boolean retain) {
						answer[0] = allow;
					}
				});
		assertFalse(answer[0]);
	}
}
