/*
 * Is a ListView with pull-to-refresh and pull-to-load-more. Dragging at the top grows a
 * RefreshHeaderView, and dragging at the bottom grows a LoadMoreFooterView's bottom margin. On
 * release, a Scroller driven from computeScroll animates either one back. Releasing past
 * headerHeight or a margin of 50 enters the refreshing or loading state and calls
 * OnRefreshLoadListener, and the host ends that state with stopRefresh or stopLoadMore. The view
 * registers itself as its own scroll listener and forwards each event to the listener given to
 * setOnScrollListener.
 */
package com.ke.tellthebaby.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.ke.tellthebaby.R;

public class CustomListView extends ListView implements AbsListView.OnScrollListener
{
	/**
	 * -1 means no gesture in progress; every action other than down and move resets it.
	 */
	private float lastTouchY = -1.0f; // 上次触摸的y位置
	private RefreshHeaderView headerView; // 刷新Header
	private LoadMoreFooterView footerView; // 加载更多Footer
	private Scroller scroller;
	private boolean pullRefreshEnable = true; // 是否允许下拉刷新
	private boolean pullLoadEnable; // 是否允许上拉加载
	private TextView headerTime;
	RelativeLayout headerContent;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private OnRefreshLoadListener refreshListener;
	/**
	 * 0 makes the running animation drive the header height, 1 the footer margin.
	 */
	private int scrollTarget; // 上一次滚动的目标
	private OnScrollListener scrollListener;
	private boolean footerAdded = false;
	/**
	 * Cached from onScroll and compared with the last visible position to detect the list end.
	 */
	private int totalItemCount; // 总共多少个item
	/**
	 * Is the ready/refresh threshold; it is not set in this class, and HeightMeasureListener
	 * receives this view once the header lays out.
	 */
	int headerHeight;

	public CustomListView(Context context)
	{
		super(context);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	public void computeScroll()
	{
		// 如果滚地时间没有结速
		if (scroller.computeScrollOffset())
		{
			// 目标是Header
			if (scrollTarget == 0)
			{
				headerView.setVisiableHeight(scroller.getCurrY());
			}
			else
			{
				footerView.setBottomMargin(scroller.getCurrY());
			}
			// Requesting another frame keeps computeScroll running until the Scroller finishes.
			postInvalidate();
			invokeScrollCallback();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		this.totalItemCount = totalItemCount;
		if (scrollListener != null)
		{
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollListener != null)
		{
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (lastTouchY == -1)
		{
			lastTouchY = event.getRawY();
		}
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN :
				lastTouchY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE :
				// Raw screen Y is used so the delta does not shift as the list content moves.
				float deltaY = event.getRawY() - lastTouchY;
				lastTouchY = event.getRawY();
				// A drag is damped by 1.8: a 90 px finger move changes the header height by 50 px.
				// When both ends are visible, the header branch wins.
				if (getFirstVisiblePosition() == 0
						&& (headerView.getVisiableHeight() > 0 || deltaY > 0))
				{
					updateHeaderHeight(deltaY / 1.8f);
					invokeScrollCallback();
				}
				else if (getLastVisiblePosition() == totalItemCount - 1
						&& (footerView.getBottomMargin() > 0 || deltaY < 0))
				{
					// Negated so that an upward drag, which has a negative delta, grows the footer
					// margin.
					updateFooterMargin(-deltaY / 1.8f);
				}
				break;
			default :
				// Up, cancel and any other action end the gesture and decide whether to refresh or
				// load.
				lastTouchY = -1;
				if (getFirstVisiblePosition() == 0)
				{
					// 当前一个item位置为0时表示到头部了
					if (pullRefreshEnable
							&& headerView.getVisiableHeight() > headerHeight)
					{
						refreshing = true;
						headerView.setState(2); // refreshing
						if (refreshListener != null)
						{
							refreshListener.onRefresh();
						}
					}
					// Also runs when a refresh has just started; resetHeader then settles at
					// headerHeight instead of 0.
					resetHeader();
				}
				if (getLastVisiblePosition() == totalItemCount - 1)
				{
					if (pullLoadEnable
							&& footerView.getBottomMargin() > 50)
					{
						startLoadMore();
					}
					resetFooter();
				}
				break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// The footer is added on the first setAdapter only, so repeated calls do not stack
		// footers.
		if (!footerAdded)
		{
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener)
	{
		// Stored rather than passed to super, because init already made this view the real
		// listener.
		scrollListener = listener;
	}

	public void setPullLoadEnable(boolean enable)
	{
		pullLoadEnable = enable;
		if (!pullLoadEnable)
		{
			footerView.hide();
			footerView.setOnClickListener(null);
		}
		else
		{
			loadingMore = false;
			footerView.show();
			footerView.setState(0); // normal
			footerView.setOnClickListener(new FooterClickListener(this));
		}
	}

	public void setPullRefreshEnable(boolean enable)
	{
		pullRefreshEnable = enable;
		if (!pullRefreshEnable)
		{
			headerContent.setVisibility(View.INVISIBLE);
		}
		else
		{
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	public void setRefreshListener(OnRefreshLoadListener listener)
	{
		refreshListener = listener;
	}

	/**
	 * 设置上次刷新时间
	 */
	public void setRefreshTime(String time)
	{
		headerTime.setText(time);
	}

	private void init(Context context)
	{
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Calls super directly so the override above does not capture this view as the forwarded
		// listener.
		super.setOnScrollListener(this);
		headerView = new RefreshHeaderView(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.clistview_header_content);
		headerTime = (TextView) headerView
				.findViewById(R.id.clistview_header_time);

		addHeaderView(headerView);
		footerView = new LoadMoreFooterView(context);
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeightMeasureListener(this));
	}

	private void invokeScrollCallback()
	{
		if (scrollListener instanceof OnScrollViewListener)
		{
			((OnScrollViewListener) scrollListener).onScrollViewChanged(this);
		}
	}

	/**
	 * 调整header高度
	 * 
	 * @param delta
	 */
	private void updateHeaderHeight(float delta)
	{
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());
		if (pullRefreshEnable && !refreshing)
		{
			// 未处于刷新状态,更新箭头状态
			if (headerView.getVisiableHeight() > headerHeight)
			{
				headerView.setState(1); // ready
			}
			else
			{
				headerView.setState(0); // normal
			}
		}
		// Keeps the list pinned to the top row while the header grows.
		setSelection(0);
	}

	/**
	 * 重设header高度
	 */
	private void resetHeader()
	{
		int height = headerView.getVisiableHeight();
		if (height == 0) // 不可见
		{
			return;
		}
		// While refreshing, a header at or below headerHeight is left where it is.
		if (refreshing && height <= headerHeight) // 正在刷新，并且header高度小于该高度
		{
			return;
		}
		int finalHeight = 0; // 默认是隐藏
		if (refreshing && height > headerHeight)
		{
			finalHeight = headerHeight;
		}
		scrollTarget = 0; // target设置为header
		// Animates over 400 ms. For example, refreshing at height 180 with headerHeight 120
		// scrolls by -60 to 120.
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		invalidate();
	}

	/**
	 * 调整底部高度
	 * 
	 * @param delta
	 */
	private void updateFooterMargin(float delta)
	{
		// The float delta is truncated toward zero before it is added.
		int margin = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnable && !loadingMore)
		{
			if (margin > 50)
			{
				footerView.setState(1); // ready
			}
			else
			{
				footerView.setState(0); // normal
			}
		}
		footerView.setBottomMargin(margin);
	}

	private void resetFooter()
	{
		int margin = footerView.getBottomMargin();
		if (margin > 0)
		{
			scrollTarget = 1;
			scroller.startScroll(0, margin, 0, -margin, 400);
			invalidate();
		}
	}

	/**
	 * 开始加载更多
	 */
	final void startLoadMore()
	{
		loadingMore = true;
		footerView.setState(2); // loading

		if (refreshListener != null)
		{
			refreshListener.onLoadMore();
		}
	}

	/**
	 * 停止刷新
	 */
	public void stopRefresh()
	{
		if (refreshing == true)
		{
			refreshing = false;
			// With refreshing now false, resetHeader collapses the header to 0.
			resetHeader();
		}
	}

	/**
	 * 停止加载更多
	 */
	public void stopLoadMore()
	{
		if (loadingMore == true)
		{
			loadingMore = false;
			footerView.setState(0); // normal
		}
	}

}
