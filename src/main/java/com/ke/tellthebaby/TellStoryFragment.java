package com.ke.tellthebaby;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.ke.tellthebaby.adapter.TellStoryGridAdapter;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.util.AppUtils;
import com.ke.tellthebaby.util.StopRecordingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tell-story tab: a grid of recommended stories with a large image of the selected one and finish
 * / once-more buttons.
 */
public class TellStoryFragment extends Fragment {

	private GridView gridView;
	TellStoryGridAdapter storyAdapter;
	ImageView storyImage;
	TextView contentText;
	LinearLayout errorLayout;
	RelativeLayout container;
	private TextView finishButton;
	private TextView onceMoreButton;
	private TextView reloadButton;

	private SharedPreferences preferences;
	View rootView;

	List<StoryModel> stories = new ArrayList<StoryModel>();
	/**
	 * Passed through to ApiUrls.loadImage as given.
	 */
	int imageSize = 3;
	StopRecordingListener stopRecordingListener = null;

	/**
	 * Needs storyAdapter set and stories non-empty. get(0) throws on an empty list. The first item
	 * starts selected, and its big image is shown.
	 */
	public void initViews(View root) {
		gridView = (GridView) root.findViewById(R.id.grid_tell_list);
		storyAdapter.setSelectedPosition(0);
		gridView.setAdapter(storyAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		storyImage = (ImageView) root.findViewById(R.id.img_tell_storyimg);
		ApiUrls.loadImage(stories.get(0).getStoryBigImgUrl(), storyImage, imageSize);
		contentText = (TextView) root.findViewById(R.id.text_tell_storycontent);
		finishButton = (TextView) root.findViewById(R.id.text_tell_finish);
		finishButton.setOnClickListener(new FragmentFinishListener(this));
		onceMoreButton = (TextView) root.findViewById(R.id.text_tell_oncemore);
		onceMoreButton.setOnClickListener(new FragmentOnceMoreListener(this));
	}

	public void loadRecommendations(String url, View root) {
		AppUtils.showLoading(getActivity());
		Map<String, String> _params = RequestBuilder.buildPostData(preferences, "STORYRECOMMEND", null);
		JsonObjectRequest2 _review = new JsonObjectRequest2(Request.Method.POST, url, _params, new RecommendResponseListener(this, root),
				new RecommendErrorListener2(this));
		RequestQueueHolder.getQueue().add(_review);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host must be a MainActivity, not just any StopRecordingListener. Any other host
			// fails here with a ClassCastException.
			stopRecordingListener = (MainActivity) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement StopRecordingInterface");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the root's own layout params are not applied from a
		// container.
		rootView = inflater.inflate(R.layout.fragment_tellstory, null);
		this.container = (RelativeLayout) rootView.findViewById(R.id.relative_tell_container);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.linear_load_error);
		reloadButton = (TextView) rootView.findViewById(R.id.text_loaderror_oncemore);
		reloadButton.setOnClickListener(new FragmentReloadListener(this));

		preferences = getActivity().getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
		// Requested on every view creation, so recreating the view repeats the request.
		loadRecommendations(ApiUrls.url, rootView);
		return rootView;
	}
}
