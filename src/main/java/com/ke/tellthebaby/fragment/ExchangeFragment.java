/*
 * Shows a paged list of exchange records fetched from the "POINTRECORD" path. Each page's items
 * are appended to one list that the ExchangAdapter shares. onDataLoaded parses each response and
 * takes pageIndex from the server. On the first success it builds the adapter through setupList;
 * after that it only stops the indicators and notifies the adapter. initViews must run before any
 * gesture callback, because it creates the handler and registers this class as the list's refresh
 * listener.
 */
package com.ke.tellthebaby.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ke.tellthebaby.BaseFragment;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.ExchangAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.ExchangBean;
import com.ke.tellthebaby.customview.CustomListView;
import com.ke.tellthebaby.customview.OnRefreshLoadListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class ExchangeFragment extends BaseFragment
        implements OnRefreshLoadListener{

    ExchangAdapter adapter;

    CustomListView listView;

    private Handler handler;


    private JSONObject json;


    private Runnable refreshTask = new ExchangeRefreshTask(this);

    /**
     * Set when the server answers errCode "2"; from then on onLoadMore only shows a toast, and
     * nothing here clears it.
     */
    private boolean noMore = false;
    private Runnable loadTask = new ExchangeLoadTask(this);

    private long lastLoadTime = 0;
    private long lastRefreshTime = 0;


    /**
     * Replaced by the "pageIndex" of each successful response and sent back by getRequestParam;
     * initListeners resets it to 0.
     */
    int pageIndex = 0;


    /**
     * Pages are only appended here, and the adapter holds this same list, so new items appear
     * after notifyDataSetChanged.
     */
    List<ExchangBean> exchangeList = new ArrayList<ExchangBean>();
    private List<ExchangBean> tempList = new ArrayList<ExchangBean>();

    /**
     * Decides whether onDataLoaded builds the adapter or only refreshes it.
     */
    boolean firstLoaded = false;


    /**
     * 停止刷新
     */
    final void initErrorViews() {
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

                String mJson = json.getString("list");
                tempList = gson.fromJson(mJson, new ExchangeListType(this).getType());
                for (ExchangBean bean2 : tempList) {
                    exchangeList.add(bean2);
                }



                // The first success creates and attaches the adapter; setupList does not read the
                // rootView it is given.
                if (!firstLoaded) {
                    setupList(rootView);
                    firstLoaded = true;
                } else {

                    initErrorViews();
                    adapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                // A parse failure, such as a missing "list" key, ends both pull indicators and
                // closes the wait dialog if one is up; items appended before the failure stay in
                // the list.
                initErrorViews();
                if (UiUtils.isLoadingShowing()) {
                    UiUtils.dismissWaitDialog();
                }
            }
        }  else if (errCode.equals("2")) {
            // Code "2" stops the indicators, shows the notice, and turns load-more off for good
            // through noMore.
            initErrorViews();
            ToastHelper.showToast(getActivity(), R.string.notice_load);

            listView.setPullLoadEnable(false);
            noMore = true;

        }else {
            // Any other code only makes the caller's container visible.
            container.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化列表
     */
    public void setupList(View xrayView) {

        // Load-more is offered only when the reported page index is 20 or more: pageIndex 3 turns
        // it off, pageIndex 20 turns it on.
        if(pageIndex<20){
            listView.setPullLoadEnable(false);
        }else{
            listView.setPullLoadEnable(true);
        }

        listView.setPullRefreshEnable(false);
        adapter = new ExchangAdapter(getActivity(),exchangeList);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    @Override
    protected void initViews() {
        handler = new Handler();

        listView = (CustomListView) rootView.findViewById(R.id.Exchang_ListView);
        listView.setVerticalScrollBarEnabled(false);
        listView.setRefreshListener(this);

    }

    @Override
    protected void initListeners() {
        pageIndex = 0;
    }

    @Override
    protected String getRequestParam() {
        // The first argument is fixed at 0, and the page index is the one the last response
        // reported.
        return RequestBuilder.buildTypePageRequest5(0, pageIndex);
    }

    @Override
    protected String getRequestPath() {
        return "POINTRECORD";
    }


    @Override
    public void onRefresh() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Gestures closer than 1500 ms to the last accepted one only stop the indicators. For
        // example, with accepted at 10000, a gesture at 11000 is rejected (1000 ms), while one at
        // 11600 is accepted and its task runs 200 ms later.
        if (currentTime - lastRefreshTime > 1500) {
            lastRefreshTime = currentTime;
            handler.postDelayed(refreshTask, 200);

        } else {
            initErrorViews();
        }
    }

    @Override
    public void onLoadMore() {
        // Once no more data is known, no load task is posted at all.
        if(noMore){
            ToastHelper.showToast(getActivity(), R.string.notice_load);
        }else {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastLoadTime > 1500) {
                lastLoadTime = currentTime;
                handler.postDelayed(loadTask, 200);
            } else {
                initErrorViews();
            }
        }

    }

}
