/*
 * Opens StoryLivingHabitActivity for a tapped special album. It passes the tapped position as
 * index, the whole specialTitles list, and each album id as its own extra.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.bean.SpecialAlbumsBean;

class SpecialAlbumItemClickListener implements AdapterView.OnItemClickListener {
    
    SpecialAlbumItemClickListener(DiscoveryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent1 = new Intent(activity, StoryLivingHabitActivity.class);
        intent1.putExtra("index", position);
        intent1.putStringArrayListExtra("titles", activity.specialTitles);
        // With three albums the extras are albId0, albId1 and albId2, in specialAlbums order; no
        // separate count is sent.
        for (int i = 0;i < activity.specialAlbums.size();i++) {
            intent1.putExtra("albId" + i, ((SpecialAlbumsBean) activity.specialAlbums.get(i)).getAlbId());
        }
        activity.startActivity(intent1);
        
    }
    final DiscoveryActivity activity;

}
