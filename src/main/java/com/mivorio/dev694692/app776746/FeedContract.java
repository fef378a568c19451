package com.mivorio.dev694692.app776746;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Tables of FeedProvider: the channels (one per feed address) and their video items.
 */
public final class FeedContract {
	public static final String AUTHORITY = "com.mivorio.dev694692.app776746.feeds";

	public static final class Channels implements BaseColumns {
		public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/channels");
		public static final String URL = "url";
	}

	public static final class Items implements BaseColumns {
		public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/items");
		public static final String CHANNEL_ID = "channel_id";
		public static final String VIDEO_ID = "video_id";
		public static final String TITLE = "title";
		public static final String DESCRIPTION = "description";
		/** ISO 8601 time, as the feed gives it, so it sorts as text. */
		public static final String PUBLISHED = "published";
		public static final String THUMBNAIL_URL = "thumbnail_url";
		/** TimeUtils timestamp of the last load that held the item. */
		public static final String LAST_UPDATE = "last_update";
	}
}
