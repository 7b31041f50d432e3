package com.ke.tellthebaby;

/**
 * Pull-down refresh of ListenSubFragment1: asks for the first page again, replacing the list.
 */
class Listen1RefreshTask implements Runnable {

    Listen1RefreshTask(ListenSubFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isRefreshing = true;
        fragment.page = 0;
        fragment.loadData();
    }
    final ListenSubFragment1 fragment;

}
