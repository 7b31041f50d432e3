/*
 * Hosts a two-page pager of activity fragments, an underway list and a stopped list, switched by
 * two text tabs, with a back button, all handled in one onClick. initViews runs from the base
 * onCreate once the layout is set: it builds the fragment list, attaches the adapter and page
 * listener, and selects page 0. On resume it starts the floating player service when the shared
 * "isOpenPlayerWin" flag is false, and its own startPlayerWindow sets that flag so later checks
 * skip the start.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ke.tellthebaby.fragment.ActivityStopFragment;
import com.ke.tellthebaby.fragment.ActivityUnderwayFragment;
import com.ke.tellthebaby.playeview.PlayerWindowService;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:活动汇
 */
public class ActivityActivity extends BaseFragmentActivity implements View.OnClickListener {
    ViewPager pager;
    List<Fragment> fragments;
    TextView onTab;
    TextView stopTab;
    private ImageView backButton;
    int selectedIndex = -1;

    /**
     * With only two pages, a limit of 2 keeps both fragments retained while either one is shown.
     */
    private static int offscreenPageLimit = 2;
    private ActivityUnderwayFragment underwayFragment;
    private ActivityStopFragment stopFragment;

    @Override
    protected void initViews() {
    	
    	pager = (ViewPager)findViewById(R.id.show_vp);
        onTab = (TextView) findViewById(R.id.tv_tv1);
        stopTab = (TextView) findViewById(R.id.tv_tv2);
        backButton = (ImageView) findViewById(R.id.iv_activity_back);
        backButton.setOnClickListener(this);
        onTab.setText(R.string.activity_on);
        stopTab.setText(R.string.activity_stop);
        onTab.setOnClickListener(this);
        stopTab.setOnClickListener(this);
        
        fragments = new ArrayList<Fragment>();
        underwayFragment = new ActivityUnderwayFragment();
        stopFragment = new ActivityStopFragment();
        // The insertion order fixes the page indices that onClick relies on: underway is 0 and
        // stopped is 1.
        fragments.add(underwayFragment);
        fragments.add(stopFragment);
        pager.setAdapter(new ActivityPagerAdapter(this,getSupportFragmentManager()));
        pager.setOffscreenPageLimit(offscreenPageLimit);
        pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        
        // The pager already starts at page 0, so this call does not change the page; the first tab
        // is therefore marked selected by hand on the next line.
        pager.setCurrentItem(0);
        onTab.setSelected(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_back :
                finish();
                break;
            case R.id.tv_tv1 :
                pager.setCurrentItem(0);
                break;
            case R.id.tv_tv2 :
                pager.setCurrentItem(1);
                break;
        }
    }
    
    
 
	@Override
	protected void onResume() {
		super.onResume();
		 if (!prefs.getBoolean("isOpenPlayerWin", false)) {
	            startPlayerWindow();
	        }
	}
	
	@Override
	public void startPlayerWindow() {
	    PlayerWindowService.setContext(this);
	    startService(new Intent(ActivityActivity.this,PlayerWindowService.class));
	    // commit writes synchronously, so the flag is stored before this returns, and both
	    // onResume here and the base onStart then skip starting the service again.
	    prefs.edit().putBoolean("isOpenPlayerWin", true).commit();
	}
}
