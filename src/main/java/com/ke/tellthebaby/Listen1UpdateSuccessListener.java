/*
 * Parses the delete reply's envelope with Gson. On success it removes the matching record from the
 * fragment's beans, rebuilds the rows in models from what remains, and refreshes the adapter if
 * one exists.
 */
package com.ke.tellthebaby;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.ListenBean;
import com.ke.tellthebaby.model.ListenModel;

/**
 * Reply to deleting one work (UPDATERECORD): on errCode "0" the work leaves ListenSubFragment1's list.
 */
class Listen1UpdateSuccessListener implements Listener<String> {

    Listen1UpdateSuccessListener(ListenSubFragment1 fragment, int recId){
        this.fragment = fragment;
        // recId is the id of the work this request deleted, and it is matched against each bean on
        // success.
        this.recId = recId;
    }

    @Override
    public void onResponse(String response) {
        BaseBean base = new Gson().fromJson(response, BaseBean.class);
        if ("0".equals(base.getErrCode())) {
            for (int i = 0; i < fragment.beans.size(); i++) {
                ListenBean bean = fragment.beans.get(i);
                // The null check comes before the unboxed comparison. Only the first bean with
                // this id is removed; if none matches, models is rebuilt from an unchanged list.
                if (bean.getRecId() != null && bean.getRecId() == recId) {
                    fragment.beans.remove(i);
                    break;
                }
            }
            // models is rebuilt from all remaining beans rather than edited in place, so the rows
            // always stay derived from beans.
            fragment.models.clear();
            fragment.models.addAll(ListenModel.pairUp(fragment.beans));
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(fragment.getActivity(), R.string.errcode_fail, Toast.LENGTH_SHORT).show();
        }
    }
    final ListenSubFragment1 fragment;
    private final int recId;

}
