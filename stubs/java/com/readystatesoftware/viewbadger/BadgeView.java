/*
 * Stand-in for android-viewbadger (not served by any registry): a small text badge laid over the
 * top right corner of a target view.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setPadding(8, 0, 8, 0);
        setVisibility(GONE);
        // drawn above a Material button, which is raised 2dp (6dp pressed)
        setElevation(8 * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams badge = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        if (target instanceof FrameLayout) {
            ((FrameLayout) target).addView(this, badge);
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        FrameLayout holder = new FrameLayout(context);
        parent.removeView(target);
        parent.addView(holder, index, target.getLayoutParams());
        holder.addView(target);
        holder.addView(this, badge);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
