// Stands in for the BrokenView screen-shatter effect library (com.zys:brokenview), which no registry serves.
package com.zys.brokenview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** The overlay that the shatter effect draws on: a plain view added to the window, drawing nothing. */
public class BrokenView extends View
{
	public BrokenView(Activity activity)
	{
		super(activity);
	}

	public static BrokenView add2Window(Activity activity)
	{
		BrokenView view = new BrokenView(activity);
		((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(0, 0));
		return view;
	}
}
