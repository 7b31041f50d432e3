/*
 * Shows one album: a header image sized to the screen width above a three-page pager of story,
 * details and about fragments, each built for the album id from the launching intent. The activity
 * is also the PageChangeListener for those pages. A position change writes the number into the
 * store button, and a title change loads a header image through ApiRequests. A count change stores
 * the value in storeState and swaps the store button icon. Clicks on back and store go to listener
 * objects that receive this activity.
 */
package com.ke.tellthebaby;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.listener.PageChangeListener;
import com.ke.tellthebaby.adapter.ClassifyPagerAdapter;
import com.ke.tellthebaby.fragment.AlbumAboutFragment;
import com.ke.tellthebaby.fragment.AlbumDetailsFragment;
import com.ke.tellthebaby.fragment.AlbumStoryFragment;
import com.ke.tellthebaby.request.ApiRequests;

public class AlbumActivity extends AppCompatActivity implements PageChangeListener {
    public SharedPreferences prefs;
    int albumId;
    int storeState;
    private ImageView pageBackButton;
    TextView storeButton;
    private NetworkImageView backgroundImage;
    private RelativeLayout container;
    private final int firstTab = 0;
    private final int secondTab = 1;

    public void setStoreState(int state) {
        storeState = state;
    }

    @Override
    public void onPositionChanged(int id) {
        storeButton.setText(String.valueOf(id));
    }

    @Override
    public void onTitleChanged(String name) {
        ApiRequests.loadAdImageAnimated(name, backgroundImage, this);
    }

    @Override
    public void onCountChanged(int count) {
        storeState = count;
        // Only a count of exactly 1 picks store_story; 0, 2 or any other value picks
        // store_story_press.
        if (storeState == 1) {
            storeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.store_story, 0, 0, 0);
        } else {
            storeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.store_story_press, 0, 0, 0);
        }
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_album);
	    // The intent must carry extras; if "albId" is absent, getInt gives 0 and all three pages
	    // are built for id 0.
	    albumId = getIntent().getExtras().getInt("albId");
	    prefs = getSharedPreferences("ttb_sharepreference", MODE_PRIVATE);
	    
	    pageBackButton = (ImageView) findViewById(R.id.image_album_pageback);
	    pageBackButton.setOnClickListener(new AlbumCloseClickListener(this));
	    storeButton = (TextView) findViewById(R.id.text_album_store);
	    storeButton.setOnClickListener(new AlbumActionListener(this));
	    backgroundImage = (NetworkImageView) findViewById(R.id.img_album_background);
	    		    
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    // Height is width*31/75 in integer math, e.g. 1080 px wide gives 33480/75 = 446 px; the
	    // container below gets the same size so the image and its container match.
	    backgroundImage.setLayoutParams(new RelativeLayout.LayoutParams(dm.widthPixels,(dm.widthPixels*31)/75));
	    container=(RelativeLayout) findViewById(R.id.relative_album_container);
	    container.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels,(dm.widthPixels*31)/75));
	    ViewPager viewPager = (ViewPager) findViewById(R.id.pager_album_display);
	    ClassifyPagerAdapter adapter = new ClassifyPagerAdapter(getSupportFragmentManager());
	    adapter.addPage(AlbumStoryFragment.newInstance(albumId), "   "+getResources().getString(R.string.tab_story)+"   ");
	    adapter.addPage(AlbumDetailsFragment.newInstance(albumId), getResources().getString(R.string.tab_details));
	    adapter.addPage(AlbumAboutFragment.newInstance(albumId), "   "+getResources().getString(R.string.tab_album)+"   ");
	    viewPager.setAdapter(adapter);
	    TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_album_label);
	    
	    tabLayout.addTab(tabLayout.newTab().setText("TabStory"));
	    tabLayout.addTab(tabLayout.newTab().setText("TabDetails"));
	    tabLayout.addTab(tabLayout.newTab().setText("TabAbout"));
	    // setupWithViewPager rebuilds the tab strip from the adapter's page titles, so the three
	    // placeholder tabs added just above are replaced.
	    tabLayout.setupWithViewPager(viewPager);
	}
}
