package android.support.v4.view;

import android.view.View;
import android.view.ViewParent;

/**
 * Stand-in for the support library's NestedScrollingChildHelper (obfuscated name kept). It
 * dispatches a child's nested scroll to the nearest ViewParent that accepts it, through the
 * framework's ViewParent nested-scroll callbacks.
 */
public class j {
    /** Whether nested scrolling is enabled for the view. */
    public boolean a;
    private final View view;
    private ViewParent parent;
    private int[] tempOffset;

    public j(View view) {
        this.view = view;
    }

    /** setNestedScrollingEnabled: turning it off stops a running nested scroll. */
    public void a(boolean enabled) {
        if (this.a && !enabled && this.parent != null) {
            b(0);
        }
        this.a = enabled;
    }

    /** hasNestedScrollingParent. */
    public boolean a(int type) {
        return this.parent != null;
    }

    /** startNestedScroll: finds the nearest parent that accepts these axes. */
    public boolean a(int axes, int type) {
        if (this.parent != null) {
            return true;
        }
        if (this.a) {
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

    /** stopNestedScroll. */
    public void b(int type) {
        if (this.parent != null) {
            this.parent.onStopNestedScroll(this.view);
            this.parent = null;
        }
    }

    /** dispatchNestedScroll: offsetInWindow gets how far the parent moved this view. */
    public boolean a(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        if (!this.a || this.parent == null) {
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

    /** dispatchNestedPreScroll: consumed gets what the parent took, offsetInWindow its shift. */
    public boolean a(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if (!this.a || this.parent == null) {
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

    /** dispatchNestedFling. */
    public boolean a(float velocityX, float velocityY, boolean consumed) {
        return this.a && this.parent != null && this.parent.onNestedFling(this.view, velocityX, velocityY, consumed);
    }

    /** dispatchNestedPreFling. */
    public boolean a(float velocityX, float velocityY) {
        return this.a && this.parent != null && this.parent.onNestedPreFling(this.view, velocityX, velocityY);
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
