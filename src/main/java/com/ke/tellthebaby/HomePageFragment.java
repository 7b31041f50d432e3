/*
 * Builds the home tab: one POST fetches the page data, and a successful reply fills an advert
 * carousel and a multi-type list. requestHomePage parses the reply into adverts and items, then
 * initView builds the header pager, its four page views and indicator points, and attaches them to
 * the list. While the fragment is started, a single-thread scheduler advances currentPage every
 * four seconds and posts to handler, which moves the pager on the thread that built the fragment.
 * Failures toggle the load-fail, load-error and no-network layouts, and each retry control calls
 * requestHomePage again.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.adapter.MultiTypeAdapter;
import com.ke.tellthebaby.adapter.ViewPagerAdapter;
import com.ke.tellthebaby.net.ApiRequest;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.ImageLoaderHolder;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.customview.AdViewProvider;
import com.ke.tellthebaby.customview.AdvertItemView;
import com.ke.tellthebaby.customview.HomeItem;
import com.ke.tellthebaby.customview.StoryItemView;
import com.ke.tellthebaby.model.AdModel;
import com.ke.tellthebaby.model.AdvertModel;
import com.ke.tellthebaby.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageFragment extends Fragment{

	/**
	 * Index of the pager page on screen; written by the scroll task on the scheduler thread and by
	 * the page-change listener, and read by handler.
	 */
	int currentPage = 0;
	View rootView;
	/**
	 * Rows for the list adapter; this class only appends to it, so each successful response adds
	 * its rows after any earlier ones.
	 */
	List<HomeItem> items;
	private MultiTypeAdapter adapter;
	ListView listView;
	LinearLayout loadErrorLayout;
	private LayoutInflater inflater;
	private TextView reloadText;
	int firstIndex = 0;
	int secondIndex = 1;
	int thirdIndex = 2;
	
	//头布局以及ViewPager及相关
	private LinearLayout viewPagerContainer;
	ViewPager viewPager;
	List<View> pageViews;
	private ViewPagerAdapter viewPagerAdapter;
	/**
	 * Indicator dots, one per pager page, highlighted by onPageSelected.
	 */
	ImageView[] pointImages;
	private View headerView;
	private ScheduledExecutorService scheduler; //广告页自动播放任务
	private SharedPreferences prefs;
	
	/**
	 * Created in the instance initializer with no Looper argument, so it binds to the thread that
	 * constructs the fragment; the scroll task posts here because view changes must run on that UI
	 * thread.
	 */
	Handler handler;
	
	{
		items = new ArrayList<HomeItem>();
		
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
					// currentPage was already advanced by the scroll task, so the message carries
					// no data.
					viewPager.setCurrentItem(currentPage);
					
			}
		};
	}
	
	
	/**
	 * Fills four fixed dots from the header layout into an array sized by pageViews, so this must
	 * run after buildAdvertViews; with fewer than four pages the fixed assignments go out of
	 * range.
	 */
	private void initPointViews(View rootView){
		pointImages = new ImageView[pageViews.size()];
		pointImages[0] = (ImageView)rootView.findViewById(R.id.img_point1);
		pointImages[1] = (ImageView)rootView.findViewById(R.id.img_point2);
		pointImages[2] = (ImageView)rootView.findViewById(R.id.img_point3);
		pointImages[3] = (ImageView)rootView.findViewById(R.id.img_point4);

	}
	/**
	 * Carousel data, replaced by each response whose havingAd flag is true.
	 */
	List<AdvertModel> adverts = new ArrayList<AdvertModel>();
	
	/**
	 * Builds one NetworkImageView for each of adverts 0 to 3, so at least four adverts are needed;
	 * get throws on a shorter list. Each view shows default_adbig while loading or on error and
	 * opens its advert's target on click, and the finished views back a new ViewPagerAdapter.
	 */
	public void buildAdvertViews(){
		pageViews = new ArrayList<View>();
		// Held in a final local so the click listener can read it when the page is tapped later.
		final AdvertModel ad = this.adverts.get(0);
		
		NetworkImageView iv = new NetworkImageView(getActivity());
		iv.setScaleType(ScaleType.FIT_CENTER);
		iv.setDefaultImageResId(R.drawable.default_adbig);
		iv.setErrorImageResId(R.drawable.default_adbig);
		iv.setImageUrl(ad.getAdImgUrl(), ImageLoaderHolder.getInstance().getImageLoader());
		iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openTarget(ad.getTargetType(), ad.getTargetValue());			}
			
		});
		pageViews.add(iv);
		
		
		final AdvertModel ad1 = this.adverts.get(1);
		
		NetworkImageView iv1 = new NetworkImageView(getActivity());
		iv1.setScaleType(ScaleType.FIT_CENTER);
		iv1.setDefaultImageResId(R.drawable.default_adbig);
		iv1.setErrorImageResId(R.drawable.default_adbig);
		iv1.setImageUrl(ad1.getAdImgUrl(), ImageLoaderHolder.getInstance().getImageLoader());
		iv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openTarget(ad1.getTargetType(), ad1.getTargetValue());				
			}
			
		});
		pageViews.add(iv1);
		
		final AdvertModel ad2 = this.adverts.get(2);
		
		NetworkImageView iv2 = new NetworkImageView(getActivity());
		iv2.setScaleType(ScaleType.FIT_CENTER);
		iv2.setDefaultImageResId(R.drawable.default_adbig);
		iv2.setErrorImageResId(R.drawable.default_adbig);
		iv2.setImageUrl(ad2.getAdImgUrl(), ImageLoaderHolder.getInstance().getImageLoader());
		iv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openTarget(ad2.getTargetType(), ad2.getTargetValue());				
			}
			
		});
		pageViews.add(iv2);
		
		
		final AdvertModel ad3 = this.adverts.get(3);
		
		NetworkImageView iv3 = new NetworkImageView(getActivity());
		iv3.setScaleType(ScaleType.FIT_CENTER);
		iv3.setDefaultImageResId(R.drawable.default_adbig);
		iv3.setErrorImageResId(R.drawable.default_adbig);
		iv3.setImageUrl(ad3.getAdImgUrl(), ImageLoaderHolder.getInstance().getImageLoader());
		iv3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openTarget(ad3.getTargetType(), ad3.getTargetValue());
				
			}
			
		});
		pageViews.add(iv3);
		
		viewPagerAdapter = new ViewPagerAdapter(pageViews);
		
	}
	
	
	/**
	 * Order matters: the pager must exist before its adapter is set, the page views must exist
	 * before the dot array is sized from them, and the header must be inflated before initListView
	 * adds it to the list.
	 */
	public void initView(View rootView){
		headerView = inflater.inflate(R.layout.list_head_home, null);
		initViewPager(headerView);
		buildAdvertViews();
		initPointViews(headerView);
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setCurrentItem(0);
		this.viewPager.setOnPageChangeListener(new ViewPagerOnPageChangeListener());
		initListView(rootView);
	}
	
	/**
	 * 请求分页及广告
	 * @param URL
	 */
	
	public void requestHomePage(String URL, final View root){
		AppUtils.prepareRequest(getActivity());
		// Post body built from the stored preferences with action HOMEPAGE and no extra
		// parameters.
		Map<String, String> params = RequestBuilder.buildPostData(prefs, "HOMEPAGE", "");
		final ApiRequest apiRequest = new ApiRequest(Method.POST, URL, params, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				try{
					JSONObject json = new JSONObject(response);
					if(json.getBoolean("status")){
						JSONObject jsonData = json.getJSONObject("info");
						// When havingAd is false the advert list keeps its previous contents; if
						// it then holds fewer than four entries, buildAdvertViews throws and the
						// catch below shows the load-fail layout.
						if(jsonData.getBoolean("havingAd")){
							JSONArray jsonAdvert = jsonData.getJSONArray("advert");
							adverts = new ArrayList<AdvertModel>();
							for(int t =0;t<jsonAdvert.length();t++){
								JSONObject object = jsonAdvert.getJSONObject(t);
								AdvertModel advert = new AdvertModel();
								advert.setAdImgUrl(object.getString("imgUrl"));
								advert.setTargetType(object.getString("targetType"));
								advert.setTargetValue(object.getString("targetValue"));
								adverts.add(advert);
							}
						}
						
						// Any one of the three flags is enough to add the single adInfo block as
						// one list row.
						if(jsonData.getBoolean("havingFriend") || jsonData.getBoolean("havingRepresentative") || jsonData.getBoolean("havingAuthor")){
							JSONObject adObject = jsonData.getJSONObject("adInfo");
							AdModel items1 = new AdModel();
							items1.setAdImgUrl(adObject.getString("imgUrl"));
							items1.setAdName(adObject.getString("name"));
							items1.setTargetType(adObject.getString("targetType"));
							items1.setTargetValue(adObject.getString("targetValue"));

							HomePageFragment.this.items.add(items1);
						}
						// Both error states are hidden before the views are built, so a retry that
						// succeeds clears them.
						rootView.findViewById(R.id.linear_load_error).setVisibility(View.GONE);
						rootView.findViewById(R.id.linear_no_network).setVisibility(View.GONE);
						initView(root);
					}
					else{
						rootView.findViewById(R.id.linear_load_fail).setVisibility(View.VISIBLE);
					}
				}
				catch(Exception e){
					// Malformed JSON, missing keys and exceptions thrown inside initView all end
					// here and show the load-fail layout.
					rootView.findViewById(R.id.linear_load_fail).setVisibility(View.VISIBLE);
				}
			}
			
		} ,new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A missing connection shows the no-network layout with its own retry button;
				// every other Volley error shows the load-error layout and reuses reloadText for
				// retry.
				if(error instanceof NoConnectionError){
					rootView.findViewById(R.id.linear_load_error).setVisibility(View.GONE);
					rootView.findViewById(R.id.linear_no_network).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.btn_connecting_once_more).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							HomePageFragment.this.requestHomePage(ApiUrls.SERVER_URL, rootView);
						}
					});
				}
				else{
					rootView.findViewById(R.id.linear_no_network).setVisibility(View.GONE);
					rootView.findViewById(R.id.linear_load_error).setVisibility(View.VISIBLE);
					reloadText.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							HomePageFragment.this.requestHomePage(ApiUrls.SERVER_URL, rootView);
						}
					});
				}
			}
		});
		RequestQueueHolder.getRequestQueue().add(apiRequest);
	}
	
	/**
	 * Type "1" opens the story record page with playId 0 and storyId parsed from targetValue,
	 * which throws NumberFormatException if it is not numeric; any other type opens targetValue as
	 * a URL in the web page activity.
	 */
	public void openTarget(String targetType, String targetValue){
		Intent intent = null;
		if(targetType.equals("1")){
			intent = new Intent(getActivity(), RecordPageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putInt("playId", 0);
			bundle.putInt("storyId", Integer.valueOf(targetValue));
			intent.putExtras(bundle);
		}
		else{
			intent = new Intent(getActivity(), WebPageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putString("url", targetValue);
			intent.putExtras(bundle);
		}
		getActivity().startActivity(intent);
	}
	
	/**
	 * The three item view classes and the screen metrics go to MultiTypeAdapter, which renders the
	 * items list.
	 */
	public void initListView(View rootView){
		List classList = new ArrayList();
		classList.add(AdvertItemView.class);
		classList.add(StoryItemView.class);
		classList.add(AdViewProvider.class);
		DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		adapter = new MultiTypeAdapter(getActivity(), items, classList, metrics);
		// The header is added before setAdapter because older ListView versions reject
		// addHeaderView once an adapter is set.
		listView.addHeaderView(headerView, null, true);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Creates the pager in code at full screen width and half that height, e.g. 1080 pixels wide
	 * gives 1080 by 540. With no attached activity no pager is created.
	 */
	public void initViewPager(View rootView){
		viewPagerContainer = (LinearLayout)rootView.findViewById(R.id.linear_viewpager_container);
		if(getActivity() != null){
			viewPager = new ViewPager(getActivity());
			DisplayMetrics metrics = new DisplayMetrics();
	        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(metrics.widthPixels, metrics.widthPixels/2);
			viewPager.setLayoutParams(params);
			viewPagerContainer.addView(viewPager);
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// Mode 0 is Context.MODE_PRIVATE.
		prefs = getActivity().getSharedPreferences("ttb_sharepreference", 0);
		View rootView = inflater.inflate(R.layout.fragment_home, null);
		this.rootView = rootView;
		listView = (ListView)rootView.findViewById(R.id.list_home);
		loadErrorLayout = (LinearLayout)rootView.findViewById(R.id.linear_load_error);
		reloadText = (TextView)rootView.findViewById(R.id.text_loaderror_oncemore);
		// Retry from the load-error layout; the error listener may later replace this listener
		// with one that makes the same call.
		reloadText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				HomePageFragment.this.requestHomePage(ApiUrls.SERVER_URL, HomePageFragment.this.rootView);
			}
		});
		// The view is returned at once; the list and pager are built later from the response
		// callback.
		requestHomePage(ApiUrls.SERVER_URL, rootView);
		return rootView;
	}

	

	
	private class ViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			// Marks the chosen page's dot selected and every other dot unselected, e.g. selecting
			// page 2 of 4 leaves only dot 2 highlighted.
			HomePageFragment.this.currentPage = arg0;
			for(int i = 0;i< pointImages.length;i++){
				pointImages[arg0].setBackgroundResource(R.drawable.point_select);;
				if(arg0 != i){
					pointImages[i].setBackgroundResource(R.drawable.point_unselect);
				}
			}
		}
		
	}

	@Override
	public void onStart() {
		// A new executor is made on each start because a shut-down executor cannot take new tasks;
		// the first tick comes after 1 second, then one every 4 seconds.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new ViewPagerScrollTask(),
				1, 4, TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	public void onStop() {
		// Stops future ticks; a tick that is already running can still post one message.
		if (!scheduler.isShutdown()) {
			scheduler.shutdown();
		}
		super.onStop();
	}

	
	
	private class ViewPagerScrollTask implements Runnable{

		@Override
		public void run() {
			// Advance to the next page and wrap around, e.g. with 4 pages, 3 becomes 0. pageViews
			// is null until the first successful response, and ticks before then are skipped.
			if(pageViews == null || pageViews.isEmpty()){
				return;
			}
			HomePageFragment.this.currentPage = (HomePageFragment.this.currentPage + 1)% pageViews.size();
			HomePageFragment.this.handler.obtainMessage().sendToTarget();
		}
		
	}
}
