/*
 * Shows the story home list. onCreate builds the action bar and posts a "STORYPAGE" request with
 * empty parameters, handled by StoriesResponseListener and StoriesErrorListener. initViews
 * inflates a header with a title, a search button, an avatar and a horizontal story strip, plus a
 * footer, and attaches them to the list together with a StoriesAdapter over threeStories. Choosing
 * a story opens the recording page with the story's name and id.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.ke.tellthebaby.adapter.StoryHeadAdapter;
import com.ke.tellthebaby.adapter.StoriesAdapter;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.StoryTypeBean;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.bean.UserViewBean;
import com.ke.tellthebaby.customview.CustomHorizontalScrollView;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.model.ThreeStoriesModel;
import com.ke.tellthebaby.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StoriesActivity extends Activity {

	ListView listView;
	private StoriesAdapter adapter;
	private ImageView backButton;
	private ImageView searchButton;
	private ImageView headImage;
	private TextView titleText;
	private TextView actionBarTitle;
	private TextView reloadText;
	private SharedPreferences preferences;
	private View headView;
	private View footView;

	private CustomHorizontalScrollView horizontalScroll;
	private StoryHeadAdapter headAdapter;

	JSONObject json;
	/**
	 * threeStories backs the main list adapter. stories backs the header strip and is what
	 * openRecordPage indexes into.
	 */
	List<ThreeStoriesModel> threeStories = new ArrayList<ThreeStoriesModel>();
	List<StoryModel> stories = new ArrayList<StoryModel>();
	List<StoryViewBean> storyViews = new ArrayList<StoryViewBean>();
	List<StoryViewBean> allStoryViews = new ArrayList<StoryViewBean>();
	List<StoryTypeBean> storyTypes = new ArrayList<StoryTypeBean>();
	/**
	 * Selects the header avatar and starts empty, which shows the default icon.
	 */
	String headType = "";
	UserViewBean userView;
	private LayoutInflater inflater;
	String typeId;
	String storyTitle;
	LinearLayout errorLayout;

	/**
	 * The header must be inflated and filled before initListView adds it to the list. The inflater
	 * is kept for StoryHeadAdapter.
	 */
	public void initViews() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headView = inflater.inflate(R.layout.list_head_stories, null);
		initStoriesHeadView(headView);
		footView = inflater.inflate(R.layout.list_item_foot, null);
		initListView();
	}

	/**
	 * position indexes stories. The keys "storyname", "storyId" and "playId" match the ones
	 * RecordPageActivity reads in onCreate, and playId 0 is its default.
	 */
	public void openRecordPage(int position) {
		Intent intent = new Intent(this, RecordPageActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Bundle bundle = new Bundle();
		bundle.putString("storyname", stories.get(position).getStoryName());
		bundle.putInt("storyId", stories.get(position).getStotyId());
		bundle.putInt("playId", 0);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Shows the loading indicator and queues the request. The reload text on the error layout uses
	 * this same path.
	 */
	public void requestStories(String url) {
		AppUtils.showLoading(this);
		Map<String, String> params = RequestBuilder.buildPostData(preferences,
				"STORYPAGE", "");
		JsonObjectRequest2 request = new JsonObjectRequest2(Request.Method.POST, url, params,
				new StoriesResponseListener(this),
				new StoriesErrorListener(this));
		RequestQueueHolder.getQueue().add(request);
	}

	public void initListView() {

		adapter = new StoriesAdapter(this, threeStories);
		// Header and footer are added before setAdapter, because ListView before Android 4.4
		// rejects addHeaderView after an adapter is set.
		listView.addHeaderView(headView, null, true);
		listView.addFooterView(footView);
		listView.setAdapter(adapter);
	}

	public void setupActionBar(int i) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mActionBarView = inflater.inflate(i, null);

			// 在这里自定义Action Bar的显示内容
			initActionBar(mActionBarView);

			actionBar.setCustomView(mActionBarView, new ActionBar.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public void initActionBar(View mActionBarView) {
		backButton = (ImageView) mActionBarView
				.findViewById(R.id.image_page_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.returnto);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		actionBarTitle = (TextView) mActionBarView
				.findViewById(R.id.text_title_name);
		actionBarTitle.setText(R.string.actionbar_stories);
	}

	public void initStoriesHeadView(View headView) {
		horizontalScroll = (CustomHorizontalScrollView) headView
				.findViewById(R.id.chsv_stories_container);
		titleText = (TextView) headView.findViewById(R.id.text_stories_tittle);
		// storyTitle and headType are read here, so they must be set before initViews. Later
		// changes do not reach the views unless this runs again.
		titleText.setText(storyTitle);
		searchButton = (ImageView) headView
				.findViewById(R.id.img_stories_search);
		searchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(StoriesActivity.this,
						SearchGroupPageActivity.class);
				startActivity(intent);
			}
		});

		headImage = (ImageView) headView.findViewById(R.id.img_stories_head);

		// "1" picks the prince image and "2" the princess image; an empty or any other value falls
		// back to the default icon.
		if (headType.equals("")) {
			headImage.setImageResource(R.drawable.default_icon);
		} else if (headType.equals("1")) {
			headImage.setImageResource(R.drawable.prince);
		} else if (headType.equals("2")) {
			headImage.setImageResource(R.drawable.princess);
		} else {
			headImage.setImageResource(R.drawable.default_icon);
		}

		headAdapter = new StoryHeadAdapter(inflater, stories, this);
		horizontalScroll.setOnItemClickListener(new StoryHeadItemClickListener(this));
		horizontalScroll.setAdapter(headAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stories);
		preferences = this.getSharedPreferences("ttb_sharepreference",
				Context.MODE_PRIVATE);
		setupActionBar(R.layout.actionbar_universal);
		errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
		reloadText = (TextView) findViewById(R.id.text_loaderror_oncemore);
		reloadText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				requestStories(ApiUrls.SERVER_URL);
			}
		});

		// The list is looked up before the request is sent, so the response path can fill it.
		listView = (ListView) findViewById(R.id.list_stories);
		requestStories(ApiUrls.SERVER_URL);
	}
}
