/*
 * Draws a TextView's content tilted 10 degrees counterclockwise around the point one third across
 * and one third down its measured size.
 */
package com.ke.tellthebaby.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class JZADScoreTextView extends TextView
{

	public JZADScoreTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public JZADScoreTextView(Context context)
	{
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.rotate(-10, getMeasuredWidth() / 3, getMeasuredHeight() / 3);
		super.onDraw(canvas);
	}
}
