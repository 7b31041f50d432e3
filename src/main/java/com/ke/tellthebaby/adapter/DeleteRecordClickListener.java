/*
 * Deletes one play-list record through NetworkHelper when its row button is clicked. The record is
 * keyed by the recId of the adapter item at the captured position.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;

class DeleteRecordClickListener implements View.OnClickListener {

    final PlayerListAdapter adapter;

    private final int position;

    DeleteRecordClickListener(PlayerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 执行删除请求
        if (NetworkHelper.deleteRecord(adapter.context, String.valueOf(adapter.items.get(position).get("recId")))) {
            // On success the entry at the same index is dropped from NetworkHelper.recordMaps and
            // notifyDataSetChanged redraws the rows. On failure only a toast is shown.
            NetworkHelper.recordMaps.remove(position);
            adapter.notifyDataSetChanged();
        } else {
            ToastHelper.showToast(adapter.context, R.string.erroe_comment_delete);
        }
    }

}
