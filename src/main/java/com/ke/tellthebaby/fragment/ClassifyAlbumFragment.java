/*
 * Lists the albums of one album type from "NEWALBUMS" responses, two albums per list row. Each
 * successful response is parsed into parsedAlbums and paired into ClassifyAlbumModel rows. These
 * rows are appended to rows and shown by an AlbumClassifyAdapter that holds that same list. The
 * first response builds the list and decides whether pull-up load is enabled; later responses end
 * the loading indicator and refresh the adapter. Gestures are throttled and run through a Handler
 * with a 200 ms delay, cancelled in onStop, and error code "2" ends paging.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.SomeonePageActivity;
import com.ke.tellthebaby.adapter.AlbumClassifyAdapter;
import com.ke.tellthebaby.bean.AlbumsBean;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.model.ClassifyAlbumModel;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class ClassifyAlbumFragment extends BaseFragment implements OnRefreshLoadListener {
    /**
     * Type id from the arguments; it stays -1 until initViews reads it.
     */
    private int albumTypeId = -1;
    private CustomListView listView;
    AlbumClassifyAdapter albumAdapter;
    private JSONObject responseJson;
    int pageIndex = 0;
    boolean initialized = false;
    private boolean noMore = false;
    private long lastLoadTime = 0;//上一次加载更新时间
    private long lastRefreshTime = 0;//上一次刷新时间
    private Handler handler;

    List<AlbumsBean> albums = new ArrayList<AlbumsBean>();
    /**
     * Albums of the latest response only. It is replaced on each load and read by initErrorViews
     * to size the first page.
     */
    private List<AlbumsBean> parsedAlbums = new ArrayList<AlbumsBean>();
    /**
     * Paired rows for every page received so far; this is the list the adapter displays.
     */
    private List<ClassifyAlbumModel> rows = new ArrayList<ClassifyAlbumModel>();

    public static Fragment newInstance(int typeId) {
        ClassifyAlbumFragment fragment = new ClassifyAlbumFragment();
        Bundle args = new Bundle();
        // Stored under "albtId", the key initViews reads back.
        args.putInt("albtId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    private Runnable loadMoreTask = new ClassifyAlbumLoadTask(this);
    private Runnable refreshTask = new ClassifyAlbumRefreshTask(this);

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
                // The response's page value becomes the page of the next request.
                pageIndex = responseJson.getInt("pageIndex");
                parsedAlbums = gson.fromJson(
                        responseJson.getString("albumsList"),
                        new ClassifyAlbumListType(this).getType());
            } catch (Exception e) {
                if (UiUtils.isWaitShowing())
                    UiUtils.dismissWaitDialog();
                if (initialized)
                    endRefresh();
                loadErrorLayout.setVisibility(View.VISIBLE);
                // Returning here skips pairing, so a failed response adds no rows.
                return;
            }
            // Steps two albums at a time. With 5 albums it builds rows from indexes 0–1, 2–3 and
            // 4; the last row gets no second-album setters called.
            for (int i = 0; i < parsedAlbums.size(); i += 2) {
                ClassifyAlbumModel model = new ClassifyAlbumModel();
                AlbumsBean album1 = parsedAlbums.get(i);
                if (i + 1 < parsedAlbums.size()) {
                    AlbumsBean album2 = parsedAlbums.get(i + 1);
                    model.setAlbId2(album2.getAlbId());
                    model.setAlbName2(album2.getAlbName());
                    model.setAlbRecomCover2(album2.getAlbImgPath());
                    // The album type name is what goes into each summary field.
                    model.setAlbSummary2(album2.getAlbumsTypeName());
                    model.setStoryCount2(album2.getStoryCount());
                }
                model.setAlbId1(album1.getAlbId());
                model.setAlbName1(album1.getAlbName());
                model.setAlbRecomCover1(album1.getAlbImgPath());
                model.setAlbSummary1(album1.getAlbumsTypeName());
                model.setStoryCount1(album1.getStoryCount());

                rows.add(model);
            }
            // An empty first page still initializes the list, just with no rows.
            if (!initialized) {
                listView.setVisibility(View.VISIBLE);
                initErrorViews();
                initialized = true;
            } else {
                endRefresh();
                albumAdapter.notifyDataSetChanged();
            }
        } else if (errCode.equals("2")) {//No data on server.
            // Reaching here before initialization is possible; listView is already bound, but
            // handler and adapter are not.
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

    protected void openAlbum(int albumId) {
        Bundle bun = new Bundle();
        bun.putInt("albumId", albums.get(albumId).getAlbId());
        Intent intent = new Intent(getContext(), SomeonePageActivity.class);
        intent.putExtras(bun);
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        albumTypeId = getArguments().getInt("albtId");
        listView = (CustomListView) rootView.findViewById(R.id.list_fragment);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected String getRequestParam() {
        // Sends 1 with the type id and current page; ClassifyStoryFragment calls the same builder
        // with 0.
        return RequestBuilder.
                buildAlbumTypePageRequest(1,
                        albumTypeId, pageIndex);
    }

    @Override
    protected String getRequestPath() {
        return "NEWALBUMS";
    }

    public void initErrorViews() {
        // Treats a first page of under 20 albums as the whole set: 12 albums disable pull-up load
        // and 20 enable it. The check counts albums, not the paired rows.
        if (parsedAlbums.size() < 20) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
        listView.setPullRefreshEnable(false);
        // The refresh listener and the Handler are set together here, so the gesture callbacks
        // below never run before the handler exists.
        listView.setRefreshListener(this);
        handler = new Handler();
        albumAdapter = new AlbumClassifyAdapter(getActivity(), rows);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(albumAdapter);
        listView.setOnItemClickListener(new ClassifyAlbumItemClickListener(this));
        listView.setOnScrollListener(new ClassifyAlbumScrollListener(this));
    }

    /**
     * 刷新回调
     * 不能太频繁刷新
     */
    @Override
    public void onRefresh() {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // Accepts at most one refresh per 1.5 s: a call 1200 ms after the last accepted one is
        // ignored, and one after 1600 ms schedules refreshTask 200 ms later.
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
                // Delayed by 200 ms; a call within 1500 ms of the last accepted load just ends the
                // indicator instead.
                handler.postDelayed(loadMoreTask, 200);
            } else {
                endRefresh();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The handler is null before the first successful load. Removing callbacks stops a queued
        // load or refresh from running once the fragment has stopped.
        if (handler != null) {
            handler.removeCallbacks(loadMoreTask);
            handler.removeCallbacks(refreshTask);
        }
    }
}
