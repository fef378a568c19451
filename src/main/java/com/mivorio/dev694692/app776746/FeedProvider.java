/*
 * Stores the FeedContract channels and items tables in one SQLite database, feeds.db, at version
 * 1. Each call maps the URI to a table through table(), runs the matching SQLiteDatabase
 * operation, and then calls notifyChange on the same URI. Cursors that query() registered on that
 * URI are told to reload.
 */
package com.mivorio.dev694692.app776746;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Keeps the feed channels and items in SQLite. A path names the table: channels or items.
 */
public class FeedProvider extends SQLiteContentProvider {
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "feeds.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// url is UNIQUE, so inserting a second channel with the same address makes
				// insertOrThrow throw.
				db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE NOT NULL)");
				// UNIQUE (channel_id, video_id) keeps one row per video in each channel.
				// FeedLoader.store updates first and inserts only when nothing matched, so it
				// never trips this constraint.
				db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER NOT NULL,"
						+ " video_id TEXT NOT NULL, title TEXT, description TEXT, published TEXT, thumbnail_url TEXT,"
						+ " last_update TEXT, UNIQUE (channel_id, video_id))");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String table(Uri uri) {
		// Only the first path segment counts, so .../items/5 still picks the items table and the 5
		// is ignored. A URI with no path gives "", which throws.
		String table = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
		if (!table.equals("channels") && !table.equals("items")) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return table;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
		// Ties the cursor to this URI so the notifyChange calls below make its observers reload.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/vnd." + FeedContract.AUTHORITY + "." + table(uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// insertOrThrow raises SQLException on a constraint violation rather than returning -1, so
		// the id below is always a real row id.
		long id = helper.getWritableDatabase().insertOrThrow(table(uri), null, values);
		notifyChange(uri);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// A null selection deletes every row of the table.
		int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
		notifyChange(uri);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Returns 0 when no row matched, which FeedLoader.store takes as the cue to insert.
		int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
		notifyChange(uri);
		return count;
	}

	private void notifyChange(Uri uri) {
		getContext().getContentResolver().notifyChange(uri, null);
	}
}
