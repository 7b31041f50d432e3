/*
 * Shows the record list and opens or closes the floating player window around it. onCreate reads
 * isFromMinute and finds the views, then checkNetwork picks a network type whose handler loads
 * rows from NetworkHelper.recordMaps or from storage. A row tap goes to ItemClickListener. The
 * shared "isOpenPlayerWin" preference, also read by PlayerService, records whether
 * PlayerWindowService should be running; onStart, onStop and PlayerListCallback start or stop the
 * window.
 */
package com.ke.tellthebaby.playeview;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.PlayerListAdapter;
import com.ke.tellthebaby.bean.PlayerAttribute;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.SystemDialogWatcher;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListActivity extends Activity {

	/**
	 * Read once in onCreate; it decides whether a row tap broadcasts a player change or starts
	 * PlayerService, whether initViews adds the bottom margin, and whether onStop closes the
	 * window.
	 */
	boolean isFromMinute = false;

	TextView countText;
	Button listButton;
	
	PlayerAttribute playerAttribute;
	HashMap<String, String> selectedRecord;
	
	private  LinearLayout listContainer;
	ListView listView;
	private PlayerListAdapter adapter;

	private SystemDialogWatcher playerStatusHelper;
	public SharedPreferences prefs;

	/**
	 * Clearing the flag first means the next onStart sees false and reopens the window.
	 */
	public void stopPlayerWindow() {
		prefs.edit().putBoolean("isOpenPlayerWin", false).commit();
		stopService(new Intent(this, PlayerWindowService.class));
	}
	
	/**
	 * setContext runs before startService, so the static context is set before the service's
	 * onCreate replaces it with the service itself; setting the flag keeps onStart from starting
	 * it again.
	 */
	public void startPlayerWindow() {
		PlayerWindowService.setContext(this);
		startService(new Intent(this, PlayerWindowService.class));
		prefs.edit().putBoolean("isOpenPlayerWin", true).commit();
	}
	
	/**
	 * Matches this app by package name among the running processes and requires
	 * IMPORTANCE_FOREGROUND; a null process list counts as not in the foreground.
	 */
	public boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = this.getApplicationContext().getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public void ClearClickBack(View v) {
		// Only a successful clearRecords empties the in-memory list and redraws; on failure the
		// list stays and an error toast shows.
		if (NetworkHelper.clearRecords(this)) {
			NetworkHelper.recordMaps.clear();
			adapter.notifyDataSetChanged();
		} else {
			ToastHelper.showToast(this, R.string.erroe_comment_delete);
		}
	}	
	
	/**
	 * Types 1 to 3 set networkAvailable and load the list. Type 4 clears the flag and loads
	 * nothing. Type 5 only shows a toast, and any other value does nothing.
	 */
	public void handleNetworkResult(int type) {
		switch (type) {
		case 1:
			NetworkHelper.networkAvailable = true;
			Toast.makeText(getApplicationContext(), R.string.notice_net1, Toast.LENGTH_SHORT).show();
			loadRecordList();
			break;
		case 2:
			NetworkHelper.networkAvailable = true;
			Toast.makeText(getApplicationContext(), R.string.notice_net2, Toast.LENGTH_SHORT).show();
			loadRecordList();
			break;
		case 3:
			NetworkHelper.networkAvailable = true;
			Toast.makeText(getApplicationContext(), R.string.notice_net3, Toast.LENGTH_SHORT).show();
			loadRecordList();
			break;
		case 4:
			NetworkHelper.networkAvailable = false;
			Toast.makeText(getApplicationContext(), R.string.notice_net4, Toast.LENGTH_SHORT).show();
			break;
		case 5:
			Toast.makeText(getApplicationContext(), R.string.notice_net5, Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	/**
	 * Builds a fresh adapter and item listener on each call, so a reload replaces the previous
	 * rows instead of adding to them.
	 */
	public void showPlayList(List<Map<String, Object>> mapList) {
		playerAttribute = new PlayerAttribute();

		adapter = new PlayerListAdapter(this);
		adapter.setItems(mapList);

		listView.setAdapter(adapter);
		listView.setDivider(new ColorDrawable(Color.parseColor("#dedce2")));
		listView.setDividerHeight(2);
		listView.setOnItemClickListener(new ItemClickListener(this));
		adapter.notifyDataSetChanged();
	}

	public void initViews() {
		countText = (TextView) findViewById(R.id.M_Num);
		listButton = (Button) findViewById(R.id.ListButton);
		listView = (ListView) findViewById(R.id.listTab);
		listView.setVerticalScrollBarEnabled(false);
		listContainer = (LinearLayout) findViewById(R.id.linear_list_container);

		// Only a list opened outside the minute page keeps 60 dp free below its container.
		if (!isFromMinute) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listContainer.getLayoutParams();
			params.bottomMargin = UiUtils.dpToPx(this, 60.0F);
			listContainer.setLayoutParams(params);
		}
	}

	/**
	 * A disconnected device takes no branch, so no list loads and networkAvailable keeps its old
	 * value; type 5 is never chosen here.
	 */
	public void checkNetwork() {
		if (NetworkHelper.isNetworkConnected(this)) {
			if (NetworkHelper.isMobileNetwork(this))
				handleNetworkResult(1);
			else if (NetworkHelper.isWifiNetwork(this)) {
				handleNetworkResult(2);
			} else {
				if (NetworkHelper.hasConnectionOrMobileData(this))
					handleNetworkResult(3);
				else
					handleNetworkResult(4);
			}
		}
	}

	public void loadRecordList() {
		// The in-memory list is used when it has rows; otherwise storage is read, and an empty
		// result ends the activity with a toast.
		if (NetworkHelper.recordMaps.size() == 0) {
			if (NetworkHelper.loadRecordMaps(this).size() == 0) {
				ToastHelper.showToast(this, R.string.notice_noplayerlist);
				finish();
			} else {
				// This second read supplies the list that is kept; the first only tested it for
				// rows.
				NetworkHelper.recordMaps = NetworkHelper.loadRecordMaps(this);
				showPlayList(NetworkHelper.recordMaps);
				countText.setText("(" + NetworkHelper.recordMaps.size() + ")");
			}
		} else {
			showPlayList(NetworkHelper.recordMaps);
			countText.setText("(" + NetworkHelper.recordMaps.size() + ")");
		}
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		// getExtras must be non-null here; a missing key reads as false.
		isFromMinute = getIntent().getExtras().getBoolean("isFromMinute");
		prefs  = getSharedPreferences("ttb_sharepreference", Activity.MODE_PRIVATE);
		
		// initViews must come before checkNetwork, because loading the list writes countText and
		// listView.
		initViews();
		checkNetwork();

		// 初始化监听
		playerStatusHelper = new SystemDialogWatcher(this);
		playerStatusHelper.setListener(new PlayerListCallback(this));
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		// 注册监听
		playerStatusHelper.register();

		//处理播放器窗口启动
		if(!prefs.getBoolean("isOpenPlayerWin", false)){
			// Starts the window only when the flag says it is closed, as stopPlayerWindow leaves
			// it after Home, recent apps or an earlier stop.
			startPlayerWindow();
		} 
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		// 注销监听
		playerStatusHelper.unregister();

		// The window closes when the app leaves the foreground and, in every case, when the list
		// was opened from the minute page.
		if (!isAppInForeground()) {
			stopPlayerWindow();
		}
		if (isFromMinute) {
			stopPlayerWindow();
		}
	}

}
