package com.mivorio.dev694692.app776746;

import android.app.Activity;
import android.view.View;

/**
 * Gives a row's thumbnail a fixed aspect ratio, such as "16:9".
 */
public class AspectRatioHelper {
	private final String ratio;

	public AspectRatioHelper(Activity activity, String ratio) {
		this.ratio = ratio;
	}

	public void apply(View view) {
		ViewUtils.setDimensionRatio(view, ratio);
	}
}
