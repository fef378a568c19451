/*
 * Backs a feed screen. onCreate finds or inserts the channel row for getFeedUrl(), lists that
 * channel's items from FeedContract newest first, and registers a receiver for the feed-processed
 * broadcast. onPostCreate then asks YouTubeService to load the feed unless this channel has been
 * loaded before, and the refresh menu item always forces a load. When a broadcast for the same URL
 * arrives, the receiver hides the refresh indicator and swaps in a fresh cursor. Tapping a row
 * opens the vnd.youtube: link for the video id, with the web watch address as a fallback.
 */
package com.mivorio.dev694692.app776746;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;

/**
 * Lists the stored items of one feed, newest first, and has YouTubeService load the feed on the
 * first open and on every refresh.
 */
public abstract class YouTubeActivityBase extends MivorioActivity {
	/**
	 * Name of a preferences file keyed by channel id. refreshFeed only tests whether this
	 * channel's key exists, so the automatic first load repeats on every open until some entry for
	 * the channel is stored.
	 */
	static final String REFRESH_DATES = "com.mivorio.dev694692.app776746.YouTubeRefreshDates";

	/**
	 * Row id in the channels table. It is set in onCreate before the adapter is built, because
	 * queryItems and refreshFeed both filter on it.
	 */
	private long channelId;
	private CursorAdapter adapter;

	/**
	 * The URL extra is compared so that a broadcast for another screen's feed leaves this list
	 * alone. changeCursor also closes the previous cursor.
	 */
	private final BroadcastReceiver feedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (getFeedUrl().equals(intent.getStringExtra("URL"))) {
				hideRefreshIndicator();
				adapter.changeCursor(queryItems());
			}
		}
	};

	protected abstract String getFeedUrl();

	protected abstract AspectRatioHelper createAspectRatioHelper();

	protected abstract void hideRefreshIndicator();

	protected abstract void showRefreshIndicator();

	public abstract ItemBindingUtils getItemBindingUtils();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before queryItems below, which filters on channelId.
		channelId = findOrCreateChannel(getFeedUrl());

		final AspectRatioHelper aspectRatioHelper = createAspectRatioHelper();
		adapter = new CursorAdapter(this, queryItems(), 0) {
			@Override
			public View newView(Context context, Cursor cursor, ViewGroup parent) {
				View row = LayoutInflater.from(context).inflate(R.layout.youtube_item, parent, false);
				// The ratio is applied once per inflated row, because rows are later reused
				// through bindView.
				aspectRatioHelper.apply(row.findViewById(R.id.thumbnail));
				return row;
			}

			@Override
			public void bindView(View view, Context context, Cursor cursor) {
				getItemBindingUtils().bindItem(view, cursor);
			}
		};
		ListView list = findViewById(R.id.list);
		list.setEmptyView(findViewById(R.id.empty));
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItem returns the adapter's cursor moved to this position, so the id is read
				// at once and the cursor is not kept.
				Cursor item = (Cursor) adapter.getItem(position);
				String videoId = item.getString(item.getColumnIndexOrThrow(FeedContract.Items.VIDEO_ID));
				IntentUtils.openUrlWithFallback(YouTubeActivityBase.this, "vnd.youtube:" + videoId,
						"https://www.youtube.com/watch?v=" + videoId);
			}
		});

		IntentFilter filter = new IntentFilter("com.mivorio.dev694692.app776746.intent.action.FEED_PROCESSED");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// The overload that takes flags exists from API 33. RECEIVER_NOT_EXPORTED keeps broadcasts
		// from other apps out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(feedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(feedReceiver, filter);
		}
	}

	/**
	 * Runs after the screen's own onCreate has found its refresh indicator.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		refreshFeed(false);
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate. changeCursor(null) closes the last cursor the
		// adapter held.
		unregisterReceiver(feedReceiver);
		adapter.changeCursor(null);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			refreshFeed(true);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Has YouTubeService load the feed when forced, or when it has never loaded this channel.
	 */
	protected void refreshFeed(boolean force) {
		// Example: with force false and no key for channel 5, the service starts. Once a key
		// exists, only the menu's refresh loads again.
		if (force || !getSharedPreferences(REFRESH_DATES, MODE_PRIVATE).contains(String.valueOf(channelId))) {
			showRefreshIndicator();
			Intent intent = new Intent(this, YouTubeService.class);
			intent.putExtra("CHANNEL_ID", channelId);
			intent.putExtra("URL", getFeedUrl());
			// Asks the service to delete stored items that the new feed no longer holds.
			intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", true);
			startService(intent);
		}
	}

	private Cursor queryItems() {
		return getContentResolver().query(FeedContract.Items.contentUri, null, "channel_id = ?",
				new String[] {String.valueOf(channelId)}, FeedContract.Items.PUBLISHED + " DESC");
	}

	/**
	 * The URL is looked up first, so reopening a screen reuses one channel row. Otherwise a row is
	 * inserted and its id is taken from the returned URI.
	 */
	private long findOrCreateChannel(String url) {
		Cursor cursor = getContentResolver().query(FeedContract.Channels.contentUri, new String[] {FeedContract.Channels._ID},
				"url = ?", new String[] {url}, null);
		try {
			if (cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} finally {
			// Runs even on the early return above, so the cursor is closed on both paths.
			cursor.close();
		}
		ContentValues values = new ContentValues();
		values.put(FeedContract.Channels.URL, url);
		return ContentUris.parseId(getContentResolver().insert(FeedContract.Channels.contentUri, values));
	}
}
