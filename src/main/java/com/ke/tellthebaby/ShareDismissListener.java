/*
 * Dismiss listener for the share popup that stops the popup's static playback; it does not use the
 * RecordPageHandler it holds.
 */
package com.ke.tellthebaby;

import android.widget.PopupWindow;

import com.ke.tellthebaby.util.SharePopupWindow2;

class ShareDismissListener implements PopupWindow.OnDismissListener {
    final RecordPageHandler handler;

    ShareDismissListener(RecordPageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss() {
        SharePopupWindow2.stopPlayback();
    }
}
