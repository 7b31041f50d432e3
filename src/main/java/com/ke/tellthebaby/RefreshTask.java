package com.ke.tellthebaby;

/**
 * Pull-down refresh of MineFriendsSubpageActivity: empties the list and loads the first page.
 */
class RefreshTask implements Runnable {

    RefreshTask(MineFriendsSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.friends.clear();
        activity.friendsRecords.clear();
        activity.currentPage = 0;
        activity.allLoaded = false;
        activity.loadFriendsList();
    }
    final MineFriendsSubpageActivity activity;

}
