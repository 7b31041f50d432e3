/*
 * Hosts a two-page pager of tags and newest-story fragments, with a tab bar above it. setupViews
 * builds the tabs, the fragment list and an underline indicator sized to one tab. Scroll callbacks
 * slide the indicator, and page selection recolours and rescales the tabs. The fromActivity extra
 * picks the starting page. Together with the static resumeFlag, which ChooseStoryGoListener
 * clears, it also decides in onStop whether the floating player window is closed.
 */
package com.ke.tellthebaby;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.ke.tellthebaby.adapter.LobbyViewPagerAdapter;
import com.ke.tellthebaby.fragment.NewestFragment;
import com.ke.tellthebaby.fragment.TagsFragment;
import com.ke.tellthebaby.util.NetworkHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 精彩好故事主页
 */

public class WannaHearMainActivity extends BaseFragmentActivity implements
        OnPageChangeListener {

    Fragment tagsFragment;
    Fragment newestFragment;
    List<Fragment> fragments;

    LobbyViewPagerAdapter pagerAdapter;

    ViewPager viewPager;

    TextView tagsTab;
    TextView newTab;
    private View indicator;

    /**
     * Width of one tab in pixels: the screen width divided by the page count.
     */
    private int tabWidth;

    /**
     * Static so another screen can clear it before starting this one; onStop reads it and sets it
     * back to true.
     */
    public static boolean resumeFlag = true;

    /** 更新tab的文字颜色 */
    private void updateTabColors(int position) {
        // Position 0 highlights tags and any other position highlights newest. The selected tab
        // turns pink (255, 79, 115) and grows to 1.1; the other turns grey (102, 102, 102) and
        // returns to 1.0, both over 200 ms.
        if (position == 0) {
            tagsTab.setTextColor(Color.rgb(255, 79, 115));
            newTab.setTextColor(Color.rgb(102, 102, 102));
            ViewPropertyAnimator.animate(tagsTab).scaleX(1.1f).setDuration(200L);
            ViewPropertyAnimator.animate(tagsTab).scaleY(1.1f).setDuration(200L);
            ViewPropertyAnimator.animate(newTab).scaleX(1.0f).setDuration(200L);
            ViewPropertyAnimator.animate(newTab).scaleY(1.0f).setDuration(200L);
        } else {
            newTab.setTextColor(Color.rgb(255, 79, 115));
            tagsTab.setTextColor(Color.rgb(102, 102, 102));
            ViewPropertyAnimator.animate(tagsTab).scaleX(1.0f).setDuration(200L);
            ViewPropertyAnimator.animate(tagsTab).scaleY(1.0f).setDuration(200L);
            ViewPropertyAnimator.animate(newTab).scaleX(1.1f).setDuration(200L);
            ViewPropertyAnimator.animate(newTab).scaleY(1.1f).setDuration(200L);
        }
    }

    @Override
    protected void initViews() {
        setupViews();

        // The fromActivity extra must be present, since equals is called on it; "chooseStory"
        // opens the newest page, and any other value opens the tags page.
        if (getIntent().getStringExtra("fromActivity").equals("chooseStory")) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wanna_hear_main;
    }

    public void setupViews() {

        tagsTab = (TextView) findViewById(R.id.tags);
        tagsTab.setOnClickListener(new WannaHearFirstTabClick(this));
        newTab = (TextView) findViewById(R.id.New);
        newTab.setOnClickListener(new WannaHearSecondTabClick(this));

        // Tags is enlarged with zero duration, so it shows enlarged from the first frame, before
        // any page event.
        ViewPropertyAnimator.animate(tagsTab).scaleX(1.2f).setDuration(0L);
        ViewPropertyAnimator.animate(tagsTab).scaleY(1.2f).setDuration(0L);
        viewPager = (ViewPager) findViewById(R.id.Wanna_viewpager);

        pagerAdapter = new LobbyViewPagerAdapter(getSupportFragmentManager());

        indicator = findViewById(R.id.line);

        tagsFragment = new TagsFragment();
        newestFragment = new NewestFragment();

        fragments = new ArrayList<Fragment>();

        fragments.add(tagsFragment);
        fragments.add(newestFragment);
        pagerAdapter.setFragments(fragments);

        // With two fragments on a 1080-pixel screen, each tab and the indicator are 540 pixels
        // wide.
        tabWidth = NetworkHelper.getScreenWidth(this) / fragments.size();
        indicator.getLayoutParams().width = tabWidth;
        indicator.requestLayout();

        viewPager.setAdapter(pagerAdapter);
        // The page listener is added only after tabWidth and fragments are set, since
        // onPageScrolled multiplies by one and divides by the size of the other.
        viewPager.addOnPageChangeListener(this);
    }

    /** 页面滚动状态改变 */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // offsetPixels is divided by the page count in integer arithmetic. On a 1080-pixel pager
        // half-way from page 0 (offsetPixels 540), the indicator sits at 0 + 540 / 2 = 270, half a
        // tab along.
        float x = tabWidth * position + offsetPixels / fragments.size();
        ViewPropertyAnimator.animate(indicator).translationX(x).setDuration(0L);

    }

    @Override
    public void onPageSelected(int position) {
        updateTabColors(position);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Closes the player window only when opened from "discovery" or "chooseStory" with
        // resumeFlag still true. Otherwise, as right after ChooseStoryGoListener cleared the flag,
        // it skips the close and sets the flag back to true for the next stop. The extra must be
        // present here as well.
        if (getIntent().getStringExtra("fromActivity").equals("discovery")
                && resumeFlag) {
            handleStop();
        } else if (getIntent().getStringExtra("fromActivity").equals(
                "chooseStory")
                && resumeFlag) {
            handleStop();
        } else {
            resumeFlag = true;
        }
    }

    /**
     * Closes the floating player when this screen leaves the front, as HotParentActivity does.
     */
    private void handleStop() {
        stopPlayerWindow();
    }

    /**
     * Finishes the screen; it takes the View argument of an android:onClick handler.
     */
    public void wannahearBackClick(View view) {
        finish();
    }
}
