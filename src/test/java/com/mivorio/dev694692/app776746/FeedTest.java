/*
 * Drives YouTubeService through startService and TestSupport.runStartedServices, then reads back
 * what it stored for a channel through the items content provider, newest first. The tests check
 * which video ids, titles, publish times and thumbnail URLs each feed URL stores. They also check
 * that a reload updates rows in place, that it prunes only when asked and only when something
 * loaded, that each load broadcasts a start and an end carrying its URL, and that failures end in
 * a toast.
 */
package com.mivorio.dev694692.app776746;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
	/**
	 * Prefix for the feed URLs built in the tests; load passes each one to the service unchanged.
	 */
	private static final String API = "https://www.googleapis.com/youtube/v3/";
	private Application app;

	@Before
	public void useStandIn() throws Exception {
		// Runs before every test, so each test gets the same API setup and granted permissions.
		TestSupport.useApiStandIn();
		TestSupport.grantInstallPermissions();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Starts the service with the same three extras that the feed screen's refreshFeed sends, then
	 * runs it to completion before returning.
	 */
	private void load(long channelId, String url, boolean removeItemsNotInFeed) throws Exception {
		app.startService(new Intent(app, YouTubeService.class).putExtra("CHANNEL_ID", channelId).putExtra("URL", url)
				.putExtra("REMOVE_ITEMS_NOT_IN_FEED", removeItemsNotInFeed));
		TestSupport.runStartedServices();
	}

	/**
	 * Uses the same filter and order as the feed screen's query, so each list comes out newest
	 * first.
	 */
	private List<String> stored(long channelId, String column) {
		List<String> values = new ArrayList<>();
		try (Cursor c = app.getContentResolver().query(FeedContract.Items.contentUri, new String[] {column},
				"channel_id = ?", new String[] {String.valueOf(channelId)}, "published DESC")) {
			while (c.moveToNext()) {
				values.add(c.getString(0));
			}
		}
		return values;
	}

	@Test
	public void eachFeedKindStoresItsItems() throws Exception {
		load(1, app.getString(R.string.Youtube168392_youtube_feed_url), false);
		load(2, app.getString(R.string.Youtube168393_youtube_feed_url), false);
		load(3, app.getString(R.string.Youtube168398_youtube_feed_url), false);

		List<String> kitchen = Arrays.asList("kitchen0003", "kitchen0002", "kitchen0001");
		// Two different feed URLs store the same three ids. The third feed's ids, titles and times
		// come back in descending publish order.
		assertEquals(kitchen, stored(1, FeedContract.Items.VIDEO_ID));
		assertEquals(kitchen, stored(2, FeedContract.Items.VIDEO_ID));
		assertEquals(Arrays.asList("garden00002", "garden00001"), stored(3, FeedContract.Items.VIDEO_ID));
		assertEquals(Arrays.asList("Autumn garden work", "Planting tomatoes"), stored(3, FeedContract.Items.TITLE));
		assertEquals(Arrays.asList("2026-09-25T09:30:00Z", "2026-08-11T09:30:00Z"), stored(3, FeedContract.Items.PUBLISHED));
		String thumbnail = stored(3, FeedContract.Items.THUMBNAIL_URL).get(0);
		// The expected thumbnail is built from the API base property, so it follows whatever that
		// property holds.
		assertEquals(System.getProperty(FeedLoader.API_BASE_PROPERTY) + "/thumbnails/garden00002.png", thumbnail);
	}

	@Test
	public void reloadUpdatesWithoutDoublingAndPrunesWhatTheFeedDropped() throws Exception {
		String url = API + "search?part=snippet&maxResults=3&q=travel";
		load(5, url, false);
		// After the first load, the test renames one stored item and inserts an item for channel 5
		// that the feed never returns.
		ContentValues old = new ContentValues();
		old.put(FeedContract.Items.TITLE, "old title");
		app.getContentResolver().update(FeedContract.Items.contentUri, old, "video_id = ?", new String[] {"travel00002"});
		old.put(FeedContract.Items.CHANNEL_ID, 5);
		old.put(FeedContract.Items.VIDEO_ID, "gone0000001");
		old.put(FeedContract.Items.PUBLISHED, "2026-12-01T00:00:00Z");
		old.put(FeedContract.Items.LAST_UPDATE, "2026-01-01 00:00:00.000");
		app.getContentResolver().insert(FeedContract.Items.contentUri, old);

		// A reload without pruning keeps the extra item, which sorts first by its later publish
		// time. It also writes the feed's title back over the renamed row instead of adding a
		// second row.
		load(5, url, false);
		assertEquals(Arrays.asList("gone0000001", "travel00002", "travel00001"), stored(5, FeedContract.Items.VIDEO_ID));
		assertEquals("Night trains", stored(5, FeedContract.Items.TITLE).get(1));

		// With pruning on, only the item missing from the feed is removed.
		load(5, url, true);
		assertEquals(Arrays.asList("travel00002", "travel00001"), stored(5, FeedContract.Items.VIDEO_ID));

		// A refresh that loads nothing, here offline, prunes nothing.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		load(5, url, true);
		assertEquals(Arrays.asList("travel00002", "travel00001"), stored(5, FeedContract.Items.VIDEO_ID));
	}

	@Test
	public void startAndEndOfEachLoadAreBroadcast() throws Exception {
		String url = app.getString(R.string.Youtube168394_youtube_feed_url);
		load(6, url, false);
		// Exactly two broadcasts are expected, the start before the end.
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		assertEquals(2, broadcasts.size());
		assertEquals("com.mivorio.dev694692.app776746.intent.action.FEED_STARTING", broadcasts.get(0).getAction());
		assertEquals(url, broadcasts.get(0).getStringExtra("URL"));
		assertEquals("com.mivorio.dev694692.app776746.intent.action.FEED_PROCESSED", broadcasts.get(1).getAction());
		assertEquals(url, broadcasts.get(1).getStringExtra("URL"));

		// Destroyed once it stopped itself, the service ends its worker thread.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// IntentService names its worker thread after the service class. Joining with a
			// timeout and then checking isAlive proves that the thread ended.
			if (thread.getName().equals("IntentService[YouTubeService]")) {
				thread.join(5000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void failuresToastTheirMessage() throws Exception {
		// An unsupported feed address, a 404 whose message is passed through, and a channel that
		// does not exist each give their own code and text.
		load(7, API + "videos?part=snippet&id=kitchen0001", false);
		assertEquals("Feed error 51: this feed address is not supported", ShadowToast.getTextOfLatestToast());

		load(7, API + "playlistItems?part=snippet&playlistId=UUnone", false);
		assertEquals("Feed error 404: The playlist UUnone was not found.", ShadowToast.getTextOfLatestToast());

		load(7, API + "channels?part=contentDetails&id=UCnone", false);
		assertEquals("Feed error 54: the channel was not found", ShadowToast.getTextOfLatestToast());

		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the load ends with the connection toast and stores nothing for
		// channel 7.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		load(7, app.getString(R.string.Youtube168392_youtube_feed_url), false);
		assertEquals(app.getString(R.string.no_data_connection), ShadowToast.getTextOfLatestToast());
		assertEquals(0, stored(7, FeedContract.Items.VIDEO_ID).size());
	}
}
