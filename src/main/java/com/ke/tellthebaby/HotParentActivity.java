/*
 * Shows anchors in two views: a horizontal recycler of recommended anchors and a paged list of
 * active anchors with load-more. onDataLoaded parses recomAnchorList when it is present, plus
 * activeAnchorList. It appends the active anchors to anchors and stores the returned pageIndex,
 * which getRequestParam sends with the next request. The first "0" response builds the views, and
 * later ones stop the list's loading indicators and refresh the list adapter. errCode "2" marks
 * the end of the data, after which load-more only stops loading and shows a toast.
 */
package com.ke.tellthebaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.HotParentAdapter;
import com.ke.tellthebaby.adapter.HotParentRecyclerAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.HotParentBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class HotParentActivity extends BaseHomeListenerActivity implements OnRefreshLoadListener {

    private ImageView returnImage, searchImage;
    private LinearLayout listContainer;
    private HotParentRecyclerAdapter recyclerAdapter;
    HotParentAdapter listAdapter;
    private CustomListView listView;
    private RecyclerView recyclerView;
    private JSONObject response;
    private int pageIndex = 0;
    private List<HotParentBean> recomAnchors = new ArrayList<>();
    private List<HotParentBean> activeAnchors = new ArrayList<>();
    private List<HotParentBean> anchors = new ArrayList<>();
    private Handler handler;
    private boolean noMoreData = false;
    private boolean initialized = false;
    /**
     * Time of the last accepted load-more, used to throttle requests to one per 1500 ms.
     */
    private long lastRefreshTime = 0L;
    private Runnable refreshTask = new HotParentLoadRunnable(this);

    final void reloadList() {
        requestData();
    }

    private void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * position indexes anchors, the list adapter's data; the anchor's uId is sent as userId.
     */
    public void openUserPage(int position) {
        Bundle b = new Bundle();
        b.putString("userId", anchors.get(position).getuId());
        Intent intent = new Intent(this, SomeonePageActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    public void updateRecyclerItem(int position, int followState) {
        // position indexes recomAnchors, and only that recycler row is redrawn.
        recomAnchors.get(position).setUaStatus(followState);
        recyclerAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean result, LinearLayout layout) {
        String errCode = result.getErrCode();
        if (errCode.equals("0")) {
            try {
                response = new JSONObject(result.getMsg());
                // recomAnchorList is optional; without it the previous recomAnchors list is kept.
                if (response.has("recomAnchorList")) {
                    recomAnchors = gson.fromJson(response.getString("recomAnchorList"), new HotParentListToken(this).getType());
                }
                activeAnchors = gson.fromJson(response.getString("activeAnchorList"), new HotParentRefreshToken(this).getType());
                // The server's pageIndex replaces the local one, so the next getRequestParam asks
                // for the page that the server returned.
                pageIndex = response.getInt("pageIndex");
                // Active anchors build up across pages in anchors.
                for (HotParentBean anchor : activeAnchors)
                    anchors.add(anchor);
            } catch (Exception exc) {
                if (UiUtils.isWaitShowing())
                    UiUtils.dismissWaitDialog();
                layout.setVisibility(View.VISIBLE);
            }
            if (!initialized) {
                listContainer.setVisibility(View.VISIBLE);
                setupViews();
                initialized = true;
            } else {
                // Reached only after setupViews, which configures listView and creates
                // listAdapter.
                stopLoading();
                listAdapter.notifyDataSetChanged();
            }
        } else if (errCode.equals("2")) {
            stopLoading();
            listView.setPullLoadEnable(false);
            ToastHelper.showToast(this, R.string.notice_load);
            noMoreData = true;
        } else {
            layout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initViews() {
        returnImage = (ImageView) findViewById(R.id.img_hotparent_return);
        returnImage.setOnClickListener(new HotParentBackListener(this));

        searchImage = (ImageView) findViewById(R.id.img_hotparent_search);
        searchImage.setOnClickListener(new HotParentSearchClickListener(this));

        listView = (CustomListView) findViewById(R.id.list_hotparentlist);
        recyclerView = (RecyclerView) findViewById(R.id.recy_hotparent);
        listContainer = (LinearLayout) findViewById(R.id.linear_hotparent_container);
    }

    public void updateListItem(int position, int followState) {
        anchors.get(position).setUaStatus(followState);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotparent;
    }

    @Override
    protected String getRequestPath() {
        return "ANCHOR";
    }

    @Override
    protected void refreshData() {
        // Resets the page so that the next request starts from page 0.
        pageIndex = 0;
    }

    @Override
    protected String getRequestParam() {
        return RequestBuilder.buildPageRequest(pageIndex);
    }

    public void setupViews() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 0 is LinearLayoutManager.HORIZONTAL, so the recommended anchors scroll sideways.
        manager.setOrientation(0);
        recyclerView.setLayoutManager(manager);

        recyclerAdapter = new HotParentRecyclerAdapter(mInflater, recomAnchors, this);
        recyclerView.setAdapter(recyclerAdapter);

        // Pull-to-refresh is off, so the list offers only load-more.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setRefreshListener(this);

        // The handler is created here, so onRefresh and onLoadMore depend on setupViews having
        // run; the list's refresh listener is also set only here.
        handler = new Handler();
        listAdapter = new HotParentAdapter(this, anchors);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new HotParentItemClickListener(this));
        listView.setOnScrollListener(new HotParentScrollListener(this));
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new HotParentNoopRunnable(this), 200);
    }

    @Override
    public void onLoadMore() {
        if (noMoreData) {
            stopLoading();
            ToastHelper.showToast(this, R.string.notice_load);
        } else {
            long triggerTime = Calendar.getInstance().getTimeInMillis();
            // With lastRefreshTime at 0 the first call passes; a second call 1000 ms later falls
            // within 1500 ms and only stops loading.
            if (triggerTime - lastRefreshTime > 1500) {
                lastRefreshTime = triggerTime;
                // The same refreshTask is posted each time, after a 200 ms delay.
                handler.postDelayed(refreshTask, 200);
            } else {
                stopLoading();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopPlayerWindow runs on every stop, not only when the activity finishes.
        stopPlayerWindow();
    }
}
