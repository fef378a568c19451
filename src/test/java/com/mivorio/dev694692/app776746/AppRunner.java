package com.mivorio.dev694692.app776746;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in Robolectric, its host: launches the home screen, prints its texts and saves a
 * screenshot under target/. With -Dentry=TITLE it taps that entry, runs the services the app
 * starts, and prints and saves the screen that results. Not part of the test run; README tells
 * how to start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
	@Test
	public void run() throws Exception {
		TestSupport.useApiStandIn();
		TestSupport.grantInstallPermissions();
		Activity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
		show(screen, "home");

		String entry = System.getProperty("entry");
		if (entry == null || entry.isEmpty()) {
			return;
		}
		ListView list = (ListView) screen.findViewById(R.id.list);
		int position = -1;
		for (int i = 0; i < list.getCount(); i++) {
			if (entry.equals(list.getItemAtPosition(i))) {
				position = i;
			}
		}
		if (position < 0) {
			throw new IllegalArgumentException("No entry named " + entry);
		}
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		Intent next = shadowOf(screen).getNextStartedActivity();
		if (next == null) {
			System.out.println("No screen opened.");
			return;
		}
		if (next.getComponent() == null) {
			System.out.println("Opened outside the app: " + next);
			return;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity opened = Robolectric.buildActivity(type, next).setup().get();
		TestSupport.runStartedServices();
		shadowOf(Looper.getMainLooper()).idle();
		show(opened, "screen");
	}

	private static void show(Activity activity, String name) throws Exception {
		// Gives images loading in the background a moment to arrive.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		View decor = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + " ==");
		for (String text : TestSupport.texts(decor)) {
			System.out.println(text);
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		String file = "target/" + name + ".png";
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
	}
}
