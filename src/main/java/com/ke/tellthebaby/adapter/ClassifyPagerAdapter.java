/*
 * Fragment pager fed through addPage, which appends a fragment and its tab title together.
 */
package com.ke.tellthebaby.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassifyPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private final List<String> titles = new ArrayList<String>();

	public ClassifyPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Both lists grow in step, so index i holds page i and its title, and the page count equals
	 * the fragment count.
	 */
	public void addPage(Fragment fragment, String title) {
		this.fragments.add(fragment);
		this.titles.add(title);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}



	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

}
