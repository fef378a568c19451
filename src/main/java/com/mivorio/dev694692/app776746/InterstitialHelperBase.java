/*
 * Base class for interstitial ad helpers that ties a caller's pending action to the ad's life
 * cycle. show stores the action and, depending on the subclass's ShowMode, runs it before showing,
 * at once when no ad is loaded, or later from onAdClosed or onAdFailed. Each path reports to
 * AdLayoutHelper.onInterstitialDone. The static fields hold audio state shared by all helpers,
 * which AudioServiceReceiver updates.
 */
package com.mivorio.dev694692.app776746;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	static AudioItem currentAudio;
	static boolean audioPaused;
	static Context appContext;
	static AudioServiceReceiver audioReceiver;

	boolean showEnabled = true;

	private Runnable pendingAction;
	protected abstract ShowMode getShowMode();

	protected abstract boolean canShowOn(Activity activity);

	/**
	 * Clearing the action after it runs means it runs at most once, even when both blocks in show,
	 * or show and a close callback, reach it.
	 */
	private void runPendingAction() {
		if (this.pendingAction != null) {
			this.pendingAction.run();
			this.pendingAction = null;
		}
	}

	public final boolean show(Runnable pendingAction) {
		this.pendingAction = pendingAction;

		if (this.getShowMode() == ShowMode.RUN_BEFORE_SHOWING) {
			this.runPendingAction();
			AdLayoutHelper.onInterstitialDone();
		}

		boolean isLoaded = this.isLoaded();

		// For example, RUN_ON_CLOSED with a loaded ad skips both blocks, returns true and leaves
		// the action for onAdClosed.
		if (!isLoaded || getShowMode() == ShowMode.RUN_AFTER_SHOWING) {
			this.runPendingAction();
			AdLayoutHelper.onInterstitialDone();
		}

		return isLoaded;
	}

	protected abstract void loadAd();

	protected void onAdShown() {
	}

	protected final void onAdClosed() {
		if (this.getShowMode() == ShowMode.RUN_ON_CLOSED || this.getShowMode() == ShowMode.RUN_ON_CLOSED_OR_FAILED) {
			this.runPendingAction();
		}

		AdLayoutHelper.onInterstitialDone();
	}

	protected final void onAdFailed() {
		if (this.getShowMode() == ShowMode.RUN_ON_CLOSED_OR_FAILED) {
			this.runPendingAction();
		}

		AdLayoutHelper.onInterstitialDone();
	}

	protected abstract boolean isAvailable();

	protected abstract boolean isLoaded();

	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null || !"".equals(intent.getAction())) {
				return;
			}

			String action = intent.getStringExtra("");

			switch (AudioServiceState.AudioState.valueOf(action)) {
				case Paused:
					if (audioPaused) {
						currentAudio = (AudioItem)intent.getParcelableExtra("");
						audioPaused = false;
					}
					break;

			}
		}
	}
}
