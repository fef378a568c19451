/*
 * Listener that AdProvider sets on a panel's slide-out animation. On end it sets the panel GONE,
 * because without fillAfter the translation would snap back and show it again.
 */
package com.mivorio.dev694692.app776746;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the view once its slide-out animation has ended.
 */
final class HideOnAnimationEnd implements Animation.AnimationListener {
	private final View view;

	HideOnAnimationEnd(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
