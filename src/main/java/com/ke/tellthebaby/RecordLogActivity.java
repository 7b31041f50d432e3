/*
 * Shows the points exchange and points obtain records as two swipeable pages under a tab row.
 * setupViews builds the tabs, adapter and indicator line, and the activity then listens to its own
 * pager. While the pager scrolls, the line slides under the tabs; when a page is selected, the
 * tabs are restyled. Clicks on the help image and on the two tabs go to separate listener classes
 * that receive this activity.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ke.tellthebaby.adapter.LobbyViewPagerAdapter;
import com.ke.tellthebaby.fragment.ExchangeFragment;
import com.ke.tellthebaby.fragment.ObtainFragment;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换与获取记录Activity
 */
public class RecordLogActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    ViewPager pager;
    List<Fragment> fragments;
    LobbyViewPagerAdapter pagerAdapter;
    Fragment exchangeFragment;
    Fragment obtainFragment;
    TextView exchangeTab;
    TextView obtainTab;
    ImageView explainButton;
    private View indicatorLine;
    /**
     * Width of one tab and of the indicator line: screen width divided by the page count, e.g.
     * 1080 / 2 = 540 px.
     */
    private int tabWidth;

    @Override
    protected void initViews() {
        setupViews();
        // Runs after setupViews has attached the adapter, so page 0 exists when it is selected.
        pager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_log;
    }

    @Override
    public void stopPlayerWindow() {
        // The flag is committed before the floating player service is stopped.
        prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
        stopService(new Intent(RecordLogActivity.this, PlayerWindowService.class));
    }

    public void setupViews() {
        explainButton = (ImageView) findViewById(R.id.image_log_explain);
        explainButton.setOnClickListener(new FaqClickListener(this));
        exchangeTab = (TextView) findViewById(R.id.exchange);
        exchangeTab.setOnClickListener(new LogFirstTabClickListener(this));
        obtainTab = (TextView) findViewById(R.id.obtain);
        obtainTab.setOnClickListener(new LogSecondTabClickListener(this));
        // Zero duration applies the enlarged state at once, so tab 0 opens already highlighted,
        // matching updateTabStyles(0).
        ViewPropertyAnimator.animate(exchangeTab).scaleX(1.1f).setDuration(0L);
        ViewPropertyAnimator.animate(exchangeTab).scaleY(1.1f).setDuration(0L);
        exchangeTab.setTextColor(0xFFFF4F73);
        pager = (ViewPager) findViewById(R.id.record_viewpager);
        pagerAdapter = new LobbyViewPagerAdapter(getSupportFragmentManager());
        indicatorLine = findViewById(R.id.line);
        exchangeFragment = new ExchangeFragment();
        obtainFragment = new ObtainFragment();
        fragments = new ArrayList<Fragment>();
        // List order fixes the indices: exchange is 0 and obtain is 1, which updateTabStyles
        // relies on.
        fragments.add(exchangeFragment);
        fragments.add(obtainFragment);
        pagerAdapter.setFragments(fragments);
        tabWidth = UiUtils.getScreenWidth(this) / fragments.size();
        // The line's width is set to one tab before the first layout pass.
        indicatorLine.getLayoutParams().width = tabWidth;
        indicatorLine.requestLayout();
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);
    }

    /**
     * Index 0 highlights the exchange tab; any other index highlights obtain. The active tab turns
     * pink and grows to 1.1, the other turns grey at scale 1, both over 200 ms.
     */
    private void updateTabStyles(int selectedIndex) {
        if (selectedIndex == 0) {
            exchangeTab.setTextColor(0xFFFF4F73);
            obtainTab.setTextColor(0xFF666666);
            ViewPropertyAnimator.animate(exchangeTab).scaleX(1.1f).setDuration(200L);
            ViewPropertyAnimator.animate(exchangeTab).scaleY(1.1f).setDuration(200L);
            ViewPropertyAnimator.animate(obtainTab).scaleX(1f).setDuration(200L);
            ViewPropertyAnimator.animate(obtainTab).scaleY(1f).setDuration(200L);
        } else {
            obtainTab.setTextColor(0xFFFF4F73);
            exchangeTab.setTextColor(0xFF666666);
            ViewPropertyAnimator.animate(exchangeTab).scaleX(1f).setDuration(200L);
            ViewPropertyAnimator.animate(exchangeTab).scaleY(1f).setDuration(200L);
            ViewPropertyAnimator.animate(obtainTab).scaleX(1.1f).setDuration(200L);
            ViewPropertyAnimator.animate(obtainTab).scaleY(1.1f).setDuration(200L);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int pos, float posOffsetPx, int posOffsetPixels) {
        // Example with tabWidth 540: pos 0 and posOffsetPixels 540 give 0 + 540 / 2 = 270 (integer
        // division), halfway under the first tab; pos 1 with offset 0 gives 540, under the second
        // tab.
        int tabTotalWidth = tabWidth * pos;
        float toX = tabTotalWidth + posOffsetPixels / fragments.size();
        ViewPropertyAnimator.animate(indicatorLine).translationX(toX).setDuration(0L);
    }

    @Override
    public void onPageSelected(int pos) {
        updateTabStyles(pos);
    }

    public void logBackClick(View v) {
        finish();
    }
}
