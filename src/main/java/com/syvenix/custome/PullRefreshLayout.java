package com.syvenix.custome;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of the list screens: the support library's SwipeRefreshLayout with
 * the style setter and the listener type those screens use.
 */
public class PullRefreshLayout extends SwipeRefreshLayout
{
	public interface OnRefreshListener
	{
		void onRefresh();
	}

	public PullRefreshLayout(Context context)
	{
		super(context);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Every style shows the support library's one spinner; the style picks its colour. */
	public void setRefreshStyle(int style)
	{
		setColorSchemeColors(style % 2 == 0 ? 0xFF1565C0 : 0xFFFF8F00);
	}

	public void setOnRefreshListener(final OnRefreshListener listener)
	{
		super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				listener.onRefresh();
			}
		});
	}
}
