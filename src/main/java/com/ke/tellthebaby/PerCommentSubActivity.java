/*
 * Shows the user's comments in a two-page pager. Index 0 is MineCommentFragment1 under the
 * "return" tab and index 1 is MineCommentFragment2 under the "send" tab. Tab clicks, back and page
 * changes go to listener classes that receive this activity.
 */
package com.ke.tellthebaby;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.fragment.MineCommentFragment1;
import com.ke.tellthebaby.fragment.MineCommentFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>我的评论界面</p>
 * 采用ViewPager显示两个评论页
 *
 */
public class PerCommentSubActivity extends FragmentActivity {

	/**
	 * ViewPager
	 */
	ViewPager pager;
	/**
	 * 控件
	 */
	TextView returnTab, sendTab;
	List<Fragment> fragments;
	int currentIndex = -1;
	private MineCommentFragment1 commentFragment1;
	private MineCommentFragment2 commentFragment2;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_persub_layout);

		pager = (ViewPager) findViewById(R.id.per_sub_vp);
		backButton = (ImageView) findViewById(R.id.iv_activity_back);
		returnTab = (TextView) findViewById(R.id.tv_tv1);
		sendTab = (TextView) findViewById(R.id.tv_tv2);

		returnTab.setText(R.string.minecomment_tabtext_return);
		sendTab.setText(R.string.minecomment_tabtext_send);
		bindTabClicks();

		// The fragment list is complete before the adapter is created, and its order fixes which
		// fragment sits on each page.
		fragments = new ArrayList<Fragment>();
		commentFragment1 = new MineCommentFragment1();
		commentFragment2 = new MineCommentFragment2();
		fragments.add(commentFragment1);
		fragments.add(commentFragment2);
		
		// The first tab starts selected to match page 0, which setCurrentItem opens below.
		returnTab.setSelected(true);

		pager.setAdapter(new CommentPagerAdapter(PerCommentSubActivity.this,
				getSupportFragmentManager()));
		pager.addOnPageChangeListener(new CommentPageChangeListener(
				PerCommentSubActivity.this));
		pager.setCurrentItem(0);

	}

	/**
	 * 
	 * 绑定控件的事件
	 * 
	 */
	private void bindTabClicks() {
		returnTab.setOnClickListener(new FirstTabClickListener(
				PerCommentSubActivity.this));
		sendTab.setOnClickListener(new SecondTabClickListener(
				PerCommentSubActivity.this));
		backButton.setOnClickListener(new CloseButtonClickListener(
				PerCommentSubActivity.this));
	}

}
