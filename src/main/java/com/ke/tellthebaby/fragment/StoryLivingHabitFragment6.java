/*
 * Shows the stories of the album given by intent extra albId5 as a list that grows one page at a
 * time, each page requested from SPECIALALBUMS with the album id and pageIndex. onDataLoaded
 * appends parsed stories to stories, the list StoryAdapter draws, and on the first success calls
 * initErrorViews to create adapter, handler and list listeners. Gestures are throttled to one per
 * 1500 ms and post their task 200 ms later, with a load-more inside the window closing its
 * indicator instead; errcode "2" ends paging and onStop cancels queued tasks.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.NewRecordPageActivity;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.StoryAdapter;
import com.ke.tellthebaby.bean.AlbumStoryViewBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.model.StoryModel;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class StoryLivingHabitFragment6 extends BaseFragment implements OnRefreshLoadListener {
    private CustomListView listView;

    private Handler handler;

    private JSONObject pageJson;

    /**
     * Reset to 0 in initListeners and then replaced by each successful response's pageIndex, which
     * getRequestParam sends with the next request.
     */
    int pageIndex = 0;// 当前强求页
    boolean loaded = false;// 是否成功获取数据
    private boolean noMoreData = false;// 后台告知小列表全部载入完成，不再载入

    /**
     * StoryAdapter reads this same list, so appended stories appear after notifyDataSetChanged;
     * nothing here clears it, so pages pile up.
     */
    List<StoryModel> stories = new ArrayList<StoryModel>();
    StoryAdapter adapter;

    private List<AlbumStoryViewBean> albumStories = new ArrayList<AlbumStoryViewBean>();// 专辑故事
    private int albumId;// 当前专辑的ID

    private long lastLoadMoreTime = 0;// 上次加载更多的时间
    private long lastRefreshTime = 0;// 上次刷新的时间

    private Runnable loadMoreTask = new Fragment6Refresher(this); // 加载更多任务

    private Runnable refreshTask =new Fragment6ResetRunnable(this); // 刷新任务

    final void reload() {
        this.requestData();
    }

    final void finishLoading() {
        listView.stopRefresh();// 刷新完成
        listView.stopLoadMore(); // 关闭加载更多
    }

    protected void openRecordPage(int position) {
        Bundle b = new Bundle();
        // position is an index straight into stories and throws when outside 0..size-1.
        b.putInt("storyId", stories.get(position).getStotyId());// story故事ID
        Intent i = new Intent(getActivity(), NewRecordPageActivity.class);
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean result, LinearLayout layoutError) {
        String errcode = result.getErrCode();
        if(errcode.equals("0")){
            // 解析失败时跳过故事列表，但仍继续下面的界面处理
            parse: {
                try {
                    pageJson = new JSONObject(result.getMsg());
                    pageIndex = pageJson.getInt("pageIndex");
                } catch (Exception e) {
                    if (UiUtils.isWaitShowing()) {
                        UiUtils.dismissWaitDialog();
                    }
                    layoutError.setVisibility(View.VISIBLE);
                    // Leaves only the labelled block; the loaded branch still runs, so a malformed
                    // first message still sets up the list and marks loaded next to the visible
                    // error layout.
                    break parse;
                }

                try {
                    // The empty catch hides a missing or malformed storyList; stories converted
                    // before the failure remain.
                    albumStories = gson
                            .fromJson(pageJson.getString("storyList"),new Fragment6ListTypeToken(this).getType());
                    for (AlbumStoryViewBean item : albumStories) {
                        StoryModel story = new StoryModel();// 创建故事
                        story.setStoryImgUrl(item.getsStoryCover());
                        story.setStoryName(item.getsName());
                        story.setStotyId(item.getsId());
                        stories.add(story);
                    }
                } catch (Exception e) {

                }
            }

            if (!loaded) {// 还木有加载成功过
                listView.setVisibility(View.VISIBLE);
                initErrorViews();// 第一次加载
                loaded = true;
            } else {// 不是第一次
                // adapter exists only after initErrorViews ran on the first success, which is why
                // this sits in the loaded branch.
                adapter.notifyDataSetChanged();
                finishLoading();
            }

        }else if(errcode.equals("2")){
            finishLoading();
            // After this flag is set, onLoadMore only stops the indicators and posts nothing.
            noMoreData = true;// 全部信息已经加载完成
            listView.setPullLoadEnable(false); // 完全加载完成了，不再需要加载响应
            ToastHelper.showToast(getActivity(), R.string.notice_load);
        }else {
            // Other codes only show the error layout and leave the list indicators untouched.
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_livinghabit_sub;
    }

    @Override
    protected void initViews() {
        listView = ((CustomListView) rootView
                .findViewById(R.id.list_living));
        // Key albId5; getIntExtra gives 0 when the extra is missing.
        albumId = getActivity().getIntent().getIntExtra("albId5", 0);
    }

    @Override
    protected void initListeners() {
        pageIndex = 0;
    }

    @Override
    protected String getRequestParam() {
        return RequestBuilder.buildAlbumPageRequest(albumId, pageIndex);
    }

    @Override
    protected String getRequestPath() {
        return "SPECIALALBUMS";
    }

    /**
     * 初始化联网成功后的界面元素
     */
    public void initErrorViews() {

        // Pull-to-refresh off, pull-to-load on; the listener is set in the same call that creates
        // handler, which the gesture callbacks post to.
        listView.setPullRefreshEnable(false); // 关闭刷新
        listView.setPullLoadEnable(true);
        listView.setRefreshListener(this);

        handler = new Handler();

        adapter = new StoryAdapter(getActivity(), stories);
        listView.setAdapter(adapter);

        // 列表点击时间监听器
        listView.setOnItemClickListener(new Fragment6ItemClickListener(this));
        // 监听滚动
        listView.setOnScrollListener(new Fragment6ScrollListener(this));
    }

    @Override
    public void onRefresh() {
        long time = Calendar.getInstance().getTimeInMillis();
        // Example: after an accepted call at t=3000, a call at t=4000 (gap 1000) is skipped and
        // one at t=4600 (gap 1600) posts refreshTask.
        if (time - lastRefreshTime > 1500) {
            lastRefreshTime = time;
            handler.postDelayed(refreshTask, 200);
        }
    }

    @Override
    public void onLoadMore() {
        if (noMoreData) {
            finishLoading();
            return;
        } else {
            long time = Calendar.getInstance().getTimeInMillis();
            if (time - lastLoadMoreTime > 1500) {// 两次相隔1500ms以上才刷新
                lastLoadMoreTime = time;
                handler.postDelayed(loadMoreTask, 200);
            } else {
                // A load-more inside the 1500 ms window posts nothing, so its indicator is stopped
                // here.
                listView.stopLoadMore(); // 关闭加载更多
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // handler is null when no successful response ever arrived; removing both tasks keeps a
        // queued request from running after the fragment stops.
        if (handler != null) {
            handler.removeCallbacks(loadMoreTask);
            handler.removeCallbacks(refreshTask);
        }
    }

}
