package com.ke.tellthebaby;

/**
 * Pull-down refresh of ListenSubFragment3: asks for the first page again, replacing the list.
 */
class Listen3RefreshTask implements Runnable {

    Listen3RefreshTask(ListenSubFragment3 fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isRefreshing = true;
        fragment.page = 0;
        fragment.loadData();
    }
    final ListenSubFragment3 fragment;

}
