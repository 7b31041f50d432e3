/*
 * Fragment pager over the list given to the constructor, which replaces the empty list made by the
 * field initializer.
 */
package com.ke.tellthebaby.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments = new ArrayList<Fragment>();
	private AdapterMarker listener;
	private FragmentManager fragmentManager;

	/**
	 * The caller's list is kept as passed, so later changes to it show in getCount and getItem
	 * once the adapter is notified.
	 */
	public SearchResultAdapter(FragmentManager fm, ArrayList<Fragment> Fragments) {
		super(fm);
		fragmentManager = fm;
		fragments = Fragments;

	}

	public void setListener(AdapterMarker listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
