/*
 * Pager over a list of views that callers must assign directly to the public views field, since no
 * constructor sets it. It uses the View-container callbacks and adds each page at child index 0.
 */
package com.ke.tellthebaby.adapter;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class SomeoneInfoPagerAdapter extends android.support.v4.view.PagerAdapter {
	public List<View> views;

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager has no saved state to restore when recreated.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
