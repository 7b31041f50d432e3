/*
 * Reacts to headset plug broadcasts by comparing the reported state with the "myTag" flag the
 * activity keeps in its preferences. When the state differs from the stored flag, it pauses the
 * record timer; if a recording is running it also stops the subtitle scroll, pauses the active
 * recorder, closes the music popup and shows the no-headset dialog. For any broadcast with a state
 * extra, it then stores the reported state as the new flag.
 */
package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听耳机插拔，录制中插拔时暂停录制并提示
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
	/**
	 * Activity whose package-visible fields hold the recorders, flags, timer and views this
	 * receiver drives.
	 */
	final NewRecordPageActivity activity;
	
	/**
	 * 构造函数
	 * @param obj 调用此构造函数的对象
	 */
	public HeadsetPlugReceiver(final NewRecordPageActivity obj){
		super();
		activity = obj;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The state extra is 0 for unplugged and 1 for plugged; broadcasts without it are ignored.
		if (intent.hasExtra("state")) {
			if (activity.editor != null) {
				// A stored flag of true with state 0 means the headset was just pulled out.
				if (NewRecordPageActivity.preferences.getBoolean("myTag", false)
					&& intent.getIntExtra("state", 0) == 0) {
					activity.editor.putBoolean("myTag", true);
					activity.editor.commit();
					// The timer is paused even when no recording is running.
					activity.recordTimer.pause(activity.recordChronometer);
					if (activity.recording) {
						activity.contFragment.toggleScroll();
						// Picks the recorder startRecording created: headset with music uses the
						// duet recorder, no music uses the plain one, and speaker with music uses
						// the playback recorder.
						if (activity.headsetPlugged) {
							if (activity.backMusicPath != null)
								activity.headsetRecorder.pause();
							else
								activity.plainRecorder.pause();
						} else {
							if (activity.backMusicPath == null)
								activity.plainRecorder.pause();
							else
								activity.speakerRecorder.pause();
						}

						if (activity.backMusicPopup != null
							&& activity.backMusicPopup.isShowing()) {
							activity.backMusicPopup.dismiss();
						}
						activity.showNoHeadsetDialog(R.string.dialog_notice_message);
					}
				} else if (!NewRecordPageActivity.preferences.getBoolean("myTag", false)
						&& intent.getIntExtra("state", 0) == 1) {
					activity.editor.putBoolean("myTag", false);
					activity.editor.commit();
					activity.recordTimer.pause(activity.recordChronometer);
					if (activity.recording) {
						activity.contFragment.toggleScroll();
						if (activity.headsetPlugged) {
							if (activity.backMusicPath != null)
								activity.headsetRecorder.pause();
							else
								activity.plainRecorder.pause();
						} else {
							if (activity.backMusicPath == null)
								activity.plainRecorder.pause();
							else
								activity.speakerRecorder.pause();
						}
						if (activity.backMusicPopup != null
							&& activity.backMusicPopup.isShowing()) {
							activity.backMusicPopup.dismiss();
						}
						activity.showNoHeadsetDialog(R.string.dialog_notice_message);
					}
				}
			}
			// Stores the reported state as the flag, overwriting what the branches above wrote, so
			// the next broadcast is compared with it.
			if (intent.getIntExtra("state", 0) == 0) {
				activity.editor.putBoolean("myTag", false);
				activity.editor.commit();
			} else if (intent.getIntExtra("state", 0) == 1) {
				activity.editor.putBoolean("myTag", true);
				activity.editor.commit();
			}
		}
	}
}
