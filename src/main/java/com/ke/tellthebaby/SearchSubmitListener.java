/*
 * Starts a new search on a debounced click. Blank input only shows a toast and turns pull-to-load
 * off. Other input clears hasResult, hides the no-data text, calls requestData and shows the wait
 * dialog. While firstLoad is false, it also empties the result list for the current searchType and
 * refreshes that list's adapter.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

class SearchSubmitListener extends DebouncedClickListener {
    final SearchPageActivity activity;
    SearchSubmitListener(SearchPageActivity activity) { this.activity = activity; }

    @Override
    public void onDebouncedClick(View v) {
        // Each submit starts again from page 0, even when the input turns out to be blank.
        activity.pageIndex = 0;
        // Input that is empty or only whitespace never reaches requestData. It only shows a
        // toast and turns pull-to-load off.
        if (activity.searchInput.getText().toString().trim().equals(""))
        {
            ToastHelper.showToast(activity, R.string.toast_notice_null);
            activity.listView.setPullLoadEnable(false);
        }
        else
        {
            activity.hasResult = false;
            activity.noDataText.setVisibility(View.GONE);
            activity.requestData();
            UiUtils.showWaitDialog(activity);
        }
        // Lists are cleared only while firstLoad is false. This method then sets the flag to true,
        // so a later submit clears nothing unless other code resets it.
        if (!activity.firstLoad)
        {
            switch (activity.searchType)
            {
                case 0: { activity.userList.clear(); activity.userAdapter.notifyDataSetChanged(); break; }
                case 1: { activity.storyList.clear(); activity.storyAdapter.notifyDataSetChanged(); break; }
                case 2: { activity.albumList.clear(); activity.albumAdapter.notifyDataSetChanged(); break; }
                // Type 3 shares storyList and storyAdapter with type 1.
                case 3: { activity.storyList.clear(); activity.storyAdapter.notifyDataSetChanged(); break; }
            }
        }
        activity.firstLoad = true;
    }
}
