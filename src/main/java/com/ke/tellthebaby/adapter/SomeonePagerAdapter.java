/*
 * Three-tab pager over one baby's story, album and book lists. getItem builds a new fragment for
 * the tab and records it in a position-keyed map that getFragments exposes. It also passes on the
 * scroll listener, so the host can follow each tab's scrolling.
 */
package com.ke.tellthebaby.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.fragment.ScrollTabHolderFragment;
import com.ke.tellthebaby.fragment.SomeoneAlbumFragment;
import com.ke.tellthebaby.fragment.SomeoneBookFragment;
import com.ke.tellthebaby.fragment.SomeoneStoryFragment;
import com.ke.tellthebaby.listener.ScrollTabListener;

public class SomeonePagerAdapter extends FragmentPagerAdapter {

	/**
	 * Size 3 fixes the tab count; the constructor fills titles 0 to 2 from string resources in
	 * story, album, book order.
	 */
	private String[] titles = new String[3];
	private SparseArrayCompat<ScrollTabListener> fragments = new SparseArrayCompat<ScrollTabListener>();
	private ScrollTabListener scrollListener;
	private int babyId;

	public SomeonePagerAdapter(FragmentManager fm, Context context, int babyId) {
		super(fm);
		titles[0] = context.getResources().getString(R.string.story);
		titles[1] = context.getResources().getString(R.string.album);
		titles[2] = context.getResources().getString(R.string.book);
		this.babyId = babyId;
	}

	public SparseArrayCompat<ScrollTabListener> getFragments() {
		return fragments;
	}

	/**
	 * Only fragments created after this call receive the listener, since getItem hands it over at
	 * creation.
	 */
	public void setScrollListener(ScrollTabListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		if (position == 0) {
			fragment = SomeoneStoryFragment.newInstance(position, babyId);
			// The fragment is stored under its position, replacing any earlier entry. The cast
			// requires each of these fragment classes to be a ScrollTabHolderFragment.
			fragments.put(position, (ScrollTabHolderFragment) fragment);
			if (scrollListener != null) {
				((ScrollTabHolderFragment) fragment)
						.setTabListener(scrollListener);
			}
		} else if (position == 1) {
			fragment = SomeoneAlbumFragment.newInstance(position, babyId);
			fragments.put(position, (ScrollTabHolderFragment) fragment);
			if (scrollListener != null) {
				((ScrollTabHolderFragment) fragment)
						.setTabListener(scrollListener);
			}
		} else {
			// Any position other than 0 or 1 yields the book tab.
			fragment = SomeoneBookFragment.newInstance(position, babyId);
			fragments.put(position, (ScrollTabHolderFragment) fragment);
			if (scrollListener != null) {
				((ScrollTabHolderFragment) fragment)
						.setTabListener(scrollListener);
			}
		}
		return fragment;
	}
}
