package com.mivorio.dev694692.app776746;

import android.content.Context;

public final class AdSettings {
	/**
	 * The configured ad mode, from the ad_mode resource.
	 */
	public static int getAdMode(Context context) {
		return context.getResources().getInteger(R.integer.ad_mode);
	}
}
