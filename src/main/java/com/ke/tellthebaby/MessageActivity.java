/*
 * Shows a two-page message screen: index 0 is the notice fragment and index 1 the comment
 * fragment. Both get the "queryBean" bundle from the launching intent, which MainActivity fills
 * with the comment query's start and end times. The red dots follow the "hasNotice" and
 * "hasNewComment" preferences. Tab clicks, back and page changes go to listener classes that
 * receive this activity.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.fragment.CommentFragment;
import com.ke.tellthebaby.fragment.InformFragment;
import com.ke.tellthebaby.playeview.PlayerWindowService;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * MessageActivity.java 我的消息界面
 * </p>
 */

public class MessageActivity extends BaseFragmentActivity
{
	/**
	 * ViewPager
	 */
	ViewPager pager;
	/**
	 * 控件
	 */
	TextView leaveWordsTab, noticeTab;
	List<Fragment> fragments;
	int currentIndex = -1;
	ImageView commentDot, noticeDot;
	private InformFragment informFragment;
	private CommentFragment commentFragment;
	private Bundle queryArgs;
	private ImageView backButton;

	/**
	 * 获取布局Id
	 */
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_message;
	}

	@Override
	protected void initViews()
	{
		pager = (ViewPager) findViewById(R.id.show_vp);
		leaveWordsTab = (TextView) findViewById(R.id.tv_tv1);
		noticeTab = (TextView) findViewById(R.id.tv_tv2);
		backButton = (ImageView) findViewById(R.id.iv_activity_back);
		leaveWordsTab.setText(R.string.comment_text_leavewords);
		noticeTab.setText(R.string.message_notice);
		leaveWordsTab.setSelected(true);

		commentDot = (ImageView) findViewById(R.id.redcord_img1);
		noticeDot = (ImageView) findViewById(R.id.redcord_img2);
		// A stored false hides the dot. A stored true leaves the dot visible and resets the flag,
		// so the dot shows on this visit only and MainActivity's icon goes dark on its next bind.
		// When no value is stored, the dot keeps its layout visibility.
		if (prefs.contains("hasNotice"))
		{
			if (!prefs.getBoolean("hasNotice", false))
			{
				noticeDot.setVisibility(View.GONE);
			}
			else
			{
				prefs.edit().putBoolean("hasNotice", false).commit();
			}
		}
		if (prefs.contains("hasNewComment"))
		{
			if (!prefs.getBoolean("hasNewComment", false))
			{
				commentDot.setVisibility(View.GONE);
			}
			else
			{
				prefs.edit().putBoolean("hasNewComment", false).commit();
			}
		}
		bindTabClicks();
		fragments = new ArrayList<Fragment>();
		informFragment = new InformFragment();
		commentFragment = new CommentFragment();
		queryArgs = getIntent().getExtras().getBundle("queryBean");
		commentFragment.setArguments(queryArgs);
		// Both fragments receive the same Bundle object as their arguments.
		informFragment.setArguments(queryArgs);
		// Adding order puts the notice fragment at index 0 and the comment fragment at index 1.
		fragments.add(informFragment);
		fragments.add(commentFragment);
		pager.setAdapter(new MessagePagerAdapter(MessageActivity.this, getSupportFragmentManager()));
		pager.addOnPageChangeListener(new MessagePageChangeListener(MessageActivity.this));
		pager.setCurrentItem(0);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// This follows the same rule as the main screen: the player starts only when the shared
		// flag says it was stopped.
		if (!prefs.getBoolean("isOpenPlayerWin", false))
		{

			startPlayerWindow();
		}

	}

	/**
	 * 
	 * 功能描述：启动播放器界面
	 * 
	 */
	@Override
	public void startPlayerWindow()
	{
		PlayerWindowService.setContext(MessageActivity.this);
		Intent intent = new Intent(MessageActivity.this,
				PlayerWindowService.class);
		startService(intent);
		prefs.edit().putBoolean("isOpenPlayerWin", true).commit();

	}

	/**
	 * 
	 * 功能描述：绑定事件回调
	 * 
	 */
	private void bindTabClicks()
	{
		leaveWordsTab.setOnClickListener(new MessageFirstTabClick(
				MessageActivity.this));
		noticeTab.setOnClickListener(new MessageSecondTabClick(
				MessageActivity.this));
		backButton.setOnClickListener(new MessageBackClick(
				MessageActivity.this));
	}
}
