package com.brasavia.android.utils;

import android.view.animation.Animation;

/**
 * An AnimationListener that does nothing, for listeners that need only some callbacks.
 */
public class AnimationListenerImpl implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
