package com.ke.tellthebaby.playeview;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ke.tellthebaby.util.NetworkHelper;

import java.util.HashMap;

/**
 * With isFromMinute, a tap tells the open player to switch tracks. Otherwise PlayerService is
 * started with the tapped record.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	final ListActivity activity;

	ItemClickListener(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		ListView listView = (ListView) parent;
		activity.selectedRecord = (HashMap<String, String>) listView.getItemAtPosition(position);
		if (activity.isFromMinute) {
			// 向播放器发送广播 , 跟换当前播放
			LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
			Intent intent = new Intent();

			intent.setAction("com.ke.tellthebaby.ChangePlayer");
			// The list has no header, so the row position is the record's order.
			NetworkHelper.playingOrder = String.valueOf(position);
			broadcastManager.sendBroadcast(intent);
		} else {
			// Only with networkAvailable is dataSource replaced by recUrl. Otherwise only
			// playName changes, and dataSource keeps its previous value.
			if (NetworkHelper.networkAvailable)
				PlayerService.dataSource = activity.selectedRecord.get("recUrl");
			else if (!NetworkHelper.networkAvailable)
				PlayerService.playName = activity.selectedRecord.get("recName");
			NetworkHelper.pendingRecords.clear();
			Intent intent = new Intent(activity, PlayerService.class);
			// Integer.valueOf throws NumberFormatException when "recId" is missing or not numeric.
			NetworkHelper.playingRecId = Integer.valueOf(activity.selectedRecord.get("recId"));
			NetworkHelper.playingTitle = activity.selectedRecord.get("recName");
			NetworkHelper.lastName = "record";
			NetworkHelper.playingCover = activity.selectedRecord.get("recCover");
			NetworkHelper.playingOwner = activity.selectedRecord.get("recOwner");
			NetworkHelper.playingOrder = activity.selectedRecord.get("recOrder");
			// PlayerService.onStart takes the streamed branch only if networkAvailable is also
			// true.
			NetworkHelper.offlineMode = false;

			activity.startService(intent);
		}
	}
}
