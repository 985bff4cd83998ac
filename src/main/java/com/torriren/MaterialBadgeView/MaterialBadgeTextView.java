package com.torriren.MaterialBadgeView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view drawn as a rounded badge; the screens use it as a button.
 */
public class MaterialBadgeTextView extends TextView {

	public MaterialBadgeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
