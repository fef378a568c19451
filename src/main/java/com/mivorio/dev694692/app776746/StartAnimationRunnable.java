/*
 * AdProvider posts this through a Handler with a delay. When run, it starts the stored slide-out
 * animation on the stored panel, on the handler's thread.
 */
package com.mivorio.dev694692.app776746;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts the animation on the view when run.
 */
final class StartAnimationRunnable implements Runnable {
	private final View view;
	private final Animation animation;

	StartAnimationRunnable(View view, Animation animation) {
		this.view = view;
		this.animation = animation;
	}

	@Override
	public void run() {
		view.startAnimation(animation);
	}
}
