package com.ke.tellthebaby.customview;

/**
 * One step of CustomAutoScrollView's auto-scroll: moves down a pixel and posts itself again after
 * speed ms, until scrolling is turned off or the view can go no further.
 */
class AutoScrollRunnable implements Runnable
{
	final CustomAutoScrollView view;

	AutoScrollRunnable(CustomAutoScrollView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		if (!view.scrolled)
		{
			return;
		}
		view.scrollBy(0, 1);
		view.lastScrollY = view.getScrollY();
		// The same position twice means the end of the content was reached.
		if (view.lastScrollY == view.lastPosition)
		{
			view.scrolled = false;
			return;
		}
		view.lastPosition = view.lastScrollY;
		view.handler.postDelayed(this, view.speed);
	}
}
