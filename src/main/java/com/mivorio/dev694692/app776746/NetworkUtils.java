package com.mivorio.dev694692.app776746;

import android.net.Uri;

public final class NetworkUtils {
	/** Whether hasNetworkStatePermission has been looked up yet. */
	static boolean permissionChecked = false;
	static boolean hasNetworkStatePermission = false;

	/**
	 * A URL on this device, which needs no network: app files or the loopback host.
	 */
	public static boolean isLocalUrl(String url) {
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		return "file".equals(uri.getScheme()) || "localhost".equals(host) || "127.0.0.1".equals(host) || "[::1]".equals(host);
	}
}
