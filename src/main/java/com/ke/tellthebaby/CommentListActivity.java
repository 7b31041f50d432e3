/*
 * Shows a paged list of comments for a time range taken from the intent extras. onCreate reads
 * endTime, startTime and an optional "from" flag, builds the action bar and finds the list and
 * error views. It then calls requestComments, which posts a "COMMENTQUERY" request built from
 * endTime, startTime and pageIndex onto the shared Volley queue. Responses and errors are handled
 * by separate listener objects that get this activity and can reach its package-visible fields,
 * such as comments, pageIndex, loadedAll and responseJson. Pull gestures post delayed tasks on
 * handler, and the back key removes those tasks before finishing.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.ke.tellthebaby.adapter.CommentListAdapter;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.net.RequestParams;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.CommentQueryViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.ListViewListener;
import com.ke.tellthebaby.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommentListActivity extends Activity implements ListViewListener{
	
	/**
	 * comments is the list handed to CommentListAdapter in initListView, so the rows come from
	 * this list object.
	 */
	List<CommentQueryViewBean> comments = new ArrayList<CommentQueryViewBean>();
	List<CommentQueryViewBean> pageComments = new ArrayList<CommentQueryViewBean>();
	CustomListView listView;
	CommentListAdapter adapter;
	Handler handler;
	SharedPreferences prefs;
	boolean loadedAll = false;
	boolean loading = false;
	int pageIndex = 0;
	String endTime;
	String startTime;
	JSONObject responseJson;
	
	//显示出错界面
	LinearLayout errorLayout;
	private TextView reloadText;
	
	//标题栏界面
	private ImageView backButton;
	private TextView titleText;
	private int fromType = -1;
	
	private long lastRefreshTime = 0;
	private long lastLoadTime = 0;
	
	/**
	 * Re-requests with whatever pageIndex, endTime and startTime hold at the time of the call.
	 */
	final void reload() {
    	requestComments(ApiUrls.SERVICE_URL);
    }
	
	//停止刷新
	final void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	Runnable refreshTask = new CommentListRefreshTask(CommentListActivity.this);
	
	Runnable loadTask = new CommentListLoadTask(CommentListActivity.this);
	
	//初始化列表框
	public void initListView() {
		// handler is created only here, and onRefresh and onLoadMore post to it, so this must run
		// before the list reports any pulls. onKeyDown checks handler for null because this method
		// may not have run yet.
		listView.setPullRefreshEnable(true);
    	listView.setPullLoadEnable(true);
		listView.setRefreshListener(this);
		handler = new Handler();
		adapter = new CommentListAdapter(CommentListActivity.this, comments);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CommentListItemClickListener(CommentListActivity.this));
	}
	
	//自定义ActionBar样式
	@SuppressWarnings("rawtypes")
	public void setupActionBar(int resId) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);
			LayoutInflater inflator = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflator.inflate(resId, null);
			initActionBar(v);
			actionBar.setCustomView(v, new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		}
	}
	
	//请求评论
	public void requestComments(String url) {
		//显示进度框
		AppUtils.showProgressDialog(CommentListActivity.this);
		String prtString = RequestParams.commentQueryParams(endTime, startTime, pageIndex);
		Map<String,String> pMap = null;
		pMap = RequestBuilder.buildPostData(prefs, "COMMENTQUERY", prtString);
		JsonObjectRequest2 request = new JsonObjectRequest2(Method.POST, url, pMap, 
				new CommentListResponseListener(CommentListActivity.this), 
				new CommentListErrorListener(CommentListActivity.this));
		RequestQueueHolder.getRequestQueue().add(request);
	}
	
	@Override
	public void onRefresh() {
		// A pull is ignored if it comes within 3000 ms of the last accepted one. An accepted pull
		// records its time and runs loadTask 2000 ms later. For example, pulls at t=10000, t=12500
		// and t=13100 are accepted, ignored (2500 ≤ 3000) and accepted.
		long now = Calendar.getInstance().getTimeInMillis();
		if (now - lastLoadTime > 3000) {
			lastLoadTime = now;
			handler.postDelayed(loadTask, 2000);
		}
		
	}
	
	@Override
	public void onLoadMore() {
		// Once loadedAll is set, both list indicators are stopped at once and a notice is shown
		// instead of posting a task. Otherwise the same 3000 ms throttle applies, tracked in
		// lastRefreshTime, and refreshTask runs after 2000 ms.
		if (loadedAll) {
			stopListRefresh();
			Toast.makeText(CommentListActivity.this, R.string.notice_load, Toast.LENGTH_LONG).show();
		} else {
			long now = Calendar.getInstance().getTimeInMillis();
			if (now - lastRefreshTime > 3000) {
				lastRefreshTime = now;
				handler.postDelayed(refreshTask, 2000);
			}
		}
		
	}
	public void initActionBar(View v) {
		backButton = (ImageView)v.findViewById(R.id.image_page_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.returnto);
		backButton.setOnClickListener(new CommentListBackListener(CommentListActivity.this));
		titleText = (TextView)v.findViewById(R.id.text_title_name);
		// fromType stays -1 unless the intent carried a "from" extra. This relies on onCreate
		// reading that extra before it calls setupActionBar.
		if (fromType != -1) {
			titleText.setText(R.string.commentlist_text_title1);
		} else {
			titleText.setText(R.string.commentlist_text_title);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentlist);
		prefs=getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE); 
		// The starting intent must carry extras, since getExtras is used directly. A missing
		// endTime or startTime leaves the field null, and the null is passed on to RequestParams.
		Bundle bundle = this.getIntent().getExtras();
		endTime = bundle.getString("endTime");
		startTime = bundle.getString("startTime");
		if (bundle.containsKey("from")) {
			fromType = bundle.getInt("from", -1);
		}
		//初始化ActionBar
		setupActionBar(R.layout.actionbar_universal);
		listView = (CustomListView)findViewById(R.id.list_commlist);
		errorLayout = (LinearLayout)findViewById(R.id.linear_load_error);
		reloadText = (TextView)findViewById(R.id.text_loaderror_oncemore);
		reloadText.setOnClickListener(new CommentListReloadListener(CommentListActivity.this));
		requestComments(ApiUrls.SERVICE_URL);
	}
	
	//按键监听
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        	if (handler != null) {
                handler.removeCallbacks(refreshTask);
                handler.removeCallbacks(loadTask);
            }
        	finish();
        	return true;
        } else {
        	return super.onKeyDown(keyCode, event);
        }
    }
}
