/*
 * Feeds the home banner pager an endless run of advert images by reporting Integer.MAX_VALUE pages
 * and reusing the advertImages list cyclically.
 */
package com.ke.tellthebaby;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class HomeBannerAdapter extends PagerAdapter {
    final HomeActivity activity;

    HomeBannerAdapter(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions wrap by modulo, e.g. with 3 images page 7 shows image 1; an empty advertImages
        // list throws ArithmeticException here.
        ImageView image = (ImageView) activity.advertImages.get(position % activity.advertImages.size());
        container.addView(image);
        return image;
    }

    @Override
    public boolean isViewFromObject(View pagerView, Object object) {
        // A page matches its key object because instantiateItem returns the ImageView itself.
        return pagerView == object;
    }
}
