package com.ke.tellthebaby;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the record tapped in MineWorksSubpageActivity's list; rows come after the list's headers.
 */
class MineWorksItemClickListener implements AdapterView.OnItemClickListener {

    MineWorksItemClickListener(MineWorksSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - activity.listView.getHeaderViewsCount();
        if (index >= 0 && index < activity.works.size()) {
            activity.openPlayer(index);
        }
    }
    final MineWorksSubpageActivity activity;

}
