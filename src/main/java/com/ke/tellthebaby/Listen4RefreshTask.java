package com.ke.tellthebaby;

/**
 * Pull-down refresh of ListenSubFragment4: asks for the first page again, replacing the list.
 */
class Listen4RefreshTask implements Runnable {

    Listen4RefreshTask(ListenSubFragment4 fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isRefreshing = true;
        fragment.page = 0;
        fragment.loadData();
    }
    final ListenSubFragment4 fragment;

}
