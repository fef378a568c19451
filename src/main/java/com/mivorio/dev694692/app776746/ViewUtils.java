/*
 * Offers two view helpers: one sets a background through the API that matches the running Android
 * version, and one changes a child's dimension ratio inside a ConstraintLayout. The ratio helper
 * rebuilds a ConstraintSet from the current state of every child, sets the ratio on the target's
 * entry and applies the set back, so the other children keep their current constraints, visibility
 * and transforms.
 */
package com.mivorio.dev694692.app776746;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.view.ViewParent;

@SuppressWarnings("WeakerAccess")
public final class ViewUtils {

    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground exists from API 16; earlier releases only have setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void setDimensionRatio(View view, String ratio) {
        // A null ratio, or a parent that is not a ConstraintLayout, leaves the view unchanged.
        if (ratio != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                ConstraintSet constraintSet = new ConstraintSet();
                final int childCount = container.getChildCount();
                // Clearing ensures the set holds only entries for the children captured below.
                constraintSet.mConstraints.clear();
                for (int i = 0; i < childCount; ++i) {
                    final View childView = container.getChildAt(i);
                    // Every child must carry ConstraintLayout.LayoutParams; any other type fails
                    // this cast with ClassCastException.
                    final ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) childView.getLayoutParams();
                    final int id = childView.getId();
                    // Children that share an id, for example several without one, share a single
                    // entry, and each later child overwrites what fillFrom stored for the earlier
                    // one.
                    if (!constraintSet.mConstraints.containsKey(id))
                        constraintSet.mConstraints.put(id, new ConstraintSet.Constraint());
                    final ConstraintSet.Constraint constraint = constraintSet.mConstraints.get(id);
                    constraint.fillFrom(id, param);
                    constraint.visibility = childView.getVisibility();
                    // copy the view's transform attributes
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        constraint.alpha = childView.getAlpha();
                        constraint.rotation = childView.getRotation();
                        constraint.rotationX = childView.getRotationX();
                        constraint.rotationY = childView.getRotationY();
                        constraint.scaleX = childView.getScaleX();
                        constraint.scaleY = childView.getScaleY();
                        constraint.transformPivotX = childView.getPivotX();
                        constraint.transformPivotY = childView.getPivotY();
                        constraint.translationX = childView.getTranslationX();
                        constraint.translationY = childView.getTranslationY();
                        // Z translation and elevation need API 21; elevation is copied only for
                        // entries whose applyElevation flag is already set.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            constraint.translationZ = childView.getTranslationZ();
                            if (constraint.applyElevation) {
                                constraint.elevation = childView.getElevation();
                            }
                        }
                    }
                }
                final int id = view.getId();
                // This entry normally already exists from the loop, since view is a child of
                // container. It is created here otherwise.
                if (!constraintSet.mConstraints.containsKey(id))
                    constraintSet.mConstraints.put(id, new ConstraintSet.Constraint());
                // The ratio is set on the view's entry only after every child's state was
                // captured, and just before the container is passed in.
                constraintSet.mConstraints.get(id).dimensionRatio = ratio;
                // applyTo writes every captured entry, including the new ratio, back onto the
                // container's children.
                constraintSet.applyTo(container);
            }
        }
    }

}
