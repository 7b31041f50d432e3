/*
 * Keeps three tab labels in step with a three-page ViewPager. Selecting page 0, 1 or 2 marks the
 * matching tab selected and clears the other two, while any other index leaves all tabs unchanged.
 * The scroll callbacks do nothing.
 */
package com.ke.tellthebaby.util;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

//自定义滑动监听器，共有三个页面，选中某页时更新对应标签的选中状态
public class PageOnclick implements ViewPager.OnPageChangeListener{

        private TextView firstTab;
        private TextView secondTab;
        private TextView thirdTab;

        /**
         * Arguments come in the order third, first, second, so a caller that passes the tabs in
         * page order would highlight the wrong one.
         */
        public PageOnclick(TextView thirdTab,TextView firstTab,TextView secondTab) {
            this.secondTab = secondTab;
            this.thirdTab = thirdTab;
            this.firstTab = firstTab;
        }

        @Override
        public void onPageSelected(int page) {
            // Example: page 1 leaves only secondTab selected.
            switch (page) {
                // 第一页：选中firstTab
                case 0:
                    secondTab.setSelected(false);
                    thirdTab.setSelected(false);
                    firstTab.setSelected(true);
                    break;
                // 第二页：选中secondTab
                case 1:
                    secondTab.setSelected(true);
                    thirdTab.setSelected(false);
                    firstTab.setSelected(false);
                    break;

                // 第三页：选中thirdTab
                case 2:
                    secondTab.setSelected(false);
                    thirdTab.setSelected(true);
                    firstTab.setSelected(false);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {// position为当前页面，positionOffset为该页面的偏移量，positionOffsetPixels为偏移像素
        }

}
