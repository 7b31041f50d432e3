/*
 * Parses the reply envelope with Gson. On errCode "0" it reads the inner msg JSON, keeps it on the
 * fragment, merges the page into beans, rebuilds models, and builds or updates the list view.
 * Whatever the code or error, it then stops the pull animation once the list exists and resets the
 * refresh and load-more flags that Listen3RefreshTask and Listen3LoadMoreTask raise before
 * loadData.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.ListenBean;
import com.ke.tellthebaby.model.ListenModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to ListenSubFragment3's LISTEN request. errCode "0": msg.pageIndex becomes the page and msg.listenList is
 * added to the records (a refresh replaces them), shown two per row; "2": nothing more to load.
 */
class Listen3SuccessListener implements Listener<String> {

    Listen3SuccessListener(ListenSubFragment3 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(response, BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            try {
                JSONObject msg = new JSONObject(base.getMsg());
                fragment.responseJson = msg;
                // Both keys are read before beans changes, so a JSONException here keeps the
                // records already listed and just reveals the error layout.
                fragment.page = msg.getInt("pageIndex");
                List<ListenBean> list = gson.fromJson(msg.getString("listenList"),
                        new ListenBeanListType().getType());
                if (fragment.isRefreshing) {
                    fragment.beans.clear();
                }
                fragment.beans.addAll(list);
                // Rows are recomputed from every bean, not only this page, so models always
                // matches beans after a reply.
                fragment.models.clear();
                fragment.models.addAll(ListenModel.pairUp(fragment.beans));
                fragment.errorLayout.setVisibility(View.GONE);
                // The adapter is still null only before the first successful reply, which is when
                // the list view gets built.
                if (fragment.adapter == null) {
                    fragment.initListView();
                } else {
                    // Pull-up stays on only while pageIndex is 20 or more; for example, a
                    // pageIndex of 7 disables it.
                    fragment.listView.setPullLoadEnable(fragment.page >= 20);
                    fragment.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                fragment.errorLayout.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(base.getErrCode())) {
            Toast.makeText(fragment.getActivity(), R.string.notice_mine_nomore,
                    Toast.LENGTH_SHORT).show();
        } else if (fragment.beans.isEmpty()) {
            // Other codes reveal the error layout only on an empty list; otherwise they change
            // nothing on screen.
            fragment.errorLayout.setVisibility(View.VISIBLE);
        }
        if (fragment.adapter != null) {
            fragment.stopLoading();
        }
        fragment.isRefreshing = false;
        fragment.isLoading = false;
    }
    final ListenSubFragment3 fragment;

}
