/*
 * Lists the stories of one album as a pageable list, appending each "ALBUMSINFO" page to the
 * stories list shown by a StoryClassifyAdapter. The first successful response reports the album
 * image path, status and column count to the host activity through PageChangeListener and then
 * builds the list. Later responses end the list's loading indicator and refresh the adapter. Load
 * and refresh gestures are throttled to one per 1.5 seconds and run through a Handler after a 200
 * ms delay, and onStop removes any pending task. Error code "2" marks the end of data and turns
 * off further loading.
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
import com.ke.tellthebaby.AlbumActivity;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.NewRecordPageActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.StoryClassifyAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.NewStoryViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.listener.PageChangeListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class AlbumStoryFragment extends BaseFragment implements OnRefreshLoadListener {
    private CustomListView listView;
    StoryClassifyAdapter adapter;
    /**
     * Host activity, cast in onAttach; the first successful response calls it, so attach must come
     * before any load completes.
     */
    private PageChangeListener callback;
    private JSONObject responseJson;
    /**
     * Page to request next, taken from each response's "pageIndex" and sent by getRequestParam.
     */
    int pageIndex = 0;
    /**
     * False until the first successful response has built the list; onDataLoaded uses it to choose
     * between first-time setup and append-and-refresh.
     */
    boolean initialized = false;
    /**
     * Set when the server answers with code "2"; after that onLoadMore only ends the indicator and
     * shows the notice.
     */
    private boolean noMore = false;
    private long lastLoadTime = 0;//上一次加载更新时间
    private long lastRefreshTime = 0;//上一次刷新时间
    private Handler handler;
    private int albumId = -1;
    private String albumImagePath;
    private int colCount;
    private int albumStatus;

    /**
     * All stories received so far, in arrival order; the adapter is given this same list, so
     * appending here and calling notifyDataSetChanged shows the new rows.
     */
    List<NewStoryViewBean> stories = new ArrayList<NewStoryViewBean>();
    private List<NewStoryViewBean> newStories = new ArrayList<NewStoryViewBean>();

    public static Fragment newInstance(int albumId) {
        AlbumStoryFragment fragment = new AlbumStoryFragment();
        Bundle args = new Bundle();
        args.putInt("albId", albumId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created once per fragment; posting and removing the same instances is what lets onStop
     * cancel them.
     */
    private Runnable loadMoreTask = new AlbumStoryLoadRunnable(this);
    private Runnable refreshTask = new AlbumStoryRefreshRunnable(this);

    final void reload() {
        // Package-visible so that the load and refresh tasks can start another request.
        requestData();
    }

    final void endRefresh() {
        // Stops both the header and the footer indicators, because callers do not track which
        // gesture started the load.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean bean, LinearLayout loadErrorLayout) {
        String errCode = bean.getErrCode();
        if (errCode.equals("0")) {
            try {
                responseJson = new JSONObject(bean.getMsg());
                // Read first so that the next request uses the page value the server returned.
                pageIndex = responseJson.getInt("pageIndex");
                albumImagePath =
                        responseJson.getString("albInfoImgPath");
                colCount = responseJson.getInt("albumsColCount");
                albumStatus = responseJson.getInt("acStatus");
                newStories = gson.fromJson(
                        responseJson.getString("storyList"),
                        new AlbumStoryListType(this).getType());

                // Appends rather than replaces, so rows from earlier pages stay in place.
                for (NewStoryViewBean story : newStories)
                    stories.add(story);
                if (!initialized) {
                    listView.setVisibility(View.VISIBLE);
                    callback.onTitleChanged(albumImagePath);
                    callback.onCountChanged(albumStatus);
                    callback.onPositionChanged(colCount);
                    initErrorViews();
                    initialized = true;
                } else {
                    endRefresh();
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Before initialization no adapter or listener exists yet, so only the error
                // layout is shown.
                if (initialized)
                    endRefresh();
                if (UiUtils.isWaitShowing())
                    UiUtils.dismissWaitDialog();
                loadErrorLayout.setVisibility(View.VISIBLE);
            }
        } else if (errCode.equals("2")) {//No data on server.
            // The list view is already bound in initViews, so ending the indicator is possible
            // here even before the first successful load.
            endRefresh();
            listView.setPullLoadEnable(false);
            ToastHelper.showToast(getActivity(), R.string.notice_load);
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
        // The argument is used as a position in stories; the story's own id is what is passed to
        // the next screen.
        bun.putInt("storyId", stories.get(storyId).getsId());
        Intent intent = new Intent(getActivity(), NewRecordPageActivity.class);
        intent.putExtras(bun);
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        albumId = getArguments().getInt("albId");
        listView = (CustomListView) rootView.findViewById(R.id.list_fragment);
    }

    @Override
    protected void initListeners() {
        // Resets paging so a fresh start requests page 0.
        pageIndex = 0;
    }

    @Override
    protected String getRequestParam() {
        return RequestBuilder.buildAlbumTypeRequest(0,
                albumId, pageIndex);
    }

    @Override
    protected String getRequestPath() {
        return "ALBUMSINFO";
    }

    public void initErrorViews() {
        // Pull-down refresh is off and pull-up load is on. The refresh listener and the Handler
        // are both set in this method, so onRefresh and onLoadMore can only run after it.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setRefreshListener(this);
        listView.setBackgroundColor(Color.WHITE);
        handler = new Handler();
        adapter = new StoryClassifyAdapter(getActivity(), stories);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AlbumStoryItemClickListener(this));
        listView.setOnScrollListener(new AlbumStoryScrollListener(this));
    }

    /**
     * 刷新回调
     * <p/>
     * 不能太频繁刷新
     */
    @Override
    public void onRefresh() {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // Example: if the last accepted call was at 10000 ms, a call at 11200 ms gives 1200, not
        // above 1500, and is ignored; a call at 11600 ms is accepted and schedules the task.
        if (nowTime - lastRefreshTime > 1500) {
            lastRefreshTime = nowTime;
            handler.postDelayed(refreshTask, 200);
        }
    }

    /**
     * 加载更新回调
     * <p/>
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
                // A rejected load still ends the indicator, so the footer leaves its loading
                // state.
                endRefresh();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an AlbumActivity.
        callback = (AlbumActivity) context;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The handler is null until the first successful response. Removing the tasks keeps a
        // pending load or refresh from running after the fragment has stopped.
        if (handler != null) {
            handler.removeCallbacks(loadMoreTask);
            handler.removeCallbacks(refreshTask);
        }
    }
}
