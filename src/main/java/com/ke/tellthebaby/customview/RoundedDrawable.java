/*
 * Draws a bitmap through a BitmapShader as a rounded rectangle or an oval, with an optional
 * stroked border. fromBitmap and fromDrawable turn inputs into instances: a non-bitmap drawable is
 * first drawn into a new bitmap, and layer drawables are wrapped layer by layer. Whenever the
 * bounds, border width or scale type change, updateShaderMatrix recomputes the border rectangle,
 * the filled rectangle and the shader matrix that places the image in them. draw only fills and
 * strokes those rectangles, and the border color follows the drawable state through a
 * ColorStateList.
 */
package com.ke.tellthebaby.customview;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView.ScaleType;

/**
 * Drawable that paints a bitmap as a rounded rectangle or an oval, with an optional border; the
 * wrapper CustomRoundImageView puts around its images.
 */
public class RoundedDrawable extends Drawable {

	/**
	 * Last bounds received in onBoundsChange; the three rectangles below are derived from it in
	 * updateShaderMatrix.
	 */
	private final RectF bounds = new RectF();
	/**
	 * Area filled with the image; for the FIT_* and CENTER_INSIDE types it is shrunk to where the
	 * image lands.
	 */
	private final RectF drawableRect = new RectF();
	private final RectF bitmapRect = new RectF();
	/**
	 * Centerline of the border stroke, half a stroke outside drawableRect.
	 */
	private final RectF borderRect = new RectF();
	private final Matrix shaderMatrix = new Matrix();
	private final BitmapShader bitmapShader;
	private final Paint bitmapPaint;
	private final Paint borderPaint;
	private final int bitmapWidth;
	private final int bitmapHeight;

	private float cornerRadius = 0.0f;
	private boolean oval = false;
	private float borderWidth = 0.0f;
	private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
	private ScaleType scaleType = ScaleType.FIT_CENTER;

	public RoundedDrawable(Bitmap bitmap) {
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		bitmapRect.set(0, 0, bitmapWidth, bitmapHeight);

		// CLAMP repeats edge pixels wherever the shape reaches past the image, for example with
		// CENTER on an image smaller than the area.
		bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		bitmapPaint = new Paint();
		bitmapPaint.setStyle(Paint.Style.FILL);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setShader(bitmapShader);

		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		// The default list is plain black, so a new drawable starts with a black border.
		borderPaint.setColor(borderColor.getColorForState(getState(),
				Color.BLACK));
		borderPaint.setStrokeWidth(borderWidth);
	}

	public static RoundedDrawable fromBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		return new RoundedDrawable(bitmap);
	}

	/**
	 * Wraps each layer of a LayerDrawable; a drawable that cannot be drawn into a bitmap is
	 * returned unchanged.
	 */
	public static Drawable fromDrawable(Drawable drawable) {
		// Null and already rounded drawables pass through unchanged, so a drawable is never
		// wrapped twice.
		if (drawable == null || drawable instanceof RoundedDrawable) {
			return drawable;
		}
		if (drawable instanceof LayerDrawable) {
			LayerDrawable layers = (LayerDrawable) drawable;
			int n = layers.getNumberOfLayers();
			Drawable[] wrapped = new Drawable[n];
			for (int i = 0; i < n; i++) {
				wrapped[i] = fromDrawable(layers.getDrawable(i));
			}
			return new LayerDrawable(wrapped);
		}
		Bitmap bitmap = toBitmap(drawable);
		// toBitmap returns null only when making or drawing the bitmap throws; the input is then
		// returned as is.
		if (bitmap == null) {
			return drawable;
		}
		return new RoundedDrawable(bitmap);
	}

	private static Bitmap toBitmap(Drawable drawable) {
		// A BitmapDrawable's bitmap is used directly, without drawing it into a new one.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without a size (a plain color) are drawn at 2 x 2 px.
		int width = Math.max(drawable.getIntrinsicWidth(), 2);
		int height = Math.max(drawable.getIntrinsicHeight(), 2);
		try {
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// This changes the input drawable's bounds to the new bitmap's size.
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Places the bitmap inside the bounds by scaleType. Types that keep the whole image (FIT_*,
	 * CENTER_INSIDE) shrink the drawn shape to the image; the others fill the bounds and crop.
	 */
	private void updateShaderMatrix() {
		// Example: 100x100 bounds and a border width of 4 give half = 2, a borderRect of 2..98 (so
		// the stroke covers 0..100) and a drawableRect of 4..96, which is 92 wide.
		float half = borderWidth / 2;
		borderRect.set(bounds);
		borderRect.inset(half, half);
		drawableRect.set(borderRect);
		drawableRect.inset(half, half);
		float width = drawableRect.width();
		float height = drawableRect.height();
		float scale;
		shaderMatrix.reset();
		switch (scaleType) {
			case CENTER:
				// CENTER does not scale; a 50 px wide image in the 92 px area is shifted by
				// (int)(42 * 0.5 + 0.5) = 21, plus the left edge 4, giving 25.
				shaderMatrix.setTranslate(
						(int) ((width - bitmapWidth) * 0.5f + 0.5f) + drawableRect.left,
						(int) ((height - bitmapHeight) * 0.5f + 0.5f) + drawableRect.top);
				break;
			case CENTER_CROP:
				// The larger ratio makes the image cover both sides. Example: a 200x100 image in
				// 92x92 gives max(0.46, 0.92) = 0.92, so it is 184 wide. The x shift is (int)(-92
				// * 0.5 + 0.5) = -45, plus 4, giving -41, which crops both sides.
				scale = Math.max(width / bitmapWidth, height / bitmapHeight);
				shaderMatrix.setScale(scale, scale);
				shaderMatrix.postTranslate(
						(int) ((width - bitmapWidth * scale) * 0.5f + 0.5f) + drawableRect.left,
						(int) ((height - bitmapHeight * scale) * 0.5f + 0.5f) + drawableRect.top);
				break;
			case CENTER_INSIDE:
				// Capped at 1, so CENTER_INSIDE shrinks large images but never enlarges small
				// ones; a 50x50 image stays at scale 1.
				scale = Math.min(1.0f, Math.min(width / bitmapWidth, height / bitmapHeight));
				shaderMatrix.setScale(scale, scale);
				shaderMatrix.postTranslate(
						(int) ((width - bitmapWidth * scale) * 0.5f + 0.5f) + drawableRect.left,
						(int) ((height - bitmapHeight * scale) * 0.5f + 0.5f) + drawableRect.top);
				fitToImage();
				break;
			case FIT_START:
				shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.START);
				fitToImage();
				break;
			case FIT_END:
				shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.END);
				fitToImage();
				break;
			case FIT_CENTER:
				shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.CENTER);
				fitToImage();
				break;
			default:
				// FIT_XY and MATRIX stretch the bitmap over the whole area.
				shaderMatrix.setRectToRect(bitmapRect, drawableRect, Matrix.ScaleToFit.FILL);
				break;
		}
		// The local matrix maps bitmap pixels to canvas coordinates, so shapes drawn with
		// bitmapPaint show the image where the matrix placed it.
		bitmapShader.setLocalMatrix(shaderMatrix);
	}

	/**
	 * Shrinks the drawn shape and its border to where the image lands.
	 */
	private void fitToImage() {
		float half = borderWidth / 2;
		// mapRect writes the mapped bitmapRect into drawableRect. Example: FIT_CENTER of a 200x100
		// image into 92x92 at (4,4) scales by 0.46 to 92x46 and centers it, so the result is 4..96
		// by 27..73.
		shaderMatrix.mapRect(drawableRect, bitmapRect);
		borderRect.set(drawableRect);
		// A negative inset grows the rectangle by half a stroke, so the stroke's inner edge meets
		// the image.
		borderRect.inset(-half, -half);
	}

	@Override
	protected void onBoundsChange(Rect rect) {
		super.onBoundsChange(rect);
		// Until the first bounds arrive, every rectangle is empty and draw paints nothing.
		bounds.set(rect);
		updateShaderMatrix();
	}

	@Override
	public void draw(Canvas canvas) {
		// An oval ignores cornerRadius. The border is drawn only for widths above 0, because a
		// stroke width of 0 would draw a hairline.
		if (oval) {
			canvas.drawOval(drawableRect, bitmapPaint);
			if (borderWidth > 0) {
				canvas.drawOval(borderRect, borderPaint);
			}
		} else {
			canvas.drawRoundRect(drawableRect, cornerRadius, cornerRadius,
					bitmapPaint);
			if (borderWidth > 0) {
				canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius,
						borderPaint);
			}
		}
	}

	@Override
	public boolean isStateful() {
		// Only a ColorStateList that varies by state makes this drawable stateful, so only then
		// does onStateChange get calls.
		return borderColor.isStateful();
	}

	@Override
	protected boolean onStateChange(int[] state) {
		// A state with no match gives 0, a transparent border, unlike the black fallback that the
		// constructor and setBorderColor use.
		int color = borderColor.getColorForState(state, 0);
		if (borderPaint.getColor() != color) {
			borderPaint.setColor(color);
			// Returning true reports a visible change, so the owner redraws.
			return true;
		}
		return super.onStateChange(state);
	}

	@Override
	public int getOpacity() {
		// Corners outside the shape stay transparent, so the result is always translucent.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha and the color filter apply to the image paint only; the border keeps its own
		// color.
		bitmapPaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		bitmapPaint.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getIntrinsicWidth() {
		// The intrinsic size is the bitmap's, whatever the border width.
		return bitmapWidth;
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmapHeight;
	}

	public RoundedDrawable setCornerRadius(float radius) {
		// The radius is used only in draw, so no matrix recompute is needed.
		cornerRadius = radius;
		invalidateSelf();
		return this;
	}

	public RoundedDrawable setBorderWidth(float width) {
		borderWidth = width;
		borderPaint.setStrokeWidth(borderWidth);
		// Both insets depend on the border width, so the rectangles and the matrix are recomputed.
		updateShaderMatrix();
		invalidateSelf();
		return this;
	}

	public RoundedDrawable setBorderColor(ColorStateList colors) {
		// Null resets the border to black.
		borderColor = colors != null ? colors : ColorStateList.valueOf(Color.BLACK);
		borderPaint.setColor(borderColor.getColorForState(getState(),
				Color.BLACK));
		invalidateSelf();
		return this;
	}

	public RoundedDrawable setOval(boolean oval) {
		this.oval = oval;
		invalidateSelf();
		return this;
	}

	public RoundedDrawable setScaleType(ScaleType scaleType) {
		// Null counts as FIT_CENTER, and an unchanged type skips the recompute and redraw.
		if (scaleType == null) {
			scaleType = ScaleType.FIT_CENTER;
		}
		if (this.scaleType != scaleType) {
			this.scaleType = scaleType;
			updateShaderMatrix();
			invalidateSelf();
		}
		return this;
	}
}
