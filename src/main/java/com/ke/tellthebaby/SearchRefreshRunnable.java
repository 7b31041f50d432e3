package com.ke.tellthebaby;

/**
 * Runnable that reloads the data of SearchPageActivity.
 */
class SearchRefreshRunnable implements Runnable {

    final SearchPageActivity activity;

    SearchRefreshRunnable(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Wraps reloadData so it can be posted or run later as a Runnable.
        activity.reloadData();
    }
}
