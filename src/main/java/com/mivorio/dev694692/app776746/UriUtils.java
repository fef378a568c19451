package com.mivorio.dev694692.app776746;

import android.net.Uri;

public final class UriUtils {
	private static final int MAX_DISPLAY_LENGTH = 40;

	/**
	 * A link to a screen of this app, in its own "mivorio" scheme.
	 */
	public static boolean isAppLink(Uri uri) {
		return "mivorio".equals(uri.getScheme());
	}

	/**
	 * The URL as a user reads it: without an http or https scheme.
	 */
	public static String getDisplayUrl(Uri uri) {
		return uri.toString().replaceFirst("^(?i)https?://", "");
	}

	/**
	 * Cuts a long display URL to MAX_DISPLAY_LENGTH characters, ending in an ellipsis.
	 */
	public static String shortenDisplayUrl(String displayUrl) {
		if (displayUrl.length() <= MAX_DISPLAY_LENGTH) {
			return displayUrl;
		}
		return displayUrl.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
	}

	/**
	 * A URL that the WebView shows itself rather than another app: app files, inline data,
	 * scripts and about: pages.
	 */
	public static boolean isInternalUrl(Uri uri) {
		String scheme = uri.getScheme();
		return "file".equals(scheme) || "data".equals(scheme) || "javascript".equals(scheme) || "about".equals(scheme);
	}
}
