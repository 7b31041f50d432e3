/*
 * Watches the auto-scroll checkbox of TellStoryActivity and stops its autoScrollView by clearing
 * two flags. Ticking the box does nothing here.
 */
package com.ke.tellthebaby;

import android.widget.CompoundButton;

/**
 * Auto-scroll box of TellStoryActivity: unticking it stops the scrolling story text.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    CheckedChangeListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both flags are cleared together, and only while a scroll is running.
        if (!isChecked && activity.autoScrollView.isScrolled()) {
            activity.autoScrollView.setScrolled(false);
            activity.autoScrollView.setIsStart(false);
        }
    }
    final TellStoryActivity activity;

}
