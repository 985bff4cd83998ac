// Stands in for the BrokenView screen-shatter effect library (com.zys:brokenview), which no registry serves.
package com.zys.brokenview;

import android.view.MotionEvent;
import android.view.View;

/** A touch listener that would shatter the touched view; here it passes every touch on, so clicks still work. */
public class BrokenTouchListener implements View.OnTouchListener
{
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}

	public static class Builder
	{
		public Builder(BrokenView brokenView)
		{
		}

		public Builder setComplexity(int complexity)
		{
			return this;
		}

		public Builder setBreakDuration(int duration)
		{
			return this;
		}

		public Builder setFallDuration(int duration)
		{
			return this;
		}

		public Builder setCircleRiftsRadius(int radius)
		{
			return this;
		}

		public BrokenTouchListener build()
		{
			return new BrokenTouchListener();
		}
	}
}
