/*
 * Shows one paged list of the user's recordings, fetched from the server with a request kind taken
 * from the launching intent's requestType extra, which also picks the page title. onCreate sets up
 * the custom action bar and the error views, then asks for the first page. requestPage sends
 * loadedCount as the paging offset and hands the reply to separate response and error listener
 * classes. setupListView binds the works list to the adapter. Load-more and refresh are deferred
 * through the handler by two seconds, and back returns to MinePageActivity after dropping any
 * pending refresh task.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.ke.tellthebaby.adapter.StoryRecordAdapter2;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.RecordViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.ListViewListener;
import com.ke.tellthebaby.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MineWorksSubpageActivity extends Activity implements ListViewListener{

	private SharedPreferences preferences;
	/**
	 * Sent with every page request as the request kind; "MYREC" also selects the my-works title,
	 * and any other value, null included, selects the shared title.
	 */
	private String requestType;
	LinearLayout errorLayout,containerLayout;
	private TextView reloadButton;
	CustomListView listView;//大标签页下listView
	
	Handler handler;
	StoryRecordAdapter2 adapter;//加载显示录音的适配器
	JSONObject json;
	/**
	 * Sent as the paging offset by requestPage, and compared with 20 in setupListView to decide
	 * whether load-more is offered.
	 */
	int loadedCount = 0;//已经加载的item数量
	/**
	 * Backing list handed to the adapter; openPlayer reads the tapped row from it by position, so
	 * the adapter and this list must stay the same object.
	 */
	List<RecordViewBean> works = new ArrayList<RecordViewBean>();
	List<RecordViewBean> moreWorks = new ArrayList<RecordViewBean>();
	boolean noMore = false;//服务器是否还有新数据
	/**
	 * While true, onRefresh only stops the list animations and shows a notice instead of
	 * scheduling another refresh.
	 */
	boolean loading = false;
	/**
	 * Time in milliseconds of the last accepted refresh; it starts at 0, so the first refresh
	 * always passes the 3-second check.
	 */
	private long lastRefreshTime = 0; 
	/**
	 * Created once and kept, so onKeyDown can remove this same instance from the handler queue.
	 */
	Runnable refreshTask = new MineWorksRefreshTask(this);

	
	
	//请求页面数据
	final void loadWorks() {		
		requestPage(ApiUrls.baseUrl);
	}
	
	//停止加载动画
	final void stopListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	//初始化listView
	public void setupListView() {
		listView = (CustomListView) findViewById(R.id.list_myworks);
		listView.setPullRefreshEnable(false);		//无下拉刷新
		// Fewer than 20 loaded items is taken to mean there is no further page, so pull-to-load is
		// turned off; for example, 12 items disables it and 20 enables it.
		if (loadedCount < 20) {
			listView.setPullLoadEnable(false);	//无更多信息
		}else{
			listView.setPullLoadEnable(true);	//有更多信息
		}
		listView.setRefreshListener(this);
		// The handler is first created here, so onLoadMore and onRefresh depend on setupListView
		// having run, and onKeyDown checks it for null for the same reason.
		handler = new Handler();
		adapter = new StoryRecordAdapter2(this,works);
		listView.setAdapter(adapter);//listView与数据链接起来
		listView.setOnItemClickListener(new MineWorksItemClickListener(this));
		listView.setOnScrollListener(new MineWorksScrollListener(this));
	}
	
	//点击item项进入播放详情
	public void openPlayer(int position) {
		Intent toPlayer = new Intent(this, CommentPlayActivity.class);
		Bundle bundle = new Bundle();
		// position indexes works directly and must be within 0 to works.size()-1, or get throws.
		bundle.putString("storyname", works.get(position).getsName());
		bundle.putInt("playId", works.get(position).getRecId());
		toPlayer.putExtras(bundle);
		startActivity(toPlayer);
	}
	
	//请求页面数据
	public void requestPage(String url) {
		AppUtils.showLoading(MineWorksSubpageActivity.this);//出现loading动画
		// The offset is loadedCount, so the next page starts after the items already shown.
		String data = RequestBuilder.buildPageRequest(loadedCount);//构造请求列表格式
		Map<String,String> params = RequestBuilder.buildPostData(preferences, requestType, data);//构造请求参数
		JsonObjectRequest2 giftrequest = new JsonObjectRequest2(1, url, params, new MineWorksResponseListener(this), new MineWorksErrorListener(this));//构造请求(1为POST)
		RequestQueueHolder.getQueue().add(giftrequest);//处理请求
	}
	

    //分页显示数据
	@Override
	public void onLoadMore() {
		// The load-more task runs on the main thread two seconds later.
		handler.postDelayed(new MineWorksLoadMoreTask(this), 2000);
	}
	
	//自定义ActionBar
	public void setActionBarLayout(int layoutId) {
		ActionBar actionBar = getActionBar();
		if (null != actionBar) {
			actionBar.setDisplayShowHomeEnabled(false);// 去掉logo的显示
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);// 只显示自定义视图
			actionBar.setDisplayShowCustomEnabled(true);// 设置actionBar是否显示自定义视图
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View actionBarLayout = inflater.inflate(layoutId, null);// 获取自定义的view
			// 更改自定义视图的样式
			initActionBar(actionBarLayout);// 调用该方法初始化自定义视图的组件
			actionBar.setCustomView(actionBarLayout,
					new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
							ActionBar.LayoutParams.MATCH_PARENT));
		}
	}
	
	//刷新数据
	@Override
	public void onRefresh() {
		if (loading) {
			stopListLoading();//停止数据加载
			Toast.makeText(MineWorksSubpageActivity.this, R.string.notice_load, Toast.LENGTH_LONG).show();
		} else {
			long currentTime = Calendar.getInstance().getTimeInMillis();
			// A refresh that comes no more than 3000 ms after the last accepted one is dropped;
			// for example, a refresh at 10000 ms after one accepted at 8000 ms gives 2000, so
			// nothing is scheduled.
			if (currentTime - lastRefreshTime > 3000) {
				lastRefreshTime = currentTime;
				handler.postDelayed(refreshTask, 2000);					
			}	
		}
	}
	
	private TextView titleName;
	private ImageView pageBackButton;
	//自定义ActionBar中的视图
	public void initActionBar(View actionBarLayout) {
		pageBackButton = (ImageView) actionBarLayout
				.findViewById(R.id.image_page_back);
		pageBackButton.setVisibility(View.VISIBLE);
		pageBackButton.setBackgroundResource(R.drawable.returnto);
		pageBackButton.setOnClickListener(new MineWorksBackListener(this));
		titleName = (TextView) actionBarLayout
				.findViewById(R.id.text_title_name);
		// Comparing against the constant first keeps a null requestType from throwing.
		if ("MYREC".equals(requestType)) {
			titleName.setText(R.string.mine_text_myworks);
		} else {
			titleName.setText(R.string.mine_text_shared);
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mineworkssub);
		preferences = getSharedPreferences("ttb_sharepreference",
				MODE_PRIVATE);
		Bundle bundle = getIntent().getExtras();//从上个页面获得请求数据的类型参数
		// The launching intent must carry extras; otherwise getExtras returns null and this line
		// throws.
		requestType = bundle.getString("requestType");
		
		setActionBarLayout(R.layout.actionbar_universal);
		errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
		containerLayout = (LinearLayout) findViewById(R.id.linear_mineworks_container);
		reloadButton = (TextView) findViewById(R.id.text_loaderror_oncemore);
		reloadButton.setOnClickListener(new MineWorksReloadListener(this));
		requestPage(ApiUrls.baseUrl);//从服务器获取数据
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Back always opens MinePageActivity explicitly before this page finishes, rather than
			// relying on the back stack.
			startActivity(new Intent(MineWorksSubpageActivity.this,MinePageActivity.class));
			if (handler!=null){
				handler.removeCallbacks(refreshTask);//当点返回键从MineWorksSubpageActivity跳转到上一个页面时，取消加载任务
			}			
			finish();
			flag = true;
		} else {
			// 如果不是返回键,调用父类的功能
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
