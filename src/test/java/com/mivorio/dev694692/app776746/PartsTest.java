/*
 * Tests separate parts under Robolectric. These are when the interstitial helper runs its action,
 * the audio receiver's reaction to a paused state, NestedScrollWebView handing a vertical drag to
 * its parent, the thumbnail's ratio in the item layout, SparseElementCache's reuse and release of
 * elements, and AdProvider's slide-out. Each test builds its own small subclass or fake parent and
 * checks only what the part does with it.
 */
package com.mivorio.dev694692.app776746;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
	/**
	 * Fixes the show mode and whether an ad counts as loaded. Every other hook allows showing and
	 * loads nothing.
	 */
	private static final class Interstitial extends InterstitialHelperBase {
		final ShowMode mode;
		final boolean loaded;

		Interstitial(ShowMode mode, boolean loaded) {
			this.mode = mode;
			this.loaded = loaded;
		}

		@Override protected ShowMode getShowMode() { return mode; }
		@Override protected boolean canShowOn(Activity activity) { return true; }
		@Override protected void loadAd() { }
		@Override protected boolean isAvailable() { return true; }
		@Override protected boolean isLoaded() { return loaded; }
	}

	/** Runs the helper through show, failure and two closes; returns the runs after each step. */
	private static String runs(ShowMode mode, boolean loaded) {
		// A one-element array lets the lambda count its calls.
		int[] runs = {0};
		Interstitial helper = new Interstitial(mode, loaded);
		StringBuilder steps = new StringBuilder();
		// show returns whether the ad was loaded. The four digits are the count after show, after
		// the failure, after the first close and after the second close.
		assertEquals(loaded, helper.show(() -> runs[0]++));
		steps.append(runs[0]);
		helper.onAdFailed();
		steps.append(runs[0]);
		helper.onAdClosed();
		steps.append(runs[0]);
		helper.onAdClosed();
		return steps.append(runs[0]).toString();
	}

	@Test
	public void interstitialRunsTheActionOnceAtItsMoment() {
		// Example: RUN_ON_CLOSED with a loaded ad gives 0011, so the failure does not run the
		// action and the second close does not run it again. Without a loaded ad, the action runs
		// during show.
		assertEquals("1111", runs(ShowMode.RUN_BEFORE_SHOWING, true));
		assertEquals("1111", runs(ShowMode.RUN_AFTER_SHOWING, true));
		assertEquals("0011", runs(ShowMode.RUN_ON_CLOSED, true));
		assertEquals("0111", runs(ShowMode.RUN_ON_CLOSED_OR_FAILED, true));
		assertEquals("1111", runs(ShowMode.RUN_ON_CLOSED, false));
	}

	@Test
	public void audioReceiverTakesThePausedItemOnlyWhileAudioIsPaused() {
		AudioItem playing = new AudioItem("https://example.com/a.mp3");
		Intent paused = new Intent("").putExtra("", AudioServiceState.AudioState.Paused.name());
		InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();

		InterstitialHelperBase.currentAudio = playing;
		InterstitialHelperBase.audioPaused = false;
		// While audioPaused is false, a Paused intent leaves the current item as it was.
		receiver.onReceive(null, paused);
		assertSame(playing, InterstitialHelperBase.currentAudio);

		// An intent carrying no state is delivered too and must not throw.
		receiver.onReceive(null, new Intent("other"));
		InterstitialHelperBase.audioPaused = true;
		// Once audioPaused is true, the Paused state clears the flag and replaces the current
		// item.
		receiver.onReceive(null, paused);
		assertFalse(InterstitialHelperBase.audioPaused);
		assertNotSame(playing, InterstitialHelperBase.currentAudio);
	}

	/** Records the y of each event that reaches WebView's own touch handling. */
	@Implements(WebView.class)
	public static class PageTouches extends ShadowWebView {
		/**
		 * Static so that the shadow's records reach the test; it is cleared before the drag.
		 */
		static final List<Float> ys = new ArrayList<>();

		@Implementation(methodName = "onTouchEvent")
		protected boolean pageTouch(MotionEvent event) {
			// Records the y the page sees, after any offset the view has applied.
			ys.add(event.getY());
			return true;
		}
	}

	@Test
	@Config(shadows = PageTouches.class)
	public void webViewHandsAVerticalDragToItsNestedScrollingParentFirst() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> calls = new ArrayList<>();
		// A parent with a 10 px header: it takes the first 10 of an upward drag and moves the view up.
		FrameLayout parent = new FrameLayout(activity) {
			@Override
			public boolean onStartNestedScroll(View child, View target, int axes) {
				calls.add("start " + axes);
				return true;
			}

			@Override
			public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
				calls.add("pre " + dy);
				// Only an upward step while the view still sits at top 0 is taken, so every later
				// step passes through.
				if (dy > 0 && target.getTop() == 0) {
					consumed[1] = 10;
					target.offsetTopAndBottom(-10);
				}
			}

			@Override
			public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
				calls.add("scroll " + dyConsumed + " " + dyUnconsumed);
			}

			@Override
			public void onStopNestedScroll(View target) {
				calls.add("stop");
			}
		};
		NestedScrollWebView webView = new NestedScrollWebView(activity);
		parent.addView(webView);
		activity.setContentView(parent);

		// The finger goes up 40, up 40 more (430 once the view moved up 10), then down 40.
		long time = SystemClock.uptimeMillis();
		int[][] events = {{MotionEvent.ACTION_DOWN, 500}, {MotionEvent.ACTION_MOVE, 460}, {MotionEvent.ACTION_MOVE, 430},
				{MotionEvent.ACTION_MOVE, 470}, {MotionEvent.ACTION_UP, 470}};
		// Cleared here because the shadow's list is shared by every use of the shadow in this run.
		PageTouches.ys.clear();
		for (int[] e : events) {
			// Calls onTouchEvent directly, with x fixed at 50 and the same event time for each
			// event.
			webView.onTouchEvent(MotionEvent.obtain(time, time, e[0], 50, e[1], 0));
		}

		// The parent takes 10 of the first 40 and the page scrolls the other 30; at the top of the
		// page the downward 40 is all left over.
		assertEquals(java.util.Arrays.asList("start " + View.SCROLL_AXIS_VERTICAL, "pre 40", "scroll 30 0", "pre 40",
				"scroll 40 0", "pre -40", "scroll 0 -40", "stop"), calls);
		// After the view moved up 10, the page gets the later events in the coordinates the drag began in.
		assertEquals(java.util.Arrays.asList(420f, 460f, 460f), PageTouches.ys.subList(2, 5));
	}

	@Test
	public void thumbnailTakesItsRatioInsideTheConstraintLayout() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Inflated without a parent, so the row can be measured directly.
		ViewGroup row = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.youtube_item, null);
		View thumbnail = row.findViewById(R.id.thumbnail);
		// The alpha is set before apply and must survive it.
		thumbnail.setAlpha(0.5f);
		// At 320 wide, 16:9 gives 320 * 9 / 16 = 180 high.
		new AspectRatioHelper(activity, "16:9").apply(thumbnail);

		// The row's padding is added so that the thumbnail gets exactly 320 of the width.
		int padding = row.getPaddingLeft() + row.getPaddingRight();
		row.measure(View.MeasureSpec.makeMeasureSpec(320 + padding, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		assertEquals(320, thumbnail.getMeasuredWidth());
		assertEquals(180, thumbnail.getMeasuredHeight());
		assertEquals(0.5f, thumbnail.getAlpha(), 0f);
	}

	/**
	 * Counts created elements and keeps each released one, so the test can see reuse.
	 */
	private static final class Cache extends SparseElementCache<StringBuilder> {
		int created;
		final List<StringBuilder> released = new ArrayList<>();

		@Override protected StringBuilder[] newArray(int size) { return new StringBuilder[size]; }
		@Override protected StringBuilder createElement() { created++; return new StringBuilder(); }
		@Override protected void releaseElement(StringBuilder element) { released.add(element); }
	}

	@Test
	public void elementCacheReturnsReusesAndReleasesElements() {
		Cache direct = new Cache();
		// Capacity equals the position range, so each position gets its own element: 3 and 4
		// differ, and two elements are created.
		direct.ensureCapacity(10, 10);
		StringBuilder third = direct.get(3);
		assertSame(third, direct.get(3));
		assertNotSame(third, direct.get(4));
		assertEquals(2, direct.created);

		// Too large to index directly: 100 positions share 16 slots.
		Cache sparse = new Cache();
		// 16 slots for 100 positions; as the asserts show, position 21 lands in the slot that
		// position 5 uses.
		sparse.ensureCapacity(16, 100);
		StringBuilder fifth = sparse.get(5);
		assertSame(fifth, sparse.get(5));
		assertTrue(sparse.released.isEmpty());
		// Asking for 21 releases the element held for 5 and hands the same object back, so only
		// one element is ever created. Asking for 21 again releases nothing.
		assertSame(fifth, sparse.get(21));
		assertEquals(1, sparse.released.size());
		assertSame(fifth, sparse.get(21));
		assertEquals(1, sparse.released.size());
		assertEquals(1, sparse.created);
	}

	@Test
	public void adProviderAddsItsViewAndSlidesItOut() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		activity.setContentView(container);
		// Uses an existing layout for the panel; shouldShow and bindView both allow the show.
		AdProvider promo = new AdProvider() {
			@Override protected int getLayoutResId() { return R.layout.refresh_progress; }
			@Override protected boolean shouldShow() { return true; }
			@Override protected boolean bindView(Activity a, View view) { return true; }
		};

		assertTrue(promo.show(activity, container, AnimationHelper.AdPosition.UP));
		View panel = container.getChildAt(0);
		// After 19 seconds the panel is still visible with no animation, and by 21 seconds it is
		// gone.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertNull(panel.getAnimation());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, panel.getVisibility());

		// NoOpBannerAd shows nothing and adds no view, so the container keeps its one panel.
		assertFalse(new NoOpBannerAd().show(activity, container, AnimationHelper.AdPosition.UP));
		assertEquals(1, container.getChildCount());
	}
}
