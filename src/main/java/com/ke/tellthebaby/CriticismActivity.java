/*
 * Shows a paged list of comments for the record whose recId arrives in the starting intent, and
 * lets the user post a plain comment, a reply to a listed comment, or an UPDATECOMMENT request for
 * a selected comment. The loading overrides name a GETCOMMENT request paged by recId and
 * pageIndex, and onDataLoaded appends each parsed page to critiqueList. Pull-to-refresh and
 * load-more are throttled and run through the refresher Handler. Reply state lives in static
 * fields: the static startReply fills the shared edit box and records a list position, and the
 * next submitComment reads that state and resets it.
 */
package com.ke.tellthebaby;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.CriticismAdapter;
import com.ke.tellthebaby.adapter.PlayerCriticiListener;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.PlayerCritici;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.ApiRequests;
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

public class CriticismActivity extends BaseActivity implements PlayerCriticiListener, OnRefreshLoadListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_criticism;
    }

    @Override
    protected void initViews() {
        // Requires the starting intent to carry extras; a missing "recId" key makes Bundle.getInt
        // return 0.
        recId = getIntent().getExtras().getInt("recId");
        noticeText = (TextView) findViewById(R.id.text_nothave_notice);
        // Created on the UI thread so that the refresh and load-more runnables posted to it run
        // there too.
        refresher = new Handler();
        commentEditText = (EditText) findViewById(R.id.Edit_Text_info);
        // A reply picked on an earlier screen does not carry over to this one.
        replyMode = false;
        listView = (CustomListView) findViewById(R.id.Criticism_ListView);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setRefreshListener(this);
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected String getRequestPath() {
        return "GETCOMMENT";
    }

    @Override
    protected String getRequestParam() {
        return RequestBuilder.buildRecordPageRequest(recId, pageIndex);
    }

    @Override
    protected void refreshData() {
        // Only rewinds paging, so the next getRequestParam asks for page 0; critiqueList itself is
        // not cleared here.
        pageIndex = 0;
    }

    @Override
    protected void onDataLoaded(Gson gson, BaseBean beans, LinearLayout topLayout) {
        String code = beans.getErrCode();
        if (code.equals("0")) {
            try {
                response = new JSONObject(beans.getMsg());
                // The next page request uses the index the server returned, not a locally
                // incremented one.
                pageIndex = response.getInt("pageIndex");
                parsedList = gson.fromJson(response.getString("commentViewList"), new CriticismListType(this).getType());
                // Holds the size of this page only: appending a page of 10 to 20 loaded comments
                // gives a list of 30 but a commentCount of 10.
                NetworkHelper.commentCount = parsedList.size();
                for (PlayerCritici critici : parsedList) {
                    critiqueList.add(critici);
                }
                // The first good page shows the list and builds the adapter over critiqueList;
                // later pages only notify it, because new items are added to that same list.
                if (!firstLoaded) {
                    listView.setVisibility(View.VISIBLE);
                    setupAdapter();
                    firstLoaded = true;
                } else {
                    stopListLoading();
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A malformed reply leaves the list as it was, stops the list indicators and clears
                // any wait dialog.
                stopListLoading();
                if (UiUtils.isWaitShowing())
                    UiUtils.dismissWaitDialog();
            }
        } else if (code.equals("2")) {
            stopListLoading();
            listView.setPullLoadEnable(false);
            if (!firstLoaded) {
                noticeText.setVisibility(View.VISIBLE);
            } else {
                ToastHelper.showToast(this, R.string.notice_load);
            }
            noMoreData = true;
        } else {
            // Any other code shows the caller-supplied topLayout.
            topLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so it can be called without an instance; it writes to whichever edit box
     * commentEditText currently holds, and i must be a valid index into critiqueList when the
     * reply is sent.
     */
    public static void startReply(int i, String name) {
        commentEditText.setText("@" + name + ":");
        replyPosition = i;
        replyMode = true;
    }

    @Override
    public void onSelected(final PlayerCritici critici) {
        updateComment(ApiRequests.messageUrl, critici);
    }

    public void submitComment(String url) {
        String methodName = "NEWCOMMENT";
        String param;
        if (replyMode) {
            String txt = commentEditText.getText().toString();
            // Text after the "@name:" prefix
            String[] texts = txt.split(":", 2);
            // With split limit 2 only the first colon separates the parts, so "@Ann:hi:there"
            // sends "hi:there". If the user deleted the colon, the whole text is sent.
            // Integer.valueOf needs a numeric "userId" in prefs.
            param = RequestBuilder.buildCommentRequest(Integer.valueOf(prefs.getString("userId", "")), recId, texts.length > 1 ? texts[1] : txt, critiqueList.get(replyPosition).getuId());
            // The reply is sent once; the next comment is a plain one unless a reply is picked again.
            replyMode = false;
        } else {
            param = RequestBuilder.buildCommentNoTouRequest(Integer.valueOf(prefs.getString("userId", "")), recId, commentEditText.getText().toString());
        }
        // Both branches end here; only the param text differs between a reply and a plain comment.
        Map<String, String> datas = RequestBuilder.buildPostData(prefs, methodName, param);
        JsonObjectRequest2 request = new JsonObjectRequest2(
                Request.Method.POST, url,
                datas, new CommentPostListener(this), new CommentPostErrorListener(this));
        RequestQueueHolder.getQueue().add(request);
    }

    public void updateComment(String url, PlayerCritici critici) {
        // The loading dialog is shown before the request is queued; only the comment's cId goes
        // into the request, and the delete listener receives the whole critici.
        UiUtils.showLoadingDialog(this, R.string.progressdialog_message1);
        String methodName = "UPDATECOMMENT";
        String param = RequestBuilder.buildCommentEnableRequest(critici.getcId());
        Map<String, String> datas = RequestBuilder.buildPostData(prefs, methodName, param);
        JsonObjectRequest2 request = new JsonObjectRequest2(
                Request.Method.POST, url,
                datas, new CommentDeleteListener(this, critici), new CommentDeleteErrorListener(this));
        RequestQueueHolder.getQueue().add(request);
    }

    public void addPL_Comment(View view) {
        // Checks the raw text length, so 141 characters are rejected, while text made only of
        // spaces passes both checks.
        if (commentEditText.getText().toString().length() > 140) {
            ToastHelper.showToast(this, R.string.comment_more_notice);
        } else if (commentEditText.getText().toString().length() == 0) {
            ToastHelper.showToast(this, R.string.comment_null_notice);
        } else {
            submitComment(ApiRequests.messageUrl);
        }
    }

    public void CriticiBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this activity's view, so a newer
        // instance that already replaced it keeps its edit box.
        if (commentEditText == findViewById(R.id.Edit_Text_info)) {
            commentEditText = null;
        }
        super.onDestroy();
    }

    public void setupAdapter() {
        adapter = new CriticismAdapter(this, critiqueList);
        adapter.setListener(this);
        listView.setAdapter(adapter);
    }

    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard from the focused view when the input method is active, otherwise
        // toggles it; getCurrentFocus must be non-null on the hide path.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onRefresh() {
        Calendar c = Calendar.getInstance();
        long timeInMillis = c.getTimeInMillis();
        // Allows one refresh per 1500 ms: a pull at 10000 ms posts the runnable after 200 ms, and
        // a pull at 11000 ms only stops the indicators.
        if (timeInMillis - lastRefreshTime > 1500) {
            lastRefreshTime = timeInMillis;
            refresher.postDelayed(refreshRunnable, 200);
        } else {
            stopListLoading();
        }
    }

    @Override
    public void onLoadMore() {
        // Once a code "2" reply has set noMoreData, load-more only stops the indicators and shows
        // the notice.
        if (noMoreData) {
            stopListLoading();
            ToastHelper.showToast(this, R.string.notice_load);
        } else {
            Calendar c = Calendar.getInstance();
            long timeInMillis = c.getTimeInMillis();
            if (timeInMillis - lastLoadTime > 1500) {
                lastLoadTime = timeInMillis;
                refresher.postDelayed(loadMoreRunnable, 200);
            } else {
                stopListLoading();
            }
        }
    }


    final void reloadData() {
        requestData();
    }

    /**
     * Stops both indicators because callers use it to end either gesture.
     */
    final void stopListLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }


    private int recId;
    private JSONObject response;
    private Handler refresher;
    boolean firstLoaded = false;
    boolean noMoreData = false;
    /**
     * Static and shared with startReply, so it outlives this instance until onDestroy clears it.
     */
    static EditText commentEditText;
    private static boolean replyMode = false;
    /**
     * Set to -1 until startReply records a list position.
     */
    private static int replyPosition = -1;
    int pageIndex = 0;
    public boolean loading = false;
    public CustomListView listView;
    TextView noticeText;
    CriticismAdapter adapter;
    private long lastRefreshTime = 0;
    private Runnable refreshRunnable = new CriticismRefresher(this);

    private Runnable loadMoreRunnable = new CriticismLoader(this);
    private long lastLoadTime = 0;
    /**
     * The list the adapter reads; every loaded page is appended to it.
     */
    List<PlayerCritici> critiqueList = new ArrayList<>();
    private List<PlayerCritici> parsedList = new ArrayList<>();
}
