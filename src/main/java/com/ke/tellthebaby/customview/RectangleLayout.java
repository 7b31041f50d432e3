package com.ke.tellthebaby.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout kept square: its height always equals its width.
 */
public class RectangleLayout extends RelativeLayout {

	public RectangleLayout(Context context) {
		super(context);
	}

	public RectangleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RectangleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is used for both sides.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
