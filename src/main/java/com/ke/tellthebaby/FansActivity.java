/*
 * Shows two swipeable pages, a ConcernFragment page first and a FansFragment page second, under
 * two text tabs. initViews wires the tabs, builds the fragment list and attaches the pager, and
 * then onCreate may jump to the second page based on the "type" extra. The activity listens to its
 * own pager, so each page selection reaches onPageSelected, which recolors and rescales both tabs
 * through highlightTab to match the current page.
 */
package com.ke.tellthebaby;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ke.tellthebaby.adapter.LobbyViewPagerAdapter;
import com.ke.tellthebaby.fragment.ConcernFragment;
import com.ke.tellthebaby.fragment.FansFragment;

import java.util.ArrayList;
import java.util.List;

public class FansActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

	TextView concernTab;
	TextView fansTab;

	ViewPager pager;
	LobbyViewPagerAdapter pagerAdapter;
	Fragment fansFragment;
	Fragment concernFragment;
	List<Fragment> fragments;
	
	// 处理导航栏高亮显示与字体大小
	private void highlightTab(int type) {
		// type is the selected page index: 0 highlights the concern tab, and any other value
		// highlights the fans tab. Both tabs are set each time, so the previous highlight is
		// always undone.
		if (type == 0) {
			concernTab.setTextColor(0xFFFF4F73);
			fansTab.setTextColor(0xFF666666);
			ViewPropertyAnimator.animate(concernTab).scaleX(1.1f).setDuration(200);
			ViewPropertyAnimator.animate(concernTab).scaleY(1.1f).setDuration(200);
			ViewPropertyAnimator.animate(fansTab).scaleX(1f).setDuration(200);
			ViewPropertyAnimator.animate(fansTab).scaleY(1f).setDuration(200);
		} else {
			fansTab.setTextColor(0xFFFF4F73);
			concernTab.setTextColor(0xFF666666);
			ViewPropertyAnimator.animate(concernTab).scaleX(1f).setDuration(200);
			ViewPropertyAnimator.animate(concernTab).scaleY(1f).setDuration(200);
			ViewPropertyAnimator.animate(fansTab).scaleX(1.1f).setDuration(200);
			ViewPropertyAnimator.animate(fansTab).scaleY(1.1f).setDuration(200);
		}

	}

	// 返回上一层
	public void FansBackClick(View v) {
		finish();
	}

	public void initViews() {

		concernTab = (TextView) findViewById(R.id.Concern);
		concernTab.setOnClickListener(new FansTabOneClickListener(this));
		fansTab = (TextView) findViewById(R.id.fans);
		fansTab
				.setOnClickListener(new FansTabTwoClickListener(this));

		// 关注字体大设置
		ViewPropertyAnimator.animate(concernTab).scaleX(1.2f).setDuration(0);
		// The start scale is 1.2 with zero duration, which is larger than the 1.1 that
		// highlightTab uses; it stays until the first page change.
		ViewPropertyAnimator.animate(concernTab).scaleY(1.2f).setDuration(0);

		// ViewPager初始化
		pager = (ViewPager) findViewById(R.id.fans_viewpager);
		pagerAdapter = new LobbyViewPagerAdapter(getSupportFragmentManager());
		fansFragment = new FansFragment(); // 粉丝
		concernFragment = new ConcernFragment(); // 关注
		// 关注是第一页 粉丝是第二页
		fragments = new ArrayList<Fragment>();
		// The order here decides the page indices: concern is index 0 and fans is index 1, which
		// matches the 0 test in highlightTab and the type check in onCreate.
		fragments.add(concernFragment);
		fragments.add(fansFragment);
		pagerAdapter.setFragments(fragments);
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fans);
		initViews();
		Bundle b = getIntent().getExtras();
		int type = b.getInt("type");
		// Only type 1 switches pages; any other value, including a missing extra that getInt reads
		// as 0, keeps the concern page.
		if (type == 1) {
			pager.setCurrentItem(1); // 从第一页切换到第二页
		}

	}

	// 监听回退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	// 设置选中标签
	public void onPageSelected(int type) {
		highlightTab(type);
	}

}
