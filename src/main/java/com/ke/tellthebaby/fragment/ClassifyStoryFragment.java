/*
 * Lists the stories of one story type from "NEWALBUMS" responses, appending each page to the
 * stories list shown by a StoryClassifyAdapter. The first successful response sends the type's
 * background image path to the host through SearchListener.onSearch and builds the list. Later
 * responses end the loading indicator and refresh the adapter. Load and refresh gestures are
 * throttled to one per 1.5 s and run via a Handler after 200 ms, with pending tasks removed in
 * onStop. Error code "2" disables further loading.
 */
package com.ke.tellthebaby.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.ClassifyActivity;
import com.ke.tellthebaby.NewRecordPageActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.StoryClassifyAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewStoryViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.listener.SearchListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class ClassifyStoryFragment extends BaseFragment implements OnRefreshLoadListener {
    private CustomListView listView;
    StoryClassifyAdapter adapter;
    /**
     * Host activity, cast in onAttach; it is called on the first successful response.
     */
    private SearchListener callback;
    private JSONObject responseJson;
    /**
     * Next page to request; set from each response and reset to 0 in initListeners.
     */
    int pageIndex = 0;
    boolean initialized = false;
    /**
     * Once true, onLoadMore no longer schedules requests.
     */
    private boolean noMore = false;
    private long lastLoadTime = 0;//上一次加载更新时间
    private long lastRefreshTime = 0;//上一次刷新时间
    private Handler handler;
    private int typeId = -1;
    private String typeBackImage;

    /**
     * All stories received so far; the adapter shares this list, so appending plus
     * notifyDataSetChanged shows new rows.
     */
    List<NewStoryViewBean> stories = new ArrayList<NewStoryViewBean>();
    private List<NewStoryViewBean> newStories = new ArrayList<NewStoryViewBean>();

    public static Fragment newInstance(int typeId) {
        ClassifyStoryFragment fragment = new ClassifyStoryFragment();
        Bundle args = new Bundle();
        args.putInt("albtId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    private Runnable loadMoreTask = new ClassifyStoryLoadTask(this);
    private Runnable refreshTask = new ClassifyStoryRefreshTask(this);

    final void reload() {
        requestData();
    }

    final void endRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean bean, LinearLayout loadErrorLayout) {
        String errCode = bean.getErrCode();
        if (errCode.equals("0")) {
            try {
                responseJson = new JSONObject(bean.getMsg());
                pageIndex = responseJson.getInt("pageIndex");
                // Read before the story list, so a response missing this key goes to the catch and
                // appends nothing.
                typeBackImage = responseJson.getString("albumsTypeBackImg");
                newStories = gson.fromJson(
                        responseJson.getString("storyList"),
                        new ClassifyStoryListType(this).getType());

                // Appends rather than replaces, keeping earlier pages' rows.
                for (NewStoryViewBean story : newStories)
                    stories.add(story);
                if (!initialized) {
                    listView.setVisibility(View.VISIBLE);
                    // Passes the background image path, not a search term, to the host.
                    callback.onSearch(typeBackImage);
                    initErrorViews();
                    initialized = true;
                } else {
                    endRefresh();
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                if (UiUtils.isWaitShowing())
                    UiUtils.dismissWaitDialog();
                // Before initialization there is no adapter or refresh listener, so only the error
                // layout is shown.
                if (initialized)
                    endRefresh();
                loadErrorLayout.setVisibility(View.VISIBLE);
            }
        } else if (errCode.equals("2")) {//No data on server.
            endRefresh();
            listView.setPullLoadEnable(false);
            ToastHelper.showToast(getActivity(), R.string.notice_load);
            // Even a first response with code "2" sets this, so load-more stays off for the
            // fragment's life.
            noMore = true;
        } else {
            if (initialized)
                endRefresh();
            loadErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_listview;
    }

    protected void openStory(int storyId) {
        Bundle bun = new Bundle();
        // The argument is a position in stories; the story's own id is put in the extras.
        bun.putInt("storyId", stories.get(storyId).getsId());
        Intent intent = new Intent(getContext(), NewRecordPageActivity.class);
        intent.putExtras(bun);
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        typeId = getArguments().getInt("albtId");
        listView = (CustomListView) rootView.findViewById(R.id.list_fragment);
    }

    @Override
    protected void initListeners() {
        pageIndex = 0;
    }

    @Override
    protected String getRequestParam() {
        // Sends 0 with the type id and current page; ClassifyAlbumFragment uses the same builder
        // with 1.
        return RequestBuilder.buildAlbumTypePageRequest(0,
                typeId, pageIndex);
    }

    @Override
    protected String getRequestPath() {
        return "NEWALBUMS";
    }

    public void initErrorViews() {
        // Only pull-up load is enabled. The listener and the Handler are set here, which is what
        // guarantees handler exists when onRefresh or onLoadMore runs.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setRefreshListener(this);
        listView.setBackgroundColor(Color.WHITE);
        handler = new Handler();
        adapter = new StoryClassifyAdapter(getActivity(), stories);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ClassifyStoryItemClickListener(this));
        listView.setOnScrollListener(new ClassifyStoryScrollListener(this));
    }

    /**
     * 刷新回调
     * 不能太频繁刷新
     */
    @Override
    public void onRefresh() {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // Example: the last accepted call was at 5000 ms; a call at 6000 ms (1000 ms later) is
        // ignored, and one at 6600 ms schedules refreshTask.
        if (nowTime - lastRefreshTime > 1500) {
            lastRefreshTime = nowTime;
            handler.postDelayed(refreshTask, 200);
        }
    }

    /**
     * 加载更新回调
     * 应该拿到新数据，追加更新listview
     */
    @Override
    public void onLoadMore() {
        if (noMore) {
            endRefresh();
            ToastHelper.showToast(getActivity(), R.string.notice_load);
        } else {
            long nowTime = Calendar.getInstance().getTimeInMillis();
            if (nowTime - lastLoadTime > 1500) {
                lastLoadTime = nowTime;
                handler.postDelayed(loadMoreTask, 200);
            } else {
                // A rejected load ends the indicator so the footer does not stay in its loading
                // state.
                endRefresh();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a ClassifyActivity.
        callback = (ClassifyActivity) context;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the tasks keeps them from running after stop; the handler is null if no load
        // ever succeeded.
        if (handler != null) {
            handler.removeCallbacks(loadMoreTask);
            handler.removeCallbacks(refreshTask);
        }
    }
}
