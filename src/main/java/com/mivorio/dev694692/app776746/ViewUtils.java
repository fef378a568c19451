package com.mivorio.dev694692.app776746;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewParent;

@SuppressWarnings("WeakerAccess")
public final class ViewUtils {

    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground exists only from API 16 (JELLY_BEAN). Older releases need the deprecated
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void setDimensionRatio(View view, String ratio) {
        View target = view;
        String aspectRatio = ratio;
        // Nothing happens when ratio is null or the view's parent is not a ConstraintLayout.
        if (aspectRatio != null) {
            ViewParent parent = target.getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                android.support.constraint.a_2 constraintSet = new android.support.constraint.a_2();
                final int childCount = container.getChildCount();
                constraintSet.a.clear();
                // Every child, not only the target, gets an entry keyed by view id, filled from
                // its current layout params and visibility.
                for (int i = 0; i < childCount; ++i) {
                    final View childView = container.getChildAt(i);
                    // Any layout params type other than ConstraintLayout.LayoutParams makes this
                    // cast throw ClassCastException.
                    final ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) childView.getLayoutParams();
                    // Views without an id all return View.NO_ID, so they share one entry and the
                    // last such child wins.
                    final int id = childView.getId();
                    if (!constraintSet.a.containsKey(id))
                        constraintSet.a.put(id, new android.support.constraint.a_2.a());
                    final android.support.constraint.a_2.a constraint = constraintSet.a.get(id);
                    constraint.a(id, param);
                    constraint.J = childView.getVisibility();
                    // copy the view's transform attributes
                    if (Build.VERSION.SDK_INT >= 17) {
                        constraint.U = childView.getAlpha();
                        constraint.X = childView.getRotation();
                        constraint.Y = childView.getRotationX();
                        constraint.Z = childView.getRotationY();
                        constraint.aa = childView.getScaleX();
                        constraint.ab = childView.getScaleY();
                        constraint.ac = childView.getPivotX();
                        constraint.ad = childView.getPivotY();
                        constraint.ae = childView.getTranslationX();
                        constraint.af = childView.getTranslationY();
                        // getTranslationZ and getElevation exist only from API 21.
                        if (Build.VERSION.SDK_INT >= 21) {
                            constraint.ag = childView.getTranslationZ();
                            if (constraint.V) {
                                constraint.W = childView.getElevation();
                            }
                        }
                    }
                }
                final int id = target.getId();
                // This entry normally already exists from the loop, since target is a child of
                // container. It is created here otherwise.
                if (!constraintSet.a.containsKey(id))
                    constraintSet.a.put(id, new android.support.constraint.a_2.a());
                // The ratio is set on the target's entry only after every child's state was
                // captured, and just before the container is passed in.
                constraintSet.a.get(id).w = aspectRatio;
                constraintSet.a(container);
            }
        }
    }

}
