package com.mivorio.dev694692.app776746;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdLayoutHelper {
	/**
	 * Shows the banner of the configured ad mode in the layout. Every mode has the same banner
	 * provider, NoOpBannerAd, which shows nothing.
	 */
	public static void setupAdLayout(Activity activity, ViewGroup adLayout, AnimationHelper.AdPosition position) {
		AdProvider banner = new NoOpBannerAd();
		if (banner.show(activity, adLayout, position)) {
			FlurryAnalytics.trackBannerAd();
		}
	}

	/**
	 * Called when an interstitial is done with. No banner waits on it here.
	 */
	public static void onInterstitialDone() {
	}
}
