package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the support library's SwipeRefreshLayout: a downward pull while its content is at
 * the top calls the listener, and setRefreshing shows or hides a spinner over the content.
 */
public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar spinner;
    private final int touchSlop;
    private final int pullDistance;
    private OnRefreshListener listener;
    private float downY = -1;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.pullDistance = 8 * this.touchSlop;
        this.spinner = new ProgressBar(context);
        this.spinner.setIndeterminate(true);
        this.spinner.setVisibility(View.GONE);
        addView(this.spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        this.spinner.bringToFront();
    }

    public boolean isRefreshing() {
        return this.spinner.getVisibility() == View.VISIBLE;
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != this.spinner && child.canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // isEnabled() is not checked, so a disabled layout still takes pulls here; the
                // support library ignores touches while disabled.
                this.downY = contentAtTop() && !isRefreshing() ? event.getY() : -1;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Takes over the gesture once the finger has clearly moved down.
                return this.downY >= 0 && event.getY() - this.downY > this.touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return this.downY >= 0;
            case MotionEvent.ACTION_UP:
                boolean pulled = this.downY >= 0 && event.getY() - this.downY >= this.pullDistance;
                this.downY = -1;
                if (pulled) {
                    setRefreshing(true);
                    if (this.listener != null) {
                        this.listener.onRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.downY = -1;
                return true;
            default:
                return this.downY >= 0;
        }
    }
}
