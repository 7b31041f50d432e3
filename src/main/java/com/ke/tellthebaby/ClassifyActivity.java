/*
 * Builds a category screen with a header image above two swipeable tabs, stories and albums, and
 * creates both for the albtId passed in the launching intent. As a SearchListener, it also lets
 * onSearch hand a new string for the header background to ApiRequests.
 */
package com.ke.tellthebaby;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.adapter.ClassifyPagerAdapter;
import com.ke.tellthebaby.fragment.ClassifyAlbumFragment;
import com.ke.tellthebaby.fragment.ClassifyStoryFragment;
import com.ke.tellthebaby.listener.SearchListener;
import com.ke.tellthebaby.request.ApiRequests;

public class ClassifyActivity extends AppCompatActivity implements SearchListener {
    private ImageView backImage;
    private NetworkImageView backgroundImage;
    private RelativeLayout containerLayout;

    @Override
    public void onSearch(String albumIntro) {
        // Hands the received string and the header view to ApiRequests.loadAdImageAnimated.
        ApiRequests.loadAdImageAnimated(albumIntro, backgroundImage, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        // The intent must carry extras, or getExtras() returns null; an absent albtId key reads as
        // 0.
        int akbtId = getIntent().getExtras().getInt("albtId");

        backImage = (ImageView) findViewById(R.id.image_pageback);
        backImage.setOnClickListener(new ClassifyCloseListener(this));


        backgroundImage = (NetworkImageView) findViewById(R.id.img_classify_background);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Height keeps a 75:31 width-to-height ratio at full screen width, using integer division;
        // e.g. 1080 px wide gives 1080*31/75 = 446 px. The container below gets the same size so
        // it matches the image.
        backgroundImage.setLayoutParams(new RelativeLayout.LayoutParams(metrics.widthPixels, metrics.widthPixels * 31 / 75));

        containerLayout = (RelativeLayout) findViewById(R.id.relative_classify_container);
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels, metrics.widthPixels * 31 / 75));
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager_classify_display);
        ClassifyPagerAdapter pageAdapter = new ClassifyPagerAdapter(getSupportFragmentManager());
        pageAdapter.addPage(ClassifyStoryFragment.newInstance(akbtId), "   " + getResources().getString(R.string.tab_story) + "   ");
        pageAdapter.addPage(ClassifyAlbumFragment.newInstance(akbtId), "   " + getResources().getString(R.string.tab_album) + "   ");
        viewPager.setAdapter(pageAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_classify_label);
        tabLayout.addTab(tabLayout.newTab().setText("TabStory"));
        tabLayout.addTab(tabLayout.newTab().setText("TabAlbum"));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the two
        // tabs added just above.
        tabLayout.setupWithViewPager(viewPager);
    }
}
