/*
 * A Runnable whose run method has an empty body, so running it changes nothing.
 */
package com.ke.tellthebaby;

class SearchNoopRunnable implements Runnable {
    final SearchPageActivity activity;
    SearchNoopRunnable(SearchPageActivity activity) { this.activity = activity; }
    @Override
    public void run() {
    }
}
