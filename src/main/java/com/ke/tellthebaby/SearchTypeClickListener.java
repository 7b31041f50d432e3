/*
 * Opens a SearchTypePopup anchored below typeText with offsets of -10 and 30 pixels, passing the
 * activity twice along with the current searchType.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.SearchTypePopup;

class SearchTypeClickListener extends DebouncedClickListener {
    final SearchPageActivity activity;
    SearchTypeClickListener(SearchPageActivity activity) { this.activity = activity; }

    @Override
    public void onDebouncedClick(View v) {
        SearchTypePopup popup = new SearchTypePopup(activity, activity, activity.searchType);
        popup.showAsDropDown(activity.typeText, -10, 30);
    }
}
