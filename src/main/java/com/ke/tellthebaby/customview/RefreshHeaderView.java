/*
 * Builds a pull-to-refresh header entirely in code. An outer bottom-gravity layout holds a
 * container whose height starts at 0 and is set through setVisiableHeight, so the fixed 60 dp
 * content is revealed from its bottom edge as the pull grows. The content centers one row: a 30 dp
 * spinner beside a column with the hint text and a smaller time text. setState switches the hint
 * and the spinner between state 0 (pull), 1 (release) and 2 (refreshing). No field keeps the time
 * text, so it is reached only by its id.
 */
package com.ke.tellthebaby.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.UiUtils;

/**
 * CustomListView's pull-down header: a hint, the last refresh time and a spinner, shown through a
 * container whose height follows the pull.
 */
public class RefreshHeaderView extends LinearLayout
{
	private LinearLayout container; // 高度随下拉变化的容器
	private TextView hintText;
	private ProgressBar progressBar;
	private int state = 0;

	public RefreshHeaderView(Context context)
	{
		super(context);
		// With both this layout and the container bottom-aligned, a container shorter than the
		// content shows the content's lower part.
		setGravity(Gravity.BOTTOM);
		// 初始高度为0,下拉时才露出
		container = new LinearLayout(context);
		container.setGravity(Gravity.BOTTOM);
		addView(container, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0));

		// headerContent keeps its own height, which CustomListView measures as the refresh
		// threshold.
		RelativeLayout content = new RelativeLayout(context);
		content.setId(R.id.clistview_header_content);
		container.addView(content, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 60)));

		// 居中一行: 进度圈 + 提示文字和刷新时间
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		progressBar = new ProgressBar(context);
		int size = UiUtils.dpToPx(context, 30);
		LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(
				size, size);
		progressLp.rightMargin = UiUtils.dpToPx(context, 15);
		row.addView(progressBar, progressLp);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER);
		hintText = new TextView(context);
		hintText.setTextColor(Color.GRAY);
		texts.addView(hintText);
		TextView timeText = new TextView(context);
		timeText.setId(R.id.clistview_header_time);
		timeText.setTextColor(Color.GRAY);
		timeText.setTextSize(12);
		texts.addView(timeText);
		row.addView(texts);

		RelativeLayout.LayoutParams rowLp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rowLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		content.addView(row, rowLp);

		// Setting -1 first lets setState(0) get past its equality check; leaving the field at 0
		// would return early, with the hint still empty.
		state = -1;
		setState(0);
	}

	/**
	 * 0 下拉刷新, 1 松开刷新, 2 正在刷新
	 */
	public void setState(int state)
	{
		// A call with the current state does nothing, so repeated calls cost no text or visibility
		// change.
		if (state == this.state)
		{
			return;
		}
		// INVISIBLE rather than GONE keeps the spinner's 30 dp slot and its 15 dp margin, so the
		// texts do not shift sideways when the state changes.
		progressBar.setVisibility(state == 2 ? VISIBLE : INVISIBLE);
		switch (state)
		{
			case 1 :
				hintText.setText("松开刷新数据");
				break;
			case 2 :
				hintText.setText("正在加载...");
				break;
			// Any value other than 1 or 2, including 0 and unknown numbers, shows the pull hint.
			default :
				hintText.setText("下拉刷新");
				break;
		}
		this.state = state;
	}

	public void setVisiableHeight(int height)
	{
		// Negative heights clamp to 0, e.g. -15 becomes 0 and the header is fully hidden; there is
		// no upper bound.
		if (height < 0)
		{
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container
				.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight()
	{
		// This is the height last set through the layout params, not the measured height, so it
		// starts at 0.
		return container.getLayoutParams().height;
	}
}
