package com.mivorio.dev694692.app776746;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Shows the item's title, its published date and its thumbnail, loaded with Glide.
 */
public class DefaultItemBindingUtils implements ItemBindingUtils {
	@Override
	public void bindItem(View row, Cursor item) {
		((TextView) row.findViewById(R.id.title)).setText(item.getString(item.getColumnIndexOrThrow(FeedContract.Items.TITLE)));
		String published = item.getString(item.getColumnIndexOrThrow(FeedContract.Items.PUBLISHED));
		// The feed's ISO 8601 time starts with the date.
		((TextView) row.findViewById(R.id.published)).setText(published != null && published.length() >= 10 ? published.substring(0, 10) : published);
		Glide.with(row.getContext())
				.load(item.getString(item.getColumnIndexOrThrow(FeedContract.Items.THUMBNAIL_URL)))
				.into((ImageView) row.findViewById(R.id.thumbnail));
	}
}
