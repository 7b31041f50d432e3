package com.ke.tellthebaby.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An RecordPagerAdapter containing within it a list of {@link Fragment}s to be
 * displayed, one for each page.
 * 
 */
public class RecordPagerAdapter extends FragmentPagerAdapter {

	/** A list of fragments to be displayed. */
	private final List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Constructor
	 * 
	 * @param fm
	 *            The {@link FragmentManager}.
	 */
	public RecordPagerAdapter(final FragmentManager fm) {
		super(fm);
	}

	/**
	 * Add a {@link Fragment} to be displayed as a new page.
	 * 
	 * @param fragment
	 *            A new {@link Fragment} to be displayed.
	 */
	public void addFragment(final Fragment fragment) {
		// Pages appear in the order they are added. If a page is added after the pager is bound,
		// notifyDataSetChanged is needed before it shows.
		this.fragments.add(fragment);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	/**
	 * FragmentPagerAdapter calls this only when no fragment exists yet for the position. A
	 * fragment should not be swapped out after it has been shown.
	 */
	@Override
	public Fragment getItem(final int position) {
		return fragments.get(position);
	}
}
