/*
 * Hosts three swipeable pages built from ShowStoryFragmnet, ShowSpecFragment and ShowDrawFragment
 * under a bar of three tab labels and a back button. initViews puts the fragments into the
 * fragments list and gives the pager a ShowPagerAdapter and a ShowPageChangeListener, both given
 * this activity. It then opens on the first page with the first tab selected. Tab and back clicks
 * go to listener classes that are also given this activity.
 */
package com.ke.tellthebaby;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.fragment.ShowDrawFragment;
import com.ke.tellthebaby.fragment.ShowSpecFragment;
import com.ke.tellthebaby.fragment.ShowStoryFragmnet;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示页面，包含故事、专辑、书三个标签页
 */
public class ShowActivity extends BaseFragmentActivity {

	private ImageView backButton;
	ViewPager viewPager;
	TextView tabStoryText;
	TextView tabAlbumText;
	TextView tabBookText;
	List<Fragment> fragments;

	private ShowStoryFragmnet storyFragment;
	private ShowDrawFragment drawFragment;
	private ShowSpecFragment specFragment;
	/**
	 * With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 both lie
	 * within two of it.
	 */
	private static int PAGE_LIMIT = 2;

	int selectedTab = -1;

	/* 导航栏事件监听器 */
	private void setClickListeners() {
		backButton.setOnClickListener(new ShowBackClickListener(this));
		tabStoryText.setOnClickListener(new ShowFirstTabListener(this));
		tabAlbumText.setOnClickListener(new ShowSecondTabListener(this));
		tabBookText.setOnClickListener(new ShowThirdTabListener(this));
	}

	/* 对窗口中各组件进行初始化并设置其事件监听器 */
	@Override
	protected void initViews() {
		viewPager = (ViewPager) findViewById(R.id.show_vp_main);

		tabStoryText = (TextView) findViewById(R.id.tv_title1);
		tabAlbumText = (TextView) findViewById(R.id.tv_title2);
		tabBookText = (TextView) findViewById(R.id.tv_title3);
		// 设置导航栏上三个TAB显示的文本
		tabStoryText.setText(getResources().getString(R.string.story));
		tabAlbumText.setText(getResources().getString(R.string.album));
		tabBookText.setText(getResources().getString(R.string.book));
		this.backButton = (ImageView) this.findViewById(R.id.iv_return);
		setClickListeners();
		fragments = new ArrayList<Fragment>();
		storyFragment = new ShowStoryFragmnet();
		drawFragment = new ShowDrawFragment();
		specFragment = new ShowSpecFragment();

		// List order is story, spec, draw, while the tab labels read story, album, book.
		fragments.add(storyFragment);
		fragments.add(specFragment);
		fragments.add(drawFragment);

		viewPager.setAdapter(new ShowPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOffscreenPageLimit(PAGE_LIMIT);
		viewPager.setPageMargin(getResources().getDimensionPixelSize(
				R.dimen.page_margin));
		//每当ViewPager切换之后，onPageChangeListener响应事件监听器就会被触发
		
		viewPager.addOnPageChangeListener(new ShowPageChangeListener(this));

		/* 设置ViewPager的起始页 */
		viewPager.setCurrentItem(0);
		// Marks the first tab to match the starting page set just above.
		tabStoryText.setSelected(true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_show;
	}

}
