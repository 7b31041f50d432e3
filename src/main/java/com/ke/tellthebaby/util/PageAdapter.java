/*
 * Serves a ViewPager from a list of prebuilt views. Each view is added to the pager when its page
 * is created and removed when that page is destroyed.
 */
package com.ke.tellthebaby.util;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

//自定义的滑动适配器，里面存储了pageViews

public class PageAdapter extends PagerAdapter {

    //pageViews ：像普通的Adapter一样，它里面的数据就是试图列表
    public ArrayList<View> pageViews;

    //返回试图列表的大小
    @Override
    public int getCount() {
        // pageViews is public and unset by default, so it must be assigned before the pager asks
        // for a count.
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // page key.
        return view == object;
    }

    //初始化试图列表某一项的内容
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(pageViews.get(position), 0);
        return pageViews.get(position);
    }

    //删除页卡
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }
}
