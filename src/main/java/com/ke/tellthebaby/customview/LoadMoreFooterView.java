/*
 * Footer for a list. It holds an inner, centred content row with a 30 dp spinner and a gray hint
 * text, padded 10 dp above and below. setState chooses which of the two is visible and what the
 * hint says. hide and show collapse or restore the content's height, and setBottomMargin lifts it
 * from below. The outer layout stays attached to the list; only the inner content changes size.
 */
package com.ke.tellthebaby.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ke.tellthebaby.util.UiUtils;

/**
 * Load-more footer of CustomListView and LoadmoreListView: a hint or a spinner, lifted by a bottom
 * margin while the list is pulled up.
 */
public class LoadMoreFooterView extends LinearLayout
{
	/**
	 * Every size change goes through this inner layout's params, so the footer can stay in the
	 * list while collapsed.
	 */
	private LinearLayout content; // 提示和进度圈的容器
	private TextView hintText;
	private ProgressBar progressBar;

	public LoadMoreFooterView(Context context)
	{
		super(context);
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		int padding = UiUtils.dpToPx(context, 10);
		content.setPadding(0, padding, 0, padding);
		progressBar = new ProgressBar(context);
		int size = UiUtils.dpToPx(context, 30);
		content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
		hintText = new TextView(context);
		hintText.setTextColor(Color.GRAY);
		content.addView(hintText);
		addView(content, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Starts in state 0, with the hint visible and the spinner gone.
		setState(0);
	}

	/**
	 * 0 查看更多, 1 松开载入更多, 2 正在加载
	 */
	public void setState(int state)
	{
		// State 2 shows only the spinner; any other value takes the hint branch, where 1 gives the
		// release text and every other value, unknown ones included, gives the default text.
		if (state == 2)
		{
			hintText.setVisibility(GONE);
			progressBar.setVisibility(VISIBLE);
		}
		else
		{
			progressBar.setVisibility(GONE);
			hintText.setVisibility(VISIBLE);
			hintText.setText(state == 1 ? "松开载入更多" : "查看更多");
		}
	}

	public void setBottomMargin(int height)
	{
		// A negative height is ignored and the earlier margin stays.
		if (height < 0)
		{
			return;
		}
		// These are the LinearLayout.LayoutParams given when content was added in the constructor,
		// so the cast holds.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content
				.getLayoutParams();
		lp.bottomMargin = height;
		content.setLayoutParams(lp);
	}

	public int getBottomMargin()
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content
				.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * 隐藏footer, 高度设为0
	 */
	public void hide()
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content
				.getLayoutParams();
		// Height 0 hides the content while the footer stays in the layout; show puts back
		// WRAP_CONTENT.
		lp.height = 0;
		content.setLayoutParams(lp);
	}

	/**
	 * 显示footer
	 */
	public void show()
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content
				.getLayoutParams();
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		content.setLayoutParams(lp);
	}
}
