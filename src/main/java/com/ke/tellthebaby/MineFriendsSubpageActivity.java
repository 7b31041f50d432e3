/*
 * Shows friends' records in a pull-to-refresh list filled from a server request. onCreate binds
 * the error and content layouts and immediately posts a request for currentPage, built from the
 * stored preferences and sent through the shared request queue, with FriendsResponseListener and
 * FriendsErrorListener receiving this activity. Pull-down and load-more gestures are each accepted
 * at most once per 3000 ms and run their tasks through handler after 2000 ms. handler, friendsList
 * and friendsAdapter are assigned only in initListView, which must run before those gestures or
 * finishRefresh are used.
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

import com.ke.tellthebaby.adapter.FriendsAdapter;
import com.ke.tellthebaby.bean.FriendsRecBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.ListViewListener;
import com.ke.tellthebaby.model.FriendsModel;
import com.ke.tellthebaby.net.ApiRequest;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 好友记录列表界面.
 */
public class MineFriendsSubpageActivity extends Activity implements ListViewListener {
    private CustomListView friendsList; // 好友记录列表
    private ImageView backButton; // 返回按钮
    private TextView titleText; // 标题
    List<FriendsModel> friends = new ArrayList<>(); // 好友信息集合
    int currentPage = 0; // 服务器返回数据页数
    SharedPreferences prefs; // 存储信息
    Handler handler;
    FriendsAdapter friendsAdapter; // 适配器
    JSONObject responseJson; // 服务器返回信息
    List<FriendsRecBean> friendsRecords = new ArrayList<>(); // 好友记录集合
    boolean loading = false; // 是否正在加载中
    boolean allLoaded = false; // 是否全部加载完毕
    LinearLayout errorLayout; // 加载错误父容器
    LinearLayout contentLayout; // 正常父容器
    private TextView retryText; // 错误提示字容器
    int pageOffset = 0; // 页数偏移值
    int pageSize = 1; // 页数
    /**
     * Checked and set by onLoadMore; onRefresh keeps its own time in lastLoadTime.
     */
    private long lastRefreshTime = 0; // 上次加载更多的时间
    private long lastLoadTime = 0; // 上次下拉刷新的时间
    /**
     * Both tasks receive this activity and are posted through handler; onKeyDown removes any that
     * are still pending.
     */
    Runnable loadMoreTask = new LoadMoreTask(this); // 加载任务
    Runnable refreshTask = new RefreshTask(this); // 刷新任务

    /**
     * 加载好友列表.
     */
    final void loadFriendsList() {
        // Always the friends-record URL, with whatever currentPage holds at call time.
        fetchFriends(ApiUrls.FRIENDS_REC_URL);
    }

    /**
     * 刷新完成.
     */
    final void finishRefresh() {
        friendsList.stopRefresh();
        friendsList.stopLoadMore();
        // Both indicators are stopped because this serves pull-down and load-more alike.
        friendsList.setRefreshTime("just now!");
    }

    /**
     * 初始化滚动列表.
     */
    public void initListView() {
        friendsList = (CustomListView) findViewById(R.id.list_minefriendssub);
        friendsList.setPullRefreshEnable(true);
        friendsList.setPullLoadEnable(true);
        friendsList.setRefreshListener(this);
        // The no-argument Handler binds to the thread calling initListView, so posted tasks run on
        // that thread.
        handler = new Handler();
        friendsAdapter = new FriendsAdapter(this, friends);
        friendsList.setAdapter(friendsAdapter);
        friendsList.setOnScrollListener(new FriendsScrollListener(this));
    }

    /**
     * 自定义ActionBar.
     *
     * @param layoutResId 布局资源ID.
     */
    public void setupActionBar(int layoutResId) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
            LayoutInflater mInflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mCustomView = mInflater.inflate(layoutResId, null);
            initActionBar(mCustomView);
            actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 获取好友列表.
     *
     * @param url 请求url
     */
    public void fetchFriends(String url) {
        // Shown before each request; nothing in this method dismisses it.
        AppUtils.showLoadingDialog(this);
        String loadsign = "FRIENDSREC";
        // currentPage is read at send time, so setting it before the call selects the page
        // requested.
        String page = RequestBuilder.buildPageRequest(currentPage);
        Map<String, String> requestParams = RequestBuilder.buildPostData(prefs, loadsign, page);
        ApiRequest friendRequest = new ApiRequest(1, url, requestParams, new
                FriendsResponseListener(this), new FriendsErrorListener(this));
        // The request joins the shared queue and this method returns without waiting for the
        // reply.
        RequestQueueHolder.getRequestQueue().add(friendRequest);
    }

    /*
     *下拉刷新
     */
    @Override
    public void onRefresh() {
        long now = Calendar.getInstance().getTimeInMillis();
        // A pull within 3000 ms of the last accepted one is ignored, e.g. pulls at 10000 and 12000
        // post only one refresh; an accepted pull runs refreshTask 2000 ms later.
        if (now - lastLoadTime > 3000) {
            lastLoadTime = now;
            handler.postDelayed(refreshTask, 2000);
        }
    }

    /*
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Once allLoaded is set, load-more only stops the indicators and shows a toast, posting no
        // task.
        if (allLoaded) {
            finishRefresh();
            Toast.makeText(this, R.string.notice_load, Toast.LENGTH_LONG)
                    .show();
        } else {
            long now = Calendar.getInstance().getTimeInMillis();
            // Same 3000 ms window as onRefresh, but timed separately, so a refresh does not block
            // a load-more.
            if (now - lastRefreshTime > 3000) {
                lastRefreshTime = now;
                handler.postDelayed(loadMoreTask, 2000);
            }
        }
    }

    /**
     * 初始化ActionBar.
     *
     * @param customView 自定义view
     */
    public void initActionBar(View customView) {

        backButton = (ImageView) customView
                .findViewById(R.id.image_page_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setBackgroundResource(R.drawable.returnto);
        backButton.setOnClickListener(new FriendsBackClickListener(this));
        titleText = (TextView) customView.findViewById(R.id.text_title_name);
        titleText.setText(R.string.mine_text_friends);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minefriendssub);
        prefs = getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
        setupActionBar(R.layout.actionbar_universal);
        errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
        contentLayout = (LinearLayout) findViewById(R.id.linear_minefriends_container);
        retryText = (TextView) findViewById(R.id.text_loaderror_oncemore);
        retryText.setOnClickListener(new RetryClickListener(this));
        fetchFriends(ApiUrls.FRIENDS_REC_URL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean local;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MinePageActivity.class));
            // Pending load or refresh tasks are removed so none runs after finish; handler stays
            // null if initListView never ran.
            if (handler != null) {
                handler.removeCallbacks(loadMoreTask);
                handler.removeCallbacks(refreshTask);
            }
            finish();
            local = true;
        } else {
            local = super.onKeyDown(keyCode, event);
        }
        return local;
    }
}
