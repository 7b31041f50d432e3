/*
 * Lists the followers of the user whose "uId" comes in the host activity's intent extras, loading
 * pages from "ATTSANDFANS". Each page is appended to fans, which the FansAdapter built in
 * initViews shares. onDataLoaded reveals the list container on the first success and stops the
 * pull indicators on later ones. Code "2" shows the empty-state panel on a first load and
 * otherwise turns load-more off. onLoadMore allows one request per 1500 ms, posting a task on the
 * handler 200 ms later. openUserPage opens SomeonePageActivity for a chosen fan.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.SomeonePageActivity;
import com.ke.tellthebaby.adapter.FansAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.FansBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class FansFragment extends BaseFragment implements
        OnRefreshLoadListener {

    private LinearLayout noDataContainer;
    private LinearLayout listContainer;

    private Handler handler;


    /**
     * 无数据失败提示
     */
    private TextView noDataText;
    /**
     * Its clicks go to a HotParentClickListener holding this fragment; its label is set only in
     * the empty-state branch.
     */
    private TextView noDataSkip;



    private JSONObject json;

    FansAdapter adapter;

    CustomListView listView ;

    private boolean noMore = false;

    private Runnable loadTask = new FansLoadTask(this);

    private long lastLoadTime = 0;

    /**
     * Replaced by each successful response's "pageIndex" and sent in the next request.
     */
    private int pageIndex = 0;

    /**
     * Shared with the adapter and only appended to here, so existing rows stay while pages are
     * added.
     */
    private List<FansBean> fans = new ArrayList<>();
    private List<FansBean> tempFans = new ArrayList<>();

    private boolean firstLoaded = false;
    /**
     * Only calls requestData; it does not stop the indicators, which stopLoading does.
     */
    final void initErrorViews() {
        requestData();
    }


    final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    protected void initViews() {

        noDataContainer = (LinearLayout) rootView.findViewById(R.id.linear_nodata_container);
        listContainer = (LinearLayout) rootView.findViewById(R.id.linear_fans_listcontainer);
        noDataText = (TextView) rootView.findViewById(R.id.text_nodata_content);
        noDataSkip = (TextView) rootView.findViewById(R.id.text_nodata_skip);
        noDataSkip.setOnClickListener(new HotParentClickListener(this));

        handler = new Handler();

        // The adapter is bound to the empty list before any data arrives, so later loads only need
        // notifyDataSetChanged.
        adapter = new FansAdapter(getActivity(),fans);
        listView = (CustomListView) rootView.findViewById(R.id.Fans_ListView);
        // Pull-to-refresh starts off and load-more starts on; the code "2" branch is the only
        // place here that turns load-more off.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setRefreshListener(this);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FansItemClickListener(this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected String getRequestParam() {

        // Requires the activity intent to carry extras; if getExtras returns null, the getString
        // call throws a NullPointerException.
        Bundle bundle = getActivity().getIntent().getExtras();
        String uId = bundle.getString("uId");
        return RequestBuilder.buildTypeUserRequest(1,pageIndex,uId);
    }

    @Override
    protected String getRequestPath() {
        return "ATTSANDFANS";
    }


    @Override
    protected void onDataLoaded(Gson gson, BaseBean bean, LinearLayout container) {
        String errCode = bean.getErrCode();
        if (errCode.equals("0")) {
            try {
                json = new JSONObject(bean.getMsg());
                pageIndex = json.getInt("pageIndex");

                String mJson = json.getString("userViewList");
                tempFans = gson.fromJson(mJson, new FansListType(this).getType());
                for (FansBean diary : tempFans) {
                    fans.add(diary);
                }

                // The adapter is notified on every successful parse, before the first-load check.
                adapter.notifyDataSetChanged();
                // The first success only reveals the list container; later successes also stop the
                // refresh and load-more indicators.
                if (!firstLoaded) {
                    listContainer.setVisibility(View.VISIBLE);
                    firstLoaded = true;
                    adapter.notifyDataSetChanged();

                } else {
                    // Stops the load-more indicator.
                    stopLoading();
                    adapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                // On a parse failure the wait dialog is closed if showing, and the caller's
                // container is shown; firstLoaded stays false.
                if (UiUtils.isLoadingShowing()) {
                    UiUtils.dismissWaitDialog();
                }
                container.setVisibility(View.VISIBLE);
            }


        } else if (errCode.equals("2")) {

            // Code "2" on a first load fills the empty-state texts. On later loads it stops the
            // indicators, disables load-more and shows a toast; both paths set noMore.
            if (!firstLoaded) {
                noDataContainer.setVisibility(View.VISIBLE);
                noDataText.setText(R.string.fans_text_nodata);
                noDataSkip.setText(R.string.nodata_btn_ilike);
                noMore = true;
            } else {
                stopLoading();
                listView.setPullLoadEnable(false);
                ToastHelper.showToast(getActivity(), R.string.notice_load);
                noMore = true;
            }


        } else {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * position indexes fans directly, and the selected fan's getuId value is passed under the
     * "userId" key.
     */
    public void openUserPage(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("userId",fans.get(position).getuId());
        Intent intent = new Intent(getActivity(), SomeonePageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        // Unlike load-more, refresh is not throttled, and each call posts a new FansRefreshTask
        // after 200 ms.
        handler.postDelayed(new FansRefreshTask(this),200);
    }

    @Override
    public void onLoadMore() {
        if(noMore){
            ToastHelper.showToast(getActivity(), R.string.notice_load);
        }else{
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Calls closer than 1500 ms to the last accepted one only stop the indicators; for
            // example, 900 ms after an accepted call nothing is posted.
            if (currentTime - lastLoadTime > 1500) {
                lastLoadTime = currentTime;
                handler.postDelayed(loadTask, 200);
            } else {
                stopLoading();
            }
        }

    }
}
