/*
 * Keeps ActivityActivity's two tab views in step with its ViewPager: page 0 selects onTab, page 1
 * selects stopTab, and the other tab is deselected.
 */
package com.ke.tellthebaby;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class TabPageChangeListener implements OnPageChangeListener {

    TabPageChangeListener(ActivityActivity activity){
        this.activity = activity;
    }
    final ActivityActivity activity;

    @Override
    public void onPageScrollStateChanged(int state) {
                
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               
    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one tab ends up selected for pages 0 and 1, and any other index leaves both as
        // they were. The scroll callbacks are empty, so tabs change only in onPageSelected.
        switch(position){
        case 0:
            activity.onTab.setSelected(true);
            activity.stopTab.setSelected(false);
            break;
        case 1:
            activity.onTab.setSelected(false);
            activity.stopTab.setSelected(true);
            break;

        default: 
            break;
                
        }
            
    }

}
