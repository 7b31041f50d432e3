/*
 * Is a Volley NetworkImageView that wraps images set through its overridden setters in a
 * RoundedDrawable. When mutateBackground is on, it also wraps the background. It pushes the corner
 * radius, border width and color, the oval flag and the scale type into those drawables. Each
 * setter stores its value and then calls refreshDrawable and updateBackground to reapply it. The
 * ImageView itself is told FIT_XY, while the chosen scale type is kept here for the
 * RoundedDrawable to apply.
 */
package com.ke.tellthebaby.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.R;

public class CustomRoundImageView extends NetworkImageView {
	/**
	 * Indexed by attribute 0's integer value: 0 is MATRIX and 7 is CENTER_INSIDE.
	 */
	private static final ScaleType[] scaleTypes = { ScaleType.MATRIX,
			ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER,
			ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP,
			ScaleType.CENTER_INSIDE };

	/**
	 * Holds the last resource id loaded; 0 after other image setters or a failed load.
	 */
	private int imageResId;

	private float cornerRadius = 10.0f;

	private float borderWidth = 0.0f;

	private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);

	private Drawable drawable;

	private Drawable backgroundDrawable;

	private ScaleType scaleType;

	private boolean oval = false;

	private boolean mutateBackground = false;

	public CustomRoundImageView(Context context) {
		super(context);
	}

	public CustomRoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomRoundImageView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RoundImageView, defStyleAttr, 0);

		// A missing attribute returns -1, which falls back to FIT_CENTER.
		int index = a.getInt(0, -1);
		if (index >= 0) {
			setScaleType(scaleTypes[index]);
		} else {
			setScaleType(ScaleType.FIT_CENTER);
		}

		cornerRadius = a
				.getDimensionPixelSize(1, -1);
		borderWidth = a.getDimensionPixelSize(2, -1);

		// A negative value means the attribute was absent, so the defaults of 10 px radius and 0
		// border are restored.
		if (cornerRadius < 0) {
			cornerRadius = 10.0f;
		}

		if (borderWidth < 0) {
			borderWidth = 0.0f;
		}

		borderColor = a
				.getColorStateList(3);
		if (borderColor == null) {
			borderColor = ColorStateList.valueOf(Color.BLACK);
		}

		mutateBackground = a.getBoolean(4, false);
		oval = a.getBoolean(5, false);

		// Reapplies everything once all attributes are read, since the earlier setScaleType ran
		// before radius and border were known.
		refreshDrawable();
		// true rewraps the current background, but only when mutateBackground is set.
		updateBackground(true);

		a.recycle();
	}
	private void applyRoundParams(Drawable drawable) {
        if(drawable == null) {
            return;
        }

        if(drawable instanceof RoundedDrawable) {
            ((RoundedDrawable)drawable)
                    .setScaleType(scaleType)
                    .setCornerRadius(cornerRadius)
                    .setBorderWidth(borderWidth)
                    .setBorderColor(borderColor)
                    .setOval(oval);
        } else if(drawable instanceof LayerDrawable) {

            // Layers are visited recursively so each nested RoundedDrawable receives the params;
            // other drawable types are left unchanged.
            LayerDrawable m = (LayerDrawable)drawable;
            int n = m.getNumberOfLayers();

            for (int i = 0; i < n; i++) {
                applyRoundParams(m.getDrawable(i));
            }
        }
    }

    private void updateBackground(boolean creteNew) {
        if(!mutateBackground) {
            return;
        }

        // false only reapplies params to the already-wrapped background.
        if(creteNew) {
            backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
        }

        applyRoundParams(backgroundDrawable);
    }

    private Drawable createResourceDrawable() {
        Drawable drawable = null;

        Resources resources = getResources();
        if(resources == null) {
            return drawable;
        }

        if(imageResId != 0) {
            try {
                drawable = resources.getDrawable(imageResId);
            } catch(Exception e) {
                // Clearing the id lets a later setImageResource with the same id try again.
                imageResId = 0;
            }
        }

        drawable = RoundedDrawable.fromDrawable(drawable);

        return drawable;
    }

    private void refreshDrawable() {
        applyRoundParams(drawable);
    }

    /**
     * 圆角的半径,单位：px
     */
    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * 圆角的半径,单位：px
     *
     * @param cornerRadius
     */
    public void setCornerRadius(float cornerRadius) {
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            refreshDrawable();
            updateBackground(false);
        }
    }

    /**
     * 圆角的半径,单位：px
     *
     * @param resId
     */
    public void setCornerRadius(int resId) {
        // getDimension converts the dimension resource to pixels.
        setCornerRadius(getResources().getDimension(resId));
    }

    /**
     * 边框宽度
     */
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * 边框宽度，单位：px
     *
     * @param borderWidth
     */
    public void setBorderWidth(float borderWidth) {
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            refreshDrawable();
            updateBackground(false);
            invalidate();
        }
    }

    /**
     * 边框宽度，单位：px
     *
     * @param resId
     */
    public void setBorderWidth(int resId) {
        setBorderWidth(getResources().getDimension(resId));
    }

    /**
     * 边框颜色
     *
     * @return
     */
    public int getBorderColor() {
        return borderColor.getDefaultColor();
    }

    /**
     * 边框颜色
     *
     * @param color
     */
    public void setBorderColor(int color) {
        setBorderColorState(ColorStateList.valueOf(color));
    }

    /**
     * 边框颜色
     *
     * @param color
     */
    public void setBorderColorState(ColorStateList color) {
        if (!borderColor.equals(color)) {
            // A null color becomes black.
            borderColor = color != null ? color : ColorStateList.valueOf(Color.BLACK);
            refreshDrawable();
            updateBackground(false);
            // Redraws only when a border is drawn.
            if(borderWidth > 0.0f) {
                invalidate();
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on each drawable-state change, such as pressed or focused.
        invalidate();
    }

    /**
     * 是否是圆形
     *
     * @param oval
     */
    public void setOval(boolean oval) {
        this.oval = oval;
        refreshDrawable();
        updateBackground(false);
        invalidate();
    }

    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        assert scaleType != null;

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            // Every type but MATRIX becomes FIT_XY on the ImageView, and the RoundedDrawable keeps
            // the chosen type.
            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_END:
                case FIT_START:
                case FIT_XY:
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
                    break;
            }

            refreshDrawable();
            updateBackground(false);
            invalidate();
        }
    }

    /**
     * 是否改变Background的RoundParams
     *
     * @param mutateBackground
     */
    public void setMutateBackground(boolean mutateBackground) {
        if (this.mutateBackground != mutateBackground) {
            this.mutateBackground = mutateBackground;
            updateBackground(true);
            invalidate();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing the id means a later setImageResource with the former id reloads it.
        imageResId = 0;
        this.drawable = RoundedDrawable.fromDrawable(drawable);
        refreshDrawable();
        super.setImageDrawable(this.drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        imageResId = 0;
        drawable = RoundedDrawable.fromBitmap(bm);
        refreshDrawable();
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        if (imageResId != resId) {
            imageResId = resId;
            drawable = createResourceDrawable();
            refreshDrawable();
            super.setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // super loads the URI; reading the drawable back routes it through the rounding wrapper.
        setImageDrawable(getDrawable());
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        // Keeps the raw background so updateBackground can wrap it; without mutateBackground it is
        // used as given.
        backgroundDrawable = background;
        updateBackground(true);
        super.setBackgroundDrawable(backgroundDrawable);
    }

    @Override
    public void setBackground(Drawable background) {
        // Routes to the older method so both entry points apply the rounding.
        setBackgroundDrawable(background);
    }

}
