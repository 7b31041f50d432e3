/*
 * Shows two swipeable pages in a ViewPager, a story fragment followed by a draw fragment, with a
 * back arrow that closes the screen through CloseClickListener.
 */
package com.ke.tellthebaby;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ke.tellthebaby.fragment.EnjoyDrawFragment;
import com.ke.tellthebaby.fragment.EnjoyStoryFragment;

import java.util.ArrayList;
import java.util.List;

public class EnjoyActivity extends BaseFragmentActivity{

	ViewPager viewPager;
	private ImageView backButton;
	private EnjoyStoryFragment storyFragment;
	private EnjoyDrawFragment drawFragment;
	List<Fragment> fragments;
	/**
	 * Larger than the two pages held, so the pager keeps both fragments alive instead of
	 * destroying the off-screen one.
	 */
	private static int offscreenPageLimit = 4;
	int selectedIndex = -1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_enjoy;
	}

	@Override
	protected void initViews() {
		viewPager = (ViewPager)findViewById(R.id.share_vp);
		backButton = (ImageView) findViewById(R.id.iv_enj_ret);
		backButton.setOnClickListener(new CloseClickListener(this));

		fragments = new ArrayList<Fragment>();
		storyFragment = new EnjoyStoryFragment();
		drawFragment = new EnjoyDrawFragment();
		fragments.add(storyFragment);
		fragments.add(drawFragment);
		viewPager.setAdapter(new EnjoyPagerAdapter(this, 
				getSupportFragmentManager()));
		viewPager.setOffscreenPageLimit(offscreenPageLimit);
		viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
	}
}
