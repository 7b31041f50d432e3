/*
 * Looping pager that reports a near-endless page count and maps each position onto the view list
 * by its remainder.
 */
package com.ke.tellthebaby.adapter;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ViewPagerAdapter extends android.support.v4.view.PagerAdapter {
	public List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		// With 3 views, position 7 shows views[7 % 3] = views[1]; the list must hold at least one
		// view.
		return Integer.MAX_VALUE;// effectively endless, positions wrap around the views
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// A single view is returned without being added to the container, while destroyItem still
		// removes it.
		if (views.size() == 1) {
			return views.get(0);
		} else {
			((ViewPager) container).addView(views.get(position % views.size()),
					0);
			return views.get(position % views.size());
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if (views.size() == 1) {
			((ViewPager) container).removeView(views.get(0));
		} else {
			((ViewPager) container).removeView(views.get(position
					% views.size()));
		}
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
