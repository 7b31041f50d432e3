/*
 * Lists comments from "NEWCOMMENTQUERY" requested with first argument "0" and the current time as
 * end time. onDataLoaded appends each page to comments. On the first "0" response it calls
 * initErrorViews, which creates the handler, the CommentAdapter and the list listeners; later
 * responses stop the indicators and notify. The refresh listener is registered there too, so
 * gesture callbacks begin only after that first load. Accepted gestures post a task 2000 ms later,
 * at most one per 1500 ms, and onStop removes both pending tasks.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.CommentAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.CommentQueryViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息通知-通知-被点评
 */
public class MineCommentFragment1 extends BaseFragment implements OnRefreshLoadListener {

    private Handler handler;

    private JSONObject json;
    private CustomListView listView;
    private TextView emptyText;//无评论提示

    CommentAdapter adapter;
    List<CommentQueryViewBean> comments = new ArrayList<CommentQueryViewBean>();
    private List<CommentQueryViewBean> tempComments = new ArrayList<CommentQueryViewBean>(); //临时评论

    boolean noMore = false;//不加载更多数据
    boolean firstLoaded = false;//初次加载

    /**
     * Overwritten by each response, but getRequestParam replaces it with the current time before
     * every request.
     */
    String endTime = "0";
    String commentType = "0";
    /**
     * Taken from each response and sent back in the next request; initListeners resets it to 0.
     */
    int pageIndex = 0;//请求页码
    private long lastLoadTime = 0;//最后加载时间
    private long lastRefreshTime = 0;//最后刷新时间

    /**
     * Passed to the CommentAdapter when it is built; true here.
     */
    boolean editable = true;//数据可编辑性

    /**
     * 重新加载数据
     */
    final void reloadData() {
        requestData();
    }

    final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();

    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean bean, LinearLayout container) {
        String errCode = bean.getErrCode();
        if (errCode.equals("0")) {
            try {
                json = new JSONObject(bean.getMsg());
                pageIndex = json.getInt("pageIndex");
                endTime = json.getString("endTime");
                String mJson = json.getString("commentList");
                tempComments = gson.fromJson(mJson, new MineComment1ListType(this).getType());
                for (CommentQueryViewBean b : tempComments) {
                    comments.add(b);
                }
            } catch (Exception e) {
                // A parse failure closes the wait dialog and shows the container, and execution
                // still goes on to the first-load check below.
                if (UiUtils.isLoadingShowing()) {
                    UiUtils.dismissWaitDialog();
                }
                container.setVisibility(View.VISIBLE);
            }
            // Runs even after a parse failure, so the first "0" response always builds the
            // adapter, possibly over an empty list.
            if (!firstLoaded) {
                listView.setVisibility(View.VISIBLE);
                initErrorViews();
                firstLoaded = true;
            } else {
                stopLoading();
                adapter.notifyDataSetChanged();
            }


        } else if (errCode.equals("2")) {
            // Code "2" stops the indicators, then shows empty-state text on a first load or a
            // toast on later loads.
            stopLoading();
            if (!firstLoaded) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.notice_nofanscomment);
            } else {
                ToastHelper.showToast(getActivity(),
                        R.string.notice_load);
            }
            noMore = true;

        } else {
            container.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commentlist;
    }

    @Override
    protected void initViews() {
        emptyText = (TextView) rootView.findViewById(R.id.text_nothave_notice);

        listView = (CustomListView) rootView.findViewById(R.id.list_commlist);
    }

    @Override
    protected void initListeners() {
        pageIndex = 0;
    }

    @Override
    protected String getRequestParam() {
        // The current time overrides the endTime taken from the last response.
        endTime = UiUtils.currentDateTimeText();
        return RequestBuilder.buildMarkTimeRangeRequest("0", pageIndex, commentType, endTime);
    }

    @Override
    protected String getRequestPath() {
        return "NEWCOMMENTQUERY";
    }

    /**
     * 初始化列表
     */
    public void initErrorViews() {
        // Reached only once, from onDataLoaded while firstLoaded is false; a second call would
        // replace the handler and the adapter.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setRefreshListener(this);
        handler = new Handler();
        adapter = new CommentAdapter(getActivity(), comments, editable);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MineComment1ItemClickListener(this));
        listView.setOnScrollListener(new MineComment1ScrollListener(this));

    }

    public void closePlayerWindow() {
        Intent intent = new Intent(getActivity(),PlayerWindowService.class);
        getActivity().stopService(intent);
        // Runs after the service stop; commit writes the "isOpenPlayerWin" flag to prefs at once.
        prefs.edit().putBoolean("isOpenPlayerWin", false).commit();

    }

    /**
     * Posted by onLoadMore, while loadTask below is posted by onRefresh.
     */
    private Runnable refreshTask = new MineComment1LoadTask(this);
    //刷新
    @Override
    public void onRefresh() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A gesture 1000 ms after an accepted one only stops the indicators; one 1600 ms after is
        // accepted and runs 2000 ms later.
        if (currentTime - lastRefreshTime > 1500) {
            lastRefreshTime = currentTime;
            handler.postDelayed(loadTask, 2000);
        } else {
            stopLoading();
        }
    }

    private Runnable loadTask = new MineComment1RefreshTask(this);

    @Override
    public void onLoadMore() {
        // Once code "2" has been seen, load-more only clears its indicator and shows the notice.
        if (noMore) {
            stopLoading();
            ToastHelper.showToast(getActivity(),
                    R.string.notice_load);

        } else {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastLoadTime > 1500) {
                lastLoadTime = currentTime;
                handler.postDelayed(refreshTask, 2000);
            } else {
                stopLoading();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The handler is null until the first load creates it; removing both tasks keeps delayed
        // work from running after the fragment stops.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler.removeCallbacks(loadTask);
        }
    }
}
