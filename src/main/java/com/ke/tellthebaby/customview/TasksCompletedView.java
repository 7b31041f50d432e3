/*
 * Draws a light gray full ring with a colored arc over it. The arc starts at the top and sweeps
 * clockwise through progress / maxProgress of 360 degrees. setProgress stores the value and posts
 * a redraw, which also works off the UI thread. maxProgress is static, so every instance shares
 * the same full-ring value.
 */
package com.ke.tellthebaby.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ke.tellthebaby.util.UiUtils;

/**
 * Circular progress ring of the floating player: the arc grows clockwise from the top as the
 * track plays.
 */
public class TasksCompletedView extends View {

	/**
	 * Value of a full ring; the player sets it to the track duration.
	 */
	public static int maxProgress = 100;

	private int progress = 0;
	private final Paint ringPaint = new Paint();
	private final Paint progressPaint = new Paint();
	private final RectF ringRect = new RectF();
	private final int strokeWidth;

	public TasksCompletedView(Context context) {
		this(context, null);
	}

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One 3 dp width is used for both paints and is also kept as the margin inside the view.
		strokeWidth = UiUtils.dpToPx(context, 3);
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);
		ringPaint.setColor(Color.LTGRAY);
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setColor(0xFFE0607E);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// wrap_content gets a 40 dp ring.
		int size = UiUtils.dpToPx(getContext(), 40);
		// resolveSize honors the parent's spec: an exact 100 px stays 100, and an at-most limit of
		// 80 px caps the 40 dp (120 px at density 3) to 80.
		setMeasuredDimension(resolveSize(size, widthMeasureSpec),
				resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a 120x100 view with a 9 px stroke gives a radius of 50 - 9 = 41; views smaller
		// than two strokes draw nothing.
		float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth;
		if (radius <= 0) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawOval(ringRect, ringPaint);
		// No arc is drawn for progress of 0 or less or a max of 0 or less, which also avoids
		// dividing by zero. Progress is clamped to the max; for example, 30 of 120 sweeps 90
		// degrees, from the top to the right.
		if (maxProgress > 0 && progress > 0) {
			float sweep = 360f * Math.min(progress, maxProgress) / maxProgress;
			canvas.drawArc(ringRect, -90, sweep, false, progressPaint);
		}
	}
}
