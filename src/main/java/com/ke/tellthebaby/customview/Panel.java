package com.ke.tellthebaby.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

/**
 * A top panel that folds up out of sight and back down; CustomAutoScrollView folds it when the
 * story text is touched.
 */
public class Panel extends LinearLayout implements AutoScrollController
{
	private static final long DURATION = 300;
	private boolean expanded = true;
	private Interpolator interpolator;

	public Panel(Context context)
	{
		super(context);
	}

	public Panel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setInterpolator(PanelInterpolator interpolator)
	{
		this.interpolator = interpolator;
	}

	public boolean isExpanded()
	{
		return expanded;
	}

	/**
	 * Shows or hides the panel; with animate it slides up out of view or down into place.
	 */
	public void setExpanded(boolean expanded, boolean animate)
	{
		if (this.expanded == expanded)
		{
			return;
		}
		this.expanded = expanded;
		if (!animate)
		{
			setTranslationY(0);
			setVisibility(expanded ? View.VISIBLE : View.GONE);
			return;
		}
		if (expanded)
		{
			setVisibility(View.VISIBLE);
			setTranslationY(-getHeight());
			animate().translationY(0).setDuration(DURATION).setInterpolator(interpolator);
		}
		else
		{
			animate().translationY(-getHeight()).setDuration(DURATION).setInterpolator(interpolator)
					.withEndAction(new HideAfterFold());
		}
	}

	@Override
	public boolean isActive()
	{
		return isExpanded();
	}

	@Override
	public void setActive(boolean active, boolean animate)
	{
		setExpanded(active, animate);
	}

	/** Takes the folded panel out of the layout once it has slid away. */
	private class HideAfterFold implements Runnable
	{
		@Override
		public void run()
		{
			if (!expanded)
			{
				setVisibility(View.GONE);
				setTranslationY(0);
			}
		}
	}
}
