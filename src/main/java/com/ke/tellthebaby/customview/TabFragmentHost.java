package com.ke.tellthebaby.customview;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The tab host of the listen page; a FragmentTabHost.
 */
public class TabFragmentHost extends FragmentTabHost
{
	public TabFragmentHost(Context context)
	{
		super(context);
	}

	public TabFragmentHost(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
