/*
 * Adds an overlay view built by a subclass to a parent and, for the UP and DOWN positions,
 * schedules it to slide out of sight. Subclasses give the layout in getLayoutResId, decide in
 * shouldShow whether anything is inflated, and fill the view in bindView. show returns true
 * exactly when the view was added, whether or not it is animated; the attach, detach and hide
 * hooks do nothing unless overridden.
 */
package com.mivorio.dev694692.app776746;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdProvider {

    PanelHost host;

    protected void onAttach(Activity activity) {
    }

    protected void onDetach(Activity activity) {
    }

    protected void onHide(Activity activity) {
    }

    protected abstract boolean shouldShow();

    /**
     * The boolean result is ignored by show, so the view is added whether binding succeeds or not.
     */
    protected abstract boolean bindView(Activity activity, View view);

    boolean visible = false;

    private boolean dismissed = false;

    public boolean show(Activity activity, ViewGroup parentView, AnimationHelper.AdPosition adPosition) {
        if (activity != null && parentView != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // inflate the view and add it to our animating view container
            int ovId = getLayoutResId();
            View overlayView = null;
            if (shouldShow() && inflater != null) {
                // With a null root the inflated view comes back unattached and gets the parent's
                // default layout parameters in addView.
                overlayView = inflater.inflate(ovId, null);
                if (overlayView != null) {
                    bindView(activity, overlayView);
                }
            }
            if (overlayView != null) {
                parentView.addView(overlayView);

                TranslateAnimation animation = null;

                // adPosition must not be null here, since switching on a null enum throws
                // NullPointerException; positions other than UP and DOWN add the view without
                // animation.
                switch (adPosition) {
                    case UP:
                        if (AnimationHelper.ScreenUtils.canAnimate(activity)) {
                            // The no-argument Handler uses the calling thread's Looper, so show
                            // must run on a thread that has one.
                            final Handler handler = new Handler();
                            // after a delay, slide the view up out of sight
                            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                            // RELATIVE_TO_SELF with -1 shifts the view up by its own height; the
                            // 500 ms slide starts 20000 ms after show returns.
                            animation.setDuration(500);
                            animation.setInterpolator(new AccelerateInterpolator(1.0f));

                            animation.setAnimationListener(new HideOnAnimationEnd(overlayView));

                            handler.postDelayed(new StartAnimationRunnable(overlayView, animation), 20000L);

                            return true;
                        }
                        break;
                    case DOWN:
                        if (AnimationHelper.ScreenUtils.canAnimate(activity)) {
                            final Handler handler = new Handler();
                            // after a delay, slide the view down out of sight
                            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
                            animation.setDuration(500);
                            animation.setInterpolator(new AccelerateInterpolator(1.0f));

                            animation.setAnimationListener(new HideOnAnimationEnd(overlayView));

                            handler.postDelayed(new StartAnimationRunnable(overlayView, animation), 20000L);

                            return true;
                        }
                        break;
                }
                return true;
            }
        }

        // Reached when activity or parent is null, shouldShow is false, or no view was inflated.
        return false;
    }

    protected abstract int getLayoutResId();

}
