/*
 * Opens a VoiceAdjustPopup directly above the adjust voice button and switches the button to its
 * pressed image while the popup is open. MusicPopupDismissListener puts the normal image back when
 * the popup is dismissed.
 */
package com.ke.tellthebaby;

import android.view.Gravity;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.VoiceAdjustPopup;

/**
 * Click listener for the adjust voice button; shows the voice adjust popup above it.
 */
class MusicPopupClickListener extends DebouncedClickListener {

    final NewRecordPageActivity activity;

    MusicPopupClickListener(NewRecordPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        VoiceAdjustPopup musicPopup = new VoiceAdjustPopup(activity, NewRecordPageActivity.preferences);

        // Place the popup directly above the button
        int[] locationArray = new int[2];
        activity.adjustVoiceButton.getLocationOnScreen(locationArray);
        activity.adjustVoiceButton.setImageResource(R.drawable.adjustmusic_press);
        // measure(0, 0) passes unspecified size specs, so the content reports its natural height
        // before it is shown. Subtracting that height from the button's top edge puts the popup's
        // bottom on the button. For example, a top edge at 1500 with a popup height of 300 gives y
        // = 1200.
        musicPopup.getContentView().measure(0, 0);
        int popupHeight = musicPopup.getContentView().getMeasuredHeight();
        musicPopup.showAtLocation(activity.adjustVoiceButton, Gravity.NO_GRAVITY, locationArray[0], locationArray[1] - popupHeight);
        musicPopup.setOnDismissListener(new MusicPopupDismissListener(this));
    }
}
