/*
 * Refreshes one YouTube feed for each incoming intent on the IntentService worker thread. It reads
 * the channel id and feed URL from the extras, broadcasts a starting notice and stores the
 * channel's refresh time in shared preferences. It then checks connectivity and hands the URL to a
 * FeedLoader method chosen by the URL's last path segment. Failures appear as toasts posted
 * through a Handler made in onCreate. After a successful load with REMOVE_ITEMS_NOT_IN_FEED set,
 * it deletes that channel's older items before broadcasting that processing is finished.
 */
package com.mivorio.dev694692.app776746;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

public class YouTubeService extends IntentService {
	private long channelId = -1;
	private String feedUrl = "";
    /**
     * Static, so the count outlives single intents; it rises before a load, falls after it, and
     * the finished broadcast is sent only when it is back at zero.
     */
    private static int activeFeedCount = 0;
    private Handler handler = null;

	public YouTubeService() {
		super("YouTubeService");
	}
	
	/**
	 * A special Runnable that's used to post toasts back to the main thread.
	 */
	private static final class ToastRunnable implements Runnable {
		private final String message;
		private final Context context;
		
		public ToastRunnable(String message, Context context) {
			this.message = message;
			// Only the application context is kept, so a queued toast holds no reference to the
			// service.
			this.context = context.getApplicationContext();
		}
		
	    @Override
	    public final void run() {
	    	if (context != null) {
	    		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
	    		toast.show();
	    	}
	    }
	}
	
	/**
	 * Called from the worker thread, so the toast is posted to the main-thread handler; nothing is
	 * shown if the handler is null.
	 */
	private void showToast(String message) {
		if (handler != null) {
			handler.post(new ToastRunnable(message, getApplicationContext()));
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		// onCreate runs on the main thread, so this handler is bound to the main looper rather
		// than the worker thread.
		handler = new Handler();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		feedUrl = "";
		if (bundle != null) {
			// getLong gives 0 when the extra is absent, replacing the -1 default.
			channelId = bundle.getLong("CHANNEL_ID");
			feedUrl = bundle.getString("URL");
			
			// Send a notification to listeners that we are starting to process this feed
			Intent startingIntent = new Intent();
			startingIntent.setAction("com.mivorio.dev694692.app776746.intent.action.FEED_STARTING");
			startingIntent.addCategory(Intent.CATEGORY_DEFAULT);
			startingIntent.putExtra("URL", feedUrl);
			startingIntent.putExtra("STARTING", true);
			sendBroadcast(startingIntent);
			
			activeFeedCount++;

		    // Taken before loading; after a successful load the prune step below deletes this
		    // channel's items whose last_update is earlier.
		    String lastUpdate = TimeUtils.getCurrentTimestamp();

		    // Record the refresh time of this channel
			String channelIdString = String.valueOf(channelId);
		    // Keyed by the channel id as text, so channel 42 maps "42" to the timestamp taken
		    // above.
		    SharedPreferences sharedPrefs = getSharedPreferences("com.mivorio.dev694692.app776746.YouTubeRefreshDates", MODE_PRIVATE);
		    if (sharedPrefs != null) {
		    	SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
		    	if (prefsEditor != null) {
			    	prefsEditor.putString(channelIdString, lastUpdate);
					prefsEditor.commit();
		    	}
		    }
			
			boolean succeeded = false;
			
			ContentResolver resolver = getContentResolver();

			boolean hasConnection;
			// When NetworkUtils.isLocalUrl accepts this fixed URL, the connectivity check is
			// skipped.
			if (NetworkUtils.isLocalUrl("http://www.youtube.com/")) {
				hasConnection = true;
			} else {
				// The permission lookup is done once and cached
				if (!NetworkUtils.permissionChecked) {
					// Without the permission isConnected stays false and no load is tried.
					NetworkUtils.hasNetworkStatePermission = getApplicationContext()
							.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
					// The flags are static in NetworkUtils, so later intents reuse the result.
					NetworkUtils.permissionChecked = true;
				}
				boolean isConnected = false;
				if (NetworkUtils.hasNetworkStatePermission) {
					ConnectivityManager networkStateManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetwork = networkStateManager.getActiveNetworkInfo();
					if (activeNetwork != null) {
						isConnected = activeNetwork.isConnected();
					}
				}
				hasConnection = isConnected;
			}

			if (hasConnection) {
				FeedLoader feedWork = new FeedLoader(this);
				// A null or empty URL or a missing API key leaves succeeded false, so the toast
				// shows the loader's errorMessage.
				if (feedUrl != null && !feedUrl.equals("") && feedWork.apiKey != null) {
					Uri uri = Uri.parse(feedUrl);
					if (uri != null) {
						// The kind of request is chosen by the last path segment of the feed URL
						String lastPathSegment = uri.getLastPathSegment();
						// getLastPathSegment ignores the query, so a path ending in /search?q=cats
						// gives "search".
						if ("channels".equals(lastPathSegment)) {
							succeeded = feedWork.loadChannels(uri, channelId, resolver);
						} else if ("playlistItems".equals(lastPathSegment)) {
							succeeded = feedWork.loadPlaylistItems(uri, channelId, resolver);
						} else if ("search".equals(lastPathSegment)) {
							succeeded = feedWork.loadSearchResults(uri, channelId, resolver);
						} else {
							feedWork.setErrorCode(FeedLoader.ERROR_UNSUPPORTED_FEED);
							succeeded = false;
						}
					}
				}
				if (!succeeded) {
					showToast(feedWork.errorMessage);
				}
			} else {
				showToast(getString(R.string.no_data_connection));
			}
			
			activeFeedCount--;

		    // The flag defaults to false, and pruning never follows a failed load, so existing
		    // items survive an incomplete fetch.
		    if (succeeded && bundle.getBoolean("REMOVE_ITEMS_NOT_IN_FEED", false)) {
		    	String selectionCriteria = "channel_id= ? AND last_update < ?";
		    	String[] selectionArgs = {channelIdString, lastUpdate};
		    	resolver.delete(FeedContract.Items.contentUri, selectionCriteria, selectionArgs);
		    }
		    
			if (activeFeedCount == 0) {
				// Send a notification to listeners that all feeds are now processed 
				Intent completeIntent = new Intent();
				completeIntent.setAction("com.mivorio.dev694692.app776746.intent.action.FEED_PROCESSED");
				completeIntent.addCategory(Intent.CATEGORY_DEFAULT);
				completeIntent.putExtra("URL", feedUrl);
				completeIntent.putExtra("STARTING", false);
				sendBroadcast(completeIntent);
			}
		}
	}
}
