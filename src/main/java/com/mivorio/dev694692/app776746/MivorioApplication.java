package com.mivorio.dev694692.app776746;

import android.app.Application;

/**
 * Sets analytics up once for the process: the Flurry session listener, the analytics context and
 * the stored opt-out.
 */
public class MivorioApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		com.flurry.android.FlurryAgent.setFlurryAgentListener(new FlurryAppLaunchListener());
		AnalyticsHelper.initialize(this);
		AnalyticsHelper.syncOptOut(this);
	}
}
