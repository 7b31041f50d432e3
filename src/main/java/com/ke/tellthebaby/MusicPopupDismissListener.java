/*
 * Puts back the adjust voice button's normal image when the voice popup closes. It reaches the
 * activity through the click listener that opened the popup.
 */
package com.ke.tellthebaby;

import android.widget.PopupWindow;

class MusicPopupDismissListener implements PopupWindow.OnDismissListener {

    final MusicPopupClickListener clickListener;

    MusicPopupDismissListener(MusicPopupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss() {
        clickListener.activity.adjustVoiceButton.setImageResource(R.drawable.adjustmusic);
    }
}
