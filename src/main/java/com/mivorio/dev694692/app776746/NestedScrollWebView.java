/*
 * A WebView that takes part in nested scrolling as a child, so a parent view can take part of each
 * vertical drag. NestedScrollingChildHelper does the bookkeeping for every NestedScrollingChild
 * method, all with touch input type 0, while onTouchEvent splits each move between the parent and
 * the page. The view's shift in the window is summed over a gesture and added to later events, so
 * coordinates stay steady while the parent moves the view.
 */
package com.mivorio.dev694692.app776746;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

	public static final String TAG = NestedScrollWebView.class.getSimpleName();
	
	/**
	 * The y of the last touch, adjusted for window shifts; each move's delta is measured from it.
	 */
	private int lastMotionY;

	private final int[] scrollOffset = new int[2];
	private final int[] scrollConsumed = new int[2];
	/**
	 * Total shift of this view in the window since the last ACTION_DOWN.
	 */
	private int nestedOffsetY;
	private NestedScrollingChildHelper childHelper;

	public NestedScrollWebView(Context context) {
		super(context);
		initHelper();
	}

	public NestedScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper();
	}

	public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initHelper();
	}

	private void initHelper() {
		// The helper must exist before setNestedScrollingEnabled, which forwards to it; each
		// constructor calls this after super.
		childHelper = new NestedScrollingChildHelper(this);
		setNestedScrollingEnabled(true);
	}

	// -------------------------------------------------------
	// nested scrolling child
	// -------------------------------------------------------

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return this.childHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return this.childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,	int dxUnconsumed, int dyUnconsumed,	int[] offsetInWindow) {
		return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return this.childHelper.hasNestedScrollingParent(0);
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return this.childHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
    	boolean result = false;

		final int action = event.getActionMasked();

		if (action == MotionEvent.ACTION_DOWN) {
			nestedOffsetY = 0;
		}

		// y is read before the offset is applied. offsetLocation changes the caller's event, and
		// trackedEvent is a copy that takes the shifts found during this move.
		int y = (int) event.getY();
		event.offsetLocation(0, nestedOffsetY);
		MotionEvent trackedEvent = MotionEvent.obtain(event);

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				this.lastMotionY = y;
				this.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
				result = super.onTouchEvent(event);
				break;

			case MotionEvent.ACTION_MOVE:
				// Positive when the finger moves up. The parent takes its share first, then the
				// view's scroll is clamped at 0, and whatever the view cannot absorb goes back to
				// the parent. For example, scrollY 10 and deltaY -30 give newScrollY 0, dyConsumed
				// -10 and dyUnconsumed -20.
				int deltaY = this.lastMotionY - y;
				// scrollConsumed gets what the parent consumed and scrollOffset this view's shift in
				// the window.
				if (this.dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
					deltaY -= this.scrollConsumed[1];
					trackedEvent.offsetLocation(0, this.scrollOffset[1]);
					nestedOffsetY += scrollOffset[1];
				}

				final int oldY = getScrollY();
				// Subtracting the window shift keeps the next delta from counting the view's own
				// movement as finger movement.
				lastMotionY = y - this.scrollOffset[1];

				int newScrollY = Math.max(0, oldY + deltaY);
				int dyConsumed = newScrollY - oldY;
				int dyUnconsumed = deltaY - dyConsumed;
				if (this.dispatchNestedScroll(0, dyConsumed, 0,	dyUnconsumed, this.scrollOffset)) {
					this.lastMotionY -= this.scrollOffset[1];
					trackedEvent.offsetLocation(0, this.scrollOffset[1]);
					nestedOffsetY += scrollOffset[1];
				}

				result = super.onTouchEvent(trackedEvent);
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A second finger, a release or a cancel ends the nested scroll before the WebView
				// handles the event.
				this.stopNestedScroll();
				result = super.onTouchEvent(event);
				break;
		}
		// The copy from MotionEvent.obtain is recycled on every path, including actions no case
		// handles.
		trackedEvent.recycle();

    	return result;
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		childHelper.setNestedScrollingEnabled(enabled);

	}

	@Override
	public boolean startNestedScroll(int axes) {
		return childHelper.startNestedScroll(axes, 0);
	}

	@Override
	public void stopNestedScroll() {
		childHelper.stopNestedScroll(0);
	}

}
