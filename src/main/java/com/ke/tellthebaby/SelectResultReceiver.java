/*
 * Receives the music-selection broadcast for LocalBackMusicActivity. It stores any "musicDBId" as
 * the activity's selectedId, then clears and reloads the list and refreshes the adapter.
 */
package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 接收音乐选中结果，重新加载音乐列表，并更新界面
 */
public class SelectResultReceiver extends BroadcastReceiver {

    final LocalBackMusicActivity activity;

    public SelectResultReceiver(LocalBackMusicActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.ke.tellthebaby.selectResult")){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                if(bundle.containsKey("musicDBId")){
                    activity.selectedId = bundle.getLong("musicDBId",-1);
                }
            }
        }
        // Both header flags must be reset before reloading, or loadMusicList would add no header
        // rows. The reload runs even when the intent carries no id.
        activity.musicModels.clear();
        activity.defaultAdded = false;
        activity.localAdded = false;
        activity.loadMusicList();
        activity.adapter.setSongs(activity.musicModels);
        activity.adapter.notifyDataSetChanged();
    }
}
