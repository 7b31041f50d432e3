package com.ke.tellthebaby.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Small waveform of vertical bars shown beside the background-music list.
 */
public class WaveformView extends View {

	/**
	 * Bar heights as fractions of the view height, repeated across the width.
	 */
	private static final float[] levels = { 0.3f, 0.6f, 0.9f, 0.5f, 0.75f,
			0.4f, 0.8f, 0.55f, 0.35f, 0.65f };

	private final Paint barPaint = new Paint();

	public WaveformView(Context context) {
		super(context);
		barPaint.setAntiAlias(true);
		barPaint.setColor(Color.GRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (width <= 0 || height <= 0) {
			return;
		}
		// Bars and gaps are equally wide, centered vertically.
		float barWidth = width / (levels.length * 2f - 1);
		float centerY = getPaddingTop() + height / 2f;
		for (int i = 0; i < levels.length; i++) {
			float left = getPaddingLeft() + i * 2 * barWidth;
			float half = height * levels[i] / 2;
			canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, barPaint);
		}
	}
}
