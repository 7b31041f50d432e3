/*
 * Pager over a fixed list of ready-made views, where each view serves as its own page key.
 */
package com.ke.tellthebaby.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PageAdapter extends android.support.v4.view.PagerAdapter {

	public ArrayList<View> views;

	public PageAdapter(ArrayList<View> Views) {
		views = Views;
	}

	public int getCount() {
		return views.size();
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	/**
	 * Inserts the page's view at child index 0 and returns it; isViewFromObject then matches that
	 * view by identity.
	 */
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}
}
