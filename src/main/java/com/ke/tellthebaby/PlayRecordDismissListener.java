package com.ke.tellthebaby;

import android.widget.PopupWindow;

/**
 * The save popup of PlayRecordActivity closed: the page is ready to record again.
 */
class PlayRecordDismissListener implements PopupWindow.OnDismissListener {

    PlayRecordDismissListener(PlayRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.stateText.setText(R.string.record_play_state2);
    }
    final PlayRecordActivity activity;

}
