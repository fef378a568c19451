package com.mivorio.dev694692.app776746;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import youtubeapi.YouTubeApiServer;

/**
 * What the host does beside the app in tests and runs: the YouTube Data API stand-in, the started
 * services, the texts on a screen.
 */
final class TestSupport {
	private static YouTubeApiServer server;

	/** Starts the stand-in once and points FeedLoader at it, unless a run already did. */
	static synchronized void useApiStandIn() throws IOException {
		if (System.getProperty(FeedLoader.API_BASE_PROPERTY) == null) {
			server = YouTubeApiServer.start(0, Path.of("stubs", "youtubeapi", "videos.tsv"));
			System.setProperty(FeedLoader.API_BASE_PROPERTY, "http://127.0.0.1:" + server.port());
		}
	}

	/**
	 * Grants the normal permissions of the manifest, as Android does when it installs the app, and
	 * has the next feed load look them up again.
	 */
	static void grantInstallPermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
		NetworkUtils.permissionChecked = false;
	}

	/** Runs every service the app started, as Android would, until each stops itself, then destroys it. */
	static int runStartedServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		int count = 0;
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			@SuppressWarnings("unchecked")
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create().startCommand(0, ++count);
			long end = System.currentTimeMillis() + 20000;
			while (!shadowOf(controller.get()).isStoppedBySelf() && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			controller.destroy();
			// Lets the main thread take the results and lay the screen out again.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return count;
	}

	/** The texts of the visible TextViews under the view, in order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
