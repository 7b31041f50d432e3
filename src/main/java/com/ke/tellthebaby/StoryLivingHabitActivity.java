/*
 * Shows a horizontally scrolling row of text tabs above a ViewPager with one
 * StoryLivingHabitFragment1 per entry in the "titles" extra. Each page is built from the int extra
 * "albId" plus its index. Tab clicks and page swipes both go through selectTab, which recolours
 * every tab and moves the pager. Page selection also scrolls the strip so that the current tab
 * sits centred. The starting tab comes from the "index" extra; a value above 3 also schedules
 * StoryScrollRunnable 500 ms later.
 */
package com.ke.tellthebaby;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ke.tellthebaby.adapter.StoryLivingHabitAdapter;
import com.ke.tellthebaby.fragment.StoryLivingHabitFragment1;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class StoryLivingHabitActivity extends FragmentActivity implements OnPageChangeListener, OnClickListener {

    //返回
    private ImageView backButton;
    //标题栏
    private TextView titleText;

    private ViewPager pager;
    private LinearLayout tabGroup = null;
    private StoryLivingHabitAdapter pagerAdapter = null;
    /**
     * Entry i belongs to tab i and titles entry i; the adapter receives this list.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<TextView> tabViews;

    //用于滚动的tab
    HorizontalScrollView tabScroll;
    //存放tab值
    private ArrayList<String> titles;

    /**
     * The tab chosen at launch, from the "index" extra, defaulting to 0.
     */
    int selectedIndex;
    int pendingIndex;
    //设定tab显示长度
    int tabWidth;

    /**
     * Created on the main thread, so the posted runnable runs there after the delay.
     */
    private Handler handler = new Handler();

    private Runnable scrollRunnable = new StoryScrollRunnable(this);

    private void initTitleBar() {
        backButton = (ImageView) findViewById(R.id.image_pageback);
        backButton.setOnClickListener(new StoryBackClick(StoryLivingHabitActivity.this));

        titleText = (TextView) findViewById(R.id.text_title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.livinghabit_title);
    }

    /**
     * 滚动辅助方法
     */
    private void scrollTabIntoView(int initialPosition) {
        // Centres the tab: its left edge plus half its width, minus half of (screen width - 16
        // dp). Example: screen 1080 px and 16 dp = 48 px give 1032 / 2 = 516; a tab at left 1200
        // with width 256 gives 1200 + 128 - 516 = 812. smoothScrollTo limits the target to the
        // strip's scroll range.
        TextView curTab = tabViews.get(initialPosition);
        curTab.setSelected(true);
        int newScrollX = curTab.getLeft();
        DisplayMetrics dm = new DisplayMetrics();
        super.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int defrimWidth = dm.widthPixels;
        newScrollX += curTab.getMeasuredWidth() / 2;
        newScrollX -= (defrimWidth - UiUtils.dpToPx(this, 16.0F)) / 2;
        tabScroll.smoothScrollTo(newScrollX, 0);
    }

    //初始化ViewPager
    private void initPager() {
        //初始化fragment页面
        //viewpage页面随tab个数变化而变化
        for (int i = 0; i < titles.size(); i++) {
            // Uses the keys albId0, albId1 and so on, one per title; a missing key gives 0.
            fragments.add(StoryLivingHabitFragment1.newInstance(getIntent().getIntExtra("albId" + i,0)));
        }

        pagerAdapter = new StoryLivingHabitAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);
        pager.setOffscreenPageLimit(2);
    }

    @SuppressLint("ResourceAsColor")
    void buildTabs() {
        tabViews = new ArrayList<TextView>();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //tab显示宽度
        tabWidth = dm.widthPixels / 5 + 40;
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(titles.get(i));
            tab.setTextSize(16);
            tab.setTextColor(R.color.color_text);
            tab.setWidth(tabWidth);
            tab.setGravity(Gravity.CENTER);
            // The view id is the tab's index, so onClick can map a click back to a page with
            // getId.
            tab.setId(i);
            tab.setOnClickListener(this);

            tabViews.add(tab);
            tabGroup.addView(tab);
        }
    }

    /**
     * When the index differs from the current page, setCurrentItem triggers onPageSelected, which
     * calls this again with the same index and then scrolls the strip. An index outside the tab
     * range highlights nothing and leaves the pager unchanged.
     */
    public void selectTab(int id) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (id == i) {
                tabViews.get(i).setTextColor(0xffff4f73);
                tabViews.get(i).setBackgroundResource(R.drawable.indicator);
                pager.setCurrentItem(i);
            } else {
                tabViews.get(i).setTextColor(0xff000000);
                tabViews.get(i).setBackgroundResource(R.drawable.tab_indicator_transparency);
            }
        }
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livinghabit);

        initTitleBar();

        tabGroup = (LinearLayout) super.findViewById(R.id.rdgroup_livinghabit);
        pager = (ViewPager) super.findViewById(R.id.pager_livinghabit);
        tabScroll = (HorizontalScrollView) super.findViewById(R.id.horScroll_livinghabit);
        //传递tab信息
        titles = getIntent().getStringArrayListExtra("titles");
        //传递tab索引信息
        selectedIndex = getIntent().getIntExtra("index", 0);
        // Tabs must exist before initPager and selectTab, because selectTab indexes tabViews and
        // moves the pager; a missing "titles" extra fails at buildTabs.
        buildTabs();
        initPager();
        selectTab(selectedIndex);
        // Only a starting index above 3 schedules the delayed StoryScrollRunnable; smaller indices
        // leave the strip at its start.
        if (selectedIndex > 3) {
            handler.postDelayed(scrollRunnable, 500);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int currentPage) {
        // Keeps the tab highlight in step with swipes, then centres the new tab in the strip.
        selectTab(currentPage);
        scrollTabIntoView(currentPage);
    }
}
