/*
 * Every type argument is ignored, so touch and non-touch scrolls share one parent here, while the
 * support library keeps a separate parent per type and passes the type on to it.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewParent;

/**
 * Stand-in for the support library's NestedScrollingChildHelper. It dispatches a child's nested
 * scroll to the nearest ViewParent that accepts it, through the framework's ViewParent
 * nested-scroll callbacks.
 */
public class NestedScrollingChildHelper {
    /** Whether nested scrolling is enabled for the view. */
    private boolean nestedScrollingEnabled;
    private final View view;
    private ViewParent parent;
    private int[] tempOffset;

    public NestedScrollingChildHelper(View view) {
        this.view = view;
    }

    public boolean isNestedScrollingEnabled() {
        return this.nestedScrollingEnabled;
    }

    /** Turning it off stops a running nested scroll. */
    public void setNestedScrollingEnabled(boolean enabled) {
        if (this.nestedScrollingEnabled && !enabled && this.parent != null) {
            stopNestedScroll(0);
        }
        this.nestedScrollingEnabled = enabled;
    }

    public boolean hasNestedScrollingParent(int type) {
        return this.parent != null;
    }

    /** Finds the nearest parent that accepts these axes. */
    public boolean startNestedScroll(int axes, int type) {
        if (this.parent != null) {
            return true;
        }
        if (this.nestedScrollingEnabled) {
            View child = this.view;
            ViewParent p = this.view.getParent();
            while (p != null) {
                if (p.onStartNestedScroll(child, this.view, axes)) {
                    this.parent = p;
                    p.onNestedScrollAccepted(child, this.view, axes);
                    return true;
                }
                if (p instanceof View) {
                    child = (View) p;
                }
                p = p.getParent();
            }
        }
        return false;
    }

    public void stopNestedScroll(int type) {
        if (this.parent != null) {
            this.parent.onStopNestedScroll(this.view);
            this.parent = null;
        }
    }

    /** offsetInWindow gets how far the parent moved this view. */
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        if (!this.nestedScrollingEnabled || this.parent == null) {
            return false;
        }
        if (dxConsumed == 0 && dyConsumed == 0 && dxUnconsumed == 0 && dyUnconsumed == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        int[] start = locationBefore(offsetInWindow);
        this.parent.onNestedScroll(this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        locationAfter(start, offsetInWindow);
        return true;
    }

    /** consumed gets what the parent took, offsetInWindow its shift. */
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if (!this.nestedScrollingEnabled || this.parent == null) {
            return false;
        }
        if (dx == 0 && dy == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        int[] start = locationBefore(offsetInWindow);
        if (consumed == null) {
            if (this.tempOffset == null) {
                this.tempOffset = new int[2];
            }
            consumed = this.tempOffset;
        }
        consumed[0] = 0;
        consumed[1] = 0;
        this.parent.onNestedPreScroll(this.view, dx, dy, consumed);
        locationAfter(start, offsetInWindow);
        return consumed[0] != 0 || consumed[1] != 0;
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.nestedScrollingEnabled && this.parent != null && this.parent.onNestedFling(this.view, velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.nestedScrollingEnabled && this.parent != null && this.parent.onNestedPreFling(this.view, velocityX, velocityY);
    }

    private int[] locationBefore(int[] offsetInWindow) {
        int[] start = new int[2];
        if (offsetInWindow != null) {
            this.view.getLocationInWindow(start);
        }
        return start;
    }

    private void locationAfter(int[] start, int[] offsetInWindow) {
        if (offsetInWindow != null) {
            this.view.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] -= start[0];
            offsetInWindow[1] -= start[1];
        }
    }
}
