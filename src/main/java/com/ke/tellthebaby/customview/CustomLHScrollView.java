package com.ke.tellthebaby.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal strip of the listen page's recommended parents.
 */
public class CustomLHScrollView extends CustomHorizontalScrollView
{
	public CustomLHScrollView(Context context)
	{
		super(context);
	}

	public CustomLHScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
