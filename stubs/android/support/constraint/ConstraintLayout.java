package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the constraint layout library's ConstraintLayout: not a constraint solver. Children
 * are laid out as in a LinearLayout, and a child whose LayoutParams hold a "W:H" dimensionRatio
 * gets a height that follows its width.
 */
public class ConstraintLayout extends LinearLayout {
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public String dimensionRatio;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            float ratio = parseRatio(params.dimensionRatio);
            if (ratio > 0) {
                // A width of 0, the library's match-constraint size, counts here as 0 pixels and
                // so gives a height of 0; the library applies a ratio only when a side is
                // match-constraint, this stub to any width.
                int width = params.width >= 0 ? params.width : available - params.leftMargin - params.rightMargin;
                params.height = Math.max(0, Math.round(width / ratio));
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Width over height for "W:H" (an optional "W," or "H," prefix is skipped); 0 when none. */
    static float parseRatio(String ratio) {
        if (ratio == null) {
            return 0;
        }
        String value = ratio.substring(ratio.indexOf(',') + 1);
        int colon = value.indexOf(':');
        try {
            if (colon < 0) {
                return Float.parseFloat(value);
            }
            float height = Float.parseFloat(value.substring(colon + 1));
            return height > 0 ? Float.parseFloat(value.substring(0, colon)) / height : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }
}
