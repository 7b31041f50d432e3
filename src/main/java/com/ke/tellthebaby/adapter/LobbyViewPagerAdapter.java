/*
 * Fragment pager over a list that is either passed at construction or supplied later through
 * setFragments. Its destroyItem and instantiateItem overrides only forward to
 * FragmentPagerAdapter.
 */
package com.ke.tellthebaby.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class LobbyViewPagerAdapter extends FragmentPagerAdapter {
	public List<Fragment> fragments;

	public LobbyViewPagerAdapter(FragmentManager fm,
			List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	/**
	 * For screens that build their fragment list after the adapter; setFragments supplies it.
	 */
	public LobbyViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Replaces the list. With the one-argument constructor, fragments stays null until this runs,
	 * so setFragments must come before the pager calls getCount.
	 */
	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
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
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
