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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.adapter.AttentionAdapter;
import com.ke.tellthebaby.bean.UserViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.ListViewListener;
import com.ke.tellthebaby.net.ApiRequest;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.net.RequestParams;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我关注的人/关注我的人
 *
 */
public class MinePersonSubpageActivity extends Activity implements ListViewListener{
	private String requestType;
	private String someoneId;
	/**
	 * Stays 1 unless the Intent carries "fromType"; 0 selects the other user's parameters in
	 * loadPage and the plain finish on back.
	 */
	int fromType = 1;
	private SharedPreferences prefs;
	private ImageView backView;
	private TextView titleView;
	/**
	 * Total rows loaded so far; sent as the page offset and checked by onLoadMore to decide
	 * whether another page may exist.
	 */
	int dataCount = 0;
	CustomListView listView;
	List<UserViewBean>items = new ArrayList<UserViewBean>();
	AttentionAdapter adapter;
	Handler handler;
	JSONObject json;
	boolean hasMore = false;
	LinearLayout errorLayout;
	private TextView reloadView;
	/**
	 * Set from the scroll position in onScroll and read by onRefresh to skip a load.
	 */
	boolean loading = false;
	
	/**
	 * Time of the last scheduled refresh load, used to throttle onRefresh.
	 */
	private long lastLoadTime = 0;
	Runnable loadRunnable = new Runnable() {
		public void run() {
			// Calls loadPage with the current dataCount, so once rows are loaded this fetches the
			// page after them rather than the first one.
			loadFirstPage();
		};
	};
	
	final void loadFirstPage() {
		loadPage(ApiUrls.API_URL);
	}
	
	final void finishLoad(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	public void initList(){
		listView.setPullRefreshEnable(false);
		// dataCount is still 0 when onCreate calls this, so load-more starts disabled until a
		// reply holds 20 rows.
		if(dataCount < 20){
			listView.setPullLoadEnable(false);		
		}else{
			listView.setPullLoadEnable(true);
		}
		listView.setRefreshListener(this);
		// Created here, so onLoadMore and onRefresh only work after initList has run.
		handler = new Handler();
		adapter = new AttentionAdapter(MinePersonSubpageActivity.this,items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The index is the position minus 2, so list position 2 maps to items[0].
				openSomeonePage(arg2-2);
			}
		});
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
				
			}
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
				// True when the last visible row is the last row, for example first 5 plus 10
				// visible equals a total of 15.
				hasMore = (arg1 + arg2 == arg3);
				// An empty list (total 0) also meets the equation above, so it is excluded here.
				loading = (hasMore && arg3 != 0);
			}
		});
	}
	
	public void openSomeonePage(int position){
		Intent intent = new Intent(
				MinePersonSubpageActivity.this,
				SomeonePageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId",
				items.get(position)
						.getuId());
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	public void loadPage(String url){
		AppUtils.checkNetwork(this);
		String userId;
		if(fromType == 0)
			userId = RequestParams.userPageParam(dataCount,someoneId);
		else 
			userId = RequestBuilder.buildPageRequest(dataCount);
		// The page parameter goes into the post data together with the request type from the
		// Intent.
		Map<String, String> headers = RequestBuilder.buildPostData(prefs, requestType, userId);
		Listener<String> responseListener = new Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Stops both spinners before parsing, so the list resets even when the reply is
				// bad.
				finishLoad();
				try{
					json = new JSONObject(response);
				}catch(JSONException e){
					// A reply that is not JSON is only logged; the error panel and the list keep
					// their state.
					e.printStackTrace();
					return;
				}
				errorLayout.setVisibility(View.GONE);//清除加载失败
				// An amount of 0 shows a toast and returns with the list untouched. Otherwise rows
				// are appended, so earlier pages stay in items, and the next page starts after them.
				int amount = json.optInt("amount");
				dataCount += amount;
				JSONArray array = json.optJSONArray("friends");
				if(amount == 0){//无关注通知
					Toast.makeText(MinePersonSubpageActivity.this, R.string.notice_mine_nofriend, 2000).show();
					return;
				}
				for(int i = 0 ; i < array.length() ; i++){
					JSONObject object = array.optJSONObject(i);
					UserViewBean model = new UserViewBean();
					model.setuId(object.optString("u_Id"));
					model.setuNickName(object.optString("uName"));
					model.setuBabyBirthday(object.optString("u_baby_shengri"));
					model.setuGuanzhu(object.optString("uGuanzhu"));
					model.setuHeadImageUrl(object.optString("u_head_url"));
					model.setuSex(object.optString("usex"));
					model.setBubble(object.optString("bubble"));
					items.add(model);
				}
				// A page shorter than 20 rows is taken as the last one: 20 rows keeps load-more
				// on, 7 turns it off.
				if(amount < 20){
					listView.setPullLoadEnable(false);
				}else{
					listView.setPullLoadEnable(true);
				}
				listView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			}
		};
		ErrorListener errorListener = new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Stops the spinners and shows the error panel, whose retry button calls
				// loadFirstPage.
				finishLoad();
				errorLayout.setVisibility(View.VISIBLE);
				AppUtils.NetWorkError(MinePersonSubpageActivity.this,error);
			}
		};
		ApiRequest request = new ApiRequest(Method.POST, url,
				headers, responseListener, errorListener);
		RequestQueueHolder.getQueue().add(request);
	}
	
	@Override
	public void onLoadMore() {
		// Waits 2 seconds before any check or request.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Checked against the running total: a first page of 12 rows leaves dataCount at
				// 12, so no further request is sent.
				if(dataCount < 20){ // 服务端数量不够，没有下一页
				 finishLoad(); // 不显示任何刷新的东西!
				 Toast.makeText(MinePersonSubpageActivity.this, R.string.notice_mine_nomore, 2000).show();
				 return;
				}
				if(!AppUtils.checkNetwork(MinePersonSubpageActivity.this)){
					finishLoad();
					Toast.makeText(MinePersonSubpageActivity.this, R.string.error_mine_notice, 1).show();
					return;
				}
				loadPage(ApiUrls.API_URL);
			}
		}, 2000);
	}

	@Override
	public void onRefresh() {//实际是load more
		// When the list is scrolled to its end, the refresh only stops and shows a toast.
		if(loading){
			finishLoad();
			Toast.makeText(MinePersonSubpageActivity.this, R.string.notice_load, 1).show();
		}else{
			long now = Calendar.getInstance().getTimeInMillis();
			// Throttle: a call at 0 ms schedules a load, one at 2500 ms is ignored and one at 3500
			// ms schedules again; each load runs 2 seconds after it is scheduled.
			if(now - lastLoadTime > 3000){
				lastLoadTime = now;
				handler.postDelayed(loadRunnable, 2000);
			}
		}
	}	
	
	public void setupActionBar(int layoutId){
		ActionBar ab = getActionBar();
		if(ab != null){
			ab.setDisplayShowHomeEnabled(false);
			ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			ab.setDisplayShowCustomEnabled(true);
			View mTitleView = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(layoutId,null);
			// Runs before the view is attached and reads requestType, which onCreate sets before
			// calling setupActionBar.
			initActionBar(mTitleView);
			ab.setCustomView(mTitleView,new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT));
		}
	}
	
	public void initActionBar(View view){
		backView = (ImageView)view.findViewById(R.id.image_page_back);
		backView.setVisibility(View.VISIBLE);
		backView.setBackgroundResource(R.drawable.returnto);
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends a synthetic back key so the arrow and the hardware back share onKeyDown.
				onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_BACK));
			}
		});
		titleView = (TextView)view.findViewById(R.id.text_title_name);
		if("MYATTS".equals(requestType)){
			titleView.setText(R.string.mine_text_myattention);
		}else{
			titleView.setText(R.string.mine_text_attentionmy);
		}
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_minepersonsub);
		prefs = getSharedPreferences("ttb_sharepreference",Activity.MODE_PRIVATE);
		// The extras are used without a null check, so this page must be started with extras, as
		// navigateTo does.
		Bundle bundle = getIntent().getExtras();
		requestType = bundle.getString("requestType");
		if(bundle.containsKey("fromType")){
			fromType = bundle.getInt("fromType");
			someoneId = bundle.getString("someoneId");
		}
		setupActionBar(R.layout.actionbar_universal);
		// errorLayout and listView must be found before initList and loadPage, whose callbacks use
		// them.
		errorLayout = (LinearLayout)findViewById(R.id.linear_load_error);
		listView = (CustomListView)findViewById(R.id.list_minepensonsub);
		initList();
		reloadView = (TextView)findViewById(R.id.text_loaderror_oncemore);
		reloadView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(!AppUtils.checkNetwork(MinePersonSubpageActivity.this)){
					Toast.makeText(MinePersonSubpageActivity.this, R.string.notice_network_error, 1).show();
					return;
				}
				loadFirstPage();
			}
		});
		loadPage(ApiUrls.API_URL);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			// Drops a pending refresh load so it does not run after the page closes.
			if(handler != null)
				handler.removeCallbacks(loadRunnable);
			if(fromType == 0){
				finish();
			}else{
				startActivity(new Intent(this,MinePageActivity.class));
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
