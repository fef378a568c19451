package com.mivorio.dev694692.app776746;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public final class IntentUtils {
	/**
	 * Opens the URL with ACTION_VIEW. ActivityNotFoundException goes to the caller.
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Opens url, or fallbackUrl when no app takes url. A toast tells when neither opens.
	 */
	public static void openUrlWithFallback(Context context, String url, String fallbackUrl) {
		try {
			openUrl(context, url);
		} catch (ActivityNotFoundException e) {
			try {
				openUrl(context, fallbackUrl);
			} catch (ActivityNotFoundException e2) {
				Toast.makeText(context, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Opens the screen of this app that an app link names by its host, as in
	 * mivorio://Youtube168392. Returns whether it opened.
	 */
	public static boolean openAppLink(Activity activity, Uri uri) {
		String host = uri.getHost();
		if (host == null || host.isEmpty()) {
			return false;
		}
		ComponentName screen = new ComponentName(activity, activity.getPackageName() + "." + host);
		try {
			activity.getPackageManager().getActivityInfo(screen, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		activity.startActivity(new Intent().setComponent(screen));
		return true;
	}

	public static boolean isAmazonDevice() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static boolean isSamsungDevice() {
		return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/**
	 * The package id of a "details?id=..." sublink, or "" when it names none.
	 */
	public static String getPackageId(String sublink) {
		Uri uri = Uri.parse("market://" + sublink);
		String id = "details".equals(uri.getHost()) ? uri.getQueryParameter("id") : null;
		return id == null ? "" : id;
	}

	/**
	 * The Samsung Apps address of the sublink's package, or null when it names none.
	 */
	public static String getSamsungAppsUrl(Context context, String sublink) {
		String id = getPackageId(sublink);
		return id.isEmpty() ? null : "samsungapps://ProductDetail/" + id;
	}
}
