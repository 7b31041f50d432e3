/*
 * Countdown that drives the start page's skip label. Each tick rewrites the label with the
 * remaining whole seconds; finishing shows the zero text and launches the next page.
 */
package com.ke.tellthebaby;

import android.os.CountDownTimer;

class SkipCountDownTimer extends CountDownTimer {
    final StartPageActivity activity;

    SkipCountDownTimer(StartPageActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        //skip text setting 0 seconds
        activity.skipText.setText(activity.getResources().getString(R.string.start_text_zero));
        activity.launchNextPage();
    }

    @Override
    public void onTick(long millsUntilFinished) {
        // Integer division truncates: with 2999 ms left this gives 2, so the label reads the skip
        // text, then " (2", the seconds text and ")".
        activity.skipText.setText(activity.getResources().getString(R.string.start_text_skip)
                + " (" + millsUntilFinished / 1000 + activity.getResources().getString(R.string.start_text_second) + ")");
    }
}
