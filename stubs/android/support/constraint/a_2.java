package android.support.constraint;

import android.view.View;

import java.util.HashMap;

/**
 * Stand-in for the constraint layout library's ConstraintSet (obfuscated name kept): a holds one
 * captured constraint per view id, and a(ConstraintLayout) puts the captured values back on the
 * layout's children.
 */
public class a_2 {
    public final HashMap<Integer, a> a = new HashMap<>();

    /** One child's captured layout size, margins, ratio, visibility and transform. */
    public static class a {
        public int width;
        public int height;
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public String w;
        public int J;
        public float U = 1;
        public boolean V;
        public float W;
        public float X;
        public float Y;
        public float Z;
        public float aa = 1;
        public float ab = 1;
        public float ac;
        public float ad;
        public float ae;
        public float af;
        public float ag;

        /** Captures the child's layout params. */
        public void a(int id, ConstraintLayout.LayoutParams params) {
            this.width = params.width;
            this.height = params.height;
            this.leftMargin = params.leftMargin;
            this.topMargin = params.topMargin;
            this.rightMargin = params.rightMargin;
            this.bottomMargin = params.bottomMargin;
            this.w = params.dimensionRatio;
        }
    }

    /** Applies the set to the layout's children that have an entry. */
    public void a(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            a constraint = this.a.get(child.getId());
            if (constraint == null) {
                continue;
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            params.width = constraint.width;
            params.height = constraint.height;
            params.setMargins(constraint.leftMargin, constraint.topMargin, constraint.rightMargin, constraint.bottomMargin);
            params.dimensionRatio = constraint.w;
            child.setLayoutParams(params);
            child.setVisibility(constraint.J);
            child.setAlpha(constraint.U);
            child.setRotation(constraint.X);
            child.setRotationX(constraint.Y);
            child.setRotationY(constraint.Z);
            child.setScaleX(constraint.aa);
            child.setScaleY(constraint.ab);
            // Pivots are left to follow the view's size: the captured ones are those of its last
            // layout.
            child.setTranslationX(constraint.ae);
            child.setTranslationY(constraint.af);
            child.setTranslationZ(constraint.ag);
            if (constraint.V) {
                child.setElevation(constraint.W);
            }
        }
        layout.requestLayout();
    }
}
