/*
 * Shows the leaveWords entries in the shared homesub layout with the universal action bar.
 * onCreate sets up the bar and sends one POST, and each successful reply parses the leaveWords
 * array into users and builds a new adapter over the whole list. Load-more and refresh never
 * request more data; both only stop the list indicators after two seconds on handler, which exists
 * after the first successful reply. Errors show the retry layout only while no entries are loaded.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.adapter.LeaveWordsAdapter;
import com.ke.tellthebaby.net.ApiRequest;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.ListViewListener;
import com.ke.tellthebaby.model.UserModel;
import com.ke.tellthebaby.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveWordsActivity extends Activity implements ListViewListener{

	private LeaveWordsAdapter adapter;
	CustomListView listView;
	LinearLayout loadErrorLayout;
	private Handler handler;
	private ImageView backButton;
	private TextView titleText;
	private TextView reloadText;
	private SharedPreferences prefs;
	boolean refreshing = false;
	boolean noMore = false;

	/**
	 * This class only appends to it, so a second successful request adds its entries after the
	 * first.
	 */
	private List<UserModel> users = new ArrayList<UserModel>();
	
	final void requestFirstPage(){
		requestData(ApiUrls.SERVER_URL);
	}

	final void stopRefresh(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	/**
	 * Builds a new adapter on each call instead of refreshing the old one.
	 */
	public void setupListView(){
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setRefreshListener(this);
		handler = new Handler();
		adapter = new LeaveWordsAdapter(this, users);
		listView.setAdapter(adapter);
	}
	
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
		// Action HOMEPAGEINFO with null extra parameters, so no paging position is sent.
		Map<String, String> params = RequestBuilder.buildPostData(prefs, String.valueOf("HOMEPAGEINFO"), null);
		
		final ApiRequest apiRequest = new ApiRequest(Method.POST, URL, params, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				try{
					JSONObject root = new JSONObject(response);
					// With status false nothing changes on screen: no rows, no error layout and no
					// toast.
					if(root.getBoolean("status")){
						JSONObject jsonData = root.getJSONObject("info");
						JSONArray leaveWordsArray = jsonData.getJSONArray("leaveWords");
						for(int i = 0;i < leaveWordsArray.length(); i++){
							UserModel user = new UserModel();
							JSONObject obj = leaveWordsArray.getJSONObject(i);
							
							user.initLeaveWordsUser(obj);
							users.add(user);
						}
							
						setupListView();
						// Hides the retry layout once entries arrive.
						loadErrorLayout.setVisibility(View.GONE);
					}
				}
				catch(Exception e){
					// Parse errors show the retry layout only while users is empty, and show a
					// toast in every case.
					loadErrorLayout = (LinearLayout)findViewById(R.id.linear_load_error);
					reloadText = (TextView)findViewById(R.id.text_loaderror_oncemore);
					if(users.size()<=0){
						loadErrorLayout.setVisibility(View.VISIBLE);
						reloadText.setText(R.string.tips_content);
					}
					Toast.makeText(LeaveWordsActivity.this, R.string.requesterror, Toast.LENGTH_LONG).show();
				}
			}
			
		} ,new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				loadErrorLayout = (LinearLayout)findViewById(R.id.linear_load_error);
				reloadText = (TextView)findViewById(R.id.text_loaderror_oncemore);
				if(users.size()<=0){
					loadErrorLayout.setVisibility(View.VISIBLE);
					reloadText.setText(R.string.tips_content);
				}
			}
		});
		RequestQueueHolder.getRequestQueue().add(apiRequest);
	}
	
	@Override
	public void onRefresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopRefresh();
			}
		}, 2000);
	}
	
	@Override
	public void onLoadMore() {
		// Neither branch fetches more; the else branch only hides the indicators after 2 seconds.
		if(noMore){
			stopRefresh();
			Toast.makeText(LeaveWordsActivity.this, R.string.notice_load, Toast.LENGTH_LONG).show();
		}
		else{
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					stopRefresh();
				}
			}, 2000);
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
		this.titleText = (TextView)rootView.findViewById(R.id.text_title_name);
		titleText.setText(R.string.actionbar_leavewords);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_homesub);
		prefs = getSharedPreferences("ttb_sharepreference", 0);
		// The title here is the fixed leavewords string set in initActionBar, not one taken from
		// the intent.
		setupActionBar(R.layout.actionbar_universal);
		listView = (CustomListView)findViewById(R.id.list_homechild);
		loadErrorLayout = (LinearLayout)findViewById(R.id.linear_load_error);
		reloadText = (TextView)findViewById(R.id.text_loaderror_oncemore);
		// Retry keeps any entries already loaded and appends the new reply to them.
		reloadText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				requestData(ApiUrls.SERVER_URL);
			}
		});
		requestData(ApiUrls.SERVER_URL);
	}
}
