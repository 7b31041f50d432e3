/*
 * Static helpers for older screens, mostly delegating to UiUtils, NetworkHelper, ToastHelper,
 * AudioPlayer and StatService. Network errors close any wait dialog before showing the error
 * toast. The two story-text helpers join the non-empty parts with blank lines through joinParts.
 */
package com.ke.tellthebaby.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.media.AudioPlayer;
import com.tencent.stat.StatService;

/**
 * The dialog, network, time and story-text helpers the older screens call, mostly over UiUtils.
 */
public class AppUtils {

	/** 网络请求失败提示 */
	public static void NetWorkError(Activity activity, VolleyError error) {
		// Closing first means a failed request does not leave the wait dialog on screen over the
		// toast.
		closeLoading();
		ToastHelper.showToast(activity, R.string.notice_network_error);
	}

	/** 网络请求失败提示，并记下出错的请求 */
	public static void NetWorkError1(Activity activity, LayoutInflater inflater, String request, VolleyError error) {
		// Logged at warn level, with the request text as the message and the error as the
		// throwable.
		Log.w("AppUtils", request, error);
		NetWorkError(activity, error);
	}

	/** 是否有网络连接 */
	public static boolean checkNetwork(Activity activity) {
		return NetworkHelper.isNetworkConnected(activity);
	}

	/** 请求前检查网络，无网络时提示 */
	public static void prepareRequest(Activity activity) {
		NetworkHelper.checkNetworkState(activity);
		if (!NetworkHelper.networkAvailable) {
			ToastHelper.showToast(activity, R.string.notice_network_error);
		}
	}

	/** loading动画 */
	public static void showLoading(Activity activity) {
		UiUtils.showWaitDialog(activity);
	}

	public static void closeLoading() {
		// The wait dialog is dismissed only when it is showing, so calling this with no dialog
		// open is harmless.
		if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}
	}

	public static void showLoadingDialog(Activity activity) {
		UiUtils.showLoadingDialog(activity, R.string.progress_message);
	}

	public static void showProgressDialog(Activity activity) {
		UiUtils.showProgressDialog(activity, null, null);
	}

	public static void showMessageProgressDialog(Activity activity, int message) {
		UiUtils.showProgressDialog(activity, null, activity.getString(message));
	}

	public static void dismissProgressDialog() {
		UiUtils.dismissProgressDialog();
	}

	public static String currentTimeStamp() {
		return UiUtils.currentTimestamp();
	}

	/** 录音文件名用的时间串 */
	public static String getTimeString() {
		// This returns the same UiUtils timestamp as currentTimeStamp.
		return UiUtils.currentTimestamp();
	}

	/** 录音文件id */
	public static String generateFileId() {
		return UiUtils.currentMillis();
	}

	public static String formatTime(int durationMilli) {
		return UiUtils.formatDuration(durationMilli);
	}

	public static void onPageResume(Activity activity) {
		StatService.onResume(activity);
	}

	/** 停止共用播放器的声音 */
	public static void stopAudio() {
		MediaPlayer player = AudioPlayer.getPlayer();
		// Only a playing player is stopped; there may be no player at all, and a paused one is
		// left as it is.
		if (player != null && player.isPlaying()) {
			player.stop();
		}
	}

	/** 录音页故事文字：简介、字幕、标签、陈述、警告，空的跳过 */
	public static void setStoryContent(Activity activity, TextView view, String summary,
			String subtitles, String tag, String statement, String warn) {
		// The order is summary, subtitles, tag, statement, warn.
		view.setText(joinParts(summary, subtitles, tag, statement, warn));
	}

	/** 播放页故事文字：名字、作者、内容 */
	public static void showStoryContent(Activity activity, TextView view, String name,
			String content, String author) {
		// The text order is name, author, content, while the parameters come name, content,
		// author.
		view.setText(joinParts(name, author, content));
	}

	/** 分享录音 */
	public static void share(Activity activity, int recId, SharedPreferences prefs, String storyName) {
		SharePopupWindow pop = new SharePopupWindow(activity, storyName, recId,
				activity.getResources().getString(R.string.wx_share_content), storyName);
		// The share popup opens at the bottom center of the activity's decor view.
		pop.showAtLocation(activity.getWindow().getDecorView(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private static String joinParts(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			// Null and empty parts are skipped, and the separator goes only between kept parts:
			// ("a", null, "b") gives "a\n\nb", and all-empty parts give an empty string.
			if (!TextUtils.isEmpty(part)) {
				if (sb.length() > 0) {
					sb.append("\n\n");
				}
				sb.append(part);
			}
		}
		return sb.toString();
	}
}
