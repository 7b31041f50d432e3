package com.ke.tellthebaby;

/**
 * Pull-down refresh of ListenSubFragment2: asks for the first page again, replacing the list.
 */
class Listen2RefreshTask implements Runnable {

    Listen2RefreshTask(ListenSubFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isRefreshing = true;
        fragment.page = 0;
        fragment.loadData();
    }
    final ListenSubFragment2 fragment;

}
