/*
 * Stand-in for FlycoDialog (not served by any registry): what its dialogs share, a window with
 * views built in code that comes in and goes out with the animations it is given.
 */
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected final LinearLayout root;
    private final GradientDrawable background = new GradientDrawable();
    private BaseAnimatorSet showAnim, dismissAnim;
    private float widthScale = 0.88f;
    private boolean dismissing;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        background.setColor(Color.WHITE);
        root.setBackground(background);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    protected int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    public T cornerRadius(float cornerRadius) {
        background.setCornerRadius(dp(cornerRadius));
        return self();
    }

    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return self();
    }

    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return self();
    }

    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return self();
    }

    @Override
    public void show() {
        super.show();
        dismissing = false;
        // Width is the screen's pixel width times widthScale, truncated: 1080 px at the default
        // 0.88 gives 950 px.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (showAnim != null) {
            showAnim.playOn(root, null);
        }
    }

    /** Plays the dismiss animation, if any, and closes the window when it ends. */
    @Override
    public void dismiss() {
        // Dialog.dismiss closes at once, but with a dismiss animation the window stays up until
        // the animation ends. The dismissing flag makes repeat calls do nothing meanwhile, and
        // show clears the flag.
        if (dismissAnim == null || !isShowing()) {
            super.dismiss();
        } else if (!dismissing) {
            dismissing = true;
            dismissAnim.playOn(root, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    BaseDialog.super.dismiss();
                }
            });
        }
    }
}
