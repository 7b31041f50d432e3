/*
 * Hosts two recording pages in a ViewPager: story recording at index 0 and drawing at index 1.
 * initViews fills the fragment list, then gives this activity to RecordPagerAdapter2 and
 * RecordPageScrollListener along with the support fragment manager.
 */
package com.ke.tellthebaby;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ke.tellthebaby.fragment.RecordDrawFragment;
import com.ke.tellthebaby.fragment.RecordStoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音Activity，该Activity的布局中应用了ViewPager，Fragment为录讲故事和听故事画画
 */
public class RecordActivity extends BaseFragmentActivity {

    ViewPager pager;
    List<Fragment> fragments;
    private RecordStoryFragment storyFragment;
    private RecordDrawFragment drawFragment;
    /**
     * The limit of 4 exceeds the two pages, so neither page is torn down while off screen.
     */
    private static int offscreenPageLimit = 4;

    int scrollState;
    /**
     * -1 means no page has been recorded yet.
     */
    int currentPage = -1;
    int selectedIndex;

    @Override
    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.rec_vp);
        fragments = new ArrayList<Fragment>();

        // 添加上方的Fragment
        storyFragment = new RecordStoryFragment();
        drawFragment = new RecordDrawFragment();

        // Insertion order fixes the page index: the story fragment is 0 and the drawing fragment
        // is 1.
        fragments.add(storyFragment);
        fragments.add(drawFragment);

        pager.setAdapter(new RecordPagerAdapter2(this, getSupportFragmentManager()));
        pager.setOffscreenPageLimit(offscreenPageLimit);// 预加载的多少
        pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
        pager.addOnPageChangeListener(new RecordPageScrollListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    /** 返回事件 */
    public void recordBackClick(View v) {
        finish();
    }
}
