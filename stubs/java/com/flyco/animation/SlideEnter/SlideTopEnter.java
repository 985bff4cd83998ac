/* Stand-in for FlycoAnimation (not served by any registry): slides in from the top. */
package com.flyco.animation.SlideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideTopEnter extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", -dp(view, 250), 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1));
    }
}
