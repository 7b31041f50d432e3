package com.ke.tellthebaby.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal strip that lays out every view of its adapter side by side and reports taps by position.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView
{
	/** What a tap on the view at position does. */
	public interface OnItemClickListener
	{
		void onClick(View view, int position);
	}

	private LinearLayout container;
	private BaseAdapter adapter;
	private OnItemClickListener listener;

	public CustomHorizontalScrollView(Context context)
	{
		super(context);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Builds one child per adapter item, in the LinearLayout the layout puts inside, or in a new one.
	 */
	public void setAdapter(BaseAdapter adapter)
	{
		this.adapter = adapter;
		if (container == null)
		{
			if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout)
			{
				container = (LinearLayout) getChildAt(0);
			}
			else
			{
				container = new LinearLayout(getContext());
				addView(container);
			}
			container.setOrientation(LinearLayout.HORIZONTAL);
		}
		fillViews();
	}

	private void fillViews()
	{
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			View view = adapter.getView(i, null, container);
			view.setOnClickListener(new ItemTapListener(i));
			container.addView(view, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	/** Passes a tap on one child to the listener with that child's position. */
	private class ItemTapListener implements View.OnClickListener
	{
		private final int position;

		ItemTapListener(int position)
		{
			this.position = position;
		}

		@Override
		public void onClick(View v)
		{
			if (listener != null)
			{
				listener.onClick(v, position);
			}
		}
	}
}
