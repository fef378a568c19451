package android.support.constraint;

import android.view.View;

import java.util.HashMap;

/**
 * Stand-in for the constraint layout library's ConstraintSet: mConstraints holds one captured
 * constraint per view id, and applyTo puts the captured values back on the layout's children.
 */
public class ConstraintSet {
    public final HashMap<Integer, Constraint> mConstraints = new HashMap<>();

    /** One child's captured layout size, margins, ratio, visibility and transform. */
    public static class Constraint {
        public int mWidth;
        public int mHeight;
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public String dimensionRatio;
        public int visibility;
        public float alpha = 1;
        public boolean applyElevation;
        public float elevation;
        public float rotation;
        public float rotationX;
        public float rotationY;
        public float scaleX = 1;
        public float scaleY = 1;
        public float transformPivotX;
        public float transformPivotY;
        public float translationX;
        public float translationY;
        public float translationZ;

        /** Captures the child's layout params. */
        public void fillFrom(int viewId, ConstraintLayout.LayoutParams params) {
            this.mWidth = params.width;
            this.mHeight = params.height;
            this.leftMargin = params.leftMargin;
            this.topMargin = params.topMargin;
            this.rightMargin = params.rightMargin;
            this.bottomMargin = params.bottomMargin;
            this.dimensionRatio = params.dimensionRatio;
        }
    }

    /** Applies the set to the layout's children that have an entry. */
    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            Constraint constraint = this.mConstraints.get(child.getId());
            if (constraint == null) {
                continue;
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            params.width = constraint.mWidth;
            params.height = constraint.mHeight;
            params.setMargins(constraint.leftMargin, constraint.topMargin, constraint.rightMargin, constraint.bottomMargin);
            params.dimensionRatio = constraint.dimensionRatio;
            child.setLayoutParams(params);
            child.setVisibility(constraint.visibility);
            child.setAlpha(constraint.alpha);
            child.setRotation(constraint.rotation);
            child.setRotationX(constraint.rotationX);
            child.setRotationY(constraint.rotationY);
            child.setScaleX(constraint.scaleX);
            child.setScaleY(constraint.scaleY);
            // Pivots are left to follow the view's size: the captured ones are those of its last
            // layout.
            child.setTranslationX(constraint.translationX);
            child.setTranslationY(constraint.translationY);
            child.setTranslationZ(constraint.translationZ);
            if (constraint.applyElevation) {
                child.setElevation(constraint.elevation);
            }
        }
        layout.requestLayout();
    }
}
