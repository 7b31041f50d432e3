/*
 * Opens NewRecordPageActivity for a tapped home story row, passing that story's sId under the
 * extra key "storyId".
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.bean.NewStoryViewBean;

class HomeStoryItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeStoryItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
        Bundle bundle = new Bundle();
        // The row position indexes activity.stories unchanged, so row 0 maps to stories.get(0),
        // the same mapping the album list uses.
        bundle.putInt("storyId", ((NewStoryViewBean) activity.stories.get(position)).getsId());
        Intent intent = new Intent(activity, NewRecordPageActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
