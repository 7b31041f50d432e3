/*
 * Lists comments from "NEWCOMMENTQUERY" requested with first argument "1", paged by pageIndex and
 * the endTime from the last response, and lets row actions delete a comment. onDataLoaded appends
 * each page to comments. On the first "0" response it calls initErrorViews, which builds the
 * handler, the CommentAdapter and the listeners, and registers this class as the adapter's
 * PositionClickCallback. onPositionClick opens showDeleteDialog for that row. deleteComment sends
 * an "UPDATECOMMENT" request with the comment's id, and two listeners built with that comment
 * handle the result. Gestures are accepted at most once per 1500 ms, run 2000 ms later, and are
 * cleared in onStop.
 */
package com.ke.tellthebaby.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.CommentAdapter;
import com.ke.tellthebaby.adapter.PositionClickCallback;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.CommentQueryViewBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息通知-通知-我的评论
 */
public class MineCommentFragment2 extends BaseFragment implements PositionClickCallback, OnRefreshLoadListener {
    private Handler handler;

    private JSONObject json;

    private TextView emptyText;//无评论提示

    CommentAdapter adapter;
    private CustomListView listView;
    List<CommentQueryViewBean> comments = new ArrayList<CommentQueryViewBean>();
    private List<CommentQueryViewBean> tempComments = new ArrayList<CommentQueryViewBean>(); //临时评论

    boolean noMore = false;//不加载更多数据
    boolean firstLoaded = false;//初次加载

    /**
     * 删除对话框
     */
    TextView deleteButton;     //删除控件
    TextView cancelButton;      //取消控件
    /**
     * Replaced on each showDeleteDialog call, so it holds only the latest dialog.
     */
    Dialog deleteDialog;

    /**
     * Starts as "0" and is replaced by each response; getRequestParam sends it unchanged, so the
     * first request carries "0".
     */
    String endTime = "0";
    String commentType = "0";
    int pageIndex = 0;//请求页码
    private long lastLoadTime = 0;//最后加载时间
    private long lastRefreshTime = 0;//最后刷新时间

    /**
     * Passed to the CommentAdapter; false here.
     */
    boolean editable = false;
    /**
     * Fixed at 8 in initViews, before it is offered to NetworkHelper.playListType.
     */
    private int tabIndex = -1;//标签索引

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


    //点击操作
    @Override
    public void onPositionClick(int position) {
        // position indexes comments directly, so it must be a valid index into that list.
        showDeleteDialog(comments.get(position));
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
                //从接口获取数据
                tempComments = gson.fromJson(mJson, new MineComment2ListType(this).getType());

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
            // adapter.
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
            // toast on later loads; noMore then blocks load-more.
            stopLoading();
            if (!firstLoaded) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.notice_nocomment);
            } else {
                ToastHelper.showToast(getActivity(),
                        R.string.notice_load);
            }
            noMore = true;

        } else {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除评论对话框
     */
    public void showDeleteDialog(final CommentQueryViewBean b) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Inflated without a parent; the Dialog set up below becomes its container.
        View view = inflater.inflate(R.layout.dialog_deletecomm, null);
        deleteButton = (TextView) view.findViewById(R.id.text_dialog_sure);
        // The comment is captured by the confirm listener, and by the cancel listener's sibling
        // handlers in deleteComment.
        deleteButton.setOnClickListener(new MineComment2DeleteConfirmListener(this, b));
        cancelButton = (TextView) view.findViewById(R.id.text_dialog_cancel);
        cancelButton.setOnClickListener(new MineComment2DeleteCancelListener(this));

        // A new Dialog is made on each call, using the transparencyDialog style.
        deleteDialog = new Dialog(getActivity(), R.style.transparencyDialog);
        deleteDialog.setContentView(view);
        deleteDialog.show();
    }


    /**
     * 删除评论
     */
    public void deleteComment(String url, final CommentQueryViewBean b) {
        // The loading dialog appears before the request is queued; closing it is left to the
        // result listeners.
        UiUtils.showLoadingDialog(getActivity(), R.string.progressdialog_message1);

        // Only the comment's getcId value goes into the request content.
        String paramContent = RequestBuilder.buildCommentEnableRequest(b.getcId());
        //SharedPreferences对象
        SharedPreferences sp = getActivity().getSharedPreferences(
                "ttb_sharepreference", 0);

        // Post data is built from the shared preferences, the action name "UPDATECOMMENT" and the
        // content above.
        Map<String, String> params = RequestBuilder.buildPostData(sp, "UPDATECOMMENT", paramContent);
        //请求
        JsonObjectRequest2 jsonRequest = new JsonObjectRequest2(1, url, params, new MineComment2DeleteListener(this, b),new MineComment2DeleteErrorListener(this));
        // Adding to the shared queue returns at once; the outcome arrives later through the delete
        // and error listeners built with this fragment.
        RequestQueueHolder.getQueue().add(jsonRequest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commentlist;
    }

    @Override
    protected void initViews() {
        // The value is copied into NetworkHelper.playListType only when that is still -1, so an
        // earlier choice is kept.
        tabIndex = 8;
        if (NetworkHelper.playListType == -1) {
            NetworkHelper.playListType = tabIndex;
        }

        emptyText = (TextView) rootView.findViewById(R.id.text_nothave_notice);

        listView = (CustomListView) rootView.findViewById(R.id.list_commlist);


    }

    @Override
    protected void initListeners() {
        pageIndex = 0;
    }

    @Override
    protected String getRequestParam() {
        // Unlike the received-comment list, this sends the endTime from the last response, not the
        // current time.
        return RequestBuilder.buildMarkTimeRangeRequest("1", pageIndex, commentType, endTime);
    }

    @Override
    protected String getRequestPath() {
        return "NEWCOMMENTQUERY";
    }

    /**
     * 初始化列表
     */
    public void initErrorViews() {

        // Reached only once, from onDataLoaded while firstLoaded is false.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setRefreshListener(this);
        handler = new Handler();
        adapter = new CommentAdapter(getActivity(), comments, editable);
        // Routes row actions to onPositionClick and so to the delete dialog.
        adapter.setActionListener(this);//设置回调监听
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MineComment2ItemClickListener(this));
        listView.setOnScrollListener(new MineComment2ScrollListener(this));

    }


    public void closePlayerWindow() {
        Intent intent = new Intent(getActivity(), PlayerWindowService.class);
        getActivity().stopService(intent);
        prefs.edit().putBoolean("isOpenPlayerWin", false).commit();

    }


    /**
     * Posted by onLoadMore, while loadTask below is posted by onRefresh.
     */
    private Runnable refreshTask = new MineComment2LoadTask(this);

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

    private Runnable loadTask = new MineComment2RefreshTask(this);

    @Override
    public void onLoadMore() {
        // After code "2", load-more only clears its indicator and shows the notice.
        if (noMore) {
            stopLoading();
            ToastHelper.showToast(getActivity(),
                    R.string.notice_load);

        }else {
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
        // The handler exists only after the first load; removing both tasks keeps a pending 2000
        // ms task from running after stop.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler.removeCallbacks(loadTask);
        }
    }
}
