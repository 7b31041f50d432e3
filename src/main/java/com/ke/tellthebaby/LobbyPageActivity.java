/*
 * Shows a five-page introduction: a ViewPager of five lobby fragments and five point images, plus
 * a page-change listener that receives this activity and so can reach pointImages. onCreate
 * removes the title bar, sets the layout and then wires up the pager in initViews.
 */
package com.ke.tellthebaby;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;

import com.ke.tellthebaby.adapter.LobbyViewPagerAdapter;
import com.ke.tellthebaby.fragment.LobbyFragment1;
import com.ke.tellthebaby.fragment.LobbyFragment2;
import com.ke.tellthebaby.fragment.LobbyFragment3;
import com.ke.tellthebaby.fragment.LobbyFragment4;
import com.ke.tellthebaby.fragment.LobbyFragment5;

import java.util.ArrayList;
import java.util.List;

public class LobbyPageActivity extends FragmentActivity {

    private ViewPager pager = null;
    private List<Fragment> fragments;

    /**
     * Five slots, one per fragment; a page added to fragments needs a matching point image here.
     */
    ImageView[] pointImages = new ImageView[5];

    private void initViews() {
        pointImages[0] = (ImageView) findViewById(R.id.img_lobby_point1);
        pointImages[1] = (ImageView) findViewById(R.id.img_lobby_point2);
        pointImages[2] = (ImageView) findViewById(R.id.img_lobby_point3);
        pointImages[3] = (ImageView) findViewById(R.id.img_lobby_point4);
        pointImages[4] = (ImageView) findViewById(R.id.img_lobby_point5);

        pager = (ViewPager) findViewById(R.id.vwpg_lobby_pager);
        fragments = new ArrayList<Fragment>();
        Fragment lobby1 = new LobbyFragment1();
        Fragment lobby2 = new LobbyFragment2();
        Fragment lobby3 = new LobbyFragment3();
        Fragment lobby4 = new LobbyFragment4();
        Fragment lobby5 = new LobbyFragment5();
        fragments.add(lobby1);
        fragments.add(lobby2);
        fragments.add(lobby3);
        fragments.add(lobby4);
        fragments.add(lobby5);
        pager.setAdapter(new LobbyViewPagerAdapter(getSupportFragmentManager(), fragments));
        pager.setCurrentItem(0);
        // Keeps one page on each side of the current page alive.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new LobbyPageIndicatorListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_lobbypage);
        initViews();
    }

}
