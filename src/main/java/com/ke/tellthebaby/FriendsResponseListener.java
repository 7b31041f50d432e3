/*
 * Parses a FRIENDSREC reply into MineFriendsSubpageActivity. The outer BaseBean carries an errCode
 * and a msg string that is itself JSON. On success, the page's records go both into friendsRecords
 * as raw beans and into friends as row models built by toModel. The list view is created on the
 * first successful reply and redrawn after that. On every outcome, the loading dialog is closed,
 * the pull refresh ends once the adapter exists, and the loading flag is cleared.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.FriendsRecBean;
import com.ke.tellthebaby.model.FriendsModel;
import com.ke.tellthebaby.util.UiUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to FRIENDSREC. errCode "0": msg.pageIndex is the next page, msg.friendsRecList is added to
 * the friends' records (a page under 20 is the last); "2": nothing more to load.
 */
class FriendsResponseListener implements Listener<String> {

    FriendsResponseListener(MineFriendsSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(response, BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            try {
                // msg is a JSON string inside the reply; a malformed one falls into the catch and
                // shows the error layout.
                JSONObject msg = new JSONObject(base.getMsg());
                activity.responseJson = msg;
                // pageIndex is stored as the server sends it, so the server decides which page is
                // asked for next.
                activity.currentPage = msg.getInt("pageIndex");
                List<FriendsRecBean> records = gson.fromJson(msg.getString("friendsRecList"),
                        new FriendsRecListType().getType());
                // Both lists are appended in the same order, one model per bean.
                activity.friendsRecords.addAll(records);
                for (FriendsRecBean record : records) {
                    activity.friends.add(toModel(record));
                }
                // A short page ends the paging. For example, 20 records leave more to load, while
                // 19 or fewer set allLoaded.
                activity.allLoaded = records.size() < 20;
                activity.errorLayout.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                // The first successful reply builds the list view; later replies only notify the
                // adapter.
                if (activity.friendsAdapter == null) {
                    activity.initListView();
                } else {
                    activity.friendsAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                activity.errorLayout.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(base.getErrCode())) {
            // errCode "2" stops further loads but keeps the records already shown.
            activity.allLoaded = true;
            Toast.makeText(activity, R.string.notice_mine_nomore, Toast.LENGTH_SHORT).show();
        } else if (activity.friends.isEmpty()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        }
        if (activity.friendsAdapter != null) {
            activity.finishRefresh();
        }
        activity.loading = false;
    }

    /** The friend's fields and the record's story in one row model. */
    private FriendsModel toModel(FriendsRecBean record) {
        FriendsModel model = new FriendsModel();
        // A null uId or recId becomes 0 rather than failing on unboxing.
        model.setFriendid(record.getuId() == null ? 0 : record.getuId());
        model.setFriendname(record.getuNickName());
        model.setFriendimgurl(record.getuHeadImageUrl());
        model.setFriendSex(record.getuSex());
        model.setFriendfocus(record.getAttCount());
        model.setFriendpress(record.getPlayedCount());
        model.setFstoryrecid(record.getRecId() == null ? 0 : record.getRecId());
        model.setFstoryname(record.getsName());
        model.setFstorycontent(record.getsSummary());
        model.setFstoryimgurl(record.getsStoryCover());
        model.setFstorytime(record.getRecUploadTime());
        return model;
    }
    final MineFriendsSubpageActivity activity;

}
