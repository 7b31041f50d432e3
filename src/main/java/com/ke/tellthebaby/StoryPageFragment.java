package com.ke.tellthebaby;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.ke.tellthebaby.adapter.StoriesAdapter;
import com.ke.tellthebaby.adapter.StoryHeadAdapter;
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

/**
 * Story list page. The list header holds a horizontal strip of stories and an avatar, and the page
 * data is requested each time the view is created.
 */
public class StoryPageFragment extends Fragment {

	private CustomHorizontalScrollView storiesScroll;
	private StoryHeadAdapter scrollAdapter;
	private StoriesAdapter storyAdapter;
	private View headerView;

	private TextView titleView;
	private ImageView searchButton;
	private ImageView headImage;

	private LayoutInflater inflater;
	private SharedPreferences preferences;
	View rootView;

	LinearLayout errorLayout;
	private TextView reloadButton;
	ListView storyList;

	/* parsed data */
	List<ThreeStoriesModel> threeStories = new ArrayList<ThreeStoriesModel>();
	List<StoryModel> stories = new ArrayList<StoryModel>();
	List<StoryViewBean> storyViews = new ArrayList<StoryViewBean>();
	List<StoryViewBean> recentStoryViews = new ArrayList<StoryViewBean>();
	List<StoryTypeBean> storyTypes = new ArrayList<StoryTypeBean>();
	String headType = "";
	JSONObject json;
	UserViewBean userInfo;
	String title;
	String description;

	/**
	 * Position indexes the stories list, not threeStories, so it must be within stories' bounds.
	 * An empty list or an out-of-range position throws. playId is always sent as 0 from here.
	 */
	public void openRecordPage(int position) {
		Intent _intent = new Intent(getActivity(), RecordPageActivity.class);
		_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Bundle bundle = new Bundle();
		bundle.putString("storyname", stories.get(position).getStoryName());
		bundle.putInt("storyId", stories.get(position).getStotyId());
		bundle.putInt("playId", 0);

		_intent.putExtras(bundle);

		getActivity().startActivity(_intent);
	}

	/**
	 * Order matters: the header must be inflated and wired before initListView, because
	 * initListView adds headerView to the list. storyList must already be set by onCreateView.
	 */
	public void setupHeader(View root) {
		headerView = inflater.inflate(R.layout.list_head_stories, null);
		initHeaderViews(headerView);
		initListView(root);
	}

	/**
	 * Async: the loading indicator is shown here, and the response or error listener handles the
	 * result later. Root is handed to the response listener.
	 */
	public void loadStories(String url, View root) {
		AppUtils.showLoading(getActivity());
		Map<String, String> _params = RequestBuilder.buildPostData(preferences, "STORYPAGE", "");
		JsonObjectRequest2 _review = new JsonObjectRequest2(Request.Method.POST, url, _params, new StoriesResponseListener(this, root), new StoriesErrorListener(this));
		RequestQueueHolder.getQueue().add(_review);
	}

	public void initHeaderViews(View root) {
		storiesScroll = (CustomHorizontalScrollView) root.findViewById(R.id.chsv_stories_container);
		titleView = (TextView) root.findViewById(R.id.text_stories_tittle);
		titleView.setText(title);
		searchButton = (ImageView) root.findViewById(R.id.img_stories_search);
		searchButton.setOnClickListener(new SearchClickListener(getActivity()));
		headImage = (ImageView) root.findViewById(R.id.img_stories_head);
		/* check the user is girl or boy */
		if (headType.equals("")) {
			headImage.setImageResource(R.drawable.default_icon);
		} else {
			if (headType.equals("1")) {
				headImage.setImageResource(R.drawable.prince);
			} else if (headType.equals("2")) {
				headImage.setImageResource(R.drawable.princess);
			} else {
				headImage.setImageResource(R.drawable.default_icon);
			}
		}
		// The strip adapter reads the same stories list the fragment holds, so it reflects that
		// list's contents.
		scrollAdapter = new StoryHeadAdapter(inflater, stories, getActivity());
		storiesScroll.setOnItemClickListener(new StoryItemClickListener(this));
		storiesScroll.setAdapter(scrollAdapter);
	}

	public void initListView(View root) {
		storyAdapter = new StoriesAdapter(getActivity(), threeStories);
		// The header is added before setAdapter. Older ListView versions reject addHeaderView
		// after an adapter is set.
		storyList.addHeaderView(headerView, null, true);
		storyList.setAdapter(storyAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept for setupHeader, which inflates the header later, once the response arrives.
		this.inflater = inflater;
		preferences = getActivity().getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);

		rootView = inflater.inflate(R.layout.fragment_stories, null);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.linear_load_error);
		reloadButton = (TextView) rootView.findViewById(R.id.text_loaderror_oncemore);
		reloadButton.setOnClickListener(new StoriesReloadClickListener(this));
		storyList = (ListView) rootView.findViewById(R.id.list_stories);
		// Runs on every view creation, so recreating the view repeats the request.
		loadStories(ApiUrls.url, rootView);
		return rootView;
	}
}
