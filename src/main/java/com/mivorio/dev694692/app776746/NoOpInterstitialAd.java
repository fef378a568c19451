/*
 * Supplies an interstitial AdProvider that never shows anything: each boolean override returns
 * false, and the layout resource id is 0, which Android never assigns to a real resource.
 */
package com.mivorio.dev694692.app776746;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpInterstitialAd extends AdProvider {
    @Override
    protected final int getLayoutResId() {
        //Don't do anything
        return 0;
    }

    @Override
    protected final boolean shouldShow() {
        //Don't do anything
        return false;
    }

    @Override
    protected final boolean bindView(Activity hostActivity, View resultView) {
        //Don't do anything
        return false;
    }

    @Override
    public final boolean show(Activity hostActivity, ViewGroup adContainer, AnimationHelper.AdPosition adPosition) {
        //Don't do anything
        return false;
    }
}
