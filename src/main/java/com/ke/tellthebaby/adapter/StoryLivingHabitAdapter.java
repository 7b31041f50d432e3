/*
 * Fragment pager that hides pages instead of removing them. Leaving a page commits a hide and
 * returning to it commits a show, so each page's fragment stays in the manager.
 */
package com.ke.tellthebaby.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class StoryLivingHabitAdapter extends FragmentPagerAdapter {

	public List<Fragment> fragments;
	public FragmentManager fragmentManager;

	public StoryLivingHabitAdapter(FragmentManager fm,
			List<Fragment> fragments) {
		super(fm);
		this.fragmentManager = fm;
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

	public Fragment showItem(ViewGroup container, int position) {
		// super.instantiateItem finds the fragment by tag or adds it through getItem; a separate
		// transaction then shows it.
		Fragment fragment = (Fragment) super.instantiateItem(container,
				position);
		fragmentManager.beginTransaction().show(fragment).commit();
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Takes the fragment from the list by position, not from the object argument.
		Fragment fragment = fragments.get(position);
		fragmentManager.beginTransaction().hide(fragment).commit();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return showItem(container, position);
	}
}
