package com.mivorio.dev694692.app776746;

import android.app.Activity;
import android.provider.Settings;

public final class AnimationHelper {
	/**
	 * Where an ad panel sits: UP and DOWN panels slide out of sight after a while, NONE stays.
	 */
	public enum AdPosition {
		NONE,
		UP,
		DOWN
	}

	public static final class ScreenUtils {
		/**
		 * False for a finishing activity or when the user has turned animations off.
		 */
		public static boolean canAnimate(Activity activity) {
			return !activity.isFinishing()
					&& Settings.Global.getFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
		}
	}
}
