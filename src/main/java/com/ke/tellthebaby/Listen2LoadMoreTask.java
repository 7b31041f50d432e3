package com.ke.tellthebaby;

/**
 * Pull-up load of ListenSubFragment2: asks for the page after the one shown, adding to the list.
 */
class Listen2LoadMoreTask implements Runnable {

    Listen2LoadMoreTask(ListenSubFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isLoading = true;
        fragment.loadData();
    }
    final ListenSubFragment2 fragment;

}
