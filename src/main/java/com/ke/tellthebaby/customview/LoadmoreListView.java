/*
 * ListView that is its own scroll listener. When a scroll comes to rest with the last row in view,
 * load-more is enabled and no load is running, it marks loading, shows the footer spinner and
 * calls the LoadMoreListener once. stopLoading, or turning load-more off, clears the flag and
 * collapses the footer again. A listener set through setOnScrollListener still receives every
 * event.
 */
package com.ke.tellthebaby.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that calls onLoadMore when it is scrolled to its last row, showing a loading footer
 * until stopLoading.
 */
public class LoadmoreListView extends ListView implements AbsListView.OnScrollListener
{
	private LoadMoreFooterView footerView;
	private LoadMoreListener loadMoreListener;
	private OnScrollListener scrollListener;
	private boolean pullLoadEnable = false;
	/**
	 * Blocks a second onLoadMore until stopLoading or setPullLoadEnable(false) resets it.
	 */
	private boolean loading = false;
	private boolean footerAdded = false;

	public LoadmoreListView(Context context)
	{
		super(context);
		init(context);
	}

	public LoadmoreListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public LoadmoreListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		footerView = new LoadMoreFooterView(context);
		// The footer starts collapsed and is only shown when a load begins.
		footerView.hide();
		// Registers itself and forwards every event to the caller's listener.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// The footer is added only on the first setAdapter, so later adapters do not add it twice;
		// it is passed as not selectable.
		if (!footerAdded)
		{
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener)
	{
		// Only stores the caller's listener, so the view's own registration from init stays in
		// place; the two callbacks below pass events on to it.
		scrollListener = listener;
	}

	public void setOnLoadMoreListener(LoadMoreListener listener)
	{
		loadMoreListener = listener;
	}

	public void setPullLoadEnable(boolean enable)
	{
		pullLoadEnable = enable;
		// Turning load-more off also ends any pending load and collapses the footer; turning it on
		// shows nothing until the next scroll stops at the end.
		if (!enable)
		{
			loading = false;
			footerView.hide();
		}
	}

	/**
	 * 停止加载, 隐藏footer
	 */
	public void stopLoading()
	{
		loading = false;
		footerView.hide();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		if (scrollListener != null)
		{
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	/**
	 * Loads more when a scroll comes to rest with the last row (the footer) in view.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// getCount includes the footer, so getCount() - 1 is the footer's position: with 20 rows
		// the count is 21, and the check passes once position 20 is the last visible row.
		if (scrollState == SCROLL_STATE_IDLE && pullLoadEnable && !loading
				&& getLastVisiblePosition() == getCount() - 1)
		{
			loading = true;
			footerView.show();
			footerView.setState(2); // loading
			if (loadMoreListener != null)
			{
				loadMoreListener.onLoadMore();
			}
		}
		// The caller's listener gets the state change after the load-more check has run.
		if (scrollListener != null)
		{
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
