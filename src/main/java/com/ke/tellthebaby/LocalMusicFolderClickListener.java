/*
 * Opens the track list for a tapped music folder. The row's filePath keys folderMap to get that
 * folder's tracks, which go to LocalBackMusicThirdActivity as "musicList", and this folder screen
 * then finishes.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

class LocalMusicFolderClickListener implements AdapterView.OnItemClickListener {
    final LocalBackMusicSubActivity activity;

    LocalMusicFolderClickListener(LocalBackMusicSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<String> musics = (List<String>) activity.folderMap.get(
                activity.folderItems.get(position).get("filePath").toString());
        Intent intent = new Intent(activity, LocalBackMusicThirdActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs the stored list to be an ArrayList, otherwise ClassCastException is
        // thrown.
        bundle.putStringArrayList("musicList", (ArrayList<String>) musics);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
