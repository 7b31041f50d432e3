/*
 * Shifts a TextView's drawing right when it has a left compound drawable, so the icon and text
 * together sit centered horizontally.
 */
package com.ke.tellthebaby.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView
{
	public DrawableCenterTextView(Context context)
	{
		super(context);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null)
		{
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null)
			{
				String text = getText().toString();
				TextPaint textPaint = getPaint();
				float textWidth = textPaint.measureText(text);
				int drawablePadding = getCompoundDrawablePadding();
				int drawableWidth = drawableLeft.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				// For example, a width of 300, text of 100, a 40 px icon and 10 padding give a
				// body of 150, so the drawing shifts by (300 - 150) / 2 = 75.
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}
}
