package com.ke.tellthebaby.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal strip of the stories on the tell-story page.
 */
public class CustomTHScrollView extends CustomHorizontalScrollView
{
	public CustomTHScrollView(Context context)
	{
		super(context);
	}

	public CustomTHScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
