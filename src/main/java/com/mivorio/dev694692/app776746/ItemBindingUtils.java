package com.mivorio.dev694692.app776746;

import android.database.Cursor;
import android.view.View;

/**
 * Binds a feed item row to the item under the cursor.
 */
public interface ItemBindingUtils {
	void bindItem(View row, Cursor item);
}
