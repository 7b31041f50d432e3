/*
 * Opens AlbumActivity for a tapped home album row, passing that album's id under the extra key
 * "albId".
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.bean.NewAlbumViewBean;

class HomeAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeAlbumItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // The row position indexes activity.albums unchanged, so row 0 maps to albums.get(0),
        // unlike the hot-parent list, which subtracts one.
        bundle.putInt("albId", ((NewAlbumViewBean) activity.albums.get(position)).getAlbId());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
