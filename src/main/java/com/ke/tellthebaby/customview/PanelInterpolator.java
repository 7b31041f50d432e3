package com.ke.tellthebaby.customview;

import android.view.animation.Interpolator;

/**
 * The timing curve of a Panel's folding: t*t for IN, 1-(1-t)*(1-t) for OUT.
 */
public class PanelInterpolator implements Interpolator
{
	private final PanelAnimation type;

	public PanelInterpolator(PanelAnimation type)
	{
		this.type = type;
	}

	@Override
	public float getInterpolation(float t)
	{
		if (type == PanelAnimation.IN)
		{
			return t * t;
		}
		return 1 - (1 - t) * (1 - t);
	}
}
