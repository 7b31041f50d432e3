/*
 * Shows one paged list opened from the home page, chosen by the requestType extra: 1 lists users,
 * 2 lists recommended stories and 4 lists a representative's story records under a round header
 * image. onCreate reads requestType, mark and title and calls requestData, which posts
 * HOMEPAGEINFO with mark and the current itemCount. Each successful reply appends to users or
 * stories, adds the reply's totalCount to itemCount and calls setupListView. Load-more goes
 * through onLoadMore, which throttles and schedules reloadRunnable on handler, and that runnable
 * requests the next page only while itemCount is a multiple of 20. handler exists only after the
 * first setupListView, and the back key cancels a pending reload.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.adapter.StoryAdapter;
import com.ke.tellthebaby.adapter.StoryRecordAdapter;
import com.ke.tellthebaby.adapter.UserAdapter;
import com.ke.tellthebaby.net.ApiRequest;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.net.RequestParams;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.AdvertViewBean;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.bean.UserViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.customview.ListViewListener;
import com.ke.tellthebaby.model.AdvertModel;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.model.UserModel;
import com.ke.tellthebaby.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeSubpageActivity extends Activity implements ListViewListener{

	/**
	 * Set to 1, 2 or 4 by the launching intent; any other value parses no rows and sets no
	 * adapter.
	 */
	int requestType = 0;
	private String mark;
	public CustomListView listView;
	String imageUrl;
	String userId;
	String storyId;
	UserAdapter userAdapter;
	StoryAdapter storyAdapter;
	StoryRecordAdapter recordAdapter;
	JSONObject jsonData;
	AdvertViewBean advertBean;
	private String title;
	private SharedPreferences prefs;
	LinearLayout loadErrorLayout;
	private TextView reloadText;
	
	List<StoryModel> stories = new ArrayList<StoryModel>();
	List<UserModel> users = new ArrayList<UserModel>();
	
	/**
	 * Running total of rows received, sent as the paging position and used to judge whether the
	 * pages so far were full pages of 20.
	 */
	int itemCount = 0;
	private ImageView backButton, searchButton;
	private TextView titleText;
	/**
	 * Checked by the search button's click handler.
	 */
	List<StoryViewBean> storyViews = new ArrayList<StoryViewBean>();
	List<UserViewBean> userViews = new ArrayList<UserViewBean>();
	List<StoryViewBean> recordViews = new ArrayList<StoryViewBean>();
	/**
	 * Set by the scroll listeners installed in setupListView once the first visible row passes
	 * their threshold.
	 */
	boolean refreshing = false;
	boolean noMore = false;
	/**
	 * Time in milliseconds of the last load-more request, used by onLoadMore to drop requests less
	 * than 3 seconds apart.
	 */
	private long lastLoadTime = 0;

	Handler handler;
	Runnable reloadRunnable = new Runnable() {
		public void run() {
			// A multiple of 20 means every page so far was full, so more may exist, e.g. 40
			// requests again while 37 stops and shows the notice; a count of 0 also requests.
			if(itemCount%20 == 0){
				requestData(ApiUrls.SERVER_URL);
				lastLoadTime = Calendar.getInstance().getTimeInMillis();
			}
			else{
				stopRefresh();
				Toast.makeText(HomeSubpageActivity.this, R.string.notice_load, Toast.LENGTH_LONG).show();
			}
		}
	};
	
	final void requestFirstPage(){
		requestData(ApiUrls.SERVER_URL);
	}

	/**
	 * Ends both the pull-refresh and the load-more indicators of CustomListView.
	 */
	final void stopRefresh(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	/**
	 * Runs after every response. The adapter is built once and refreshed on later pages. Load-more
	 * stays disabled while fewer than 20 items are held.
	 */
	public void setupListView(){
		stopRefresh();
		listView.setPullRefreshEnable(false);
		if(itemCount < 20){
			listView.setPullLoadEnable(false);
		}
		else{
			listView.setPullLoadEnable(true);
		}
		listView.setRefreshListener(this);
		// Replaced on each call; onRefresh, onLoadMore and the back key use the current handler,
		// and before the first call it is null.
		handler = new Handler();
		switch (requestType) {
		
		case 1:
			this.searchButton.setVisibility(View.VISIBLE);
			listView.setPadding(12, 0, 12, 0);
			listView.setDividerHeight(24);
			// The adapter wraps the same users list, so later pages show up through
			// notifyDataSetChanged without a new adapter.
			if(userAdapter == null){
				userAdapter = new UserAdapter(this, users);
				listView.setAdapter(userAdapter);
			}
			else{
				userAdapter.notifyDataSetChanged();
			}
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The clicked position is shifted down by one before it indexes users.
					openItem(position-1);
				}
				
			});
			listView.setOnScrollListener(new OnScrollListener() {
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
						if(scrollState == SCROLL_STATE_IDLE){
							refreshing = false;
						}
					}
				}
				
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					if(firstVisibleItem > 0){
						refreshing = true;
					}
				}
			});
			break;
		case 2:
			this.searchButton.setVisibility(View.GONE);
			if(storyAdapter == null){
				storyAdapter = new StoryAdapter(this, stories);
				listView.setAdapter(storyAdapter);
			}
			else{
				storyAdapter.notifyDataSetChanged();
			}
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					openItem(position-1);
				}
				
			});
			listView.setOnScrollListener(new OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
						if(scrollState == 0){
							refreshing = false;
						}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					if(firstVisibleItem > 0){
						refreshing = true;
					}
				}
				
			});
			break;
		case 4:
			this.searchButton.setVisibility(View.GONE);
			// The adapter and header image are created together only on the first page, so the
			// header is added and loaded once; imageUrl comes from the reply parsed just before
			// this call.
			if(recordAdapter == null){
				recordAdapter = new StoryRecordAdapter(this, stories);
				CustomRoundImageView headImageView = new CustomRoundImageView(this);
				headImageView.setScaleType(ScaleType.FIT_XY);
				listView.addHeaderView(headImageView, null, true);
				ApiUrls.loadImage(imageUrl, headImageView, this);
				listView.setAdapter(recordAdapter);
			}
			else{
				recordAdapter.notifyDataSetChanged();
			}
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Subtracting the header count maps list positions to stories; taps on a
					// header give a negative index and are ignored.
					int index = position - listView.getHeaderViewsCount();
					if(index >= 0){
						openItem(index);
					}
				}
			});
			listView.setOnScrollListener(new OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view,int scrollState) {
					refreshing = false;
				}
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					if(firstVisibleItem >2){
						refreshing = true;
					}
				}
			});
			break;
		default:
			break;
		}
	}
	
	/**
	 * Inflates a fresh custom bar view and rebinds the back button, search button and title
	 * through initActionBar. Each response calls this again so the title taken from that reply is
	 * shown; without an action bar nothing is bound.
	 */
	public void setupActionBar(int layoutId){
		ActionBar actionBar = this.getActionBar();
		if(actionBar != null){
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);
			LayoutInflater inflater = (LayoutInflater)this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(layoutId, null);
			initActionBar(view);
			actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		}
	}
	
	public void requestData(String URL){
		AppUtils.prepareRequest(this);
		// The page request is positioned by mark and itemCount, so itemCount must grow only after
		// that page's rows are appended.
		String myparams = RequestParams.buildPageInfo(mark, itemCount);
		Map<String, String> params = RequestBuilder.buildPostData(prefs, String.valueOf("HOMEPAGEINFO"), myparams);
		
		final ApiRequest apiRequest = new ApiRequest(Method.POST, URL, params, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				try{
					JSONObject root = new JSONObject(response);
					if(root.getBoolean("status")){
						jsonData = root.getJSONObject("info");
						// Example: a first reply with totalCount 20 makes itemCount 20, and the
						// next request passes 20.
						itemCount += jsonData.getInt("totalCount");
						// Lists whose reply carries no adverts get a 24-pixel divider.
						if(!jsonData.getBoolean("advert")){
							listView.setDividerHeight(24);
						}
						switch(requestType){
						case 2:
							HomeSubpageActivity.this.title = jsonData.getString("recommendAuthorName")+getString(R.string.recommend_suffix);
							HomeSubpageActivity.this.setupActionBar(R.layout.actionbar_homesub);
							JSONArray storyArray = jsonData.getJSONArray("storyInfoList");
							for(int i = 0;i < storyArray.length(); i++){
								StoryModel story = new StoryModel();
								JSONObject obj = storyArray.getJSONObject(i);
								
								story.initStory(obj);
								// Adverts go on rows 2, 8 and 14 of this page, taken from entries
								// 0, 1 and 2 of advertInfoList; if advertInfoList has fewer
								// entries, reaching the matching row throws and the reply ends in
								// the catch below.
								if(jsonData.getBoolean("advert")){
									if(i == 2){
										story.setAdType(AdTypeConstants.ADVERT_WITHOUT_TITLE_TYPE);
										JSONArray advertArray = jsonData.getJSONArray("advertInfoList");
										AdvertModel model = new AdvertModel();
										JSONObject advertObject = advertArray.getJSONObject(0);
										model.initAdvert(advertObject);
										story.addAdvert(model);
									}
									if(i == 8){
										story.setAdType(AdTypeConstants.ADVERT_WITHOUT_TITLE_TYPE);
										JSONArray advertArray = jsonData.getJSONArray("advertInfoList");
										AdvertModel model = new AdvertModel();
										JSONObject advertObject = advertArray.getJSONObject(1);
										model.initAdvert(advertObject);
										story.addAdvert(model);
									}
									if(i == 14){
										story.setAdType(AdTypeConstants.ADVERT_WITHOUT_TITLE_TYPE);
										JSONArray advertArray = jsonData.getJSONArray("advertInfoList");
										AdvertModel model = new AdvertModel();
										JSONObject advertObject = advertArray.getJSONObject(2);
										model.initAdvert(advertObject);
										story.addAdvert(model);
									}
								}
								stories.add(story);
							}
							break;
							case 1:
								HomeSubpageActivity.this.title = getString(R.string.home_page_of_age);
								HomeSubpageActivity.this.setupActionBar(R.layout.actionbar_homesub);
								JSONArray userArray = jsonData.getJSONArray("friendList");
								for(int i = 0;i < userArray.length(); i++){
									UserModel user = new UserModel();
									JSONObject obj = userArray.getJSONObject(i);
									
									user.initUser(obj);
									// Same row-to-advert mapping as the story case: rows 2, 8 and
									// 14 take advert entries 0, 1 and 2.
									if(jsonData.getBoolean("advert")){
										if(i == 2){
											user.setAdType(AdTypeConstants.ADVERT_WITHOUT_TITLE_TYPE);
											JSONArray advertArray = jsonData.getJSONArray("advertInfoList");
											AdvertModel model = new AdvertModel();
											JSONObject advertObject = advertArray.getJSONObject(0);
											model.initAdvert(advertObject);
											user.addAdvert(model);
										}
										if(i == 8){
											user.setAdType(AdTypeConstants.ADVERT_WITHOUT_TITLE_TYPE);
											JSONArray advertArray = jsonData.getJSONArray("advertInfoList");
											AdvertModel model = new AdvertModel();
											JSONObject advertObject = advertArray.getJSONObject(1);
											model.initAdvert(advertObject);
											user.addAdvert(model);
										}
										if(i == 14){
											user.setAdType(AdTypeConstants.ADVERT_WITHOUT_TITLE_TYPE);
											JSONArray advertArray = jsonData.getJSONArray("advertInfoList");
											AdvertModel model = new AdvertModel();
											JSONObject advertObject = advertArray.getJSONObject(2);
											model.initAdvert(advertObject);
											user.addAdvert(model);
										}
									}
									users.add(user);
								}
								
								break;
							case 4:
								// Besides the title, this reply supplies the header image URL used
								// when the record adapter is first built.
								HomeSubpageActivity.this.title = jsonData.getString("representaiveName")+getString(R.string.record);
								imageUrl = jsonData.getString("representaiveImgUrl");
								HomeSubpageActivity.this.setupActionBar(R.layout.actionbar_homesub);
								JSONArray storyArray1 = jsonData.getJSONArray("storyInfoList");
								for(int i = 0;i < storyArray1.length(); i++){
									StoryModel story = new StoryModel();
									JSONObject obj = storyArray1.getJSONObject(i);
									
									story.initStory(obj);
									// Same row-to-advert mapping as the other cases.
									if(jsonData.getBoolean("advert")){
										if(i == 2){
											story.setAdType(AdTypeConstants.ADVERT_WITHOUT_TITLE_TYPE);
											JSONArray advertArray = jsonData.getJSONArray("advertInfoList");
											AdvertModel model = new AdvertModel();
											JSONObject advertObject = advertArray.getJSONObject(0);
											model.initAdvert(advertObject);
											story.addAdvert(model);
										}
										if(i == 8){
											story.setAdType(AdTypeConstants.ADVERT_WITHOUT_TITLE_TYPE);
											JSONArray advertArray = jsonData.getJSONArray("advertInfoList");
											AdvertModel model = new AdvertModel();
											JSONObject advertObject = advertArray.getJSONObject(1);
											model.initAdvert(advertObject);
											story.addAdvert(model);
										}
										if(i == 14){
											story.setAdType(AdTypeConstants.ADVERT_WITHOUT_TITLE_TYPE);
											JSONArray advertArray = jsonData.getJSONArray("advertInfoList");
											AdvertModel model = new AdvertModel();
											JSONObject advertObject = advertArray.getJSONObject(2);
											model.initAdvert(advertObject);
											story.addAdvert(model);
										}
									}
									stories.add(story);
								}
								
								break;
						}
						setupListView();
					}
					else{
						// A status of false stops later load-more requests through noMore. With
						// nothing loaded the error layout is shown; otherwise a notice appears and
						// setupListView stops the loading indicators.
						HomeSubpageActivity.this.noMore = true;
						backButton.setVisibility(View.VISIBLE);
						loadErrorLayout = (LinearLayout)findViewById(R.id.linear_load_error);
						reloadText = (TextView)findViewById(R.id.text_loaderror_oncemore);
						if(itemCount==0){
							loadErrorLayout.setVisibility(View.VISIBLE);
							reloadText.setText(R.string.tips_content);
						}
						else{
							Toast.makeText(HomeSubpageActivity.this, "没有更多了", Toast.LENGTH_LONG).show();
							setupListView();
						}
					}
				}
				catch(Exception e){
					// Parse failures stop the indicators, show the error layout only when no rows
					// were ever loaded, and show a request-error toast in every case.
					stopRefresh();
					loadErrorLayout = (LinearLayout)findViewById(R.id.linear_load_error);
					reloadText = (TextView)findViewById(R.id.text_loaderror_oncemore);
					if(itemCount==0){
						loadErrorLayout.setVisibility(View.VISIBLE);
						reloadText.setText(R.string.tips_content);
					}
					Toast.makeText(HomeSubpageActivity.this, R.string.requesterror, Toast.LENGTH_LONG).show();
				}
			}
			
		} ,new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network errors keep any rows already on screen; the error layout appears only
				// when itemCount is 0.
				stopRefresh();
				loadErrorLayout = (LinearLayout)findViewById(R.id.linear_load_error);
				reloadText = (TextView)findViewById(R.id.text_loaderror_oncemore);
				if(itemCount==0){
					loadErrorLayout.setVisibility(View.VISIBLE);
					reloadText.setText(R.string.tips_content);
				}
			}
		});
		RequestQueueHolder.getRequestQueue().add(apiRequest);
	}
	/**
	 * 根据广告内容打跳转
	 * @param targetType
	 * @param targetValue
	 */
	public void openTarget(String targetType, String targetValue){
		// Type "1" opens the story record page with playId 0 and storyId parsed from targetValue;
		// any other type opens targetValue in the web page activity.
		Intent intent = null;
		if(targetType.equals("1")){
			intent = new Intent(HomeSubpageActivity.this, RecordPageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putInt("playId", 0);
			bundle.putInt("storyId", Integer.valueOf(targetValue));
			intent.putExtras(bundle);
		}
		else{
			intent = new Intent(HomeSubpageActivity.this, WebPageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putString("url", targetValue);
			intent.putExtras(bundle);
		}
		startActivity(intent);
		
		
	}
	
	@Override
	public void onRefresh() {
		// setupListView turns pull-refresh off; if it still fires, this only hides the indicator
		// after 2 seconds.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopRefresh();
			}
		}, 2000);
	}
	
	/**
	 * position indexes users for type 1 and stories for types 2 and 4, and get throws if it falls
	 * outside that list.
	 */
	public void openItem(int position){
		Bundle bundle = new Bundle();
		switch (requestType) {
		case 1:
			bundle.putString("userId", users.get(position).getUserId());
			Intent personIntent = new Intent(this, SomeonePageActivity.class);
			personIntent.putExtras(bundle);
			startActivity(personIntent);
			break;
		case 4:
			bundle.putInt("storyId", stories.get(position).getStotyId());
			bundle.putInt("playId", 0);
			bundle.putString("storyname", stories.get(position).getStoryName());
			Intent recordIntent = new Intent(this, RecordPageActivity.class);
			recordIntent.putExtras(bundle);
			startActivity(recordIntent);
			break;
		case 2:
			bundle.putInt("storyId", stories.get(position).getStotyId());
			bundle.putInt("playId", 0);
			bundle.putString("storyname", stories.get(position).getStoryName());
			Intent rIntent = new Intent(this, RecordPageActivity.class);
			rIntent.putExtras(bundle);
			startActivity(rIntent);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onLoadMore() {
		// noMore is set once the server answers with status false.
		if(noMore){
			stopRefresh();
			Toast.makeText(HomeSubpageActivity.this, R.string.notice_load, Toast.LENGTH_LONG).show();
		}
		else{
			final Calendar datenow = Calendar.getInstance();
			long currenttime = datenow.getTimeInMillis();
			// Calls within 3 seconds of the last load are dropped, e.g. after a load at 10000 ms a
			// call at 12500 is ignored and one at 13500 is accepted. An accepted call moves
			// lastLoadTime, and reloadRunnable runs 2 seconds later.
			if((currenttime - lastLoadTime)>3000){
				lastLoadTime = currenttime;
				handler.postDelayed(reloadRunnable, 2000);
			}
		}
	}
	
	
	/**
	 * 顶部操作导航栏
	 * @param rootView
	 */
	public void initActionBar(View rootView){
		this.backButton = (ImageView)rootView.findViewById(R.id.image_page_back);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setBackgroundResource(R.drawable.returnto);
		this.backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		this.searchButton = (ImageView)rootView.findViewById(R.id.image_someone_search);
		this.searchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the fourth entry only when storyViews holds more than three views;
				// otherwise a notice is shown.
				if(storyViews.size()>3){
					openItem(3);
				}
				else{
					Toast.makeText(HomeSubpageActivity.this, "暂无绘本", Toast.LENGTH_LONG).show();
				}
			}
		});
		this.titleText = (TextView)rootView.findViewById(R.id.text_title_name);
		titleText.setText(title);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_homesub);
		prefs = getSharedPreferences("ttb_sharepreference", 0);
		Bundle bundle = getIntent().getExtras();
		// getExtras is used directly, so the launching intent must carry extras.
		requestType = bundle.getInt("requestType");
		mark = bundle.getString("mark");
		title = bundle.getString("title");
		// The action bar is built before any reply arrives, so the first title shown is the one
		// from the intent.
		setupActionBar(R.layout.actionbar_homesub);
		listView = (CustomListView)findViewById(R.id.list_homechild);
		loadErrorLayout = (LinearLayout)findViewById(R.id.linear_load_error);
		reloadText = (TextView)findViewById(R.id.text_loaderror_oncemore);
		// Retry hides the error layout and requests again at the current itemCount.
		reloadText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadErrorLayout.setVisibility(View.GONE);
				requestData(ApiUrls.SERVER_URL);
			}
		});
		
		requestData(ApiUrls.SERVER_URL);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back removes a pending reloadRunnable so that no page request goes out after finish.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			if(handler!=null){
				handler.removeCallbacks(reloadRunnable);
			}
			finish();
			result = true;
		}
		else{
			result =  super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
}
