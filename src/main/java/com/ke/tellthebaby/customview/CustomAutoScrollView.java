/*
 * Is a ScrollView that takes every touch for itself and uses a Handler to post an auto-scroll
 * runnable after a delay of speed milliseconds each time the scrolled state is set. A touch first
 * switches off an attached AutoScrollController. Once started, finger down and finger up pause and
 * resume the scrolling when type is 0. The runnable is built with this view, so it can read speed,
 * period, scrolled and lastScrollY.
 */
package com.ke.tellthebaby.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomAutoScrollView extends ScrollView
{
	/**
	 * Created on the constructing thread's looper, so the runnable runs on that thread.
	 */
	final Handler handler = new Handler();
	long speed = 50;
	boolean scrolled = false;
	int lastScrollY = 0;
	private long period = 1000;
	int lastPosition = -1;
	private int type = 0;

	private boolean started = false;
	private AutoScrollController autoScrollController;
	private Runnable scrollRunnable = new AutoScrollRunnable(this);

	public CustomAutoScrollView(Context context)
	{
		this(context, null);
	}

	public CustomAutoScrollView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CustomAutoScrollView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
	}

	private void scheduleScroll()
	{
		// The delay is read at post time, so setSpeed only affects later posts.
		handler.postDelayed(scrollRunnable, speed);
	}

	public void setLastScrollY(int lastScrollY)
	{
		this.lastScrollY = lastScrollY;
	}

	public boolean isScrolled()
	{
		return scrolled;
	}

	public long getPeriod()
	{
		return period;
	}

	public long getSpeed()
	{
		return speed;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Returning true takes every gesture away from child views, so all touches reach
		// onTouchEvent here.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Any touch turns the controller inactive before the event is handled.
		if (autoScrollController != null && autoScrollController.isActive())
		{
			autoScrollController.setActive(false, true);
		}
		int action = ev.getAction();
		// Once started, type 0 stops on finger down and on finger up records the offset and
		// schedules again. Other types ignore both events. Before start, only the lift position is
		// recorded.
		if (started)
		{
			switch (action)
			{
			case MotionEvent.ACTION_DOWN:
				if (type == 0)
				{
					setScrolled(false);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (type == 0)
				{
					lastScrollY = getScrollY();
					setScrolled(true);
				}
				break;
			}
		}
		else
		{
			if (action == MotionEvent.ACTION_UP)
			{
				lastScrollY = getScrollY();
			}
		}
		return super.onTouchEvent(ev);
	}

	public void setIsStart(boolean started)
	{
		this.started = started;
	}

	/**
	 * The view to deactivate on touch (TellStoryActivity's top panel).
	 */
	public void setOtherView(AutoScrollController autoScrollController)
	{
		this.autoScrollController = autoScrollController;
	}

	public void setPeriod(long period)
	{
		this.period = period;
	}

	public void setScrolled(boolean scrolled)
	{
		// Either value marks the view started and posts the runnable, so setScrolled(false) also
		// schedules a post.
		started = true;
		this.scrolled = scrolled;
		scheduleScroll();
	}

	public void setSpeed(long speed)
	{
		this.speed = speed;
	}

	public void setType(int type)
	{
		this.type = type;
	}
}
