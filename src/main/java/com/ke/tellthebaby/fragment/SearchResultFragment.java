/*
 * Builds a three-page search result screen for one keyword: a ViewPager holding story, album and
 * person result fragments, each created with the same keyword, plus three tab labels that switch
 * between them. onCreateView inflates the layout into rootView, then calls initViewPager and
 * initTabViews, both of which look up their views in rootView. The tab indices 0, 1 and 2 given to
 * the click listeners match the order of the pages in fragments and of the labels in tabViews.
 */
package com.ke.tellthebaby.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends Fragment{
	
	public View rootView;
	ViewPager viewPager;
	private String searchKeyword;
	private ArrayList<Fragment> fragments;
	private SearchResultAdapter resultAdapter;
	/**
	 * Filled in page order, so tabViews.get(i) is the label for page i.
	 */
	List<TextView> tabViews = new ArrayList<TextView>();
	private TextView storyTab;
	private TextView albumTab;
	private TextView personTab;

	/**
	 * Create instances through this method, because initViewPager reads the keyword back from the
	 * "searchStr" argument set here.
	 */
	public static Fragment newInstance(String keyword) {
		SearchResultFragment fragment = new SearchResultFragment();
		
		Bundle pms = new Bundle();
		pms.putString("searchStr", keyword);
		
		fragment.setArguments(pms);
		
		return fragment;
	}
	
	public void initTabViews() {

		storyTab = (TextView) rootView.findViewById(R.id.text_search_story);
		albumTab = (TextView) rootView.findViewById(R.id.text_search_album);
		personTab = (TextView) rootView.findViewById(R.id.text_search_person);
		
		storyTab.setOnClickListener(new SearchResultTabClickListener(this,0));
		albumTab.setOnClickListener(new SearchResultTabClickListener(this,1));
		personTab.setOnClickListener(new SearchResultTabClickListener(this,2));
		
		tabViews.add(storyTab);
		tabViews.add(albumTab);
		tabViews.add(personTab);
	}
	
	protected void initViewPager() {

		searchKeyword = getArguments().getString("searchStr");
		viewPager = (ViewPager) rootView.findViewById(R.id.pager_search_display);
		
		fragments = new ArrayList<Fragment>();
		
		Fragment fStory = SearchStoryFragment.newInstance(searchKeyword);
		Fragment fAlbum = SearchAlbumFragment.newInstance(searchKeyword);
		Fragment fPerson = SearchPersonFragment.newInstance(searchKeyword);
		
		fragments.add(fStory);
		fragments.add(fAlbum);
		fragments.add(fPerson);
		
		// The child fragment manager is used because the pages live inside this fragment rather
		// than directly in the activity.
		resultAdapter = new SearchResultAdapter(getChildFragmentManager(), fragments);
		
		resultAdapter.setListener(new SearchResultTabListener(this));
		
		viewPager.setAdapter(resultAdapter);
		
		viewPager.setCurrentItem(0);
		
		viewPager.addOnPageChangeListener(new SearchResultPageChangeListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		this.rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
		
		initViewPager();
		initTabViews();
		
		return rootView;
	}
}
