package com.torriren.MaterialBadgeView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that the screens use as a button-like field (a date and time to pick, an action);
 * it shows its text like any TextView.
 */
public class MaterialBadgeTextView extends TextView {

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
