package com.mivorio.dev694692.app776746;

import android.net.Uri;

/**
 * Cleans links from web pages before another app gets them. Each flag bit is one rule.
 */
public final class UriCleaner {
	/** "tel://123" becomes "tel:123": these schemes take no "//". */
	public static final int STRIP_SLASHES = 1;
	/** The "#..." fragment is dropped. */
	public static final int DROP_FRAGMENT = 2;
	/** Percent escapes are decoded (bit 8, read through FlagUtils). */
	public static final int DECODE = 8;
	/** Whitespace inside the link is removed. */
	public static final int REMOVE_SPACES = 0x10;
	/** Whitespace around the link is trimmed. */
	public static final int TRIM = 0x20;

	public static final int FLAGS_DEFAULT = STRIP_SLASHES;
	public static final int FLAGS_MARKET = DROP_FRAGMENT;

	public static Uri clean(Uri uri, int flags) {
		String link = uri.toString();
		String scheme = uri.getScheme();
		if (FlagUtils.isFlagEightSet(flags)) {
			link = Uri.decode(link);
		}
		if ((flags & TRIM) != 0) {
			link = link.trim();
		}
		if ((flags & REMOVE_SPACES) != 0) {
			link = link.replaceAll("\\s+", "");
		}
		if ((flags & DROP_FRAGMENT) != 0 && link.indexOf('#') >= 0) {
			link = link.substring(0, link.indexOf('#'));
		}
		if ((flags & STRIP_SLASHES) != 0 && scheme != null && link.startsWith(scheme + "://")) {
			link = scheme + ":" + link.substring(scheme.length() + 3);
		}
		return Uri.parse(link);
	}

	/**
	 * Trims the link and lower-cases its scheme.
	 */
	public static Uri normalize(Uri uri) {
		return Uri.parse(uri.toString().trim()).normalizeScheme();
	}
}
