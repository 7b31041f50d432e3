/*
 * Animates the grade progress bar by adding 65 to both expToNext and the bar every 20 ms until
 * expToNext reaches expTarget.
 */
package com.ke.tellthebaby;

class GradeProgressRunnable implements Runnable {
    final GradeActivity activity;

    GradeProgressRunnable(GradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // It re-posts itself only while below the target, e.g. from 0 with target 100 it steps to
        // 65, then 130, then stops.
        if (activity.expToNext < activity.expTarget) {
            activity.expToNext += 65;
            activity.progressBar.incrementProgressBy(65);
            activity.handler.postDelayed(this, 20);
        }
    }
}
