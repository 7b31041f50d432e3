package com.ke.tellthebaby;

/**
 * Pull-up load of ListenSubFragment4: asks for the page after the one shown, adding to the list.
 */
class Listen4LoadMoreTask implements Runnable {

    Listen4LoadMoreTask(ListenSubFragment4 fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isLoading = true;
        fragment.loadData();
    }
    final ListenSubFragment4 fragment;

}
