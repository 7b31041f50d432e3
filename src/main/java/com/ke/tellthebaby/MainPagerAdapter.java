/*
 * Pager adapter over a fixed list of Views in which each page object is the View itself, added to
 * and removed from the ViewPager by its position.
 */
package com.ke.tellthebaby;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class  MainPagerAdapter extends PagerAdapter {
    final MainActivity activity;
    /**
     * Holds the pages in order; getCount returns its size, and each position indexes straight into
     * it.
     */
    public List<View> items;

    public MainPagerAdapter(MainActivity activity, List items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(this.items.get(position));
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(this.items.get(position), 0);
        // Returning the same View lets isViewFromObject match the page by identity.
        return this.items.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
