/*
 * Shows the user's collected albums from "MYCOL" responses as a pageable list with a total-count
 * label. Each successful page is appended to albums, which the SpecialAlbumAdapter holds. The
 * first response builds the list and later ones refresh it and the count. Error code "2" shows an
 * empty notice on the first load, or a toast later, and stops paging. Gestures are throttled to
 * one per 1.5 s and run via a Handler after 200 ms, with pending tasks removed in onStop.
 */
package com.ke.tellthebaby.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.SpecialAlbumAdapter;
import com.ke.tellthebaby.bean.AlbumsBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollSpecialFragment extends BaseFragment implements OnRefreshLoadListener {
    private JSONObject responseJson;
    private CustomListView listView;
    SpecialAlbumAdapter collectionAdapter;
    boolean initialized = false;
    /**
     * Every album received so far; the adapter is given this list, so appending here and notifying
     * shows new rows.
     */
    List<AlbumsBean> albums = new ArrayList<AlbumsBean>();
    private List<AlbumsBean> parsedAlbums = new ArrayList<AlbumsBean>();
    private TextView countView;
    /**
     * Next page to request; set from each response and reset to 0 in initListeners.
     */
    int pageIndex = 0;
    private boolean noMore = false; //防止加载多余的更多数据
    private Handler handler;
    private long lastLoadTime = 0;//上一次加载更新时间
    private long lastRefreshTime = 0;//上一次刷新时间
    private TextView emptyNotice;

    @Override
    protected void onDataLoaded(Gson gson, BaseBean bean, LinearLayout loadErrorLayout) {
        String errCode = bean.getErrCode();
        if (errCode.equals("0")) {
            try {
                responseJson = new JSONObject(bean.getMsg());
                pageIndex = responseJson.getInt("pageIndex");
                // Only JSONException is caught below, so other exceptions raised during parsing
                // are not handled here.
                parsedAlbums = gson.fromJson(
                        responseJson.getString("albumsColList"),
                        new CollSpecialListType(this).getType());
                // Appends rather than replaces, so earlier pages stay listed.
                for (AlbumsBean album : parsedAlbums)
                    albums.add(album);
                if (!initialized) {
                    listView.setVisibility(View.VISIBLE);
                    initErrorViews();
                    initialized = true;
                } else {
                    endRefresh();
                    collectionAdapter.notifyDataSetChanged();
                    // Shows the running total, not the page size: after pages of 20 and 7 albums
                    // it reads "(27)".
                    countView.setText("(" + albums.size() + ")");
                }
            } catch (JSONException e) {
                if (UiUtils.isWaitShowing())
                    UiUtils.dismissWaitDialog();
                if (initialized)
                    endRefresh();
                loadErrorLayout.setVisibility(View.VISIBLE);
            }
        } else if (errCode.equals("2")) {//No data on server.
            endRefresh();
            listView.setPullLoadEnable(false);
            // Code "2" before anything loaded means the collection is empty, so the empty notice
            // is shown; later it means no more pages.
            if (!initialized) {
                emptyNotice.setVisibility(View.VISIBLE);
            } else {
                ToastHelper.showToast(getActivity(), R.string.notice_load);
            }
            noMore = true;
        } else {
            if (initialized)
                endRefresh();
            loadErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_special;
    }

    @Override
    protected void initViews() {
        listView = (CustomListView) rootView.findViewById(R.id.lv_child_content);
        countView = (TextView) rootView.findViewById(R.id.coll_spe_count_tv);
        emptyNotice = (TextView) rootView.findViewById(R.id.text_nothave_notice);
    }

    @Override
    protected void initListeners() {
        pageIndex = 0;
    }

    @Override
    protected String getRequestParam() {
        // Sends only 1 and the page; no id is involved, unlike the album and type fragments.
        return RequestBuilder.
                buildMarkPageRequest(1, pageIndex);

    }

    @Override
    protected String getRequestPath() {
        return "MYCOL";
    }

    private void initErrorViews() {
        // Created here, together with the refresh listener, so onRefresh and onLoadMore only run
        // once the handler exists.
        handler = new Handler();
        collectionAdapter = new SpecialAlbumAdapter(getActivity());
        collectionAdapter.setAlbums(albums);
        // Sets the label to the first page's size, e.g. "(20)".
        countView.setText("(" + albums.size() + ")");
        listView.setRefreshListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setAdapter(collectionAdapter);
        listView.setOnScrollListener(new CollSpecialScrollListener(this));
    }

    final void endRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * 刷新回调
     */
    @Override
    public void onRefresh() {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // Example: if the last accepted refresh was at 8000 ms, a call at 9000 ms is rejected and
        // only ends the indicator; a call at 9600 ms schedules refreshTask.
        if (nowTime - lastRefreshTime > 1500) {
            lastRefreshTime = nowTime;
            handler.postDelayed(refreshTask, 200);
        } else {
            endRefresh();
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
            // A call 1500 ms or less after the last accepted load ends the indicator instead of
            // scheduling a request.
            if (nowTime - lastLoadTime > 1500) {
                lastLoadTime = nowTime;
                handler.postDelayed(loadMoreTask, 200);
            } else {
                endRefresh();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The handler is null until the first successful load; removing the tasks keeps them from
        // running after stop.
        if (handler != null) {
            handler.removeCallbacks(loadMoreTask);
            handler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Field initializers run at construction before any method, so these tasks exist before any
     * code posts or removes them, even though they are declared last.
     */
    private Runnable refreshTask = new CollSpecialRefreshTask(this);
    private Runnable loadMoreTask = new CollSpecialLoadTask(this);
}
