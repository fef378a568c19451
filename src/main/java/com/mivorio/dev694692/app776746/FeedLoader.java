package com.mivorio.dev694692.app776746;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Loads YouTube Data API v3 feeds and stores their videos as items of one channel. Every load
 * returns false with errorMessage set when it fails.
 */
public class FeedLoader {
	/**
	 * When this system property holds an address such as http://127.0.0.1:8089, requests go there
	 * instead of the feed address's own host.
	 */
	static final String API_BASE_PROPERTY = "youtube.api.base";

	static final int ERROR_UNSUPPORTED_FEED = 51;
	static final int ERROR_UNREADABLE_FEED = 52;
	static final int ERROR_UNREACHABLE_FEED = 53;
	static final int ERROR_NO_CHANNEL = 54;

	private final Context context;
	/** Null when the youtube_api_key resource is empty. */
	String apiKey;
	String errorMessage;

	FeedLoader(Context context) {
		this.context = context;
		apiKey = context.getString(R.string.youtube_api_key);
		if (apiKey.isEmpty()) {
			apiKey = null;
			errorMessage = context.getString(R.string.missing_api_key);
		}
	}

	void setErrorCode(int code) {
		int reason;
		switch (code) {
			case ERROR_UNSUPPORTED_FEED:
				reason = R.string.feed_error_unsupported;
				break;
			case ERROR_UNREADABLE_FEED:
				reason = R.string.feed_error_unreadable;
				break;
			case ERROR_UNREACHABLE_FEED:
				reason = R.string.feed_error_unreachable;
				break;
			case ERROR_NO_CHANNEL:
				reason = R.string.feed_error_no_channel;
				break;
			default:
				reason = R.string.feed_error_refused;
		}
		errorMessage = context.getString(R.string.feed_error, code, context.getString(reason));
	}

	/**
	 * Resolves the channel's uploads playlist and loads its items.
	 */
	boolean loadChannels(Uri uri, long channelId, ContentResolver resolver) {
		JSONObject feed = fetch(uri);
		if (feed == null) {
			return false;
		}
		try {
			JSONArray channels = feed.optJSONArray("items");
			if (channels == null || channels.length() == 0) {
				setErrorCode(ERROR_NO_CHANNEL);
				return false;
			}
			String uploads = channels.getJSONObject(0).getJSONObject("contentDetails")
					.getJSONObject("relatedPlaylists").getString("uploads");
			String path = uri.getPath();
			Uri playlist = uri.buildUpon().path(path.substring(0, path.lastIndexOf('/') + 1) + "playlistItems")
					.clearQuery()
					.appendQueryParameter("part", "snippet")
					.appendQueryParameter("maxResults", "50")
					.appendQueryParameter("playlistId", uploads)
					.build();
			return loadPlaylistItems(playlist, channelId, resolver);
		} catch (JSONException e) {
			setErrorCode(ERROR_UNREADABLE_FEED);
			return false;
		}
	}

	boolean loadPlaylistItems(Uri uri, long channelId, ContentResolver resolver) {
		return loadItems(uri, channelId, resolver, true);
	}

	boolean loadSearchResults(Uri uri, long channelId, ContentResolver resolver) {
		return loadItems(uri, channelId, resolver, false);
	}

	/**
	 * Stores the feed's videos. A playlist item names its video in the snippet, a search result in
	 * its id, where channels and playlists among the results name none and are skipped.
	 */
	private boolean loadItems(Uri uri, long channelId, ContentResolver resolver, boolean playlist) {
		JSONObject feed = fetch(uri);
		if (feed == null) {
			return false;
		}
		try {
			JSONArray items = feed.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				JSONObject snippet = item.getJSONObject("snippet");
				String videoId = playlist ? snippet.getJSONObject("resourceId").getString("videoId")
						: item.getJSONObject("id").optString("videoId");
				if (!videoId.isEmpty()) {
					store(resolver, channelId, videoId, snippet);
				}
			}
			return true;
		} catch (JSONException e) {
			setErrorCode(ERROR_UNREADABLE_FEED);
			return false;
		}
	}

	/**
	 * Updates the channel's item for the video, or inserts it when there is none.
	 */
	private void store(ContentResolver resolver, long channelId, String videoId, JSONObject snippet) {
		ContentValues values = new ContentValues();
		values.put(FeedContract.Items.CHANNEL_ID, channelId);
		values.put(FeedContract.Items.VIDEO_ID, videoId);
		values.put(FeedContract.Items.TITLE, snippet.optString("title"));
		values.put(FeedContract.Items.DESCRIPTION, snippet.optString("description"));
		values.put(FeedContract.Items.PUBLISHED, snippet.optString("publishedAt"));
		values.put(FeedContract.Items.THUMBNAIL_URL, thumbnailUrl(snippet.optJSONObject("thumbnails")));
		values.put(FeedContract.Items.LAST_UPDATE, TimeUtils.getCurrentTimestamp());
		String[] args = {String.valueOf(channelId), videoId};
		if (resolver.update(FeedContract.Items.contentUri, values, "channel_id = ? AND video_id = ?", args) == 0) {
			resolver.insert(FeedContract.Items.contentUri, values);
		}
	}

	private static String thumbnailUrl(JSONObject thumbnails) {
		if (thumbnails != null) {
			for (String size : new String[] {"high", "medium", "default"}) {
				JSONObject thumbnail = thumbnails.optJSONObject(size);
				if (thumbnail != null) {
					return thumbnail.optString("url");
				}
			}
		}
		return null;
	}

	/**
	 * GETs the feed with the API key. Returns null with errorMessage set on failure.
	 */
	private JSONObject fetch(Uri uri) {
		Uri request = uri.buildUpon().appendQueryParameter("key", apiKey).build();
		String address = request.toString();
		String base = System.getProperty(API_BASE_PROPERTY);
		if (base != null && !base.isEmpty()) {
			address = base + request.getEncodedPath() + "?" + request.getEncodedQuery();
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			try {
				int status = connection.getResponseCode();
				InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
				String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
				if (status != HttpURLConnection.HTTP_OK) {
					setErrorCode(status);
					try {
						String message = new JSONObject(body).getJSONObject("error").getString("message");
						errorMessage = context.getString(R.string.feed_error, status, message);
					} catch (JSONException e) {
						// the code alone tells it
					}
					return null;
				}
				return new JSONObject(body);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			setErrorCode(ERROR_UNREACHABLE_FEED);
		} catch (JSONException e) {
			setErrorCode(ERROR_UNREADABLE_FEED);
		}
		return null;
	}
}
