/*
 * Stand-in for FlycoAnimation (not served by any registry): an animation that an
 * android.animation.AnimatorSet plays on a view.
 */
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet;

    /** Fills animatorSet with the animators for this view. */
    public abstract void setAnimation(View view);

    protected static float dp(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }

    public void playOn(View view, Animator.AnimatorListener listener) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(500);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
