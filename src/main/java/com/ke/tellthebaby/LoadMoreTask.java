package com.ke.tellthebaby;

/**
 * Pull-up load of MineFriendsSubpageActivity: asks for the next page.
 */
class LoadMoreTask implements Runnable {

    LoadMoreTask(MineFriendsSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loading = true;
        activity.loadFriendsList();
    }
    final MineFriendsSubpageActivity activity;

}
