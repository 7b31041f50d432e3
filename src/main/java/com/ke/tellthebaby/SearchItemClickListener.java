/*
 * Forwards a list item click to the search activity's onResultClick, with the position shifted
 * down by one.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchPageActivity activity;
    SearchItemClickListener(SearchPageActivity activity) { this.activity = activity; }
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // A click on row 3 passes 2; a click on row 0 passes -1.
        activity.onResultClick(pos - 1);
    }
}
