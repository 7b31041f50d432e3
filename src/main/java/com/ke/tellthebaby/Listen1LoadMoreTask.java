package com.ke.tellthebaby;

/**
 * Pull-up load of ListenSubFragment1: asks for the page after the one shown, adding to the list.
 */
class Listen1LoadMoreTask implements Runnable {

    Listen1LoadMoreTask(ListenSubFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isLoading = true;
        fragment.loadData();
    }
    final ListenSubFragment1 fragment;

}
