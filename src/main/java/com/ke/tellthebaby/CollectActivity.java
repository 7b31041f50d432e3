/*
 * Shows the user's collections as three swipeable pages (story, special and draw fragments) and
 * starts the floating player window service when the screen resumes. The shared isOpenPlayerWin
 * preference records whether the window was started, so the service is launched only while that
 * flag is false.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ke.tellthebaby.fragment.CollDrawFragment;
import com.ke.tellthebaby.fragment.CollSpecialFragment;
import com.ke.tellthebaby.fragment.CollStoryFragment;
import com.ke.tellthebaby.playeview.PlayerWindowService;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseFragmentActivity {
    List<Fragment> fragments;
    ViewPager viewPager;
    private ImageView returnImage;
    private CollStoryFragment storyFragment;
    private CollSpecialFragment specialFragment;
    private CollDrawFragment drawFragment;
    int currentIndex = -1;

    private static int offscreenLimit = 4;

    @Override
    public void startPlayerWindow() {
        PlayerWindowService.setContext(this);
        startService(new Intent(this, PlayerWindowService.class));
        // commit() writes synchronously, so the flag is already true when onResume next reads it
        // and the service is not started again.
        prefs.edit().putBoolean("isOpenPlayerWin", true).commit();
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.special_vp);
        returnImage = (ImageView) findViewById(R.id.iv_coll_return);
        returnImage.setOnClickListener(new CollectCloseListener(this));

        fragments = new ArrayList<Fragment>();
        storyFragment = new CollStoryFragment();
        specialFragment = new CollSpecialFragment();
        drawFragment = new CollDrawFragment();

        fragments.add(storyFragment);
        fragments.add(specialFragment);
        fragments.add(drawFragment);
        CollectPagerAdapter pagerAdapter = new CollectPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 exceeds the three pages, so each page stays attached once created instead
        // of being destroyed when swiped away.
        viewPager.setOffscreenPageLimit(offscreenLimit);

        // 设置页面间距
        int pageMargin = getResources().getDimensionPixelSize(R.dimen.page_margin);
        viewPager.setPageMargin(pageMargin);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isOpen = prefs.getBoolean("isOpenPlayerWin", false);
        if (!isOpen) {
            startPlayerWindow();
        }
    }
}
