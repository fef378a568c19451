/*
 * An abstract ContentProvider base that keeps a separate Boolean flag for each thread.
 */
package com.mivorio.dev694692.app776746;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
	private final ThreadLocal<Boolean> transactionFlag = new ThreadLocal<>();
}
